/*
 * Loads up to 20 news items from the gateway once, when the view is created, lists them, and opens
 * a detail screen with the tapped item's id. The request is signed anonymously, with an empty
 * secret and uid. The background step parses "infoList" into Notice objects and returns null on
 * any failure, which the main-thread step turns into a toast. The adapter wraps the notices field
 * itself, so appending to that list and notifying the adapter is how rows appear.
 */
package com.cytadex.caipiao.account;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Notice;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.ui.Information_Detail;
import com.cytadex.caipiao.ui.adapter.LotteryItemAdapter;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Lottery news
public class InfomationFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * Shared with the adapter and only ever appended to. onItemClick indexes it by list position,
	 * so rows and entries stay in the same order.
	 */
	final List<Notice> notices = new ArrayList<Notice>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_information, container, false);
		listView = (ListView) view.findViewById(R.id.information_list_view);
		listView.setAdapter(new LotteryItemAdapter(getActivity(), notices));
		listView.setOnItemClickListener(this);
		// Captured once for use inside the task: off the main thread to read the device id, and
		// later for the toast.
		final Context context = getActivity();
		new AsyncTask<Void, Void, List<Notice>>() {
			@Override
			protected List<Notice> doInBackground(Void... params) {
				String stamp = RequestBuilder.createStamp();
				String device = RequestBuilder.getDeviceId(context);
				// Empty lottery id, page 1, page size 20, and zeros for type, state and sort.
				String info = RequestBuilder.buildQueryInfo("", 1, 20, 0, 0, 0);
				String auth = RequestBuilder.buildAuth(
						RequestBuilder.sign(stamp, device, ParamEncoder.encode(""), info, ""), stamp, device, "");
				String response = GatewayClient.post(OpUtil.paramNames, new String[] { "20", auth, info },
						"https://www.gateway.example/ajax/AppGateway.ashx");
				try {
					JSONArray rows = new JSONObject(response).getJSONArray("infoList");
					List<Notice> list = new ArrayList<Notice>();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						Notice notice = new Notice();
						notice.setTitle(row.optString("title"));
						notice.setSubtitle(row.optString("subtitle"));
						notice.setUrl(row.optString("time"));
						// The row's id is stored as the timestamp, and onItemClick later sends
						// that value as noticeId.
						notice.setTimestamp(row.optLong("id"));
						list.add(notice);
					}
					return list;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<Notice> result) {
				// onDestroyView nulls listView, so a result that arrives after the view is gone is
				// dropped.
				if (listView == null)
					return;
				if (result == null) {
					MessageToast.makeText(context, "网络连接失败").show();
					return;
				}
				notices.addAll(result);
				((LotteryItemAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
		}.execute();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(getActivity(), Information_Detail.class).putExtra("noticeId",
				notices.get(position).getTimestamp()));
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}
}
