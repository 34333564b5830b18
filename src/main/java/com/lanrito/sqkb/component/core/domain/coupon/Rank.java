/*
 * Holds a category ranking, comment counts and one comment's user name, avatar, content and url,
 * all bound by fastjson from the JSON keys in each field's @JSONField. Accessors are plain except
 * toString, which first defers to the Robust PatchProxy guard.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Ranking and review summary for an item.
 */
public class Rank implements IKeepSource, Serializable {
    /**
     * Static hook consulted by PatchProxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "rank_cate_id")
    private String rankCateId;
    @JSONField(name = "cate_name")
    private String cateName;
    /**
     * ranking and the comment counts default to 0 when their keys are absent and are not
     * range-checked.
     */
    @JSONField(name = "ranking")
    private int ranking;
    @JSONField(name = "comment_num")
    private int commentNum;
    /**
     * Nothing enforces goodCommentNum not exceeding commentNum; both are stored as received.
     */
    @JSONField(name = "good_comment_num")
    private int goodCommentNum;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "content")
    private String content;
    /**
     * Bound from url but left out of toString.
     */
    @JSONField(name = "url")
    private String url;

    public String getRankCateId() {
        return rankCateId;
    }

    /**
     * Setters store values unchanged, so strings may be null, unlike the empty-string defaults
     * used elsewhere in this package.
     */
    public void setRankCateId(String rankCateId) {
        this.rankCateId = rankCateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getGoodCommentNum() {
        return goodCommentNum;
    }

    public void setGoodCommentNum(int goodCommentNum) {
        this.goodCommentNum = goodCommentNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // When the redirect supports this call its string is returned and the local formatting is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23187, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Strings are quoted and ints are not, for example Rank{rankCateId='12', cateName='Shoes',
        // ranking=3, commentNum=40, goodCommentNum=35, ...}; null strings print as 'null'.
        return "Rank{"
                   + "rankCateId='" + rankCateId + "'"
                   + ", cateName='" + cateName + "'"
                   + ", ranking=" + ranking
                   + ", commentNum=" + commentNum
                   + ", goodCommentNum=" + goodCommentNum
                   + ", userName='" + userName + "'"
                   + ", avatar='" + avatar + "'"
                   + ", content='" + content + "'"
                   + "}";
    }
}
