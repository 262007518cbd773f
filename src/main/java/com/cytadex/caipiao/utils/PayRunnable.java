/*
 * Runs one Alipay payment on a worker thread. It blocks until the client's pay service is bound,
 * then calls Pay with the order info. It then clears the in-progress flag, unregisters the
 * callback, unbinds the service and posts the result string to the handler. Any exception is
 * posted instead, as its toString under the same message code, so the receiver gets one message
 * either way.
 */
package com.cytadex.caipiao.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PayRunnable implements Runnable {
    final AlipayClient payer;
    private final String payInfo;
    private final int messageType;
    private final Handler handler;

    PayRunnable(AlipayClient payer, String info, int which, Handler handler) {
        this.payer = payer;
        this.payInfo = info;
        this.messageType = which;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // wait until the pay service is bound
            synchronized (payer.lock) {
                Log.i("x", "runle-----------");
                if (payer.payService == null)
                    payer.lock.wait();
            }

            payer.payService.registerCallback(payer.callback);
            Log.d("--alipay--", payInfo);
            String result = payer.payService.Pay(payInfo);
            DialogUtils.log(AlipayClient.TAG, "After Pay: " + result);

            payer.payInProgress = false;
            payer.payService.unregisterCallback(payer.callback);
            payer.context.getApplicationContext().unbindService(payer.connection);
            Message message = new Message();
            message.what = this.messageType;
            message.obj = result;
            this.handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = this.messageType;
            message.obj = e.toString();
            this.handler.sendMessage(message);
            Log.i("x", "支付宝异常--！");
        }
    }
}
