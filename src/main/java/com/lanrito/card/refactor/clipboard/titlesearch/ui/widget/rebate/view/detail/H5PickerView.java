/*
 * Shows a product detail web page under the search popup, inside a panel that the user can expand
 * or collapse. createContentView creates a DetailLoader and inflates the layout. initViews then
 * prepares two ConstraintSets, one from that layout and one from an alternate layout whose web
 * container is resized. attachContainer starts the load, builds the web view, and hides the web
 * container and the expand control. When DetailLoader calls onDataLoaded with a URL and the model
 * has a search coupon, those views are shown and the page loads. Clicking the control swaps the
 * constraint sets with a 500 ms transition and rotates the arrow icon.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.ui.widget.rebate.view.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanrito.card.R;
import com.lanrito.card.bu.category.bean.Hmp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.ProductWebHelper;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreWidgetCallback;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class H5PickerView extends TitleSearchContainer<BuyMoreWidgetCallback> implements View.OnClickListener {

    /**
     * Patch hook: a patch registered on this field makes each guarded method return the result
     * from PatchProxy.accessDispatch instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout detailContainer;
    private Guideline bottomGuideline;

    private LinearLayout expandControl;
    private SqkbTextView expandText;
    private ImageView expandIcon;

    private FrameLayout webContainer;
    private WebWidget webView;
    /**
     * Created in createContentView; attachContainer skips loading while it is still null.
     */
    private DetailLoader loader;
    /**
     * Each toggle replaces this with a new animator.
     */
    private ValueAnimator rotateAnimator;
    /**
     * Pixel height of the web view, computed once in initViews; it stays 0 when the root is not a
     * ConstraintLayout.
     */
    private int webHeight;
    private ConstraintSet collapsedSet;
    private ConstraintSet expandedSet;
    private ConstraintLayout rootLayout;
    /**
     * 10 dp in pixels, added to webHeight to give the web container's height.
     */
    private int margin;

    public H5PickerView(Activity activity,
                        TitleSearchContainer parent,
                        BuyMoreWidgetCallback fatherController,
                        SearchPopupInfo model) {
        super(activity, parent, fatherController, model);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup parent, Object[] args) {
        if (PatchProxy.isSupport(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19730, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 19730, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        }
        // The loader holds a reference to this view so it can call onDataLoaded.
        loader = new DetailLoader(this);
        View contentView = activity.getLayoutInflater().inflate(R.layout.title_search_system_mp_detail_h5_picker_layout, parent, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public FrameLayout createContainer(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 19731, new Class[]{View.class}, FrameLayout.class)) {
            return (FrameLayout) PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 19731, new Class[]{View.class}, FrameLayout.class);
        }
        // The same FrameLayout that initViews stores as detailContainer.
        return contentView.findViewById(R.id.to_be_decorated_container);
    }

    private void initViews(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 19732, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 19732, new Class[]{View.class}, Void.TYPE);
            return;
        }
        detailContainer = contentView.findViewById(R.id.to_be_decorated_container);
        bottomGuideline = contentView.findViewById(R.id.bottom_guideline);
        expandControl = contentView.findViewById(R.id.ll_picker_control_expand);
        expandText = contentView.findViewById(R.id.picker_expand_text);
        expandIcon = contentView.findViewById(R.id.picker_expand_icon);
        webContainer = contentView.findViewById(R.id.fl_web_container);
        expandControl.setOnClickListener(this);
        // The constraint sets, web height and margin are set up only for a ConstraintLayout root;
        // otherwise those fields stay null or zero.
        if (contentView instanceof ConstraintLayout) {
            // 90% of the screen height left after the status bar: a 2000 px screen with an 80 px
            // status bar gives 0.9 × 1920 = 1728 px.
            webHeight = (int) (0.9f * (ScreenConstants.screenHeightPx - StatusBarHelper.getInstance().getStatusBarHeight(getActivity())));
            margin = DensityUtils.dpToPx(getActivity(), 10);
            rootLayout = (ConstraintLayout) contentView;
            collapsedSet = new ConstraintSet();
            expandedSet = new ConstraintSet();
            // Cloned before initWebView resizes the live web container, so the collapsed set holds
            // the container height from the inflated layout.
            collapsedSet.clone(rootLayout);
            // The expanded constraints are taken from a separately inflated layout
            ConstraintLayout expandedView = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.title_search_system_mp_detail_h5_picker_layout_animated, null, false);
            FrameLayout expandedWebContainer = expandedView.findViewById(R.id.fl_web_container);
            // When the alternate layout has a web container, its height is set to webHeight plus
            // margin before that layout is cloned into expandedSet.
            if (expandedWebContainer!=null) {
                adjustContainerHeight(expandedWebContainer);
            }
            expandedSet.clone(expandedView);
        }
    }

    public TitleSearchContainer attachContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19733, new Class[0], TitleSearchContainer.class)) {
            return (TitleSearchContainer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19733, new Class[0], TitleSearchContainer.class);
        }
        if (loader!=null) {
            // Loading starts before the web view exists; results are delivered on the main thread,
            // so onDataLoaded runs after this method has returned.
            loader.load(getModel());
        }
        initWebView();
        // Both views stay hidden until onDataLoaded gets a result and finds a coupon.
        ViewUtils.setGone(webContainer);
        ViewUtils.setGone(expandControl);
        return this;
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19734, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19734, new Class[0], Void.TYPE);
            return;
        }
        this.webView = new WebWidget(getActivity());
        // The container's layout params must be ConstraintLayout params, because
        // adjustContainerHeight casts them.
        adjustContainerHeight(webContainer);
        // The web view is webHeight tall inside a container of webHeight plus margin, which leaves
        // the margin as space below it.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, webHeight);
        webContainer.addView(webView.getContentView(), params);
    }

    private void adjustContainerHeight(FrameLayout container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, 19735, new Class[]{FrameLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, 19735, new Class[]{FrameLayout.class}, Void.TYPE);
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = webHeight + margin;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19736, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19736, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (v.getId() == R.id.ll_picker_control_expand) {
            // The control's selected state records whether the panel is expanded; a click on a
            // selected control therefore collapses the panel.
            if (v.isSelected()) {
                AutoTransition sqkbTransition = new AutoTransition();
                sqkbTransition.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
                // Starting the transition before applyTo makes the constraint change animate over
                // 500 ms instead of jumping.
                TransitionManager.beginDelayedTransition(rootLayout, sqkbTransition);
                collapsedSet.applyTo(rootLayout);
                expandText.setText("展开详情");
                // Collapsing passes true, which turns the icon from 180° back to 0°.
                animateExpand(true);
                v.setSelected(false);
            } else {
                AutoTransition sqkbTransition = new AutoTransition();
                sqkbTransition.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
                // This expanding transition uses the configured 500 ms one built just above.
                TransitionManager.beginDelayedTransition(rootLayout, sqkbTransition);
                expandedSet.applyTo(rootLayout);
                expandText.setText("收起详情");
                // Expanding passes false, which turns the icon from 0° to 180°.
                animateExpand(false);
                v.setSelected(true);
            }
            // Reads the state after the toggle, so the controller gets true right after an expand.
            getController().setExpanded(v.isSelected());
        }
    }

    private void animateExpand(boolean expand) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19737, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19737, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // No animation starts once the activity is finishing, and the update listener repeats this
        // check on every frame.
        if (isActivityFinishing()) {
            return;
        }
        if (expand) {
            rotateAnimator = ValueAnimator.ofFloat(180, 0);
        } else {
            rotateAnimator = ValueAnimator.ofFloat(0, 180);
        }
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 19741, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 19741, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        if (isActivityFinishing()) {
                            return;
                        }
                        float value = (float) (animation.getAnimatedValue());
                        expandIcon.setRotation(value);
                    }
                });
        // Matches the 500 ms layout transition, so the icon and the panel finish together.
        rotateAnimator.setDuration(500);
        rotateAnimator.start();
    }

    void onDataLoaded(DetailWebResult detailWebResult) {
        if (PatchProxy.isSupport(new Object[]{detailWebResult}, this, changeQuickRedirect, false, 19738, new Class[]{DetailWebResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detailWebResult}, this, changeQuickRedirect, false, 19738, new Class[]{DetailWebResult.class}, Void.TYPE);
            return;
        }
        // A finishing activity or a missing result cancels the pending request and leaves the
        // views hidden.
        if (isActivityFinishing() || detailWebResult == null) {
            loader.dispose();
            return;
        }
        // The views are shown only after the coupon check, so without a coupon they stay hidden.
        Coupon searchCoupon = getModel().getSearchCoupon();
        if (searchCoupon == null) {
            return;
        }
        ViewUtils.setVisible(webContainer);
        ViewUtils.setVisible(expandControl);
        // The coupon's item, seller and platform ids, plus the result's track flag, go into the
        // Hmp from which ProductWebHelper builds the web view client.
        Hmp hmp = new Hmp();
        hmp.setItemId(searchCoupon.getItemId());
        hmp.setTrack(detailWebResult.isTrackUrl());
        hmp.setSeller_id(searchCoupon.getSellerId());
        hmp.setPlatform(searchCoupon.getPlatformId());
        ProductWebHelper productWebHelper = new ProductWebHelper(hmp);
        // The client is set before loadUrl so that it handles this first page load.
        webView.setWebViewClient(productWebHelper.createWebViewClient(webView));
        webView.loadUrl(detailWebResult.getUrl());
        // The controller is asked to refresh once the panel has become visible.
        getController().refresh();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19739, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Cancels any detail request still pending when the view is destroyed, after the
        // superclass has torn down.
        loader.dispose();
    }

    @Override
    public boolean shouldAutoAttach() {
        return true;
    }
}
