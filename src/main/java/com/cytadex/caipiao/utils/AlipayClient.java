/*
 * Starts one payment per call. pay binds the pay service through the application context and
 * immediately starts a PayRunnable, handing it this client, the order, the message code and the
 * handler.
 */
package com.cytadex.caipiao.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.alipay.android.app.AlixPayService;
import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

// Binds the Alipay secure-pay service and pays on a worker thread; the result goes to the handler as message what
public class AlipayClient {
	static String TAG = "AlipayClient";
	/**
	 * onServiceConnected sets payService inside this lock and then notifies it, so a thread
	 * waiting on the lock wakes once the binder is set.
	 */
	Object lock = new Object();
	IAlixPay payService;
	IRemoteServiceCallback callback = new IRemoteServiceCallback() {
	};
	boolean payInProgress;
	Context context;
	ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			synchronized (lock) {
				payService = IAlixPay.Stub.asInterface(service);
				lock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			payService = null;
		}
	};

	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		// While payInProgress is set, any further call returns false and does not bind again.
		if (payInProgress) {
			return false;
		}
		payInProgress = true;
		context = activity;
		// bindService returns before the connection is made, so the worker thread may start before
		// payService is set.
		context.getApplicationContext().bindService(new Intent(context, AlixPayService.class), connection,
				Context.BIND_AUTO_CREATE);
		new Thread(new PayRunnable(this, orderInfo, what, handler)).start();
		return true;
	}
}
