/*
 * Runs once per second for the countdown clock. It compares wall time with the clock's end time,
 * shows the remaining time or an end message, and reposts itself at the next whole uptime second.
 */
package com.cytadex.caipiao.view;

import android.os.SystemClock;

class CountdownTask implements Runnable {
  final CustomDigitalClock clock;

  CountdownTask(CustomDigitalClock clock) {
    this.clock = clock;
  }

  @Override
  public void run() {
    long now = System.currentTimeMillis();
    // five minutes before the end
    if(now / 1000L == this.clock.endTime / 1000L - 300L) {
      this.clock.listener.onNearEnd();
    }

    long secondsLeft = (this.clock.endTime - now) / 1000L;
    // Integer division makes this zero for the last second before the end. Here the task stops
    // reposting; negative values keep ticking with blank text.
    if(secondsLeft == 0L) {
      this.clock.setText("本期结束，请等下一期。");
      this.clock.onDetachedFromWindow();
      this.clock.listener.onFinished();
      return;
    } else if(secondsLeft < 0L) {
      this.clock.setText("");
    } else if(this.clock.countdownType == 1) {
      this.clock.setText("截止: " + CustomDigitalClock.formatSeconds(secondsLeft));
    } else {
      this.clock.setText("开始: " + CustomDigitalClock.formatSeconds(secondsLeft));
    }

    this.clock.invalidate();
    long next = SystemClock.uptimeMillis();
    // Rounds up to the next full second, e.g. uptime 12345 gives 13000.
    next += 1000L - next % 1000L;
    this.clock.handler.postAtTime(this.clock.ticker, next);
  }
}
