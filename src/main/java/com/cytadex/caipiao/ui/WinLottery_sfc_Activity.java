package com.cytadex.caipiao.ui;

// Draw detail of SFC and RX9 (74, 75): the results in the digit-draw screen
public class WinLottery_sfc_Activity extends WinLottery_ssc_Activity {
}
