/*
 * Builds the default click area of the title-search popup, with two bold buttons.
 * createContentView inflates its layout and has bindViews cache the buttons and route their
 * clicks. createContainer hands back the view with id to_be_decorated_container from that layout.
 * attachContainer then fills the buttons from the model returned by getModel, so it relies on
 * createContentView having run first, because until then both button fields are null. The left
 * button opens the search page and the right one the detail page through the controller, and the
 * price-compare tab gets an icon and a fallback label on the left button.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.action.PopupActions;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * <p>Description: 标题唤醒默认点击区域 </p>
 */
public class DefaultClickAreaPresenter extends TitleSearchContainer<PopupActions> {

    /**
     * Patch hook checked at the top of every method below; when a patch handles a call, its result
     * is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in bindViews; null until createContentView has run.
     */
    private SqkbTextView leftButton;
    private SqkbTextView rightButton;


    public DefaultClickAreaPresenter(Activity activity, ActivityContentView controller, PopupActions actions, SearchPopupInfo searchPopupInfo) {
        super(activity, controller, actions, searchPopupInfo);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup root, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{activity, root, params}, this, changeQuickRedirect, false, 19801, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false, so root only supplies layout params and the caller is left to add
        // the returned view to a parent.
        View rootView = activity.getLayoutInflater().inflate(R.layout.title_search_system_item_id_match_dialog_default_click_area_layout, root, false);

        // Must run before returning, since attachContainer and the click handlers depend on the
        // fields it sets.
        bindViews(rootView);

        return rootView;
    }

    @Override
    public FrameLayout createContainer(View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19802, new Class[]{View.class}, FrameLayout.class);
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
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19803, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        leftButton = rootView.findViewById(R.id.tvBtnLeft);
        rightButton = rootView.findViewById(R.id.tvBtnRight);
        //设置加粗效果
        leftButton.getPaint().setFakeBoldText(true);
        rightButton.getPaint().setFakeBoldText(true);
        // 事件绑定
        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
    }

    /**
     * 绘制
     */
    public TitleSearchContainer attachContainer() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19804, new Class[]{}, TitleSearchContainer.class);
        if (proxyResult.isSupported) {
            return (TitleSearchContainer) proxyResult.result;
        }
        // 界面渲染
        bindLeftButton();
        bindRightButton();

        // Returns this so the caller can chain on the attached container.
        return this;
    }

    private void bindLeftButton() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19805, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        //全网比价特殊处理
        if (getModel().getPlatformTab() == PlatformTab.PRICE_COMPARE) {
           // setCompoundDrawables draws with the drawable's current bounds, so the 12dp square
           // bounds must be set before it is attached to the button.
           Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.tbt_price_compare_ic);
           drawable.setBounds(0, 0, DensityUtils.dpToPx(getActivity(),12), DensityUtils.dpToPx(getActivity(),12));
           leftButton.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(),6));
           leftButton.setCompoundDrawables(drawable,null,null,null);
        } else {
            // Other tabs clear all compound drawables, so a button rebound after a price-compare
            // tab does not keep the icon.
            leftButton.setCompoundDrawables(null,null,null,null);
        }
        // Model text wins whenever it is non-empty. When it is null or empty, PRICE_COMPARE falls
        // back to the fixed label, and any other tab keeps the text from the layout. For example,
        // null text on PRICE_COMPARE shows the fixed label.
        String buttonText = StringUtils.nullToEmpty(getModel().getLeftButtonText());
        if (!StringUtils.isEmpty(buttonText)) {
            leftButton.setText(buttonText);
        } else {
            if (getModel().getPlatformTab() == PlatformTab.PRICE_COMPARE) {
                leftButton.setText("全网比价");
            }
        }
    }

    private void bindRightButton() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19806, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Null is turned into empty so one isEmpty check covers both; an empty value leaves the
        // layout's own text untouched.
        String buttonText = StringUtils.nullToEmpty(getModel().getRightButtonText());
        if (!StringUtils.isEmpty(buttonText)) {
            rightButton.setText(buttonText);
        }
    }


    //======================== Action ================================

    /**
     * 左按钮点击
     *
     * @param view 被点击的View
     */
    private void onLeftClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, this, changeQuickRedirect, false, 19808, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // With no controller the click is ignored.
        if (getController() != null) {
            getController().openSearchPage();
        }
    }

    /**
     * 右按钮点击
     *
     * @param view 被点击的View
     */
    private void onRightClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, this, changeQuickRedirect, false, 19807, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if (getController() != null) {
            // Right button leads to the detail page, whereas the left one leads to search.
            getController().openDetailPage();
        }

    }

}
