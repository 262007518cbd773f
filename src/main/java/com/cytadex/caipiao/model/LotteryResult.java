/*
 * Serializable holder for one draw or period result: its period, date, name and result text, the
 * timestamp and deadline as longs, the total and win counts, and several lists. Each list setter
 * builds a new ArrayList instead of keeping the caller's list. setRecords also turns every record
 * map into a map from Integer to String. The list getters return those internal lists directly.
 */
package com.cytadex.caipiao.model;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings("rawtypes")
public class LotteryResult implements Serializable {
	
	private String period;
	
	/**
	 * List of String values. setNumbers fills it and it stays null until then. bets and extras
	 * follow the same rule through their own setters.
	 */
	private List numbers;
	
	/**
	 * List of Map<Integer, String>, one map for each input map given to setRecords.
	 */
	private List records;
	
	private List bets;
	
	private List extras;
	
	private String date;
	
	private String result;
	
	private String name;
	
	private long timestamp;
	
	private int totalCount;
	
	private int winCount;
	
	private long deadline;

	public List getRecords() {
		return records;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Reads each key's toString() with Integer.parseInt and each value's toString(). For example,
	 * key "3" with value 7 becomes 3 -> "7". A non-numeric key throws NumberFormatException, and a
	 * null key or value throws NullPointerException. If two keys parse to the same number, such as
	 * "01" and "1", the later one in the source map's iteration order wins.
	 */
	@SuppressLint("UseSparseArrays")
	@SuppressWarnings("unchecked")
	public void setRecords(List list) {
		this.records = new ArrayList();
		Iterator<Map> it = list.iterator();
		
		while(it.hasNext()) {
			Map map = it.next();
			Iterator<Entry<?, ?>> entries = map.entrySet().iterator();
			
			Map<Integer, String> m = new HashMap<Integer, String>();
			
			while(entries.hasNext()) {
				Entry<?, ?> e = entries.next();
				int k = Integer.parseInt(e.getKey().toString());
				String v = e.getValue().toString();
				// Writes every converted key and value pair to standard output.
				System.out.println("key" + k + "value" + v);
				m.put(k, v);
			} 
			
			records.add(m);
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Copies the list by index, casting each element to String. An element of another type throws
	 * ClassCastException, and a null list throws NullPointerException. setBets and setExtras below
	 * work the same way.
	 */
	@SuppressWarnings("unchecked")
	public void setNumbers(List numbers) {
		this.numbers = new ArrayList();
		
		for (int i = 0; i < numbers.size(); i++) {
			this.numbers.add((String) numbers.get(i));
		}
	}

	public long getDeadline() {
		return deadline;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	@SuppressWarnings("unchecked")
	public void setBets(List bets) {
		this.bets = new ArrayList();
		
		for (int i = 0; i < bets.size(); i++) {
			this.bets.add((String) bets.get(i));
		}
	}

	public int getWinCount() {
		return winCount;
	}

	public void setResult(String result) {
		this.result = result;
	}
	
	@SuppressWarnings("unchecked")
	public void setExtras(List extras) {
		this.extras = new ArrayList();
		
		for (int i = 0; i < extras.size(); i++) {
			this.extras.add((String) extras.get(i));
		}
	}

	public List getNumbers() {
		return numbers;
	}

	public List getBets() {
		return bets;
	}

	public List getExtras() {
		return extras;
	}

	public String getDate() {
		return date;
	}

	public String getPeriod() {
		return period;
	}

	public String getResult() {
		return result;
	}

	public int getTotalCount() {
		return totalCount;
	}
	
}
