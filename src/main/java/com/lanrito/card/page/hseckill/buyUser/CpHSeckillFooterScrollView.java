/*
 * A scroll view that sends one sale progress value to every footer item view held in itemViews.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.view.CpBaseScrollView;

import java.util.ArrayList;
import java.util.List;

public class CpHSeckillFooterScrollView extends CpBaseScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both constructors create this list empty, and setProgressPrecentOrSaleCount reaches only the
     * views held here, so with an empty list it does nothing.
     */
    private List<CpHSeckillFooterScrollItemView> itemViews;

    public CpHSeckillFooterScrollView(Context context) {
        super(context);
        this.itemViews = new ArrayList();
    }

    public CpHSeckillFooterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.itemViews = new ArrayList();
    }

    public void setProgressPrecentOrSaleCount(float percent) {
        // The same value goes to each item, which scales it by 100 itself, so pass a fraction such
        // as 0.5 and not 50; 50 would show the 抢光了 label.
        if (!PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 9710, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            for (CpHSeckillFooterScrollItemView itemView : this.itemViews) {
                itemView.updateProgress(percent);
            }

        }
    }
}
