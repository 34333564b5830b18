/*
 * Holds a cart filter setting: a flag that enables finding similar items and two counts, findCount
 * and noFindCount. No link between the flag and the counts is enforced here, and all three default
 * to false and 0.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * CartFilter
 */
public class CartFilter implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean enableFindSimilar;

    private int findCount;

    private int noFindCount;

    /**
     * The getter lacks the is prefix, so JavaBeans-style introspection that looks for isX or getX
     * does not find this property.
     */
    public boolean enableFindSimilar() {
        return enableFindSimilar;
    }

    public void setEnableFindSimilar(boolean enableFindSimilar) {
        this.enableFindSimilar = enableFindSimilar;
    }

    public int getFindCount() {
        return findCount;
    }

    public void setFindCount(int findCount) {
        this.findCount = findCount;
    }

    public int getNoFindCount() {
        return noFindCount;
    }

    public void setNoFindCount(int noFindCount) {
        this.noFindCount = noFindCount;
    }

}
