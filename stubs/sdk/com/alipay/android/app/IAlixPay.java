// Stand-in for the Alipay secure-pay service (an outside SDK that can't be had): every payment answers
// unpaid (user cancelled); only a test's own call to Stub.setPaid makes it answer paid.
package com.alipay.android.app;

import android.os.IBinder;

public interface IAlixPay {
	String Pay(String orderInfo);

	void registerCallback(IRemoteServiceCallback callback);

	void unregisterCallback(IRemoteServiceCallback callback);

	class Stub {
		private static volatile boolean paid;

		public static void setPaid(boolean isPaid) {
			paid = isPaid;
		}

		public static IAlixPay asInterface(IBinder binder) {
			return new IAlixPay() {
				@Override
				public String Pay(String orderInfo) {
					// Answers at once without reaching Alipay: a success status echoing orderInfo
					// after setPaid(true), otherwise a user-cancel status; callbacks are ignored.
					return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
							: "resultStatus={6001};memo={用户中途取消};result={}";
				}

				@Override
				public void registerCallback(IRemoteServiceCallback callback) {
				}

				@Override
				public void unregisterCallback(IRemoteServiceCallback callback) {
				}
			};
		}
	}
}
