// Stand-in for the QQ sign-in SDK (not available): the error type of IUiListener.
package com.tencent.tauth;

/**
 * Carries no error code or message, unlike the SDK's UiError.
 */
public class UiError {
}
