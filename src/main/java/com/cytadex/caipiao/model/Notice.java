/*
 * Holds one notice's texts, link, level, rate, page and timestamp as mutable fields with plain
 * accessors and no validation; Strings start null and numbers start 0.
 */
package com.cytadex.caipiao.model;

public class Notice {
    private String body;
    private int level;
    private String footer;
    private int rate;
    private String title;
    /**
     * A long with no unit or range check; this class never compares or formats it.
     */
    private long timestamp;
    private String subtitle;
    private int page;
    private String url;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRate() {
        // rate is stored as an int but returned widened to float, so a rate of 3 comes back as
        // 3.0f, and setRate cannot store a fractional value.
        return rate;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
