/*
 * Caches two text views of a list row for view reuse.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

/**
 * 列表项 两个TextView
 */
class TextPairHolder {
	TextView firstText;
	TextView secondText;
}
