package com.cytadex.caipiao.ui;

// Draw detail of QXC (3): the digit-draw screen
public class WinLottery_qxc_Activity extends WinLottery_ssc_Activity {
}
