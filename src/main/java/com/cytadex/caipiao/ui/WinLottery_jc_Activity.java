/*
 * Shows the match results of one day in an expandable list and lets the user pick another day from
 * a wheel date dialog. onCreate defaults lotteryId to "72", sets the dialog to today and loads
 * immediately. loadData posts on a background thread and parses the matches into Article objects.
 * Back on the UI thread it replaces matchList and signals WinLotteryJcHandler with 0 for results
 * and 1 for none.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Article;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.ui.adapter.ExpandableMatchAdapter;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.WheelDatePickerDialog;
import com.cytadex.caipiao.wheel.widget.NumberWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// JC results (72 football, 73 basketball) of the day picked in the date dialog (opt 49)
public class WinLottery_jc_Activity extends Activity implements View.OnClickListener {
	/**
	 * Holds at most one element, the list of the day's Articles, and is empty when nothing was
	 * found.
	 */
	List matchList = new ArrayList();
	ExpandableMatchAdapter adapter;
	ExpandableListView listView;
	String lotteryId;
	WheelDatePickerDialog selectDialog;
	WinLotteryJcHandler handler;
	private Button dateButton;
	private String queryDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winlottery_number_jc);
		lotteryId = getIntent().getStringExtra("lotteryId") == null ? "72" : getIntent().getStringExtra("lotteryId");
		listView = (ExpandableListView) findViewById(R.id.jc_result_list);
		dateButton = (Button) findViewById(R.id.jc_date_button);
		dateButton.setOnClickListener(this);
		handler = new WinLotteryJcHandler(this);
		Calendar today = Calendar.getInstance();
		// Years run from 2013 to the current year, months 1..12 and days 1..31 in every month.
		selectDialog = new WheelDatePickerDialog(this, R.style.my_dialog, new NumberWheelAdapter(2013, today.get(Calendar.YEAR)),
				new NumberWheelAdapter(1, 12), new NumberWheelAdapter(1, 31), new WinLotteryJcClickListener(this));
		// Calendar months are zero-based, hence the +1: January arrives as 0 and is set as 1.
		selectDialog.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		setQueryDate(selectDialog.year, selectDialog.month, selectDialog.day);
		resetLayout();
		loadData();
	}

	@Override
	public void onClick(View v) {
		selectDialog.show();
	}

	void setQueryDate(int year, int month, int day) {
		// Zero-pads to yyyy-MM-dd, so 2014, 3, 7 gives "2014-03-07".
		queryDate = String.format("%04d-%02d-%02d", year, month, day);
	}

	void resetLayout() {
		dateButton.setText(queryDate);
	}

	void loadData() {
		// Built before the thread starts, so a date picked while a request runs does not change
		// that request.
		final String info = "{\"lotteryId\":\"" + lotteryId + "\",\"date\":\"" + queryDate + "\"}";
		new Thread() {
			@Override
			public void run() {
				String stamp = RequestBuilder.createStamp();
				String device = RequestBuilder.getDeviceId(WinLottery_jc_Activity.this);
				String auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device, "", info, ""), stamp, device);
				String reply = GatewayClient.post(OpUtil.paramNames, new String[] { "49", auth, info },
						"https://gateway.example/ajax/AppGateway.ashx");
				// A failed post sends -500 and leaves matchList as it was.
				if ("-500".equals(reply)) {
					handler.sendEmptyMessage(-500);
					return;
				}
				List<Article> day = new ArrayList<Article>();
				try {
					JSONObject json = new JSONObject(reply);
					JSONArray matches = json.getJSONArray("matches");
					for (int i = 0; i < matches.length(); i++) {
						JSONObject m = matches.getJSONObject(i);
						Article a = new Article();
						// The date is read from the reply's top level, so every match of the day
						// gets the same status.
						a.setStatus(json.getString("date"));
						a.setContent(m.getString("name"));
						a.setAuthor(m.getString("league"));
						a.setSummary(m.getString("home"));
						a.setDescription(m.getString("away"));
						a.setNote(m.getString("time"));
						// score is written to both url and category, outcome to publishDate and
						// tag, and total to total and index.
						a.setUrl(m.getString("score"));
						a.setCategory(m.getString("score"));
						a.setTotal(m.getInt("total"));
						a.setIndex(m.getInt("total"));
						a.setPublishDate(m.getString("outcome"));
						a.setTag(m.getString("outcome"));
						day.add(a);
					}
				} catch (JSONException e) {
					// One missing key or bad entry discards every match parsed so far, so the day
					// shows as empty (message 1) rather than partial.
					day.clear();
				}
				final List<Article> result = day;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						matchList.clear();
						if (!result.isEmpty()) {
							matchList.add(result);
						}
						handler.sendEmptyMessage(result.isEmpty() ? 1 : 0);
					}
				});
			}
		}.start();
	}
}
