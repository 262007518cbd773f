/*
 * Shows a grid of ball numbers, zero-padded to two digits and coloured by the colour passed in. It
 * highlights those whose key is in the static selection set picked by type (1, 2 or 3), and
 * because the three sets are static, every instance shares them. updateTotal turns the set sizes
 * into a bet count by playMode, stores it in OpUtil.betCount and writes the count and price to the
 * owning SelectNumberActivity.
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
import com.cytadex.caipiao.ui.SelectNumberActivity;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;

import java.util.HashSet;

/**
 * 球的号码数字
 */
public class NumberGridAdapter2 extends BaseAdapter {

	/**
	 * Static, so one play mode applies to every instance; computeBetCount acts only on 501 and
	 * 502.
	 */
	public static int playMode = 501;
	Context context;
	private Integer[] numbers;
	private int color;

	// 振动
	Vibrator vibrator;

	/**
	 * Picks the selection set this grid reads: 1 first, 2 second, 3 third.
	 */
	int type = 1;

	public static HashSet<String> selectedFirst = new HashSet<String>();
	public static HashSet<String> selectedSecond = new HashSet<String>();
	public static HashSet<String> selectedThird = new HashSet<String>();

	public NumberGridAdapter2(Context context, Integer[] numbers, int color, int type) {
		this.context = context;
		this.numbers = numbers;

		this.color = color;
		this.type = type;

		vibrator = DeviceUtil.getVibrator(context);

		// Throws ClassCastException unless the context is a SelectNumberActivity.
		this.activity = (SelectNumberActivity) context;
	}

	long betCount = 0;
	SelectNumberActivity activity;

	/**
	 * For any playMode other than 501 or 502, betCount keeps its previous value.
	 */
	final void computeBetCount() {
		if (playMode == 501) {
			betCount = BetCalculator.countBets(selectedFirst.size(), selectedThird.size(), 6, 1);
		}
		if (playMode == 502) {
			betCount = BetCalculator.countBetsOfThreeSets(selectedFirst.size(), selectedSecond.size(), selectedThird.size(), 6, 1);
		}
	}

	public void updateTotal() {
		this.activity.refreshSelection();
		computeBetCount();
		OpUtil.betCount = betCount;
		this.activity.betCountView.setText("共" + OpUtil.betCount + "注");
		// Each bet costs 2, so a count of 3 shows 共3注 and 6元.
		this.activity.amountView.setText(OpUtil.betCount * 2L + "元");
	}

	@Override
	public int getCount() {
		return this.numbers.length;
	}

	@Override
	public Object getItem(int position) {
		return this.numbers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NumberViewHolder2 holder = null;
		if (convertView == null) {
			holder = new NumberViewHolder2();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_num_grid_item, null);
			holder.numberView = (TextView) convertView.findViewById(R.id.coupon_amount);
			convertView.setTag(holder);
		} else {
			holder = (NumberViewHolder2) convertView.getTag();
		}
		// 判断是否小于10，是则在前面添加一个0
		if (numbers[position] < 10) {
			holder.numberView.setText("0" + numbers[position]);
		} else {
			holder.numberView.setText("" + numbers[position]);
		}
		// 传入红色时显示红色，否则显示蓝色
		if (Color.RED == this.color) {
			holder.numberView.setTextColor(this.context.getResources().getColor(R.color.red_color));
		} else {
			holder.numberView.setTextColor(this.context.getResources().getColor(R.color.blue_color));
		}
		// Reset to the plain background first, since a recycled view may still carry a selected
		// one.
		holder.numberView.setBackgroundResource(R.drawable.btn_number_bg);

		// 判断是否被选中，是则高亮显示
		String number = new StringBuilder().append(position + 1).toString();
		// 如果是1到9，补0
		if (position < 9) {
			number = "0" + (position + 1);
		}

		if (type == 1) {
			if (selectedFirst.contains(number)) {
				holder.numberView.setBackgroundResource(R.drawable.btn_number_selected);
				holder.numberView.setTextColor(Color.WHITE);
			}
		}
		if (type == 2) {
			if (selectedSecond.contains(number)) {
				holder.numberView.setBackgroundResource(R.drawable.btn_number_selected);
				holder.numberView.setTextColor(Color.WHITE);
			}
		}
		if (type == 3) {
			if (selectedThird.contains(number)) {
				// The third set marks its selection with a different drawable.
				holder.numberView.setBackgroundResource(R.drawable.blue_num_button_selected);
				holder.numberView.setTextColor(Color.WHITE);
			}
		}

		// A fresh NumberClickListener2 on each bind gets this adapter and the row's holder.
		holder.numberView.setOnClickListener(new NumberClickListener2(this, holder));
		return convertView;
	}
}
