/*
 * Holds a prize pool's amounts, labels and status plus two collections: tags and groups of match
 * records. Scalar fields pass straight through their accessors. setTags and setMatches copy the
 * incoming lists into fresh ArrayLists, so later changes to the caller's lists do not reach this
 * object, while the getters return the stored lists themselves. Implements Serializable.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrizePool implements Serializable {
    /**
     * balance and total are longs, so amounts past the int range fit; nothing here ties one to the
     * other.
     */
    private long balance;
    private String code;
    private int count;
    private String date;
    private String description;
    private List matches;
    private String name;
    private String status;
    private long total;
    private String result;
    private String detail;
    private String jackpot;
    private String winners;
    private String prize;
    /**
     * The default label holds until setPrizeLabel replaces it, and the setter accepts null.
     */
    private String prizeLabel = "奖池奖金";
    private List tags;

    public long getBalance() {
        return balance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List tags) {
        // Copies element by element, casting each to String: a null list throws
        // NullPointerException, and a non-String element throws ClassCastException inside the
        // loop.
        this.tags = new ArrayList();
        for (String tag : (List<String>) tags) {
            this.tags.add(tag);
        }
    }

    public String getName() {
        return name;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMatches(List matches) {
        // A two-level copy: the outer list and each inner list are new, but the MatchRecord
        // objects are shared with the caller, so edits to a record show on both sides. A null
        // outer or inner list throws NullPointerException.
        this.matches = new ArrayList();
        for (List<MatchRecord> list : (List<List<MatchRecord>>) matches) {
            ArrayList arrayList = new ArrayList();
            for (MatchRecord matchRecord : list) {
                arrayList.add(matchRecord);
            }
            this.matches.add(arrayList);
        }
    }

    public String getDate() {
        return date;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getJackpot() {
        return jackpot;
    }

    public void setJackpot(String jackpot) {
        this.jackpot = jackpot;
    }

    public String getWinners() {
        return winners;
    }

    public void setWinners(String winners) {
        this.winners = winners;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public List getTags() {
        return tags;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setPrizeLabel(String prizeLabel) {
        this.prizeLabel = prizeLabel;
    }

    public List getMatches() {
        return matches;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrizeLabel() {
        return prizeLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public long getTotal() {
        return total;
    }
}
