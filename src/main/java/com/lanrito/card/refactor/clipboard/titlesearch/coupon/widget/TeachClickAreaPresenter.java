/*
 * Builds the teaching variant of the click area. createContentView inflates the teach layout and
 * has bindViews cache the container, the tip row and its tip text, and wire the row's click.
 * createContainer returns the view with id to_be_decorated_container. attachContainer then writes
 * the search coupon's lead-search amount into the tip text, and leaves the layout's default tip
 * when there is no coupon or no amount to show. Clicking the tip row calls the controller's
 * onConfirmClick.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.action.PopupActions;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * <p>Description: 标题唤醒教学点击区域 </p>
 */
public class TeachClickAreaPresenter extends TitleSearchContainer<PopupActions> {

    /**
     * Patch hook; when a patch handles a call through PatchProxy.proxy, each method returns its
     * result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 教程页容器
    private FrameLayout container;
    //领取红包布局
    private LinearLayout redBagTipLayout;
    //领取红包提示文案
    private SqkbTextView tipText;


    public TeachClickAreaPresenter(Activity activity, ActivityContentView controller, PopupActions actions, SearchPopupInfo searchPopupInfo) {
        super(activity, controller, actions, searchPopupInfo);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup root, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{activity, root, params}, this, changeQuickRedirect, false, 19815, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false; root only provides layout params, so adding the view to a parent
        // is left to the caller.
        View rootView = activity.getLayoutInflater()
                .inflate(R.layout.title_search_system_item_id_match_dialog_teach_click_area_layout,root,false);

        // Fields must be bound here, because attachContainer writes into tipText without checking
        // it for null.
        bindViews(rootView);

        return rootView;
    }


    @Override
    public FrameLayout createContainer(View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19816, new Class[]{View.class}, FrameLayout.class);
        if (proxyResult.isSupported) {
            return (FrameLayout) proxyResult.result;
        }

        return rootView.findViewById(R.id.to_be_decorated_container);
    }

    /**
     * 绑定View
     *
     * @param rootView 根View
     */
    private void bindViews(View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19817, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        container = rootView.findViewById(R.id.to_be_decorated_container);
        redBagTipLayout = rootView.findViewById(R.id.ll_guide_red_bag_tip);
        tipText = rootView.findViewById(R.id.tv_guide_tips);
        // 事件绑定
        redBagTipLayout.setOnClickListener(this::onTipClick);
    }



    /**
     * 绘制
     */
    public TitleSearchContainer attachContainer() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19818, new Class[]{}, TitleSearchContainer.class);
        if (proxyResult.isSupported) {
            return (TitleSearchContainer) proxyResult.result;
        }
        // Reads the coupon fresh from the model each time attachContainer is called.
        Coupon coupon = getModel().getSearchCoupon();
        // Skips when the coupon is null or CouponHelper.isEmptyOrZero returns true for its amount,
        // leaving whatever tip text the layout already shows.
        if (coupon == null || CouponHelper.isEmptyOrZero(coupon.getLeadSearchAmount())) {
            // Both paths return this so the caller can chain regardless of whether the text
            // changed.
            return this;
        }
        // The lead-search amount is shown as the tip text as it comes from the coupon.
        tipText.setText(coupon.getLeadSearchAmount());
        return this;
    }

    //======================== Action ================================

    /**
     * 提示点击
     *
     * @param view 被点击的View
     */
    private void onTipClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, this, changeQuickRedirect, false, 19819, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // With no controller the tap does nothing.
        if (getController() != null) {
            getController().onConfirmClick();
        }
    }

}
