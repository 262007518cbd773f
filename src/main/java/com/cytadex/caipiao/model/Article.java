/*
 * Holds one article's text and metadata as mutable fields that are set and read through plain
 * accessors, with no validation, no derived values and no shared state. Every String field starts
 * null and both ints start at 0. Each setter overwrites its field with whatever it is given, null
 * included, so a reader must allow for null on any String field that was never set.
 */
package com.cytadex.caipiao.model;

public class Article {
    /**
     * A plain int with no range check: negative or duplicate values are stored as given, and
     * nothing here ties it to a position in any list.
     */
    private int index;
    private String author;
    private String title;
    private String content;
    private String summary;
    private String subject;
    private String source;
    private String description;
    private String note;
    private String status;
    /**
     * Kept as a String, so no date parsing or format check happens here, and getPublishDate
     * returns exactly the text the setter received.
     */
    private String publishDate;
    private String category;
    private String url;
    private String cover;
    private String tag;
    /**
     * The explicit initializer matches the int default, so an Article that never receives setTotal
     * reports 0.
     */
    private int total = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTotal() {
        return total;
    }
}
