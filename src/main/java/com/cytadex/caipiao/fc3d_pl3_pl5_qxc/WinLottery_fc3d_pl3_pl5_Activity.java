package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import com.cytadex.caipiao.ui.WinLottery_ssc_Activity;

// Draw detail of FC3D, PL3 and PL5 (6, 63, 64, 69): the digit-draw screen
public class WinLottery_fc3d_pl3_pl5_Activity extends WinLottery_ssc_Activity {
}
