/*
 * Serializable holder for one prize entry: a key, a display label and a count. Announcement stores
 * a list of these entries.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;

public class PrizeItem implements Serializable {
	
	private String key;
	
	private String label;
	
	private int count;

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getCount() {
		return count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
