// Stand-in for the Alipay secure-pay callback type (an outside SDK that can't be had).
package com.alipay.android.app;

public interface IRemoteServiceCallback {
}
