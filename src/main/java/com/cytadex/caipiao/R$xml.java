package com.cytadex.caipiao;

/**
 * XML resource IDs use type 0x05, with entries 0x00 through 0x03.
 */
public final class R$xml {
	public static final int bank = 0x7f050000;
	public static final int city = 0x7f050001;
	public static final int province = 0x7f050002;
	public static final int question = 0x7f050003;

}
