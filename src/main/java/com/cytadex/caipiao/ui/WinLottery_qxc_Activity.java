/*
 * Reuses the WinLottery_ssc_Activity screen and only redirects its click to the
 * SelectNumberActivityPL5_QXC picker through openPicker.
 */
package com.cytadex.caipiao.ui;

import android.view.View;

import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityPL5_QXC;

// Draw detail of QXC (3): the digit-draw screen, betting in the QXC picker
public class WinLottery_qxc_Activity extends WinLottery_ssc_Activity {

	@Override
	public void onClick(View v) {
		openPicker(SelectNumberActivityPL5_QXC.class);
	}
}
