/*
 * Holds a user's contact details, avatar, nickname, level, verification flag and last login time
 * as mutable fields with plain accessors and no checks. Implements Serializable, so every field,
 * phone and address included, travels with a serialized instance.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;

public class Profile implements Serializable {
    private String address;
    /**
     * A long with no stated unit; this class only writes it.
     */
    private long lastLogin;
    private String avatar;
    private String phone;
    private String nickname;
    private boolean verified;
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isVerified() {
        return this.verified;
    }
}
