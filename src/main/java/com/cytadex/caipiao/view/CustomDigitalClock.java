/*
 * A TextView that counts down to endTime, driven by ticker posted on a handler that drops all
 * messages while tickStop is set. setMTickStop starts and stops the ticking. Attaching registers a
 * system settings observer, and detaching stops ticking and unregisters it.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDigitalClock extends TextView {

	long endTime;
	CountdownListener listener;
	int countdownType;
	private boolean tickStop = true;
	private ClockSettingsObserver settingsObserver;
	/**
	 * Posted runnables reach run through dispatchMessage, so skipping it here discards any tick
	 * still queued after a stop.
	 */
	final Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (!tickStop)
				super.dispatchMessage(msg);
		}
	};
	final Runnable ticker = new CountdownTask(this);

	public CustomDigitalClock(Context context) {
		super(context);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (settingsObserver == null) {
			settingsObserver = new ClockSettingsObserver(this);
			getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		}
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setType(int type) {
		countdownType = type;
	}

	public int getType() {
		return countdownType;
	}

	public void setClockListener(CountdownListener listener) {
		this.listener = listener;
	}

	public void setMTickStop(boolean stop) {
		boolean wasStopped = tickStop;
		tickStop = stop;
		// The pending tick is removed first, so a restart never leaves two ticks queued. A redraw
		// happens only on a change from running to stopped.
		handler.removeCallbacks(ticker);
		if (!stop)
			handler.post(ticker);
		else if (!wasStopped)
			invalidate();
	}

	void refreshFormat() {
		invalidate();
	}

	public static String formatSeconds(long seconds) {
		// Example: 90061 gives days 1, hours 1, minutes 1 and seconds 1, so "1天 01:01:01". 3599
		// gives "00:59:59" with no day prefix.
		long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
		String hms = String.format("%02d:%02d:%02d", hours, minutes, seconds % 60);
		return days > 0 ? days + "天 " + hms : hms;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		tickStop = true;
		handler.removeCallbacks(ticker);
		if (settingsObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(settingsObserver);
			settingsObserver = null;
		}
	}
}
