/*
 * Attaches GuessYouFindHeaderWidget's fifteen view fields to the inflated header and wires its two
 * clickable views back to the widget. The constructor looks up each field by id. For the search
 * bar and the buy image, it also keeps the raw view and installs a debouncing listener that calls
 * onViewClicked. unbind reverses this: it nulls every field, removes both listeners and forgets
 * the views, and it may be called only once.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class GuessYouFindHeaderWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuessYouFindHeaderWidget target;
    /**
     * Kept apart from the widget's fields so unbind can still remove the listener after
     * target.mRlSearchBar has been nulled.
     */
    private View rlSearchBarView;
    private View ctvBuyView;

    @UiThread
    public GuessYouFindHeaderWidget_ViewBinding(final GuessYouFindHeaderWidget target, View source) {
        this.target = target;

        target.mAivCover = Utils.findRequiredViewAsType(source, R.id.aivCover, "field 'mAivCover'", FrescoImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CpTextView.class);
        target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", TextView.class);
        target.mLlSimilarCoupons = Utils.findRequiredViewAsType(source, R.id.ll_similar_coupons, "field 'mLlSimilarCoupons'", LinearLayout.class);
        target.mCtvVolume = Utils.findRequiredViewAsType(source, R.id.ctvVolume, "field 'mCtvVolume'", CpTextView.class);
        target.mCtvPayNumber = Utils.findRequiredViewAsType(source, R.id.ctv_pay_number, "field 'mCtvPayNumber'", CpTextView.class);
        target.mCtvBp = Utils.findRequiredViewAsType(source, R.id.ctvBp, "field 'mCtvBp'", CpTextView.class);
        target.mTvFreeBuyLabel = Utils.findRequiredViewAsType(source, R.id.tvFreeBuyLabel, "field 'mTvFreeBuyLabel'", CpTextView.class);
        target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", FrescoImageView.class);
        target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", CpTextView.class);
        target.mLlShope = Utils.findRequiredViewAsType(source, R.id.ll_shope, "field 'mLlShope'", LinearLayout.class);
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the untyped view is also needed for the listener; the description string names both the
        // field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'mRlSearchBar' and method 'onViewClicked'");
        target.mRlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'mRlSearchBar'", LinearLayout.class);
        rlSearchBarView = view;
        // DebouncingOnClickListener drops a click that comes before the main thread has run its
        // posted re-enable, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15484, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The anonymous listener captures the final target parameter and holds it until
                // unbind removes the listener.
                target.onViewClicked(v);
            }
        });
        // Same pattern as for the search bar, reusing the local view variable.
        view = Utils.findRequiredView(source, R.id.ctvBuy, "field 'ctvBuy' and method 'onViewClicked'");
        target.ctvBuy = Utils.castView(view, R.id.ctvBuy, "field 'ctvBuy'", ImageView.class);
        ctvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15485, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(v);
            }
        });
        target.clGYFHeader = Utils.findRequiredViewAsType(source, R.id.clGYFHeader, "field 'clGYFHeader'", ConstraintLayout.class);
        target.mCtvSearchWord = Utils.findRequiredViewAsType(source, R.id.ctv_search_word, "field 'mCtvSearchWord'", CpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GuessYouFindHeaderWidget target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAivCover = null;
        target.mTvTitle = null;
        target.mTvFinalPrice = null;
        target.mLlSimilarCoupons = null;
        target.mCtvVolume = null;
        target.mCtvPayNumber = null;
        target.mCtvBp = null;
        target.mTvFreeBuyLabel = null;
        target.mIvShopIcon = null;
        target.mTvShop = null;
        target.mLlShope = null;
        target.mRlSearchBar = null;
        target.ctvBuy = null;
        target.clGYFHeader = null;
        target.mCtvSearchWord = null;

        // The stored views are used because the fields were nulled above; removing the listeners
        // drops their references to the widget.
        rlSearchBarView.setOnClickListener(null);
        rlSearchBarView = null;
        ctvBuyView.setOnClickListener(null);
        ctvBuyView = null;
    }
}
