package com.lanrito.card.account.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The WeChat account bound to the user, as the bind request answers it.
 */
public class WxInfo implements IKeepSource {

    private String avatar;
    private String open_id;
    private String union_id;
    private String wechat_name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }
}
