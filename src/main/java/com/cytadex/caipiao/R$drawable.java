package com.cytadex.caipiao;

/**
 * Every drawable ID carries package byte 0x7f and type byte 0x02 in its top two bytes, and the low
 * 16 bits are the entry index. For example, logo_ssq is 0x7f0200c4, which is entry 0xc4 = 196.
 * Entries run without gaps from 0x0000 to 0x0169, so this class holds 362 drawables.
 */
public final class R$drawable {
    /**
     * Entries follow ascending character order of their names. If numbering keeps to that order,
     * adding a name that sorts earlier shifts every later index by one. An ID written to storage
     * or sent elsewhere can then point at a different image, so keep names, not numbers, when a
     * reference must outlive the build.
     */
    public static final int a = 0x7f020000;
    /**
     * Each field is a static final int, so Java copies its value into every class that reads it.
     * If a value changes, all readers must be rebuilt or they keep the old number. Being
     * constants, these fields also work as switch case labels.
     */
    public static final int account_informatio = 0x7f020001;
    public static final int account_informatio_select = 0x7f020002;
    public static final int adv = 0x7f020003;
    public static final int afterclcik_right = 0x7f020004;
    public static final int afterclick_left = 0x7f020005;
    public static final int alipay = 0x7f020006;
    public static final int alipay_fast = 0x7f020007;
    public static final int alipay_select = 0x7f020008;
    public static final int alipay_tenpay = 0x7f020009;
    public static final int alipay_wap = 0x7f02000a;
    public static final int arrow = 0x7f02000b;
    public static final int arrows = 0x7f02000c;
    public static final int auth_follow_cb_chd = 0x7f02000d;
    public static final int auth_follow_cb_unc = 0x7f02000e;
    public static final int auth_title_back = 0x7f02000f;
    /**
     * ball_red (0x7f020012) and red_ball (0x7f020123) are separate entries with different IDs; one
     * cannot stand in for the other.
     */
    public static final int ball_blue = 0x7f020010;
    public static final int ball_gray = 0x7f020011;
    public static final int ball_red = 0x7f020012;
    public static final int bank_btn_change = 0x7f020013;
    public static final int bank_dialog = 0x7f020014;
    public static final int bank_itme_img = 0x7f020015;
    public static final int bank_itme_img_select = 0x7f020016;
    public static final int bank_location_btn = 0x7f020017;
    public static final int bank_location_btn_select = 0x7f020018;
    public static final int beforeclick_left = 0x7f020019;
    public static final int beforeclick_right = 0x7f02001a;
    public static final int bet_back = 0x7f02001b;
    public static final int bet_btn_delete = 0x7f02001c;
    public static final int bet_left_click = 0x7f02001d;
    public static final int bet_right_click = 0x7f02001e;
    public static final int bet_type_select = 0x7f02001f;
    public static final int bettype = 0x7f020020;
    public static final int bg01 = 0x7f020021;
    public static final int bg_border_charge = 0x7f020022;
    public static final int bg_btn_about_change = 0x7f020023;
    public static final int bg_btn_menu_change = 0x7f020024;
    public static final int bg_gray = 0x7f020025;
    public static final int bg_main_menu = 0x7f020026;
    public static final int bg_menu = 0x7f020027;
    public static final int bg_menu_select = 0x7f020028;
    public static final int bg_red_gradient = 0x7f020029;
    public static final int bg_share = 0x7f02002a;
    public static final int bg_third_login_change = 0x7f02002b;
    public static final int bg_username = 0x7f02002c;
    public static final int bg_white_corner = 0x7f02002d;
    public static final int blue_ball = 0x7f02002e;
    public static final int blue_num = 0x7f02002f;
    public static final int blue_num_select = 0x7f020030;
    public static final int border_blue = 0x7f020031;
    public static final int border_gray = 0x7f020032;
    public static final int breakdown_of_funds = 0x7f020033;
    public static final int breakdown_of_funds_change = 0x7f020034;
    public static final int breakdown_of_funds_select = 0x7f020035;
    /**
     * btn1 and btn2 are adjacent only through name order. Code should name each one rather than
     * compute btn1 + 1.
     */
    public static final int btn1 = 0x7f020036;
    public static final int btn2 = 0x7f020037;
    public static final int btn_account_infomation_change = 0x7f020038;
    public static final int btn_all_lottey_change = 0x7f020039;
    public static final int btn_back_nor = 0x7f02003a;
    public static final int btn_cancel_back = 0x7f02003b;
    public static final int btn_clear = 0x7f02003c;
    public static final int btn_close = 0x7f02003d;
    public static final int btn_continue_buy = 0x7f02003e;
    public static final int btn_continue_buy_select = 0x7f02003f;
    public static final int btn_follow_change = 0x7f020040;
    public static final int btn_groupback_change = 0x7f020041;
    public static final int btn_help = 0x7f020042;
    public static final int btn_help2 = 0x7f020043;
    public static final int btn_help_change = 0x7f020044;
    public static final int btn_help_select = 0x7f020045;
    public static final int btn_help_select2 = 0x7f020046;
    public static final int btn_information_change = 0x7f020047;
    public static final int btn_join2_change = 0x7f020048;
    public static final int btn_join_change = 0x7f020049;
    public static final int btn_luckwulin = 0x7f02004a;
    public static final int btn_ok_change = 0x7f02004b;
    public static final int btn_ok_select = 0x7f02004c;
    public static final int btn_online_recharge_change = 0x7f02004d;
    public static final int btn_passtype_change = 0x7f02004e;
    public static final int btn_playdetail = 0x7f02004f;
    public static final int btn_playinfo = 0x7f020050;
    public static final int btn_playinfo_select = 0x7f020051;
    public static final int btn_random_blue_select = 0x7f020052;
    public static final int btn_random_red_select = 0x7f020053;
    public static final int btn_redball_change = 0x7f020054;
    public static final int btn_select_luckwulin = 0x7f020055;
    public static final int btn_to_bet = 0x7f020056;
    public static final int btn_to_bet_change = 0x7f020057;
    public static final int btn_to_bet_select = 0x7f020058;
    public static final int btn_winning_change = 0x7f020059;
    public static final int btn_withdrawal_request_change = 0x7f02005a;
    public static final int cardpassword = 0x7f02005b;
    public static final int cardpassword_select = 0x7f02005c;
    public static final int center_lottery_item = 0x7f02005d;
    /**
     * chechekbox_select sorts before checkbox because the names first differ at the fifth
     * character, where 'h' comes before 'k'.
     */
    public static final int chechekbox_select = 0x7f02005e;
    public static final int checkbox = 0x7f02005f;
    public static final int checkbox_change = 0x7f020060;
    public static final int common_bet_info = 0x7f020061;
    public static final int common_select_info = 0x7f020062;
    public static final int delete = 0x7f020063;
    public static final int delete_select = 0x7f020064;
    public static final int detail_share = 0x7f020065;
    public static final int detail_share_select = 0x7f020066;
    public static final int edittext = 0x7f020067;
    public static final int edittext_back = 0x7f020068;
    public static final int et_border_charge = 0x7f020069;
    public static final int follow = 0x7f02006a;
    public static final int follow_item = 0x7f02006b;
    public static final int followinfo_back = 0x7f02006c;
    public static final int followinfo_item_back = 0x7f02006d;
    public static final int game_back2 = 0x7f02006e;
    public static final int game_back_select2 = 0x7f02006f;
    public static final int gou = 0x7f020070;
    public static final int gradient_red01 = 0x7f020071;
    public static final int gradient_red02 = 0x7f020072;
    public static final int gray_point = 0x7f020073;
    public static final int gridview_item_change = 0x7f020074;
    public static final int group_back_bottom = 0x7f020075;
    public static final int group_back_up = 0x7f020076;
    /**
     * A name sorts before any longer name that begins with it, so h_line (0x77) comes right before
     * h_line2 (0x78).
     */
    public static final int h_line = 0x7f020077;
    public static final int h_line2 = 0x7f020078;
    public static final int hall = 0x7f020079;
    public static final int icon_about = 0x7f02007a;
    public static final int icon_changeuser = 0x7f02007b;
    public static final int icon_exit = 0x7f02007c;
    public static final int icon_indicator = 0x7f02007d;
    public static final int icon_setting = 0x7f02007e;
    public static final int imbtn_continue_buy_change = 0x7f02007f;
    public static final int imbtn_share = 0x7f020080;
    public static final int imbtn_share_info_detail_change = 0x7f020081;
    public static final int imbtn_share_qq_change = 0x7f020082;
    public static final int imbtn_share_qzone_change = 0x7f020083;
    public static final int imbtn_share_sina_change = 0x7f020084;
    public static final int imbtn_share_tencent_change = 0x7f020085;
    public static final int imbtn_share_weixin_change = 0x7f020086;
    public static final int img_cancel = 0x7f020087;
    public static final int info = 0x7f020088;
    public static final int infoicon = 0x7f020089;
    public static final int item_back = 0x7f02008a;
    public static final int item_back_change = 0x7f02008b;
    public static final int item_back_select = 0x7f02008c;
    public static final int jc_btn = 0x7f02008d;
    public static final int jc_btn_select = 0x7f02008e;
    public static final int jian1 = 0x7f02008f;
    public static final int jian2 = 0x7f020090;
    public static final int join = 0x7f020091;
    public static final int join_bottom = 0x7f020092;
    public static final int join_btn = 0x7f020093;
    public static final int join_btn_select = 0x7f020094;
    public static final int join_select = 0x7f020095;
    public static final int kaijiang = 0x7f020096;
    public static final int kaijiang2 = 0x7f020097;
    public static final int ky_pop1 = 0x7f020098;
    public static final int layout_bg = 0x7f020099;
    public static final int line2 = 0x7f02009a;
    public static final int line3 = 0x7f02009b;
    /**
     * The logo_ entries span 0x9c to 0xcf, 52 in a row. They stay contiguous only while no other
     * name sorts inside that prefix, so no code should loop over this range by arithmetic.
     */
    public static final int logo_11x5 = 0x7f02009c;
    public static final int logo_11ydj = 0x7f02009d;
    public static final int logo_alipay = 0x7f02009e;
    public static final int logo_alipay_change = 0x7f02009f;
    public static final int logo_alipay_select = 0x7f0200a0;
    public static final int logo_dlt = 0x7f0200a1;
    public static final int logo_douban = 0x7f0200a2;
    public static final int logo_dropbox = 0x7f0200a3;
    public static final int logo_email = 0x7f0200a4;
    public static final int logo_evernote = 0x7f0200a5;
    public static final int logo_facebook = 0x7f0200a6;
    public static final int logo_flickr = 0x7f0200a7;
    public static final int logo_foursquare = 0x7f0200a8;
    public static final int logo_googleplus = 0x7f0200a9;
    public static final int logo_instagram = 0x7f0200aa;
    public static final int logo_jclq = 0x7f0200ab;
    public static final int logo_jczq = 0x7f0200ac;
    public static final int logo_kaixin = 0x7f0200ad;
    public static final int logo_linkedin = 0x7f0200ae;
    public static final int logo_neteasemicroblog = 0x7f0200af;
    public static final int logo_pinterest = 0x7f0200b0;
    public static final int logo_plj = 0x7f0200b1;
    public static final int logo_pls = 0x7f0200b2;
    public static final int logo_plw = 0x7f0200b3;
    public static final int logo_qlc = 0x7f0200b4;
    public static final int logo_qq = 0x7f0200b5;
    public static final int logo_qxc = 0x7f0200b6;
    public static final int logo_qzone = 0x7f0200b7;
    public static final int logo_renren = 0x7f0200b8;
    public static final int logo_rxj = 0x7f0200b9;
    public static final int logo_sd = 0x7f0200ba;
    public static final int logo_sf = 0x7f0200bb;
    public static final int logo_sfc = 0x7f0200bc;
    public static final int logo_shortmessage = 0x7f0200bd;
    public static final int logo_sina = 0x7f0200be;
    /**
     * '_' (0x5F) sorts before 'w' (0x77), which puts logo_sina_select ahead of logo_sinaweibo.
     */
    public static final int logo_sina_select = 0x7f0200bf;
    public static final int logo_sinaweibo = 0x7f0200c0;
    public static final int logo_sohumicroblog = 0x7f0200c1;
    public static final int logo_sohusuishenkan = 0x7f0200c2;
    public static final int logo_ssc = 0x7f0200c3;
    public static final int logo_ssq = 0x7f0200c4;
    public static final int logo_tencentweibo = 0x7f0200c5;
    public static final int logo_tumblr = 0x7f0200c6;
    public static final int logo_twitter = 0x7f0200c7;
    public static final int logo_vkontakte = 0x7f0200c8;
    public static final int logo_wechat = 0x7f0200c9;
    public static final int logo_wechatfavorite = 0x7f0200ca;
    public static final int logo_wechatmoments = 0x7f0200cb;
    public static final int logo_xyc = 0x7f0200cc;
    public static final int logo_yixin = 0x7f0200cd;
    public static final int logo_yixinmoments = 0x7f0200ce;
    public static final int logo_youdao = 0x7f0200cf;
    public static final int lottery = 0x7f0200d0;
    public static final int lottery_type2 = 0x7f0200d1;
    public static final int luck_back = 0x7f0200d2;
    public static final int luck_btn = 0x7f0200d3;
    public static final int luck_btn_change = 0x7f0200d4;
    public static final int luck_btn_select = 0x7f0200d5;
    public static final int luck_logo = 0x7f0200d6;
    public static final int luck_number_back = 0x7f0200d7;
    public static final int luck_number_back2 = 0x7f0200d8;
    public static final int luck_popwindow_back = 0x7f0200d9;
    public static final int luck_select_btn_change = 0x7f0200da;
    public static final int luck_type_ql = 0x7f0200db;
    public static final int luck_type_sr = 0x7f0200dc;
    public static final int luck_type_sx = 0x7f0200dd;
    public static final int luck_type_xingzuo = 0x7f0200de;
    public static final int luck_type_xm = 0x7f0200df;
    public static final int luck_type_xz = 0x7f0200e0;
    public static final int lucky_birthday = 0x7f0200e1;
    public static final int lucky_edit = 0x7f0200e2;
    public static final int lucky_edit_birth = 0x7f0200e3;
    public static final int lucky_name = 0x7f0200e4;
    public static final int lucky_name2 = 0x7f0200e5;
    public static final int lucky_name_bg = 0x7f0200e6;
    public static final int main_bottom = 0x7f0200e7;
    public static final int main_btn_ok_change = 0x7f0200e8;
    public static final int main_top = 0x7f0200e9;
    public static final int menu_changeuser = 0x7f0200ea;
    public static final int menu_changeuser_change = 0x7f0200eb;
    public static final int menu_changeuser_select = 0x7f0200ec;
    public static final int menu_exit = 0x7f0200ed;
    public static final int menu_exit_change = 0x7f0200ee;
    public static final int menu_exit_select = 0x7f0200ef;
    public static final int menu_refresh = 0x7f0200f0;
    public static final int menu_refresh_change = 0x7f0200f1;
    public static final int menu_refresh_select = 0x7f0200f2;
    public static final int menu_setting = 0x7f0200f3;
    public static final int menu_setting_change = 0x7f0200f4;
    public static final int menu_setting_select = 0x7f0200f5;
    public static final int mine = 0x7f0200f6;
    public static final int my_all_lottery = 0x7f0200f7;
    public static final int my_all_lottery_select = 0x7f0200f8;
    public static final int my_center_money_back = 0x7f0200f9;
    public static final int my_center_money_back2 = 0x7f0200fa;
    public static final int my_center_title = 0x7f0200fb;
    public static final int my_center_title2 = 0x7f0200fc;
    public static final int my_follow = 0x7f0200fd;
    public static final int my_follow_select = 0x7f0200fe;
    public static final int my_join = 0x7f0200ff;
    public static final int my_join_select = 0x7f020100;
    public static final int my_lottery_btn_select = 0x7f020101;
    public static final int my_winning = 0x7f020102;
    public static final int my_winning_select = 0x7f020103;
    public static final int normal_btn = 0x7f020104;
    public static final int normal_btn_change = 0x7f020105;
    public static final int normal_btn_select = 0x7f020106;
    public static final int number_down = 0x7f020107;
    public static final int number_down_select = 0x7f020108;
    public static final int number_up = 0x7f020109;
    public static final int number_up_select = 0x7f02010a;
    public static final int online_recharge = 0x7f02010b;
    public static final int online_recharge_select = 0x7f02010c;
    public static final int cytadex = 0x7f02010d;
    public static final int cytadex_logo = 0x7f02010e;
    public static final int pass_type = 0x7f02010f;
    public static final int pass_type2 = 0x7f020110;
    public static final int pass_type_select = 0x7f020111;
    public static final int pin = 0x7f020112;
    public static final int pop_select = 0x7f020113;
    public static final int progress = 0x7f020114;
    public static final int qq_logo = 0x7f020115;
    public static final int qq_logo_select = 0x7f020116;
    public static final int qzone_logo = 0x7f020117;
    public static final int qzone_logo_select = 0x7f020118;
    public static final int radiobtn_change = 0x7f020119;
    public static final int random_back = 0x7f02011a;
    public static final int random_ball = 0x7f02011b;
    public static final int random_blue_ball = 0x7f02011c;
    public static final int random_red_ball = 0x7f02011d;
    public static final int rb_alipay_tenpay = 0x7f02011e;
    public static final int rb_alipay_tenpay_select = 0x7f02011f;
    public static final int rb_pay = 0x7f020120;
    public static final int rb_pay_select = 0x7f020121;
    public static final int recharge_back = 0x7f020122;
    /**
     * red_ball is entry 0x123, far from ball_red at 0x12, because the two names start with
     * different letters.
     */
    public static final int red_ball = 0x7f020123;
    public static final int red_line = 0x7f020124;
    public static final int red_num = 0x7f020125;
    public static final int red_num_select = 0x7f020126;
    public static final int rj_back = 0x7f020127;
    public static final int select_back_number = 0x7f020128;
    public static final int select_back_number2 = 0x7f020129;
    public static final int select_follow = 0x7f02012a;
    public static final int select_hall = 0x7f02012b;
    public static final int select_info = 0x7f02012c;
    public static final int select_lottery = 0x7f02012d;
    public static final int select_lottery_type = 0x7f02012e;
    public static final int select_mine = 0x7f02012f;
    public static final int select_num = 0x7f020130;
    public static final int select_num_select = 0x7f020131;
    public static final int selecting = 0x7f020132;
    public static final int shake_icon = 0x7f020133;
    public static final int share_tb_back = 0x7f020134;
    public static final int share_vp_back = 0x7f020135;
    public static final int shengxiao = 0x7f020136;
    public static final int spf_back = 0x7f020137;
    public static final int spinner_btn_items = 0x7f020138;
    public static final int spinner_item = 0x7f020139;
    public static final int spinner_item_select = 0x7f02013a;
    public static final int spinner_listview_back = 0x7f02013b;
    /**
     * The ssdk_ entries, 0x13c to 0x140, sit between spinner_listview_back and tencent_logo purely
     * by name order.
     */
    public static final int ssdk_auth_title_back = 0x7f02013c;
    public static final int ssdk_back_arr = 0x7f02013d;
    public static final int ssdk_logo = 0x7f02013e;
    public static final int ssdk_oks_ptr_ptr = 0x7f02013f;
    public static final int ssdk_title_div = 0x7f020140;
    public static final int tencent_logo = 0x7f020141;
    public static final int tencent_logo_select = 0x7f020142;
    public static final int tenpay = 0x7f020143;
    public static final int tenpay_select = 0x7f020144;
    public static final int textview_bolder = 0x7f020145;
    public static final int textview_bolder2 = 0x7f020146;
    public static final int time_dialog = 0x7f020147;
    public static final int title_back = 0x7f020148;
    public static final int title_shadow = 0x7f020149;
    public static final int trumpet = 0x7f02014a;
    /**
     * Order is by character, not numeric value, so turntable10 to turntable12 come before
     * turntable2. Arithmetic on these IDs gives the wrong frame: turntable1 + 1 is 0x7f02014c,
     * which is turntable10, not turntable2. Keep an explicit array of the twelve constants in the
     * order wanted.
     */
    public static final int turntable1 = 0x7f02014b;
    public static final int turntable10 = 0x7f02014c;
    public static final int turntable11 = 0x7f02014d;
    public static final int turntable12 = 0x7f02014e;
    public static final int turntable2 = 0x7f02014f;
    public static final int turntable3 = 0x7f020150;
    public static final int turntable4 = 0x7f020151;
    public static final int turntable5 = 0x7f020152;
    public static final int turntable6 = 0x7f020153;
    public static final int turntable7 = 0x7f020154;
    public static final int turntable8 = 0x7f020155;
    public static final int turntable9 = 0x7f020156;
    /**
     * Digits (0x30 to 0x39) sort before '_' (0x5F), so turntable_bg and turntable_name follow
     * turntable9 rather than leading the turntable block.
     */
    public static final int turntable_bg = 0x7f020157;
    public static final int turntable_name = 0x7f020158;
    public static final int user_icon = 0x7f020159;
    public static final int weixin_logo = 0x7f02015a;
    public static final int weixin_logo_select = 0x7f02015b;
    public static final int welcome02 = 0x7f02015c;
    public static final int wheel_bg = 0x7f02015d;
    public static final int wheel_val = 0x7f02015e;
    public static final int white_point = 0x7f02015f;
    public static final int win_info_item = 0x7f020160;
    public static final int win_info_item_change = 0x7f020161;
    public static final int win_info_item_select = 0x7f020162;
    public static final int win_logo = 0x7f020163;
    public static final int win_picture = 0x7f020164;
    public static final int withdrawal_request = 0x7f020165;
    public static final int withdrawal_request_select = 0x7f020166;
    public static final int xing = 0x7f020167;
    public static final int xingzuo = 0x7f020168;
    /**
     * zc is the last entry at 0x0169. Any value outside 0x7f020000 to 0x7f020169, including 0,
     * which never names an Android resource, is not a drawable from this class.
     */
    public static final int zc = 0x7f020169;
}
