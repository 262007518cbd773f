package com.cytadex.caipiao;

/**
 * Dimension IDs use type byte 0x07: tx_size is entry 0, m_tx_size entry 1.
 */
public final class R$dimen {
    public static final int tx_size = 0x7f070000;
    public static final int m_tx_size = 0x7f070001;
}
