/*
 * Maps the four mentor tip objects of a fastjson response, under the keys mentor_invite,
 * mentor_gain, mentor_withdraw and mentor_friend, to fields whose Java names differ from those
 * keys. Each key gets its own static nested class with the same shape: an int read from tip_type
 * and a string read from tip_value. A key absent from the JSON leaves the matching field null, and
 * an absent tip_type leaves 0. Nothing is validated or defaulted; the getters and setters only
 * read and write the fields.
 */
package com.lanrito.card.page.main.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class UserMentorTips implements IKeepSource {
    /**
     * No method in this class or its nested classes passes through PatchProxy, so these hooks are
     * never consulted here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "mentor_invite")
    private MentorInvite mentorInvite;
    @JSONField(name = "mentor_gain")
    private MentorGain mentorGain;
    @JSONField(name = "mentor_withdraw")
    private MentorWithDraw mMentorWithDraw;
    @JSONField(name = "mentor_friend")
    private MentorFriend mMentorFriend;

    public MentorInvite getMentorInvite() {
        return mentorInvite;
    }

    public void setMentorInvite(MentorInvite mentorInvite) {
        this.mentorInvite = mentorInvite;
    }

    public MentorGain getMentorGain() {
        return mentorGain;
    }

    public void setMentorGain(MentorGain mentorGain) {
        this.mentorGain = mentorGain;
    }

    public MentorWithDraw getMentorWithDraw() {
        return mMentorWithDraw;
    }

    public void setMentorWithDraw(MentorWithDraw mentorWithDraw) {
        this.mMentorWithDraw = mentorWithDraw;
    }

    public MentorFriend getMentorFriend() {
        return mMentorFriend;
    }

    public void setMentorFriend(MentorFriend mentorFriend) {
        this.mMentorFriend = mentorFriend;
    }

    /**
     * @describe 邀请好友
     */
    public static class MentorInvite implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays 0 when tip_type is missing. The class gives the numbers no meaning of its own.
         */
        @JSONField(name = "tip_type")
        private int tipType;
        /**
         * Null when tip_value is missing, so callers must handle null.
         */
        @JSONField(name = "tip_value")
        private String tipValue;

        public int getTipType() {
            return tipType;
        }

        public void setTipType(int tipType) {
            this.tipType = tipType;
        }

        public String getTipValue() {
            return tipValue;
        }

        public void setTipValue(String tipValue) {
            this.tipValue = tipValue;
        }
    }

    /**
     * @describe 好友赚钱
     */
    public static class MentorGain implements IKeepSource {
        /**
         * Same shape as MentorInvite. The tip classes share no base type, so a change to one
         * layout has to be repeated in the others.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "tip_type")
        private int tipType;
        @JSONField(name = "tip_value")
        private String tipValue;

        public int getTipType() {
            return tipType;
        }

        public void setTipType(int tipType) {
            this.tipType = tipType;
        }

        public String getTipValue() {
            return tipValue;
        }

        public void setTipValue(String tipValue) {
            this.tipValue = tipValue;
        }
    }
    /**
     * @describe 好友提现
     */
    public static class MentorWithDraw implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "tip_type")
        private int tipType;
        @JSONField(name = "tip_value")
        private String tipValue;

        public int getTipType() {
            return tipType;
        }

        public void setTipType(int tipType) {
            this.tipType = tipType;
        }

        public String getTipValue() {
            return tipValue;
        }

        public void setTipValue(String tipValue) {
            this.tipValue = tipValue;
        }
    }

    /**
     * Friend tip read from mentor_friend, with the same two fields as the other tip classes.
     */
    public static class MentorFriend implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "tip_type")
        private int tipType;
        @JSONField(name = "tip_value")
        private String tipValue;

        public int getTipType() {
            return tipType;
        }

        public void setTipType(int tipType) {
            this.tipType = tipType;
        }

        public String getTipValue() {
            return tipValue;
        }

        public void setTipValue(String tipValue) {
            this.tipValue = tipValue;
        }
    }
}
