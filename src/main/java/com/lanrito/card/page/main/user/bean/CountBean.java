/*
 * An immutable wrapper for one int count: it is set in the constructor and has no setter, so a new
 * value needs a new instance.
 */
package com.lanrito.card.page.main.user.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 * Description: 数目
 * </pre>
 */

public class CountBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;

    public CountBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
