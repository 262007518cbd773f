package com.cytadex.caipiao;

/**
 * Color IDs share type byte 0x06; eleven entries run from 0x0000 (white) to 0x000a (reds).
 */
public final class R$color {
    public static final int white = 0x7f060000;
    public static final int yellow = 0x7f060001;
    public static final int red = 0x7f060002;
    public static final int brown = 0x7f060003;
    public static final int gray = 0x7f060004;
    public static final int gray2 = 0x7f060005;
    public static final int black = 0x7f060006;
    public static final int tran = 0x7f060007;
    public static final int blue = 0x7f060008;
    public static final int snow = 0x7f060009;
    public static final int reds = 0x7f06000a;
}
