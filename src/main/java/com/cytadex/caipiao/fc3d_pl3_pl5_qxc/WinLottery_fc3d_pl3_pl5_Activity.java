/*
 * Overrides the parent's click so betting opens the picker that matches the shown draw: code "64"
 * goes to the PL5/QXC picker, any other code to the FC3D picker.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.view.View;

import com.cytadex.caipiao.model.Announcement;
import com.cytadex.caipiao.ui.WinLottery_ssc_Activity;

// Draw detail of FC3D, PL3 and PL5 (6, 63, 64, 69): the digit-draw screen, betting in their pickers
public class WinLottery_fc3d_pl3_pl5_Activity extends WinLottery_ssc_Activity {

	@Override
	public void onClick(View v) {
		Announcement shown = (Announcement) getIntent().getSerializableExtra("wLottery");
		openPicker("64".equals(shown.getCode()) ? SelectNumberActivityPL5_QXC.class : SelectNumberActivityFC3D.class);
	}
}
