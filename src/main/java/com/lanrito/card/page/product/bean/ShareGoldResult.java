/*
 * Carries a share-and-gold response: a gold text, whether sharing is enabled, a share count and a
 * gold count. All are plain fields with no checks.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class ShareGoldResult  implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String gold_text;

    private boolean share_enable;

    /**
     * Starts at -1, not 0. If the response omits share_count the value stays -1, which can be told
     * apart from an explicit zero. gold_count has no such marker and defaults to 0.
     */
    private int share_count = -1;

    private int gold_count;

    public String getGold_text() {
        return gold_text;
    }

    public void setGold_text(String gold_text) {
        this.gold_text = gold_text;
    }

    public boolean isShare_enable() {
        return share_enable;
    }

    public void setShare_enable(boolean share_enable) {
        this.share_enable = share_enable;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getGold_count() { return gold_count; }

    public void setGold_count(int gold_count) { this.gold_count = gold_count; }
}
