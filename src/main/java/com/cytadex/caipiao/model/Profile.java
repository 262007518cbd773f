package com.cytadex.caipiao.model;

import java.io.Serializable;

/**
 * User profile. It is Serializable, so every field, including phone and address, is written out
 * with a serialized copy. level and lastLogin default to 0 and verified to false.
 */
public class Profile implements Serializable {
    private String address;
    private long lastLogin;
    private String avatar;
    private String phone;
    private String nickname;
    private boolean verified;
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setLastLogin(long j) {
        this.lastLogin = j;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public void setVerified(boolean z) {
        this.verified = z;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public boolean isVerified() {
        return this.verified;
    }
}
