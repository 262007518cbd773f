package com.cytadex.caipiao;

/**
 * Style IDs use type 0x09, and field order differs from entry order.
 */
public final class R$style {
	public static final int AppBaseTheme = 0x7f090000;
	public static final int AppTheme = 0x7f090001;
	public static final int MyCheckBox = 0x7f090004;
	public static final int dialog = 0x7f090002;
	public static final int dialog2 = 0x7f090003;
	public static final int menuAnimation = 0x7f090005;

}
