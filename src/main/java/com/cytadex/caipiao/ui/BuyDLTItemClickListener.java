/*
 * Handles a pick from the popup list: the popup is dismissed and the chosen position is passed to
 * activity.onNumberPicked with the current pickerType. The highest allowed position depends on how
 * many numbers are already selected in DltNumberAdapter. frontSelected is used when pickerType is
 * 2 and extraSelected otherwise. If the clicked position is above the cap, a fixed warning toast
 * is shown and the cap is passed instead.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.view.MessageToast;

class BuyDLTItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final Buy_DLT_Activit activity;
	
	BuyDLTItemClickListener(Buy_DLT_Activit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.popupWindow.dismiss();
		if (activity.pickerType == 2) {
			// Front caps: with 12 selected the position can be at most 3, with 13 at most 2, with
			// 14 or 15 at most 1, and with 16 only 0. Any other count leaves the position
			// unchanged. Example: with 13 selected, clicking position 5 shows the warning and
			// passes 2.
			switch (DltNumberAdapter.frontSelected.size()) {
			case 12:
				if (position > 3) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 3), activity.pickerType);
				break;
			case 13:
				if (position > 2) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 2), activity.pickerType);
				break;
			case 14:
			case 15:
				if (position > 1) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 1), activity.pickerType);
				break;
			case 16:
				if (position > 0) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 0), activity.pickerType);
				break;
			default:
				activity.onNumberPicked(position, activity.pickerType);
				break;
			}
		} else {
			// Extra caps: with 3 selected the position can be at most 10, with 4 at most 8, with 5
			// at most 7, and with 6 or 7 at most 6. With 8 or 9 it can be at most 5, and with 10
			// to 12 at most 4. Other counts pass the position through unchanged.
			switch (DltNumberAdapter.extraSelected.size()) {
			case 3:
				if (position > 10) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 10), activity.pickerType);
				break;
			case 4:
				if (position > 8) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 8), activity.pickerType);
				break;
			case 5:
				if (position > 7) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 7), activity.pickerType);
				break;
			case 6:
			case 7:
				if (position > 6) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 6), activity.pickerType);
				break;
			case 8:
			case 9:
				if (position > 5) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 5), activity.pickerType);
				break;
			case 10:
			case 11:
			case 12:
				if (position > 4) {
					MessageToast.makeText(activity, "\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc720000\u5143").show();
				}
				activity.onNumberPicked(Math.min(position, 4), activity.pickerType);
				break;
			default:
				activity.onNumberPicked(position, activity.pickerType);
				break;
			}
		}
	}

}
