/*
 * Draws a row of four anchor tabs on a product detail page (baby, description, recommend and
 * comment) and highlights one at a time. A tap on a container calls the matching select*Tab
 * method, which restyles the row and hands that container to the inherited
 * callbackWidgetViewClickListener, so what it receives is a view rather than a tab number.
 * updateTabVisibility shows or hides the description, recommend and comment containers from the
 * product data. isTabVisible and selectTab let callers check and restyle tabs by position 1, 2 or
 * 3 without going through that callback. A subclass can supply another layout through
 * getLayoutResId, provided it keeps the view ids bindViews looks up.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 商品详情 锚点选择器
 */
public class ShopDetailTabWidget extends ActivityContentView {

    /**
     * Passed to every PatchProxy.proxy call here; whenever the call reports isSupported, the
     * method returns straight away, with the proxied result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each tab is a triplet: the clickable container, a CpTextView title whose text appearance
     * marks selection, and an underline that is visible only for the selected tab.
     */
    private LinearLayout babyContainer;
    private CpTextView babyTitle;
    private View babyLine;

    private LinearLayout descContainer;
    private CpTextView descTitle;
    private View descLine;

    private LinearLayout recommendContainer;
    private CpTextView recommendTitle;
    private View recommendLine;

    private LinearLayout commentContainer;
    private View commentLine;
    private CpTextView commentTitle;

    /**
     * Public and also returned as the same object by getCommentExpanded, so callers can read or
     * reset it; inside this class it is only ever set to true, by selectCommentTab.
     */
    public AtomicBoolean commentExpanded;

    /**
     * The flag exists from construction, before onCreateView, so selectCommentTab and
     * getCommentExpanded never see null.
     */
    public ShopDetailTabWidget(Activity activity) {
        super(activity);
        commentExpanded = new AtomicBoolean(false);
    }

    /**
     * 返回 -1 时使用默认布局
     */
    public int getLayoutResId() {
        // -1 is the value onCreateView replaces with page_shop_detail_widget_title. An override
        // that returns a real layout id must keep the ids and view types bindViews expects, or its
        // casts and setOnClickListener calls fail.
        return -1;
    }


    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false, 16422, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Example: with the default getLayoutResId, layoutId starts as -1 and is swapped for
        // page_shop_detail_widget_title before inflating.
        int layoutId = getLayoutResId();
        if (layoutId == -1) {
            layoutId = R.layout.page_shop_detail_widget_title;
        }

        // Inflated with a null root, so the root's layout params are not resolved against a
        // parent; bindViews runs before returning so all fields are set for the methods below.
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16423, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The titles are cast to CpTextView, so the layout must use that class for these four ids.
        babyTitle = (CpTextView) view.findViewById(R.id.tvShopBabyTitle);
        babyLine = view.findViewById(R.id.vShopBabyLine);
        babyContainer = (LinearLayout) view.findViewById(R.id.llShopBaby);

        descTitle = (CpTextView) view.findViewById(R.id.tvShopDecTitle);
        descLine = view.findViewById(R.id.vwShopDescLine);
        descContainer = (LinearLayout) view.findViewById(R.id.llShopDesc);
        recommendTitle = (CpTextView) view.findViewById(R.id.tvShopRecommendTilte);
        recommendLine = view.findViewById(R.id.vShopRecommendLine);
        recommendContainer = (LinearLayout) view.findViewById(R.id.llShopRecommend);
        commentContainer = (LinearLayout) view.findViewById(R.id.llShopComment);
        commentLine = view.findViewById(R.id.vwShopCommentLine);
        commentTitle = (CpTextView) view.findViewById(R.id.tvShopCommentTitle);

        // Each tab's whole container takes the tap, and every lambda goes through a private
        // handler with its own PatchProxy check before reaching the public select method.
        babyContainer.setOnClickListener(v -> onBabyClick(v));
        commentContainer.setOnClickListener(v -> onCommentClick(v));
        descContainer.setOnClickListener(v -> onDescClick(v));
        recommendContainer.setOnClickListener(v -> onRecommendClick(v));
    }

    /**
     * Each click handler only forwards to its select*Tab method, so a tap behaves exactly like an
     * outside call to that method.
     */
    private void onBabyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16438, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectBabyTab();
    }

    private void onCommentClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16437, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectCommentTab();
    }

    private void onDescClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16436, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectDescTab();
    }

    private void onRecommendClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16435, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectRecommendTab();
    }

    /**
     * Restyles first and then passes babyContainer to the inherited callback, so whatever it
     * triggers runs with the baby tab already highlighted.
     */
    public void selectBabyTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyBabyTabStyle();
        callbackWidgetViewClickListener(babyContainer);
    }

    /**
     * Unlike the other select methods, this sets the flag and runs the callback with
     * commentContainer before restyling, so the callback runs while the earlier tab still looks
     * selected.
     */
    public void selectCommentTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentExpanded.set(true);
        callbackWidgetViewClickListener(commentContainer);
        applyCommentTabStyle();
    }

    /**
     * Restyle, then callback with descContainer.
     */
    public void selectDescTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyDescTabStyle();
        callbackWidgetViewClickListener(descContainer);
    }

    /**
     * Restyle, then callback with recommendContainer.
     */
    public void selectRecommendTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyRecommendTabStyle();
        callbackWidgetViewClickListener(recommendContainer);
    }


    /**
     * Returns the field itself rather than its value, so a set(false) by the caller also changes
     * what this widget holds.
     */
    public AtomicBoolean getCommentExpanded() {
        return commentExpanded;
    }

    /**
     * Returns early when getActivity() is null, because setTextAppearance needs it as a Context.
     * Otherwise it hides the three other underlines, resets their titles to TabTextNormalStyle and
     * then shows the baby underline with TabTextSelectStyle, leaving only this tab highlighted.
     */
    public void applyBabyTabStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16428, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(descLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(commentLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(babyLine);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyTabStyle, with the comment tab highlighted.
     */
    public void applyCommentTabStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16429, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(descLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(commentLine);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyTabStyle, with the description tab highlighted.
     */
    public void applyDescTabStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16430, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(commentLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(descLine);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyTabStyle, with the recommend tab highlighted.
     */
    public void applyRecommendTabStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16431, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(descLine);
        ViewUtils.setGone(commentLine);

        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(recommendLine);
        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * 商品详情判断是否展示 商品图文详情，底部推荐，以及评论
     */
    public void updateTabVisibility(CouponDetail couponDetail, CouponRelationResult relationResult, boolean productStatus) {
        // Each check sets one container on its own, and babyContainer is never touched. Unlike the
        // anchor widget, the recommend tab comes from relationResult's coupon list, and the widget
        // itself is never hidden here even when all three containers end up gone.
        if (PatchProxy.proxy(new Object[]{couponDetail, relationResult, new Byte(productStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16432, new Class[]{CouponDetail.class, CouponRelationResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //商品图文详情
        if (couponDetail != null && !CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            // Shown only when couponDetail exists and CollectionUtils reports its desc pics list
            // as non-empty; a null couponDetail hides this tab and the comment tab alike.
            ViewUtils.setVisible(descContainer);
        } else {
            ViewUtils.setGone(descContainer);
        }

        // 底部推荐
        if (relationResult != null && !CollectionUtils.isEmpty(relationResult.getCoupon_list())) {
            // Shown only when relationResult exists and its coupon list is non-empty. Example: a
            // non-null result whose coupon list is empty hides the recommend tab.
            ViewUtils.setVisible(recommendContainer);
        } else {
            ViewUtils.setGone(recommendContainer);
        }

        // All four conditions must hold; && evaluates left to right, so getComment_url is reached
        // only when couponDetail and its coupon info are both non-null, and productStatus false
        // hides the tab even with a url.
        if (couponDetail != null && couponDetail.getCouponInfo() != null && !StringUtils.isEmpty(couponDetail.getCouponInfo().getComment_url()) && productStatus) {
            ViewUtils.setVisible(commentContainer);
        } else {
            ViewUtils.setGone(commentContainer);
        }
    }

    /**
     * These getters return the containers bound in bindViews and are null before onCreateView;
     * callers can compare them with the view passed to the click callback.
     */
    public LinearLayout getCommentContainer() {
        return commentContainer;
    }

    public LinearLayout getRecommendContainer() {
        return recommendContainer;
    }

    public LinearLayout getDescContainer() {
        return descContainer;
    }

    public LinearLayout getBabyContainer() {
        return babyContainer;
    }

    public boolean isTabVisible(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 16433, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Positions are 1 baby, 2 comment and 3 description. Any other value returns false,
        // including any attempt to ask about the recommend tab, which has no position here.
        // Example: after updateTabVisibility with empty desc pics, isTabVisible(3) returns false.
        switch (position) {
            case 1:
                return ViewUtils.isVisible(babyContainer);
            case 2:
                return ViewUtils.isVisible(commentContainer);
            case 3:
                return ViewUtils.isVisible(descContainer);
        }
        return false;
    }

    public void selectTab(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 16434, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only restyles, for the same positions 1, 2 and 3 as isTabVisible. It does not run the
        // click callback or set commentExpanded, and other values leave the row as it is.
        switch (position) {
            case 1:
                applyBabyTabStyle();
                break;
            case 2:
                applyCommentTabStyle();
                break;
            case 3:
                applyDescTabStyle();
                break;
        }
    }
}
