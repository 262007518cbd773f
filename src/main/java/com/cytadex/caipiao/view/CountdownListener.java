/*
 * Callbacks a countdown clock fires near its end and on finishing.
 */
package com.cytadex.caipiao.view;

public interface CountdownListener {
  void onFinished();

  void onNearEnd();
}
