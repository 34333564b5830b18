/*
 * Activity that receives results returned from the WeChat app; it adds nothing of its own and
 * passes each new intent on to WXEntryBaseActivity unless a patch takes the call.
 */
package com.lanrito.card.wxapi;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.sns.WXEntryBaseActivity;

/**
 * 用来接收第三方应用wx的返回
 *
 */
public class WXEntryActivity extends WXEntryBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onNewIntent(Intent intent) {
        // If a patch registered in changeQuickRedirect handles this call, the super call is
        // skipped.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22787, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

}
