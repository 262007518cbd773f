/*
 * Draws a grid of number buttons and highlights the chosen ones. Selection is kept two ways:
 * selectedNumbers holds string keys and selectedPositions holds Integer positions, and a button is
 * highlighted if either one matches. Callers change the sets through the add, remove and set
 * methods and must refresh the grid before the change shows. zeroPadded and startsAtOne decide
 * both how labels are shown and how the selection key of a position is formed.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/*
 * 投注号码选择 Adapter
 */

public class NumberGridAdapter extends BaseAdapter {
	private boolean zeroPadded;// button 上的数字是否补“0”补齐两位
	private String[] numbers;// Button 上的数字
	private boolean startsAtOne = true;// Button 上的数字是否从一开始（默认从1开始）,false为从0开始
	private HashSet selectedNumbers = new HashSet();// 已选号码 调用
													// NumberGridAdapter.getSelectedNumbers();直接获取
	private HashSet selectedPositions = new HashSet();// 已选号码选择的项目 调用
														// NumberGridAdapter.getSelectedPositions()直接获取

	private Context context;

	public NumberGridAdapter(Context context, String[] numbers,
			boolean zeroPadded) {
		this.context = context;
		this.numbers = numbers;
		this.zeroPadded = zeroPadded;
		this.startsAtOne = true;
	}

	public NumberGridAdapter(Context context, String[] numbers,
			boolean zeroPadded, boolean startsAtOne) {
		this.context = context;
		this.numbers = numbers;
		this.zeroPadded = zeroPadded;
		this.startsAtOne = startsAtOne;
	}

	/**
	 * Returns the live set, so changes made through it affect the highlighting directly.
	 */
	public HashSet getSelectedNumbers() {
		return this.selectedNumbers;
	}

	/**
	 * 添加选择为Position
	 * 
	 * @param selectedPosition
	 */
	public void addPosition(int selectedPosition) {
		// Positions are stored as boxed Integers, matching the lookup in getView.
		this.selectedPositions.add(selectedPosition);
	}

	/**
	 * 添加选择的号码
	 * 
	 * @param selectedNumber
	 */
	public void addNumber(String selectedNumber) {
		selectedNumbers.add(selectedNumber);
	}

	/**
	 * 设置选择的项目
	 * 
	 * @param selectedPositions
	 */
	public void setPositions(ArrayList selectedPositions) {
		// A null list leaves the current positions untouched; otherwise each string is parsed, so
		// a non-numeric entry throws NumberFormatException after the set has already been cleared.
		if (selectedPositions != null) {
			this.selectedPositions.clear();
			Iterator it = selectedPositions.iterator();
			while (it.hasNext()) {
				String position = (String) it.next();
				this.selectedPositions.add(Integer.parseInt(position));
			}
		}
	}

	/**
	 * 设置选择的号码
	 * 
	 * @param selectedNumbers
	 */
	public void setNumbers(List selectedNumbers) {
		// A null list keeps the current numbers; otherwise the set is replaced by the list's
		// strings.
		if (selectedNumbers != null) {
			this.selectedNumbers.clear();
			Iterator it = selectedNumbers.iterator();
			while (it.hasNext()) {
				String number = (String) it.next();
				this.selectedNumbers.add(number);
				Log.i("", number + "");
			}
		}
	}

	/**
	 * 获取已经选择的号码数量
	 */
	public int getSelectedNumberCount() {
		return this.selectedNumbers == null ? 0 : this.selectedNumbers.size();
	}

	/**
	 * 移除选择的项目
	 * 
	 * @param position
	 */
	public void removePosition(int position) {
		// The int is boxed to an Integer, so this removes a stored position value rather than an
		// index.
		this.selectedPositions.remove(position);
	}

	/**
	 * 移除选择的号码(String形式)
	 * 
	 * @param number
	 */
	public void removeNumber(String number) {
		this.selectedNumbers.remove(number);
	}

	/**
	 * 获取选择的位置
	 */
	public HashSet getSelectedPositions() {
		return this.selectedPositions;
	}

	/**
	 * 获取已选位置的数量
	 */
	public int getSelectedPositionCount() {
		return this.selectedPositions == null ? 0 : this.selectedPositions
				.size();
	}

	/**
	 * 清楚所有已选号码
	 */
	public void clearSelection() {
		this.selectedNumbers.clear();
		this.selectedPositions.clear();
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
		NumberHolder holder = null;
		if (convertView == null) {
			holder = new NumberHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dlt_number_button_item, null);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.number_button);
			convertView.setTag(holder);
		} else {
			holder = (NumberHolder) convertView.getTag();
		}
		// With zeroPadded, a one-character label such as 5 is shown as 05.
		if (zeroPadded) {
			if (numbers[position].length() < 2) {
				holder.numberView.setText("0" + numbers[position]);
			} else {
				holder.numberView.setText(numbers[position]);
			}
		} else {
			holder.numberView.setText(numbers[position]);
		}
		// default colors
		holder.numberView.setTextColor(context.getResources().getColor(
				R.color.drak_red));
		// Default styling is set on every bind, so recycled views drop a previous selection.
		holder.numberView.setBackgroundResource(R.drawable.item_click_del_bg);

		// The key is built from the position: with zeroPadded, position 0 gives 01 and position 9
		// gives 10; otherwise position 0 gives 1 when startsAtOne is set and 0 when it is not. The
		// key is compared with selectedNumbers, so stored numbers must use the same form.
		String n = "";
		if (zeroPadded) {
			n = (position + 1) + "";
			if (position < 9) {
				n = "0" + ((position + 1));
			}
		} else {
			if (startsAtOne) {
				n = (position + 1) + "";
			} else {
				n = position + "";
			}
		}
		// if we selected the number specify correct color.
		if (selectedNumbers.contains(n)) {
			holder.numberView.setBackgroundResource(R.drawable.round_sjz);
			holder.numberView.setTextColor(Color.WHITE);
		}
		if (selectedPositions.contains(position)) {
			holder.numberView.setBackgroundResource(R.drawable.round_sjz);
			holder.numberView.setTextColor(Color.WHITE);
		}
		return convertView;
	}
}
