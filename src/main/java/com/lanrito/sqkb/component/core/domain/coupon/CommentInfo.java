/*
 * Holds a comment count and a list of comment elements, filled from JSON through the keys
 * comment_count and comment_list that the setters' JSONField annotations declare. toString first
 * hands the call to the Robust patch hook and returns the patched text when a patch handles it.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Comment;

public class CommentInfo implements IKeepSource, Serializable {

    /**
     * Robust hot-patch hook shared by all instances; PatchProxy consults it before a method's own
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int commentCount;
    private List<Comment> commentList;

    public int getCommentCount() {
        return commentCount;
    }

    @JSONField(name = "comment_count")
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    @JSONField(name = "comment_list")
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23089, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CommentInfo{" +
                "commentCount=" + commentCount +
                ", commentList=" + commentList +
                '}';
    }
}
