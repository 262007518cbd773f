/*
 * Renders one stage of lottery number buttons and tracks what the user picked. The three static
 * sets hold the picks for stages 1, 2 and 3 and are shared by every adapter instance, so each
 * stage's grid reads its own set, and a click listener created for each bound button updates them.
 * refreshTotal recomputes the bet count from the set sizes for the current static gameType and
 * writes the count, and its cost at 2 per bet, to OpUtil and to the hosting activity's labels.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.Buy_DLT_Activit;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;

import java.util.HashSet;

/*
 * 大乐透号码选择适配器
 */

public class DltNumberAdapter extends BaseAdapter {
	private Integer[] numbers;// Button 上的数字
	int stage = 1;
	private int highlightColor;
	public static HashSet<String> frontSelected = new HashSet<String>(); // 已选的前区
	public static HashSet<String> backSelected = new HashSet<String>();// 已选的后区
	public static HashSet<String> extraSelected = new HashSet<String>();// 已选的追加
	Buy_DLT_Activit activity;
	public static int gameType = 3901; // 当前玩法类型
	long betCount = 0; // 注数
	Vibrator vibrator; // 振动。。

	Context context;

	public DltNumberAdapter(Context context, Integer[] numbers,
			int highlightColor, int stage) {
		this.context = context;
		this.numbers = numbers;
		this.highlightColor = highlightColor;
		this.stage = stage;
		vibrator = DeviceUtil.getVibrator(context);
		// The context must be a Buy_DLT_Activit, or this cast throws ClassCastException.
		activity = (Buy_DLT_Activit) context;
	}

	// 按玩法类型计算注数
	final void computeBetCount() {
		// Only game types 3901 and 3903 are computed, and any other type leaves betCount at its
		// previous value; 3901 uses the stage 1 and stage 3 counts, while 3903 uses all three.
		if (gameType == 3901) {
			betCount = BetCalculator.calcBetCount(
					frontSelected.size(), extraSelected.size(),
					5,
					2);
		}
		if (gameType == 3903) {
			betCount = BetCalculator.calcBetCountThreeSets(
					frontSelected.size(), backSelected.size(), extraSelected.size(),
					5,
					2);
		}
	}

	public void refreshTotal() {
		activity.refreshAdapters();
		computeBetCount();
		OpUtil.betCount = betCount;
		activity.countLabel
				.setText(OpUtil.betCount + "");
		// For example, 6 bets display as 6 with an amount of 12.
		activity.amountLabel.setText(OpUtil.betCount
				* 2 + "");

	}

	@Override
	public int getCount() {
		return numbers.length;
	}

	@Override
	public Object getItem(int position) {
		return numbers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DltNumberHolder holder = null;
		if (convertView == null) {
			holder = new DltNumberHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dlt_number_button_item, null);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.number_button);
			convertView.setTag(holder);
		} else {
			holder = (DltNumberHolder) convertView.getTag();
		}
		// Single-digit numbers get a leading zero, so 7 shows as 07.
		if (numbers[position] < 10) {
			holder.numberView.setText("0" + numbers[position]);
		} else {
			holder.numberView.setText(numbers[position] + "");
		}
		if (Color.RED == highlightColor) {
			holder.numberView.setTextColor(context.getResources().getColor(
					R.color.drak_red));
		} else {
			holder.numberView.setTextColor(context.getResources().getColor(
					R.color.prize_red));
		}
		// Text color and background are reset on every bind, so a recycled view never keeps a
		// previous number's selected style.
		holder.numberView.setBackgroundResource(R.drawable.item_click_del_bg);

		// The selection key comes from the position, not from numbers: position 0 gives 01 and
		// position 11 gives 12, so it matches the shown text only when numbers[position] equals
		// position + 1.
		String number = (position + 1) + "";
		if (position < 9) {
			number = "0" + ((position + 1));
		}

		if (stage == 1) {
			if (frontSelected.contains(number)) {
				holder.numberView.setBackgroundResource(R.drawable.round_sjz);
				holder.numberView.setTextColor(Color.WHITE);
			}
		} else if (stage == 2) {// 后区
			if (backSelected.contains(number)) {
				holder.numberView.setBackgroundResource(R.drawable.round_sjz);
				holder.numberView.setTextColor(Color.WHITE);
			}
		} else if (stage == 3) {// 追加
			if (extraSelected.contains(number)) {
				holder.numberView.setBackgroundResource(R.drawable.round_hjz);
				holder.numberView.setTextColor(Color.WHITE);
			}
		}

		holder.numberView.setOnClickListener(new NumberClickListener(
				DltNumberAdapter.this, holder));

		return convertView;
	}

}
