// Stand-in for the Alipay secure-pay service the app binds (an outside SDK that can't be had); IAlixPay.Stub answers for it.
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Binds to an empty Binder, which IAlixPay.Stub.asInterface ignores.
 */
public class AlixPayService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
