package com.cytadex.caipiao;

public final class R {
}
