/*
 * Inherits the WinLottery_ssc_Activity screen. A click reads the Announcement from the "wLottery"
 * extra and opens Buy_RX9_Activit when its code is "75", or Buy_SFC_Activity for any other code.
 * The extra must be present.
 */
package com.cytadex.caipiao.ui;

import android.view.View;

import com.cytadex.caipiao.model.Announcement;

// Draw detail of SFC and RX9 (74, 75): the results in the digit-draw screen, betting in their pickers
public class WinLottery_sfc_Activity extends WinLottery_ssc_Activity {

	@Override
	public void onClick(View v) {
		Announcement shown = (Announcement) getIntent().getSerializableExtra("wLottery");
		openPicker("75".equals(shown.getCode()) ? Buy_RX9_Activit.class : Buy_SFC_Activity.class);
	}
}
