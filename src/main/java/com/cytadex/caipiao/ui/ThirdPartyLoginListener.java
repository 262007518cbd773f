/*
 * Keeps a reference to its LoginActivity and adds no behaviour of its own.
 */
package com.cytadex.caipiao.ui;

class ThirdPartyLoginListener {
	final LoginActivity owner;

	ThirdPartyLoginListener(LoginActivity owner) {
		this.owner = owner;
	}
}
