/*
 * A scroll view with no behavior of its own: both constructors only hand the Context, plus the
 * attribute set when it is inflated from XML, on to CpBaseScrollView.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.view.CpBaseScrollView;

public class CpHSeckillScrollView extends CpBaseScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpHSeckillScrollView(Context context) {
        super(context);
    }

    public CpHSeckillScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
