/*
 * Lists the lotteries in the shared LotteryData.lotteries, refreshes their issue info in the
 * background when the view is created, and opens the matching results screen on tap. The id string
 * is built on the main thread before the task starts, and the task only calls
 * OpUtil.refreshIsuseInfo with it. The list is redrawn whether or not that call returned "-500".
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
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.WinLotteryInfoActivity;
import com.cytadex.caipiao.ui.WinLottery_jc_Activity;
import com.cytadex.caipiao.ui.adapter.MatchAdapter;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

// Draw results: the last draw of every lottery in the hall
public class WinLotteryFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView listView;
	MatchAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.center_win_lottery, container, false);
		listView = (ListView) view.findViewById(R.id.win_lottery_list_view);
		// Creates the rows only if the hall fragment has not already done so, since both fragments
		// share one static list.
		if (LotteryData.lotteries.isEmpty())
			LotteryData.createLotteries();
		adapter = new MatchAdapter(getActivity(), LotteryData.lotteries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		final Context context = getActivity();
		final StringBuilder ids = new StringBuilder();
		for (PrizePool pool : LotteryData.lotteries)
			ids.append(ids.length() == 0 ? "" : ",").append(pool.getName());
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return OpUtil.refreshIsuseInfo(ids.toString(), context);
			}

			@Override
			protected void onPostExecute(String result) {
				// onDestroyView nulls listView, so a result that arrives after the view is gone is
				// ignored.
				if (listView == null)
					return;
				if ("-500".equals(result))
					MessageToast.makeText(context, "网络连接失败").show();
				adapter.notifyDataSetChanged();
			}
		}.execute();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String lotteryId = LotteryData.lotteries.get(position).getName();
		// The ids 72 and 73 open WinLottery_jc_Activity and every other id opens
		// WinLotteryInfoActivity. Either way, the id is passed as lotteryId.
		startActivity(new Intent(getActivity(), "72".equals(lotteryId) || "73".equals(lotteryId) ? WinLottery_jc_Activity.class
				: WinLotteryInfoActivity.class).putExtra("lotteryId", lotteryId));
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}
}
