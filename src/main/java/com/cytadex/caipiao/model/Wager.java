/*
 * Holds one wager's name, stake amount, selection, detail and remark as mutable fields with plain
 * accessors. The amount is a double, so stakes are held in binary floating point, and no check
 * rejects zero or negative amounts.
 */
package com.cytadex.caipiao.model;

public class Wager {
    private String name;
    private double amount;
    private String selection;
    private String detail;
    private String remark;

    public void setName(String name) {
        this.name = name;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public double getAmount() {
        return amount;
    }

    public String getSelection() {
        return selection;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
