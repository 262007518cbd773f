package com.cytadex.caipiao;

/**
 * Each constant names a layout resource by its integer ID, as passed to calls such as
 * setContentView or LayoutInflater.inflate. The values must match the resource table packaged with
 * the app. An ID that points at no entry, or at the wrong one, fails only at run time, usually
 * with Resources.NotFoundException or the wrong view being inflated. Every field is a static final
 * int with a constant initializer, so the Java compiler copies the number into each class that
 * reads it. A changed value takes effect only after all those classes are recompiled.
 */
public final class R$layout {
	/**
	 * An Android resource ID packs three parts into 32 bits as 0xPPTTEEEE: package byte 0x7f, type
	 * byte 0x03 (layouts in this app) and a 16-bit entry index. Layout entries here run without
	 * gaps from 0x0000.
	 */
	public static final int activity_account_information = 0x7f030000;
	public static final int activity_appsetting = 0x7f030001;
	public static final int activity_bankinfo = 0x7f030002;
	public static final int activity_bet = 0x7f030003;
	public static final int activity_bet_cjdlt = 0x7f030004;
	public static final int activity_bet_fc3d_pl3 = 0x7f030005;
	public static final int activity_bet_followinfo = 0x7f030006;
	public static final int activity_bet_jczq = 0x7f030007;
	public static final int activity_bet_qlc = 0x7f030008;
	public static final int activity_bet_qxc_pl5 = 0x7f030009;
	public static final int activity_bet_rx9 = 0x7f03000a;
	public static final int activity_bet_sfc = 0x7f03000b;
	public static final int activity_betlottey_info = 0x7f03000c;
	public static final int activity_buy_cjdlt = 0x7f03000d;
	public static final int activity_buy_result = 0x7f03000e;
	public static final int activity_buy_rx9 = 0x7f03000f;
	public static final int activity_buy_sfc = 0x7f030010;
	public static final int activity_follow = 0x7f030011;
	public static final int activity_follow2 = 0x7f030012;
	public static final int activity_follow_number = 0x7f030013;
	public static final int activity_followinfo = 0x7f030014;
	public static final int activity_fundsinfo = 0x7f030015;
	public static final int activity_hall = 0x7f030016;
	public static final int activity_idcard = 0x7f030017;
	public static final int activity_information = 0x7f030018;
	public static final int activity_informationdetail = 0x7f030019;
	public static final int activity_join = 0x7f03001a;
	public static final int activity_login = 0x7f03001b;
	public static final int activity_login_binding = 0x7f03001c;
	public static final int activity_lottery = 0x7f03001d;
	public static final int activity_luck_number = 0x7f03001e;
	public static final int activity_luckywulin = 0x7f03001f;
	public static final int activity_main = 0x7f030020;
	public static final int activity_message = 0x7f030021;
	public static final int activity_msg_info = 0x7f030022;
	public static final int activity_my_all_lottery = 0x7f030023;
	public static final int activity_my_center = 0x7f030024;
	public static final int activity_play_description = 0x7f030025;
	public static final int activity_recharge = 0x7f030026;
	public static final int activity_register = 0x7f030027;
	public static final int activity_reqmessage = 0x7f030028;
	public static final int activity_select_11x5 = 0x7f030029;
	public static final int activity_select_jclq = 0x7f03002a;
	public static final int activity_select_jczq = 0x7f03002b;
	public static final int activity_select_jx11x5 = 0x7f03002c;
	public static final int activity_select_number = 0x7f03002d;
	public static final int activity_select_number_fc3d_pl3 = 0x7f03002e;
	public static final int activity_select_number_qlc = 0x7f03002f;
	public static final int activity_select_number_qxc_pl5 = 0x7f030030;
	public static final int activity_select_ssc = 0x7f030031;
	public static final int activity_setting_about = 0x7f030032;
	public static final int activity_statiion_msg = 0x7f030033;
	public static final int activity_suggest = 0x7f030034;
	public static final int activity_win_ball = 0x7f030035;
	public static final int activity_win_lotteryinfo = 0x7f030036;
	public static final int activity_winlottery_number = 0x7f030037;
	public static final int activity_winlottery_number_fc3d_pl3 = 0x7f030038;
	public static final int activity_winlottery_number_jc = 0x7f030039;
	public static final int activity_winlottery_number_qlc = 0x7f03003a;
	public static final int activity_winlottery_number_qxc = 0x7f03003b;
	public static final int activity_winlottery_number_sfc = 0x7f03003c;
	public static final int activity_winlottery_number_ssc = 0x7f03003d;
	public static final int activity_winlottery_number_ssq = 0x7f03003e;
	/**
	 * Worked example: 0x7f03003f splits into package 0x7f, type 0x03 and entry 0x003f, which is
	 * 63, so this is the 64th layout in the table.
	 */
	public static final int activity_withdrawal = 0x7f03003f;
	public static final int bang_dialog = 0x7f030040;
	public static final int bankinfo_dialog_items = 0x7f030041;
	public static final int bet_dialog = 0x7f030042;
	public static final int bet_jclq_sf_items = 0x7f030043;
	public static final int bet_jczq_cbf_items = 0x7f030044;
	public static final int bet_jczq_spf_items = 0x7f030045;
	public static final int bet_jczq_zjq_items = 0x7f030046;
	public static final int bet_lottery_item2 = 0x7f030047;
	public static final int bet_lottery_top = 0x7f030048;
	public static final int bet_spf_items = 0x7f030049;
	public static final int betball_item = 0x7f03004a;
	public static final int center_all_lottery = 0x7f03004b;
	public static final int center_follow_lottery = 0x7f03004c;
	public static final int center_lottery_item = 0x7f03004d;
	public static final int center_lottery_item_item = 0x7f03004e;
	public static final int center_win_lottery = 0x7f03004f;
	public static final int datetime_dialog = 0x7f030050;
	public static final int dialog_jczq = 0x7f030051;
	public static final int dialog_jczq_bet_scroll = 0x7f030052;
	public static final int follow_item = 0x7f030053;
	public static final int follow_number_item = 0x7f030054;
	public static final int follow_pager = 0x7f030055;
	public static final int followinfo_item = 0x7f030056;
	public static final int fundinfo_dialog = 0x7f030057;
	public static final int fundsinfo_items = 0x7f030058;
	public static final int gridview_items = 0x7f030059;
	public static final int information_items = 0x7f03005a;
	public static final int jczq_pass_way_dialog = 0x7f03005b;
	public static final int join_help = 0x7f03005c;
	public static final int list_head = 0x7f03005d;
	public static final int lottery_jc_item = 0x7f03005e;
	public static final int lottery_type_items = 0x7f03005f;
	public static final int luck_dialog = 0x7f030060;
	public static final int luck_number_item = 0x7f030061;
	public static final int luck_pop_item = 0x7f030062;
	public static final int luck_popwindow = 0x7f030063;
	public static final int menu_item = 0x7f030064;
	public static final int menu_popwindow = 0x7f030065;
	public static final int menu_view = 0x7f030066;
	public static final int message_item = 0x7f030067;
	public static final int my_betlottery_item = 0x7f030068;
	public static final int my_luck_number_dialog = 0x7f030069;
	public static final int orderinfo_item_ssq = 0x7f03006a;
	public static final int orderinfo_jc_item = 0x7f03006b;
	public static final int orderinfo_jczq = 0x7f03006c;
	public static final int orderinfo_ssq = 0x7f03006d;
	public static final int pop_11x5 = 0x7f03006e;
	public static final int pop_luck_wulin = 0x7f03006f;
	public static final int pop_luckracing = 0x7f030070;
	public static final int pop_luckwulin = 0x7f030071;
	public static final int pop_ssc = 0x7f030072;
	public static final int popwindow_share = 0x7f030073;
	public static final int progress = 0x7f030074;
	public static final int select_jclq_items = 0x7f030075;
	public static final int select_jczq_spf_groups = 0x7f030076;
	public static final int select_jczq_spf_items = 0x7f030077;
	public static final int select_random_num = 0x7f030078;
	public static final int select_score_dialog = 0x7f030079;
	public static final int setting_about_content = 0x7f03007a;
	public static final int sfc_item = 0x7f03007b;
	public static final int spinner_dialog = 0x7f03007c;
	public static final int win_lottery_items = 0x7f03007d;
	public static final int win_lotteryinfo_items = 0x7f03007e;
	/**
	 * This is the highest layout entry, 0x7f or 127, so there are 128 layouts in all. A field
	 * added here without a matching table entry yields an ID that resolves to nothing.
	 */
	public static final int winball_item = 0x7f03007f;
}
