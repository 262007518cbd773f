/*
 * Keeps the owning JczqMixBetDialog's comma-separated code string in step with its check boxes.
 * Each toggle first drops any single-choice index, then records the box id in the owner's selected
 * collection, shifts the id by the owner's selectCount and appends or removes the matching
 * two-letter code in owner.type. The owner's totals are refreshed before and after the edit.
 */
package com.cytadex.caipiao.view;

import android.widget.CompoundButton;

// 针对组合号码。”过关方式“的投注映射
class BallCheckListener implements CompoundButton.OnCheckedChangeListener {
	final JczqMixBetDialog owner;

	BallCheckListener(final JczqMixBetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Checking any box cancels a chosen radio item, where index -1 means none, and
		// notifyDataSetChanged asks the radio list to redraw.
		if (owner.index != -1) {
			owner.type = "";
			owner.index = -1;
			owner.typeAdapter.notifyDataSetChanged();
		}
		owner.setCodeFromIndex();
		owner.updateTotalText();
		if (checked)
			owner.selected.add(button.getId());
		else
			owner.selected.remove(button.getId());
		// 根据场次数偏移选项序号
		int value = button.getId();
		// The shift is selectCount minus one for counts 2 to 7 and zero otherwise; for example,
		// selectCount 3 and box id 0 give value 2, which selects "AE".
		if (owner.selectCount == 7) {
			value += 6;
		} else if (owner.selectCount == 6) {
			value += 5;
		} else if (owner.selectCount == 5) {
			value += 4;
		} else if (owner.selectCount == 4) {
			value += 3;
		} else if (owner.selectCount == 3) {
			value += 2;
		} else if (owner.selectCount == 2) {
			value += 1;
		}
		// 过关玩法的对应
		switch (value) {
		case 0: // 2串1
			if (checked) {
				// Only this case checks for a duplicate: if AA is already present it returns
				// early, before the final updateTotalText.
				if (owner.type.length() == 0)
					owner.type = "AA";
				else if (!owner.type.contains("AA"))
					owner.type += ",AA";
				else
					return;
			} else {
				// Removal tries the code with a leading comma, then with a trailing comma, then
				// alone, so separators stay balanced: unchecking AB in "AA,AB" gives "AA", and
				// unchecking AA in "AA,AB" gives "AB".
				if (owner.type.contains(",AA"))
					owner.type = owner.type.replace(",AA", "");
				else if (owner.type.contains("AA,"))
					owner.type = owner.type.replace("AA,", "");
				else
					owner.type = owner.type.replace("AA", "");
			}
			break;
		case 1:
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "AB";
				else
					owner.type += ",AB";
			} else {
				if (owner.type.contains(",AB"))
					owner.type = owner.type.replace(",AB", "");
				else if (owner.type.contains("AB,"))
					owner.type = owner.type.replace("AB,", "");
				else
					owner.type = owner.type.replace("AB", "");
			}
			break;
		case 2: // 4串1
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "AE";
				else
					owner.type += ",AE";
			} else {
				if (owner.type.contains(",AE"))
					owner.type = owner.type.replace(",AE", "");
				else if (owner.type.contains("AE,"))
					owner.type = owner.type.replace("AE,", "");
				else
					owner.type = owner.type.replace("AE", "");
			}
			break;
		case 3: // 5串1
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "AJ";
				else
					owner.type += ",AJ";
			} else {
				if (owner.type.contains(",AJ"))
					owner.type = owner.type.replace(",AJ", "");
				else if (owner.type.contains("AJ,"))
					owner.type = owner.type.replace("AJ,", "");
				else
					owner.type = owner.type.replace("AJ", "");
			}
			break;
		case 4:
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "AQ";
				else
					owner.type += ",AQ";
			} else {
				if (owner.type.contains(",AQ"))
					owner.type = owner.type.replace(",AQ", "");
				else if (owner.type.contains("AQ,"))
					owner.type = owner.type.replace("AQ,", "");
				else
					owner.type = owner.type.replace("AQ", "");
			}
			break;
		case 5: // 7串1
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "BA";
				else
					owner.type += ",BA";
			} else {
				if (owner.type.contains(",BA"))
					owner.type = owner.type.replace(",BA", "");
				else if (owner.type.contains("BA,"))
					owner.type = owner.type.replace("BA,", "");
				else
					owner.type = owner.type.replace("BA", "");
			}
			break;
		case 6:
			if (checked) {
				if (owner.type.length() == 0)
					owner.type = "BG";
				else
					owner.type += ",BG";
			} else {
				if (owner.type.contains(",BG"))
					owner.type = owner.type.replace(",BG", "");
				else if (owner.type.contains("BG,"))
					owner.type = owner.type.replace("BG,", "");
				else
					owner.type = owner.type.replace("BG", "");
			}
			break;
		default:
			break;
		}
		// Runs again so the total reflects the edited type string.
		owner.updateTotalText();
	}

}
