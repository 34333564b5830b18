/*
 * Draws a row of up to five anchor tabs on a product detail page and marks one of them as selected
 * at a time. A tap on a tab's container goes through a private click handler to a public select
 * method. That method restyles the row and passes a numeric tab type to the registered
 * TabSelectListener, while selectTab applies the same styling for a type without calling the
 * listener. Each apply*Style method hides every other tab's underline, resets the other titles to
 * the normal text style and highlights its own tab. updateTabVisibility and showTaoDetail decide
 * which containers are shown and share the anyTabVisible flag that decides whether the whole
 * widget is hidden. onCreateView must run before the other methods, since they all use the views
 * it binds.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 商品详情 多功能选择器
 */
public class ShopDetailAnchorWidget extends ActivityContentView {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever such a call reports
     * isSupported, the method returns at once (with the proxied result where there is one) and its
     * own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup anchorContainer;
    /**
     * Each tab is a triplet: a container that takes the clicks, a title whose text style marks
     * selection, and an underline view that is visible only for the selected tab; the same triplet
     * repeats for the description, recommend, comment and tao tabs below.
     */
    private LinearLayout babyContainer;
    private TextView babyTitle;
    private View babyLine;

    private LinearLayout descContainer;
    private TextView descTitle;
    private View descLine;

    private LinearLayout recommendContainer;
    private TextView recommendTitle;
    private View recommendLine;

    private LinearLayout commentContainer;
    private View commentLine;
    private TextView commentTitle;

    private LinearLayout taoDetailContainer;
    private View taoDetailLine;
    private TextView taoDetailTitle;

    /**
     * Set to true by selectComment and never cleared in this class, so it records that the comment
     * tab has been chosen at least once.
     */
    private AtomicBoolean commentSelected;
    /**
     * Set to true by showTaoDetail and by updateTabVisibility whenever they show a container, and
     * never set back to false; updateTabVisibility hides the whole widget only while it is still
     * false.
     */
    private boolean anyTabVisible;

    /**
     * 锚点回调监听
     */
    public static interface TabSelectListener {
        /**
         * Receives the type sent by the select methods: 1 baby, 2 comment, 3 description, 4 tao, 7
         * recommend.
         */
        void onTabSelected(int tabType);

    }

    /**
     * Null until setTabListener is called; notifyTabSelected skips the call while it is null.
     */
    private TabSelectListener tabListener;

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setTabListener(TabSelectListener listener) {
        tabListener = listener;
    }

    /**
     * The flag is created here rather than in onCreateView, so selectComment can set it even
     * before the view exists.
     */
    public ShopDetailAnchorWidget(Activity activity) {
        super(activity);
        commentSelected = new AtomicBoolean(false);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        // If the proxied call is supported, the view carried in its result is returned and no
        // layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false, 16473, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null root, so the view is not attached here and its root layout params
        // are not resolved against a parent; bindViews must run before returning so every field is
        // set before any select or apply call.
        View view = activity.getLayoutInflater().inflate(R.layout.product_detail_module_anchor_widget_layout, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16474, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        anchorContainer = (ViewGroup) view.findViewById(R.id.anchor_container);
        babyTitle = (TextView) view.findViewById(R.id.tvShopBabyTitle);
        babyLine = view.findViewById(R.id.vShopBabyLine);
        babyContainer = (LinearLayout) view.findViewById(R.id.llShopBaby);

        descTitle = (TextView) view.findViewById(R.id.tvShopDecTitle);
        descLine = view.findViewById(R.id.vwShopDescLine);
        descContainer = (LinearLayout) view.findViewById(R.id.llShopDesc);
        recommendTitle = (TextView) view.findViewById(R.id.tvShopRecommendTilte);
        recommendLine = view.findViewById(R.id.vShopRecommendLine);
        recommendContainer = (LinearLayout) view.findViewById(R.id.llShopRecommend);
        commentContainer = (LinearLayout) view.findViewById(R.id.llShopComment);
        commentLine = view.findViewById(R.id.vwShopCommentLine);
        commentTitle = (TextView) view.findViewById(R.id.tvShopCommentTitle);

        taoDetailContainer = (LinearLayout) view.findViewById(R.id.llTaoDetail);
        taoDetailLine = view.findViewById(R.id.vTaoDetailLine);
        taoDetailTitle = (TextView) view.findViewById(R.id.tvTaoDetailTilte);

        // The whole container takes the click, so a tap anywhere on a tab selects it; each lambda
        // routes through a private handler that makes its own PatchProxy check before calling the
        // public select method.
        babyContainer.setOnClickListener(v -> onBabyClick(v));
        commentContainer.setOnClickListener(v -> onCommentClick(v));
        descContainer.setOnClickListener(v -> onDescClick(v));
        recommendContainer.setOnClickListener(v -> onRecommendClick(v));
        taoDetailContainer.setOnClickListener(v -> onTaoClick(v));
    }

    /**
     * Each click handler only forwards to its select method, so a tap both restyles and notifies
     * the listener, exactly as an outside call to that select method would.
     */
    private void onBabyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16494, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectBaby();
    }

    private void onCommentClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16493, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectComment();
    }

    private void onDescClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16492, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectDesc();
    }

    private void onRecommendClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16491, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectRecommend();
    }

    private void onTaoClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16490, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectTao();
    }

    /**
     * Restyles first and then reports type 1, so the listener runs with the baby tab already
     * highlighted.
     */
    public void selectBaby() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyBabyStyle();
        notifyTabSelected(1);
    }

    /**
     * Unlike the other select methods, this sets the flag and reports type 2 before restyling, so
     * the listener runs while the earlier tab still looks selected.
     */
    public void selectComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentSelected.set(true);
        notifyTabSelected(2);
        applyCommentStyle();
    }

    /**
     * Same order as selectBaby: restyle, then report type 3.
     */
    public void selectDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyDescStyle();
        notifyTabSelected(3);
    }

    /**
     * Restyles and then reports type 7, the value selectTab also maps back to the recommend style.
     */
    public void selectRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyRecommendStyle();
        notifyTabSelected(7);
    }

    /**
     * Restyles and then reports type 4.
     */
    public void selectTao() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyTaoStyle();
        notifyTabSelected(4);
    }

    /**
     * Does nothing when getActivity() returns null, since every setTextAppearance call below needs
     * the activity as its Context; otherwise hides the four other underlines, resets their titles
     * to TabTextNormalStyle and then shows the baby underline with TabTextSelectStyle, so one tab
     * is highlighted whatever was selected before.
     */
    public void applyBabyStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16480, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(descLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(commentLine);
        ViewUtils.setGone(taoDetailLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        taoDetailTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(babyLine);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyStyle, with the comment tab as the only highlighted one.
     */
    public void applyCommentStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16481, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(descLine);
        ViewUtils.setGone(taoDetailLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        taoDetailTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(commentLine);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyStyle, with the description tab highlighted.
     */
    public void applyDescStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16482, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(commentLine);
        ViewUtils.setGone(taoDetailLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        taoDetailTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(descLine);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * Same pattern as applyBabyStyle, with the tao tab highlighted; it does not make the tao
     * container visible, which only showTaoDetail does.
     */
    public void applyTaoStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16483, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(recommendLine);
        ViewUtils.setGone(commentLine);
        ViewUtils.setGone(descLine);

        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(taoDetailLine);
        taoDetailTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * The only method that makes the tao container visible; it puts s into the title and shows the
     * whole widget. Because it sets anyTabVisible, a later updateTabVisibility will not hide the
     * widget even if all three of its checks fail.
     */
    public void showTaoDetail(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16484, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(taoDetailContainer);
        anyTabVisible = true;
        taoDetailTitle.setText(s);
        show();
    }

    /**
     * Same pattern as applyBabyStyle, with the recommend tab highlighted.
     */
    public void applyRecommendStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16485, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ViewUtils.setGone(babyLine);
        ViewUtils.setGone(descLine);
        ViewUtils.setGone(commentLine);
        ViewUtils.setGone(taoDetailLine);

        descTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        babyTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        commentTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);
        taoDetailTitle.setTextAppearance(getActivity(), R.style.TabTextNormalStyle);

        ViewUtils.setVisible(recommendLine);
        recommendTitle.setTextAppearance(getActivity(), R.style.TabTextSelectStyle);
    }

    /**
     * 商品详情判断是否展示 商品图文详情，底部推荐，以及评论
     * 如果都不展示的话，就将锚点隐藏掉
     */
    public void updateTabVisibility(CouponDetail couponDetail, final boolean hasRecommendData, final boolean productStatus) {
        // The three checks below each show or hide one container on their own, and the tao and
        // baby containers are left as they are. Example: on a fresh widget with showTaoDetail
        // never called, empty desc pics, hasRecommendData false and productStatus false hide all
        // three containers and then the whole widget through gone().
        if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(hasRecommendData ? (byte) 1 : (byte) 0), new Byte(productStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16486, new Class[]{CouponDetail.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //商品图文详情
        if (couponDetail != null && !CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            // The description tab is shown only when couponDetail exists and CollectionUtils
            // reports its desc pics list as non-empty.
            ViewUtils.setVisible(descContainer);
            anyTabVisible = true;
        } else {
            ViewUtils.setGone(descContainer);
        }

        // 底部推荐
        if (hasRecommendData) {
            // The recommend tab depends only on the caller's flag, not on couponDetail.
            ViewUtils.setVisible(recommendContainer);
            anyTabVisible = true;
        } else {
            ViewUtils.setGone(recommendContainer);
        }

        // The comment tab needs all four conditions; && evaluates left to right, so getComment_url
        // is never called on a null couponDetail or coupon info, and productStatus false hides the
        // tab even when a comment url exists.
        if (couponDetail != null && couponDetail.getCouponInfo() != null && !StringUtils.isEmpty(couponDetail.getCouponInfo().getComment_url()) && productStatus) {
            ViewUtils.setVisible(commentContainer);
            anyTabVisible = true;
        } else {
            ViewUtils.setGone(commentContainer);
        }

        // Because anyTabVisible is never reset, a container shown by any earlier call keeps the
        // widget visible. Example: a first call shows the comment tab, and a second call hides all
        // three containers, but the widget is not hidden.
        if (!anyTabVisible) {
            gone();
        }
    }

    private void notifyTabSelected(int tabType) {
        if (PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 16487, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabListener != null) {
            tabListener.onTabSelected(tabType);
        }
    }

    /**
     * Restyles for a tab type without calling the listener or touching commentSelected; any type
     * other than 1, 2, 3, 4 or 7 leaves the row unchanged.
     */
    public void selectTab(int tabType) {
        if (PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 16489, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (tabType) {
            case 1:
                applyBabyStyle();
                break;
            case 2:
                applyCommentStyle();
                break;
            case 3:
                applyDescStyle();
                break;
            case 4:
                applyTaoStyle();
                break;
            case 7:
                applyRecommendStyle();
                break;
        }
    }
}
