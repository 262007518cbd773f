/*
 * Backs one row of the number picker with a grid of round number cells. All instances share three
 * static selection sets, one per position, and the static play type. Each adapter's row picks
 * which set its cells are drawn from and written to. A tap goes through the click listener to
 * toggleSelection, which changes a set. Then updateTotal turns the three set sizes into a bet
 * count through BetCalculator and copies it to OpUtil. refreshBetDisplay does the same recount and
 * updates the activity's labels.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;

import java.util.HashSet;

public class NumberGridAdapter2 extends BaseAdapter {
	Context context;
	private Integer[] numbers;
	/**
	 * Only compared with Color.RED in getView, to choose between the two text colours.
	 */
	private int colorCode;
	Vibrator vibrator;
	/**
	 * Static, so the sets outlive any one adapter and keep their state until they are cleared.
	 */
	public static HashSet<String> selectedPos1 = new HashSet<String>();
	public static HashSet<String> selectedPos2 = new HashSet<String>();
	public static HashSet<String> selectedPos3 = new HashSet<String>();
	/**
	 * Expected to be 1, 2 or 3; getView marks no cell as checked for any other value.
	 */
	int row = 1;
	SelectNumberActivityFC3D activity;
	/**
	 * Last count from updateTotal; the click listener compares it with the bet limit.
	 */
	long betCount = 0;

	public static int playType = 6301;
	public static String  playCode = "6";

	public NumberGridAdapter2(Context context, Integer[] numbers,
			int colorCode, int row) {
		this.context = context;
		this.numbers = numbers;
		this.colorCode = colorCode;
		this.row = row;
		vibrator = DeviceUtil.getVibrator(context);
		// The context must be a SelectNumberActivityFC3D, or this cast throws.
		activity = (SelectNumberActivityFC3D) context;

	}

	/**
	 * The count depends only on the play type and the three set sizes, not on which numbers are
	 * chosen.
	 */
	final void updateTotal(int playType) {
		betCount = BetCalculator.calculateBetCount(playType,
				selectedPos1.size() ,
				selectedPos2.size() ,
				selectedPos3.size() );
		OpUtil.betCount = betCount;
	}

	final void toggleSelection(int palyType, int row, String numTag) {
		Log.i("", "palyType========" + palyType);
		// Also overwrites the shared static play type that later recounts use.
		playType = palyType;
		// These two play types let every position hold any number of numbers, and each tap adds or
		// removes one.
		if (palyType == 601 || palyType == 6301) {
			switch (row) {
			case 1:
				if (selectedPos1.contains(numTag)) {
					selectedPos1.remove(numTag);
				} else {
					selectedPos1.add(numTag);
				}
				break;
			case 2:
				if (selectedPos2.contains(numTag)) {
					selectedPos2.remove(numTag);
				} else {
					selectedPos2.add(numTag);
				}
				break;
			case 3:
				if (selectedPos3.contains(numTag)) {
					selectedPos3.remove(numTag);
				} else {
					selectedPos3.add(numTag);
				}
				break;
			default:
				break;
			}
		} else if (palyType == 602 || palyType == 6302) {
			// each position holds at most one number here
			switch (row) {
			// Example: position 1 holds {3} and position 2 holds {5}. Tapping 5 in row 1 empties
			// position 2 and makes position 1 hold {5}, so the first two positions never share a
			// number.
			case 1:
				if (selectedPos2.contains(numTag)) {
					selectedPos2.clear();
				}
				if (selectedPos1.contains(numTag)) {
					selectedPos1.remove(numTag);
				} else {
					selectedPos1.clear();
					selectedPos1.add(numTag);
				}
				break;
			case 2:
				if (selectedPos1.contains(numTag)) {
					selectedPos1.clear();
				}
				if (selectedPos2.contains(numTag)) {
					selectedPos2.remove(numTag);
				} else {
					selectedPos2.clear();
					selectedPos2.add(numTag);
				}
				break;
			case 3:
				// Row 3 always ends with exactly the tapped number.
				selectedPos3.clear();
				selectedPos3.add(numTag);
				break;
			default:
				break;
			}
		} else {
			if (selectedPos1.contains(numTag)) {
				selectedPos1.remove(numTag);
			} else {
				selectedPos1.add(numTag);
			}
		}

	}

	public void refreshBetDisplay() {
		activity.refreshAdapters();
		updateTotal(playType);
		OpUtil.betCount = betCount;
		System.out.println(OpUtil.betCount);
		activity.selectedCountText.setText(OpUtil.betCount + "");
		// The price is two per bet, so 3 bets show as 6.
		activity.totalPriceText.setText(OpUtil.betCount * 2 + "");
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
		ViewHolder holder;
		// The holder is stored in the view's tag, so recycled cells skip inflating and
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_number, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.txt_item_number);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(numbers[position] + "");
		if (Color.RED == colorCode) {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.color01lite));
		} else {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.color013d8));
		}
		// The plain background is set first so that a recycled cell does not keep a checked look
		// from an earlier position.
		holder.textView.setBackgroundResource(R.drawable.button_round);
		// Selection is looked up by the cell position as a string.
		String numStr = position + "";
		if (1 == this.row && selectedPos1.contains(numStr)) {
			holder.textView
					.setBackgroundResource(R.drawable.button_check_round);
			holder.textView.setTextColor(Color.WHITE);
		}
		if (2 == this.row && selectedPos2.contains(numStr)) {
			holder.textView
					.setBackgroundResource(R.drawable.button_check_round);
			holder.textView.setTextColor(Color.WHITE);
		}
		if (3 == this.row && selectedPos3.contains(numStr)) {
			holder.textView
					.setBackgroundResource(R.drawable.button_check_round);
			holder.textView.setTextColor(Color.WHITE);
		}
		// A new listener is set on every bind, so a tap always acts on this adapter's row.
		holder.textView.setOnClickListener(new NumberClickListener2(this,
				holder));
		return convertView;
	}
}
