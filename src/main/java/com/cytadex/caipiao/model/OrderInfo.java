/*
 * Holds the details of one order line as strings, doubles and ints, including a name, code, serial
 * number, amount, balance, level, index and count. Two getters turn amount and balance into
 * two-decimal text for display.
 */
package com.cytadex.caipiao.model;

import java.text.DecimalFormat;

public class OrderInfo {
	
	private String name;
	
	private String code;
	
	private String serial;
	
	private String model;
	
	private String brand;
	
	private String color;
	
	private String remark;
	
	private double amount;
	
	private double balance;
	
	private String title;
	
	private String summary;
	
	private String tag;
	
	private String extra;
	
	private String image;
	
	private int level;
	
	private int index;
	
	private int count;

	public String getName() {
		return name;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getModel() {
		return model;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Builds a new DecimalFormat on each call. The pattern "#####0.00" gives at least one integer
	 * digit, exactly two decimals and no grouping. For example, 5 becomes "5.00", 0.5 becomes
	 * "0.50" and 1234.567 becomes "1234.57". The decimal separator follows the default locale.
	 * getFormattedBalance applies the same pattern to balance.
	 */
	public String getFormattedAmount() {
		DecimalFormat df = new DecimalFormat("#####0.00");
		return df.format(this.amount);
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFormattedBalance() {
		DecimalFormat df = new DecimalFormat("#####0.00");
		return df.format(this.balance);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public int getCount() {
		return count;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
