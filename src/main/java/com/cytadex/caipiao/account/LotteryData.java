/*
 * Lists every lottery from OpUtil's icon map and enriches the rows with issue info, match lists
 * for two ids, and the latest prize pool of the number lotteries. The loading runs in stages:
 * startStage records the stage and runs a new LoadTask. Results come back as messages to handler,
 * which redraws the list, chains to the next stage, ends the pull-to-refresh or reports a network
 * failure. The static lotteries list is shared with WinLotteryFragment. onDestroyView nulls
 * listView so that late messages are ignored.
 */
package com.cytadex.caipiao.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.adapter.CountdownListAdapter;
import com.cytadex.caipiao.utils.JcMatchLoader;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The lottery hall
public class LotteryData extends Fragment implements AbsListView.OnScrollListener {

	/**
	 * Static, so it is filled once per process. Both this fragment and WinLotteryFragment call
	 * createLotteries only when the list is empty, which keeps ids from being added twice.
	 */
	public static List<PrizePool> lotteries = new ArrayList<PrizePool>();
	// the number lotteries, whose latest draw (opt 25) gives the pool each row shows
	static final List<String> numberLotteries = Arrays.asList("5", "39", "6", "63", "64", "3", "13");
	/**
	 * Maps a lottery id to the TotalMoney text of its latest draw. loadPrizes writes it and
	 * updateLists copies it into row labels.
	 */
	final Map<String, String> pools = new HashMap<String, String>();
	/**
	 * Set true in onCreateView and set false only by the -500 message.
	 */
	static boolean loading;
	Context context;
	Intent intent;
	int loadStage;
	LoadTask loadTask;
	MyListView listView;
	CountdownListAdapter adapter;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so messages sent from a
	 * background task are handled there and can touch the list and adapter.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (listView == null)
				return;
			switch (msg.what) {
			case -500:
				LotteryData.loading = false;
				listView.onRefreshComplete();
				MessageToast.makeText(context, "网络连接失败，请下拉刷新").show();
				break;
			// Redraws what has arrived so far and runs the stage after the current one; for
			// example, a 2 received during stage 1 starts stage 2.
			case 2:
				refresh();
				startStage(loadStage + 1);
				break;
			case 1:
				refresh();
				listView.onRefreshComplete();
				// Without a logged-in user, stage 4 is started after the refresh completes.
				if (OpUtil.currentUser == null)
					startStage(4);
				break;
			case 3:
				refresh();
				listView.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.activity_hall, container, false);
		listView = (MyListView) view.findViewById(R.id.hall_list_view);
		if (lotteries.isEmpty())
			createLotteries();
		adapter = new CountdownListAdapter(getActivity(), lotteries);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new RetryListener(this));
		listView.setScrollListener(this);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		loading = true;
		startStage(1);
		return view;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listView.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}

	/**
	 * Each call creates a fresh task because an AsyncTask can run only once. loadStage is the
	 * value that case 2 adds one to.
	 */
	private void startStage(int stage) {
		loadStage = stage;
		loadTask = new LoadTask(this);
		loadTask.execute(stage);
	}

	public static void createLotteries() {
		if (OpUtil.lotteryIcons == null)
			OpUtil.initLotteryMaps();
		// Row order follows the key order of OpUtil.lotteryIcons. Each key becomes the pool's
		// name, which the rest of the code uses as the lottery id.
		for (Object id : OpUtil.lotteryIcons.keySet()) {
			PrizePool pool = new PrizePool();
			pool.setName((String) id);
			lotteries.add(pool);
		}
	}

	String loadLotteries() {
		StringBuilder ids = new StringBuilder();
		for (PrizePool pool : lotteries)
			ids.append(ids.length() == 0 ? "" : ",").append(pool.getName());
		return OpUtil.refreshIsuseInfo(ids.toString(), context);
	}

	String loadDetails() {
		for (PrizePool pool : lotteries) {
			// Only these two ids get match lists. One failed load returns "-500" at once and
			// leaves the later pools untouched.
			if ("72".equals(pool.getName()) || "73".equals(pool.getName())) {
				List matches = JcMatchLoader.load(context, pool.getName());
				if (matches == null)
					return "-500";
				pool.setMatches(matches);
			}
		}
		return "0";
	}

	String loadPrizes() {
		String stamp = RequestBuilder.createStamp(), device = RequestBuilder.getDeviceId(context);
		// These stay empty with no logged-in user, so the request is signed with an empty uid and
		// the digest of an empty secret.
		String password = "", userId = "";
		if (OpUtil.currentUser != null) {
			userId = OpUtil.currentUser.getName();
			password = OpUtil.currentUser.getSerial();
		}
		for (PrizePool pool : lotteries) {
			// One request per number lottery, all signed with the same stamp.
			if (!numberLotteries.contains(pool.getName()))
				continue;
			String info = RequestBuilder.buildQueryParams(-1, pool.getName(), 1, 1, 1, 0, 10, "", "");
			String auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device, ParamEncoder.encode(password), info, userId),
					stamp, device, userId);
			String result = GatewayClient.post(OpUtil.paramNames, new String[] { "25", auth, info },
					"https://www.gateway.example/ajax/AppGateway.ashx");
			// A "-500" stops the loop, but pools fetched before it keep their values. An empty or
			// unparsable response leaves only that pool unchanged.
			if ("-500".equals(result))
				return "-500";
			try {
				JSONArray draws = new JSONObject(result).getJSONArray("dtWinNumberInfo");
				if (draws.length() > 0)
					pools.put(pool.getName(), draws.getJSONObject(0).optString("TotalMoney"));
			} catch (JSONException e) {
			}
		}
		return "0";
	}

	/**
	 * Rows with no entry in pools keep their previous label.
	 */
	void updateLists() {
		for (PrizePool pool : lotteries)
			if (pools.containsKey(pool.getName()))
				pool.setPrizeLabel("奖池奖金: " + pools.get(pool.getName()));
	}

	public void refresh() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
