package com.cytadex.caipiao.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.ui.adapter.GameListAdapter;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CategoryPickerDialog;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.wheel.widget.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

// The co-buy hall: open co-buy schemes of the lotteries in lotteryIds
public class BetCache extends Fragment implements View.OnClickListener {

	public static String lotteryIds = "5,39,6,63,64,3,13,74,75,28,62,72,73";
	public static int categoryIndex;
	public static List<TeamStats> active = new ArrayList<TeamStats>();
	public int pageIndex;
	ListView listView;
	GameListAdapter adapter;
	Button filterButton;
	CategoryPickerDialog filterDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_follow, container, false);
		listView = (ListView) view.findViewById(R.id.follow_list_view);
		adapter = new GameListAdapter(getActivity());
		listView.setAdapter(adapter);
		filterButton = (Button) view.findViewById(R.id.follow_filter_button);
		filterButton.setOnClickListener(this);
		pageIndex = 0;
		refresh();
		return view;
	}

	@Override
	public void onClick(View v) {
		if (filterDialog == null) {
			if (OpUtil.lotteryIdList == null)
				OpUtil.initLotteryMaps();
			String[] names = new String[OpUtil.lotteryIdList.size() + 1];
			OpUtil.lotteryIdList.keySet().toArray(names);
			names[names.length - 1] = "全部彩种";
			filterDialog = new CategoryPickerDialog(getActivity(), R.style.my_dialog, new ArrayWheelAdapter(names),
					filterButton, this);
		}
		filterDialog.show();
	}

	public void refresh() {
		new SchemeHallTask(this).execute(pageIndex + 1);
	}

	void showSchemes(String error) {
		if (listView == null)
			return;
		if ("0".equals(error)) {
			adapter.setItems(active);
			adapter.notifyDataSetChanged();
			if (active.isEmpty())
				MessageToast.makeText(getActivity(), "暂无合买方案").show();
		} else {
			MessageToast.makeText(getActivity(), "网络连接失败").show();
		}
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}
}
