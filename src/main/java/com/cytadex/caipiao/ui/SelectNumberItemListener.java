/*
 * Handles a pick from the popup on SelectNumberActivity: it closes the popup and passes the
 * position to applyChoice. The highest allowed position depends on how many numbers are selected
 * in NumberGridAdapter2. A pick above that cap is clamped to the cap, with a toast about the bet
 * limit.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.view.MessageToast;

class SelectNumberItemListener implements AdapterView.OnItemClickListener {
	final SelectNumberActivity activity;
	SelectNumberItemListener(SelectNumberActivity ac){
		this.activity = ac;
	}
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		System.out.println(""+this.activity.popupKind);
		// The popup closes before any check, so it also closes when the pick is refused.
		this.activity.popupWindow.dismiss();
		// the more numbers are selected, the lower the highest allowed choice
		if (this.activity.popupKind == 2) {
			// popupKind 2 counts selectedFirst; at 17 or more selections applyChoice is not called
			// at all.
			if (NumberGridAdapter2.selectedFirst.size() < 17) {
				switch (NumberGridAdapter2.selectedFirst.size()) {
				case 13:
					if (position > 4) {
						MessageToast.makeText(this.activity,
								"投注金额不能超过20000元").show();
						this.activity.applyChoice(4, this.activity.popupKind);
					} else {
						this.activity.applyChoice(position, this.activity.popupKind);
					}
					break;
				// Example: with 14 selected, picking position 5 shows the toast and applies
				// position 2.
				case 14:
					if (position > 2) {
						MessageToast.makeText(this.activity,
								"投注金额不能超过20000元").show();
						this.activity.applyChoice(2, this.activity.popupKind);
					} else {
						this.activity.applyChoice(position, this.activity.popupKind);
					}
					break;
				case 15:
				// With 15 or 16 selected only position 0 exists, and it is applied even after the
				// toast.
				case 16:
					if (position > 0) {
						MessageToast.makeText(this.activity,
								"投注金额不能超过20000元").show();
					}
					this.activity.applyChoice(0, this.activity.popupKind);
					break;
				default:
					// Below 13 selections any position applies unchanged.
					this.activity.applyChoice(position, this.activity.popupKind);
					break;
				}
			} else {
				MessageToast.makeText(this.activity, "投注金额不能超过20000元").show();
			}
		} else {
			// Other popup kinds cap by selectedThird size: 2–3 allow up to 8, 4–5 up to 7, 6–10 up
			// to 6, 11–16 up to 5.
			switch (NumberGridAdapter2.selectedThird.size()) {
			case 2:
			case 3:
				if (position > 8) {
					MessageToast.makeText(this.activity, "投注金额不能超过20000元")
							.show();
					this.activity.applyChoice(8, this.activity.popupKind);
				} else {
					this.activity.applyChoice(position, this.activity.popupKind);
				}
				break;
			case 4:
			case 5:
				if (position > 7) {
					MessageToast.makeText(this.activity, "投注金额不能超过20000元")
							.show();
					this.activity.applyChoice(7, this.activity.popupKind);
				} else {
					this.activity.applyChoice(position, this.activity.popupKind);
				}
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (position > 6) {
					MessageToast.makeText(this.activity, "投注金额不能超过20000元")
							.show();
					this.activity.applyChoice(6, this.activity.popupKind);
				} else {
					this.activity.applyChoice(position, this.activity.popupKind);
				}
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				// Example: with 12 selected, picking position 9 shows the toast and applies
				// position 5.
				if (position > 5) {
					MessageToast.makeText(this.activity, "投注金额不能超过20000元")
							.show();
					this.activity.applyChoice(5, this.activity.popupKind);
				} else {
					this.activity.applyChoice(position, this.activity.popupKind);
				}
				break;
			// Sizes 0, 1 or above 16 apply the position without any cap.
			default:
				this.activity.applyChoice(position, this.activity.popupKind);
				break;
			}
		}
	}
}
