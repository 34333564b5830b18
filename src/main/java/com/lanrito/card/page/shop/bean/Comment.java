/*
 * Holds one user comment made of a name, an avatar and a text, filled from JSON by fastjson, with
 * JSONField names on the setters mapping the keys user_name, user_avatar and content onto the
 * camelCase fields. toString prints all three unless a Robust redirect supplies the string
 * instead.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Comment implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String userName;
    private String userAvatar;

    private String userContent;

    public String getUserName() {
        return userName;
    }

    /**
     * The JSONField name sits on the setter, so fastjson maps the user_name key onto this setter
     * when reading JSON; the getter carries no annotation of its own.
     */
    @JSONField(name = "user_name")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    @JSONField(name = "user_avatar")
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserContent() {
        return userContent;
    }

    @JSONField(name = "content")
    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16068, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null field prints as the text null inside the quotes, e.g. userName='null'.
        return "Comment{" +
                "userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userContent='" + userContent + '\'' +
                '}';
    }
}
