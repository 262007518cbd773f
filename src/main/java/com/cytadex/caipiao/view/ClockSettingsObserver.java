/*
 * On any change it is told of, asks the owning clock to rebuild its format; callbacks run on the
 * Handler's thread.
 */
package com.cytadex.caipiao.view;

import android.database.ContentObserver;
import android.os.Handler;

class ClockSettingsObserver extends ContentObserver {
  final CustomDigitalClock clock;

  public ClockSettingsObserver(CustomDigitalClock clock) {
    super(new Handler());
    this.clock = clock;
  }

  @Override
  public void onChange(boolean selfChange) {
    this.clock.refreshFormat();
  }
}
