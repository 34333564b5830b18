/*
 * Stand-in for the auth page layout settings of China Telecom's one-key login SDK
 * (cn.com.chinatelecom.account), which no registry serves: the app's layouts and view ids that
 * the SDK's auth, privacy dialog and web pages are drawn with.
 */
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {

    private final int authActivityLayoutId;
    private final int[] authActivityViewIds;
    private final int privacyDialogLayoutId;
    private final int[] privacyDialogViewIds;
    private final int webviewActivityLayoutId;
    private final int[] webviewActivityViewIds;

    private AuthPageConfig(Builder builder) {
        this.authActivityLayoutId = builder.authActivityLayoutId;
        this.authActivityViewIds = builder.authActivityViewIds;
        this.privacyDialogLayoutId = builder.privacyDialogLayoutId;
        this.privacyDialogViewIds = builder.privacyDialogViewIds;
        this.webviewActivityLayoutId = builder.webviewActivityLayoutId;
        this.webviewActivityViewIds = builder.webviewActivityViewIds;
    }

    public static class Builder {

        private int authActivityLayoutId;
        private int[] authActivityViewIds = new int[0];
        private int privacyDialogLayoutId;
        private int[] privacyDialogViewIds = new int[0];
        private int webviewActivityLayoutId;
        private int[] webviewActivityViewIds = new int[0];

        public Builder setAuthActivityLayoutId(int layoutId) {
            this.authActivityLayoutId = layoutId;
            return this;
        }

        public Builder setAuthActivityViewIds(int navGoBackId, int desensPhoneId, int brandViewId, int loginLayoutId,
                                              int loadingId, int loginButtonId, int otherWayId, int privacyCheckBoxId,
                                              int privacyTextId) {
            this.authActivityViewIds = new int[]{navGoBackId, desensPhoneId, brandViewId, loginLayoutId, loadingId,
                    loginButtonId, otherWayId, privacyCheckBoxId, privacyTextId};
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            this.privacyDialogLayoutId = layoutId;
            return this;
        }

        public Builder setPrivacyDialogViewIds(int linkId, int cancelId, int confirmId) {
            this.privacyDialogViewIds = new int[]{linkId, cancelId, confirmId};
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            this.webviewActivityLayoutId = layoutId;
            return this;
        }

        public Builder setWebviewActivityViewIds(int goBackId, int progressBarId, int webViewId) {
            this.webviewActivityViewIds = new int[]{goBackId, progressBarId, webViewId};
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
