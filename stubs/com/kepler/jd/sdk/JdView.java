/*
 * Stand-in for the JD page view of JD's Kepler SDK (com.kepler.jd.sdk), which no registry serves.
 * The real view is a web view that signs the user in through JD's service and shows the JD page
 * named by the "finalGetUrl" field of its params. That service can't be reached here, so the view
 * stays empty: it keeps the address it was asked for and has no page history to go back in.
 */
package com.kepler.jd.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.kepler.jd.Listener.LevelCallback;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONObject;

public class JdView extends FrameLayout {

    private final String pageUrl;
    private final KeplerAttachParameter attachParameter;
    private final LevelCallback levelCallback;
    private boolean resumed;

    public JdView(String paramsJson, KeplerAttachParameter attachParameter, boolean isGetTokenAcFinish,
                  Activity activity, LevelCallback levelCallback) {
        super(activity);
        this.pageUrl = readUrl(paramsJson);
        this.attachParameter = attachParameter;
        this.levelCallback = levelCallback;
    }

    private static String readUrl(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }
        try {
            return new JSONObject(paramsJson).optString("finalGetUrl", null);
        } catch (Exception e) {
            return null;
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    public boolean goBack(int steps) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
    }
}
