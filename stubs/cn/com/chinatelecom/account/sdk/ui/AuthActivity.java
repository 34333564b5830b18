/*
 * Stand-in for the auth page of China Telecom's one-key login SDK (cn.com.chinatelecom.account),
 * which no registry serves. a() gives the auth page that is open now, or null; the stand-in SDK
 * never opens one, so it stays null.
 */
package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {

    private static AuthActivity current;

    public static Activity a() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
