package com.cytadex.caipiao;

/**
 * Holds no attribute IDs, so no code can read one from here.
 */
public final class R$attr {
}
