/*
 * Holds one user's profile and session strings, including WeChat-linked fields, as a plain bean.
 * Every field starts as an empty string, and most setters turn null into an empty string, so their
 * getters never return null. setSid and setCardNum store what they are given, and toString prints
 * every field.
 */
package com.lanrito.card.account.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

public class Account implements IKeepSource {
    /**
     * Fields default to an empty string, so a fresh Account returns no null from any getter until
     * setSid or setCardNum is passed null.
     */
    private String userId = "";
    private String mobile = "";
    private String username = "";
    private String token = "";
    private String sid = "";
    private String cardNum = "";
    private String gender = "";
    private String wxUsername = "";
    private String wxUnionId = "";
    private String wxOpenId = "";
    private String wxAvatar = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // nullToEmpty keeps the no-null rule: setUserId(null) leaves userId as an empty string,
        // not null.
        this.userId = StringUtils.nullToEmpty(userId);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = StringUtils.nullToEmpty(gender);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = StringUtils.nullToEmpty(mobile);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = StringUtils.nullToEmpty(username);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = StringUtils.nullToEmpty(token);
    }

    public String getWxUsername() {
        return wxUsername;
    }

    public void setWxUsername(String wxUsername) {
        this.wxUsername = StringUtils.nullToEmpty(wxUsername);
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = StringUtils.nullToEmpty(wxUnionId);
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = StringUtils.nullToEmpty(wxOpenId);
    }

    public String getWxAvatar() {
        return wxAvatar;
    }

    public void setWxAvatar(String avatar) {
        this.wxAvatar = StringUtils.nullToEmpty(avatar);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        // Stored as given, without nullToEmpty, so setSid(null) makes getSid return null and
        // toString print sid='null'.
        this.sid = sid;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        // Also stored as given, so a null here is not converted to an empty string as in the other
        // setters.
        this.cardNum = cardNum;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, token and sid included, each single-quoted; a field holding an
        // empty string shows as ''.
        return "Account{" +
                "userId='" + userId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", sid='" + sid + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", gender='" + gender + '\'' +
                ", wxUsername='" + wxUsername + '\'' +
                ", wxUnionId='" + wxUnionId + '\'' +
                ", wxOpenId='" + wxOpenId + '\'' +
                ", wxAvatar='" + wxAvatar + '\'' +
                '}';
    }
}
