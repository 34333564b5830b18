/*
 * Wires NewFeedCouponDetailFooterWidget to its inflated views. The constructor looks up the four
 * annotated fields by id and attaches debounced click listeners that forward to onLikeClicked and
 * onViewClicked. It keeps the target and the two clickable views, so unbind can undo exactly what
 * was set. unbind may run once; it clears the widget's view fields and both listeners.
 */
package com.lanrito.card.page.newfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class NewFeedCouponDetailFooterWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NewFeedCouponDetailFooterWidget target;

    private View footerLikeView;

    private View footerCardView;

    @UiThread
    public NewFeedCouponDetailFooterWidget_ViewBinding(final NewFeedCouponDetailFooterWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted text names the field in that message, so a layout
        // mismatch fails at bind time.
        target.mCtvLikeNum = Utils.findRequiredViewAsType(source, R.id.ctv_like_number, "field 'mCtvLikeNum'", CpTextView.class);
        target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.img_like_icon, "field 'mLikeIcon'", ImageView.class);
        View view;
        // The like area is both a field and a click target, so it is looked up as a plain View,
        // cast for the field, and kept for removing its listener in unbind.
        view = Utils.findRequiredView(source, R.id.ll_footer_like, "field 'mLlFooterLike' and method 'onLikeClicked'");
        target.mLlFooterLike = Utils.castView(view, R.id.ll_footer_like, "field 'mLlFooterLike'", LinearLayout.class);
        footerLikeView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a fast double tap toggles the like only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12718, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onLikeClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_footer_card_view, "field 'mCtvFooterCardView' and method 'onViewClicked'");
        target.mCtvFooterCardView = Utils.castView(view, R.id.ctv_footer_card_view, "field 'mCtvFooterCardView'", CpTextView.class);
        footerCardView = view;
        // The card view follows the same pattern as the like area: a cast field, plus a kept View
        // whose debounced listener forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12719, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A second call finds target null and throws, so unbind must run at most once.
        NewFeedCouponDetailFooterWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCtvLikeNum = null;
        target.mLikeIcon = null;
        target.mLlFooterLike = null;
        target.mCtvFooterCardView = null;

        // The anonymous listeners capture target, so removing them breaks the link from the views
        // back to the widget.
        footerLikeView.setOnClickListener(null);
        footerLikeView = null;
        footerCardView.setOnClickListener(null);
        footerCardView = null;
    }
}
