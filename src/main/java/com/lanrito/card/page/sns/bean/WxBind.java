/*
 * Binding result parsed from JSON, holding a status code, account identifiers, a nickname, an
 * avatar URL, a message and a lifetime in seconds. JSONField on the setters maps the lowercase
 * JSON keys openid, unionid, nickname and headimgurl onto the camel-case properties. The isBindXxx
 * checks compare status with 1, 2 and 3, and the default status of 0 matches none of them.
 */
package com.lanrito.card.page.sns.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 绑定信息 1: 绑定成功 2: 绑定失败 3: 重复绑定
 */

public class WxBind implements IKeepSource {
    private int status;
    private String openId;
    private String unionId;
    private String nickName;
    private String headImageUrl;
    private String message;
    //单位：秒
    private long expire_seconds = -1;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOpenId() {
        return openId;
    }

    @JSONField(name = "openid")
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    @JSONField(name = "unionid")
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    @JSONField(name = "nickname")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    @JSONField(name = "headimgurl")
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBindOk() {
        return 1 == status;
    }

    public boolean isBindFail() {
        return 2 == status;
    }

    public boolean isBindRpeat() {
        return 3 == status;
    }

    public long getExpire_seconds() {
        return expire_seconds;
    }

    /**
     * Returns this so that calls can be chained, for example new WxBind().setExpire_seconds(7200).
     */
    public WxBind setExpire_seconds(long expire_seconds) {
        this.expire_seconds = expire_seconds;
        return this;
    }

    @Override
    public String toString() {
        return "WxBind{" +
                "status=" + status +
                ", openId='" + openId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", message='" + message + '\'' +
                ", expire_seconds=" + expire_seconds +
                '}';
    }
}
