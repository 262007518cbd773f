/*
 * A callback with no arguments; implementers reload their content when it is called.
 */
package com.cytadex.caipiao.view;

public interface RefreshListener {
	void onRefresh();
}
