package com.cytadex.caipiao;

/**
 * IDs pack package 0x7f, type 0x04, then entry index from zero.
 */
public final class R$anim {
    public static final int menu_enter = 0x7f040000;
    public static final int menu_exit = 0x7f040001;
    public static final int rote = 0x7f040002;
}
