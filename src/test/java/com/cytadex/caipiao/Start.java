/*
 * Waits a fixed time after launch, then prints every visible text as an indented tree, with each
 * list row on one line and any showing dialog after the screen. start.activity picks the activity
 * and start.wait the wait in milliseconds; a gateway it started itself is stopped at the end.
 */
package com.cytadex.caipiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import gateway.GatewayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Start command (see README): starts the gateway replacement unless gateway.url is given, launches the
// manifest's launcher activity under Robolectric and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		GatewayServer server = null;
		// A gateway.url already set is used as it is and left running.
		if (System.getProperty("gateway.url") == null) {
			server = GatewayServer.start(0);
			System.setProperty("gateway.url", server.url());
		}
		System.out.println("gateway: " + System.getProperty("gateway.url"));
		// the manifest has two launcher entries (the lucky-number picker is one): start the app's own
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(
				RuntimeEnvironment.getApplication(), System.getProperty("start.activity", "com.cytadex.caipiao.ui.MainActivity"));
		// Class.forName fails if start.activity names no class, and asSubclass fails if it names
		// one that is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		long end = System.currentTimeMillis() + Long.getLong("start.wait", 5000);
		// The looper is idled repeatedly rather than once, so replies from background threads
		// during the wait reach the screen.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("screen: " + type.getName());
		print(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		if (server != null) {
			server.stop();
			System.clearProperty("gateway.url");
		}
	}

	private static void print(View view, String indent) {
		// Hidden or gone views are skipped together with everything under them.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			// Rows come from the adapter itself rather than the list's children, so rows not laid
			// out are printed too; the looper is idled once after building them.
			View[] rows = new View[adapter == null ? 0 : adapter.getCount()];
			for (int i = 0; i < rows.length; i++)
				rows[i] = adapter.getView(i, null, list);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < rows.length; i++) {
				StringBuilder row = new StringBuilder();
				collect(rows[i], row);
				if (row.length() > 0)
					System.out.println(indent + "- " + row.toString().trim());
			}
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0)
				System.out.println(indent + text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		}
	}

	private static void collect(View view, StringBuilder row) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0)
				row.append(text).append("  ");
		} else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), row);
		}
	}
}
