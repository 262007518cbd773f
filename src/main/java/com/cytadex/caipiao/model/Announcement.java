/*
 * Serializable holder for one announcement: its title, status, code, links, remark, type, region,
 * start and end times, all kept as strings, plus a list of PrizeItem entries. setItems fills that
 * list with a fresh copy of the caller's list, so the items are never shared with the list passed
 * in.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Announcement implements Serializable {
	
	/**
	 * Raw list whose elements are PrizeItem objects. setItems assigns it, and it stays null until
	 * setItems is called.
	 */
	@SuppressWarnings("rawtypes")
	private List items;
	
	private String title;
	
	private String status;
	
	private String code;
	
	private String url;
	
	private String imageUrl;
	
	private String remark;
	
	private String type;
	
	private String region;
	
	private String startTime;
	
	private String endTime;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Builds a new ArrayList and copies the caller's elements into it one by one. Later changes to
	 * the argument list do not reach this object. A null argument throws NullPointerException.
	 * Each element is cast to PrizeItem as it is read, so any other element type throws
	 * ClassCastException partway through the copy.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setItems(List items) {
		this.items = new ArrayList();
		
		Iterator<PrizeItem> it = items.iterator();
		
		while(it.hasNext()) {
			PrizeItem i = it.next();
			this.items.add(i);
		}
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRegion() {
		return region;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Returns the stored list itself, not a copy, so any change the caller makes shows up here.
	 */
	@SuppressWarnings("rawtypes")
	public List getItems() {
		return items;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
