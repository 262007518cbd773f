/*
 * Plain holder of a key, a value and a summary string, with accessors for each field.
 */
package com.cytadex.caipiao.model;

public class OptionItem {
	
	private String key;
	
	private String value;
	
	private String summary;

	public String getSummary() {
		return summary;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
