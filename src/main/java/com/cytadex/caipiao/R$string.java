package com.cytadex.caipiao;

/**
 * String IDs use package 0x7f with type 0x08. Fields are listed alphabetically but their values
 * are not in that order, so source order says nothing about entry order. For example, app_name is
 * 0x7f080041 while fc3d601 holds entry 0x0000. The 120 fields cover entries 0x00 through 0x77.
 */
public final class R$string {
	/**
	 * Names are case-sensitive. Cancel (entry 0x72) and cancel (entry 0x07) are two separate
	 * strings with separate IDs, so code must pick the exact name it means.
	 */
	public static final int Cancel = 0x7f080072;
	public static final int Ensure = 0x7f080071;
	public static final int action_settings = 0x7f080042;
	public static final int app_name = 0x7f080041;
	public static final int btn_login = 0x7f080055;
	public static final int buy_22x5 = 0x7f08006b;
	public static final int cancel = 0x7f080007;
	public static final int center_bottom_unLottery = 0x7f080051;
	public static final int center_title_eixt = 0x7f080052;
	public static final int center_tv_balance = 0x7f080049;
	public static final int center_tv_freeze = 0x7f08004a;
	public static final int check_sign_failed = 0x7f080073;
	public static final int confirm_install = 0x7f080070;
	public static final int confirm_install_hint = 0x7f08006f;
	public static final int douban = 0x7f08002e;
	public static final int download_faield = 0x7f080040;
	public static final int dropbox = 0x7f080038;
	public static final int email = 0x7f080029;
	public static final int evernote = 0x7f080030;
	public static final int facebook = 0x7f080025;
	public static final int failed_to_start_incentive_page = 0x7f08003f;
	public static final int fc3d301select = 0x7f080006;
	/**
	 * This is the lowest string entry, 0x0000. The fields fc3d602 to fc3d605 follow it on
	 * consecutive entries 0x01 to 0x04.
	 */
	public static final int fc3d601 = 0x7f080000;
	public static final int fc3d602 = 0x7f080001;
	public static final int fc3d603 = 0x7f080002;
	public static final int fc3d604 = 0x7f080003;
	public static final int fc3d605 = 0x7f080004;
	public static final int finish = 0x7f080008;
	public static final int flickr = 0x7f080036;
	public static final int foursquare = 0x7f080033;
	public static final int google_plus_client_inavailable = 0x7f08001a;
	public static final int googleplus = 0x7f080032;
	public static final int hello_world = 0x7f080043;
	public static final int incentive_title = 0x7f08003e;
	public static final int instagram = 0x7f08003a;
	public static final int instagram_client_inavailable = 0x7f08001d;
	public static final int kaixin = 0x7f080028;
	public static final int linkedin = 0x7f080031;
	public static final int list_friends = 0x7f080011;
	public static final int login_btn_reg = 0x7f080056;
	public static final int login_et_name = 0x7f080057;
	public static final int login_et_pass = 0x7f080058;
	public static final int login_tv_titleName = 0x7f08005a;
	public static final int lotteryInformation_Children0 = 0x7f080075;
	public static final int lotteryInformation_Children1 = 0x7f080076;
	public static final int lotteryInformation_Children2 = 0x7f080077;
	public static final int lotteryInformation_Title = 0x7f080074;
	public static final int main_bottom_follow = 0x7f080045;
	public static final int main_bottom_hall = 0x7f080044;
	public static final int main_bottom_information = 0x7f080047;
	public static final int main_bottom_lottery = 0x7f080046;
	public static final int main_bottom_myCenter = 0x7f080048;
	public static final int multi_share = 0x7f08000d;
	public static final int mylottry_title_all = 0x7f08004c;
	public static final int mylottry_title_chipped = 0x7f080050;
	public static final int mylottry_title_follow = 0x7f08004f;
	public static final int mylottry_title_lottery = 0x7f08004d;
	public static final int mylottry_title_name = 0x7f08004b;
	public static final int mylottry_title_unlottery = 0x7f08004e;
	public static final int neteasemicroblog = 0x7f08002d;
	public static final int num_22X5_redShow = 0x7f08006c;
	public static final int num_blueShow = 0x7f08006a;
	public static final int num_cjdlt_blueShow = 0x7f08006e;
	public static final int num_cjdlt_redShow = 0x7f08006d;
	public static final int num_common_blue = 0x7f080064;
	public static final int num_common_red = 0x7f080061;
	public static final int num_common_redShow = 0x7f080066;
	public static final int num_dan_red = 0x7f080062;
	public static final int num_dan_redShow = 0x7f080067;
	public static final int num_dan_redShow2 = 0x7f080068;
	public static final int num_tuo_blue = 0x7f080065;
	public static final int num_tuo_red = 0x7f080063;
	public static final int num_tuo_redShow = 0x7f080069;
	public static final int pinterest = 0x7f080035;
	public static final int pinterest_client_inavailable = 0x7f08001c;
	public static final int pull_to_refresh = 0x7f080013;
	public static final int qq = 0x7f080034;
	public static final int qq_client_inavailable = 0x7f08001b;
	public static final int qzone = 0x7f080021;
	public static final int refreshing = 0x7f080015;
	public static final int reg_btn_reg = 0x7f08005c;
	public static final int reg_tv_email = 0x7f08005d;
	public static final int reg_tv_rePass = 0x7f08005b;
	public static final int reg_tv_titleName = 0x7f080059;
	public static final int release_to_refresh = 0x7f080014;
	public static final int renren = 0x7f080027;
	public static final int select_btn_playInfo = 0x7f08005e;
	public static final int select_one_plat_at_least = 0x7f080010;
	public static final int select_tv_kaijiang = 0x7f08005f;
	public static final int select_yao = 0x7f080060;
	public static final int shakerandom = 0x7f080005;
	public static final int share_canceled = 0x7f08000f;
	public static final int share_completed = 0x7f08000e;
	public static final int share_failed = 0x7f080012;
	public static final int share_info = 0x7f08000b;
	public static final int share_to = 0x7f08000a;
	public static final int share_to_qzone = 0x7f08003d;
	public static final int share_win = 0x7f08000c;
	public static final int sharing = 0x7f080009;
	public static final int shortmessage = 0x7f08002a;
	public static final int sinaweibo = 0x7f08001f;
	public static final int sohumicroblog = 0x7f08002b;
	public static final int sohusuishenkan = 0x7f08002c;
	public static final int tencentweibo = 0x7f080020;
	public static final int tumblr = 0x7f080037;
	public static final int tv_name = 0x7f080053;
	public static final int tv_pass = 0x7f080054;
	public static final int twitter = 0x7f080026;
	public static final int vkontakte = 0x7f080039;
	public static final int website = 0x7f080017;
	public static final int wechat = 0x7f080022;
	public static final int wechat_client_inavailable = 0x7f080019;
	public static final int wechatfavorite = 0x7f080024;
	public static final int wechatmoments = 0x7f080023;
	public static final int weibo_oauth_regiseter = 0x7f080016;
	public static final int weibo_upload_content = 0x7f080018;
	public static final int yixin = 0x7f08003b;
	public static final int yixin_client_inavailable = 0x7f08001e;
	public static final int yixinmoments = 0x7f08003c;
	public static final int youdao = 0x7f08002f;

}
