/*
 * Extends the transaction fragment activity with swipe-to-go-back, immersive status bar setup and
 * optional suppression of the close animation. onCreate reads an intent flag and attaches the
 * slide-back helper, and its callback goes into onBackPressed; onDestroy detaches the helper. Each
 * setContentView overload reapplies the status bar with whatever view setStatusbarView stored
 * before it. A static set of fragment class names decides which pages open without a transition.
 */
package com.lanrito.card.router;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ex.android.exactivityfragment.router.ExTransactionFragmentActivity;
import com.ex.sdk.android.slideback.SlideBackHelper;
import com.ex.sdk.android.slideback.callback.OnSlideBackListener;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.lanrito.card.bu.user.tempauth.ui.PostAuthChooseUidFragment;
import com.lanrito.card.page.hotel.main.view.HotelMainFragment;
import com.lanrito.card.page.hotel.search.view.HotelSearchResultFragment;
import com.lanrito.card.page.hotel.search.view.HotelSearchTagFragment;
import com.lanrito.card.page.knock.brand.view.BrandKnockCouponDetailFragment;
import com.lanrito.card.page.knock.hidden.view.HiddenCouponDetailFragment;
import com.lanrito.card.page.knock.knockv4.view.KnockV4CouponDetailFragment;
import com.lanrito.card.page.knock.newman.view.KnockNewManFragment;
import com.lanrito.card.page.launcher.card.CardLauncherFragment;
import com.lanrito.card.page.product.goods.view.GoodsActiveUserProductDetailFragment;
import com.lanrito.card.page.user.login.physical.view.AKeyBindLoadingPageFragment;
import com.lanrito.sqkb.component.core.backpress.BackStackHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * @describe ExTransactionFragmentActivity, 支持滑动返回
 */
public class CouponExTransactionFragmentActivity extends ExTransactionFragmentActivity {

    /**
     * Both slide flags start true and nothing here reassigns them, so the attach in onCreate and
     * the detach in onDestroy run as a pair.
     */
    private boolean slideBackEnabled = true;
    private boolean swipeBackEnabled = true;
    /**
     * Shared by all instances and filled once when the class loads; lookups compare fully
     * qualified class names exactly.
     */
    private static final Set<String> noTransitionFragmentNames = new HashSet<>();
    private View statusbarView;
    /**
     * Set from the launching intent; when true, finish() suppresses the exit animation.
     */
    private boolean noPaddingTransition = false; //activity切换不带动画

    static {
        noTransitionFragmentNames.add(PostAuthChooseUidFragment.class.getName());
        noTransitionFragmentNames.add(AKeyBindLoadingPageFragment.class.getName());
        noTransitionFragmentNames.add(KnockNewManFragment.class.getName());
        noTransitionFragmentNames.add(KnockV4CouponDetailFragment.class.getName());
        noTransitionFragmentNames.add(GoodsActiveUserProductDetailFragment.class.getName());
        noTransitionFragmentNames.add(HiddenCouponDetailFragment.class.getName());
        noTransitionFragmentNames.add(BrandKnockCouponDetailFragment.class.getName());
        noTransitionFragmentNames.add(HotelMainFragment.class.getName());
        noTransitionFragmentNames.add(HotelSearchTagFragment.class.getName());
        noTransitionFragmentNames.add(HotelSearchResultFragment.class.getName());
        noTransitionFragmentNames.add(CardLauncherFragment.class.getName());
    }

    @Override
    public boolean isNoTransitionFragment(String navigationPageClass) {
        // Exact string match, so a simple name, or a subclass of a listed fragment, returns false.
        return noTransitionFragmentNames.contains(navigationPageClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields false and keeps the default exit animation; the key must match
        // the launcher's string exactly.
        noPaddingTransition = getIntent().getBooleanExtra("CouponExTransactionFragmentActivity:noPeddingTransition", false);
        if (swipeBackEnabled && slideBackEnabled) {
            SlideBackHelper.attach(this, true, new OnSlideBackListener() {
                @Override
                public void onSlideBack() {
                    // Swiping follows the same path as the back key, so BackStackHelper gets the
                    // first chance to consume it.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after super so it follows the new content; setStatusbarView must run earlier for
        // its view to be passed here.
        applyStatusbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyStatusbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyStatusbar();
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition(0, 0) right after finish replaces the close animation
        // with none.
        if(noPaddingTransition)
            overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        if (swipeBackEnabled && slideBackEnabled) {
            // Detached before super.onDestroy, mirroring the attach done after super.onCreate.
            SlideBackHelper.detach(this);
        }
        super.onDestroy();
    }

    public void applyStatusbar() {
        // Subclasses can override isStatusbarEnabled to skip immersion setup entirely.
        if (isStatusbarEnabled())
            StatusBarHelper.getInstance().setupImmersionBar(this, getStatusbarView());
    }

    public boolean isStatusbarEnabled() {
        return true;
    }

    public void setStatusbarView(@Nullable View v) {
        // A null argument is ignored, so a view stored earlier stays in place instead of being
        // cleared.
        if (v == null) return;
        statusbarView = v;
    }

    public View getStatusbarView() {
        // Null until setStatusbarView receives a non-null view.
        return statusbarView;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public String getDefaultFragmentClassName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // only fall back to the default handling when nothing consumed the back press
        if (!BackStackHelper.dispatchBackFromActivity(this)) {
            super.onBackPressed();
        }
    }
}
