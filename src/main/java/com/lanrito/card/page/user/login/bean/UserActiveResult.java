package com.lanrito.card.page.user.login.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The answer to a card activation: the user it logs in, and a message to show first (a toast,
 * or a dialog to confirm).
 */
public class UserActiveResult implements IKeepSource {

    private UserInfo user;
    private ExtraMsgBean extra_msg;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public ExtraMsgBean getExtra_msg() {
        return extra_msg;
    }

    public void setExtra_msg(ExtraMsgBean extra_msg) {
        this.extra_msg = extra_msg;
    }

    public static class ExtraMsgBean implements IKeepSource {

        /** "toast" or "confirm" */
        private String type;
        private String text;
        private String cancel_button_text;
        private String confirm_button_text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCancel_button_text() {
            return cancel_button_text;
        }

        public void setCancel_button_text(String cancel_button_text) {
            this.cancel_button_text = cancel_button_text;
        }

        public String getConfirm_button_text() {
            return confirm_button_text;
        }

        public void setConfirm_button_text(String confirm_button_text) {
            this.confirm_button_text = confirm_button_text;
        }
    }
}
