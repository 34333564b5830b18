/*
 * Assembles the product detail title bar: back and share icons, a status bar slot, a search box
 * and an anchor tab strip, all faded as the page scrolls. The constructor stores the mode flags
 * and presenter, then setupViews places the child widgets into containers bound in onCreateView.
 * Search taps, share and back clicks and tab selections are forwarded to the SearchPresenter.
 * Callers drive the look through setScrollAlpha, selectAnchor, showTitleBar and hideTitleBar.
 * compact moves the search box into the center slot and the tabs to the bottom area, and
 * layeredShare decides whether the share icon exists.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.platformdetail.mvp.strategy.DetailViewFactory;
import com.lanrito.card.page.product.module.search.presenter.SearchPresenter;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.widget.ShopDetailAnchorWidget;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;

public class ProductTitleWidget extends ActivityContentView implements ScreenConstants, ProductSearchTitleWidget.OnSearchClickListener,
        ShopDetailAnchorWidget.TabSelectListener {
    private View titleView;
    private FrameLayout statusBarContainer;

    private FrameLayout centerContainer;
    private FrameLayout bottomArea;
    private ShopDetailAnchorWidget couponWidget;
    private ProductSearchTitleWidget searchWidget;
    private final SearchPresenter presenter;
    private ImageView backView;
    private ImageView shareView;
    private LayerDrawable backDrawable;
    private LayerDrawable shareDrawable;

    /**
     * Also decides whether updateLayerAlpha touches shareDrawable, which is built only when this
     * is true.
     */
    private boolean layeredShare = false;

    /**
     * When true, showTitleBar and hideTitleBar leave the center container alone, so the search box
     * there stays visible.
     */
    private boolean compact = false;

    public ProductTitleWidget(final Activity activity, SearchPresenter manager, boolean compact, boolean layeredShare) {
        super(activity);
        this.layeredShare = layeredShare;
        this.presenter = manager;
        this.compact = compact;
        // The presenter gets this widget as its stats handler before the views are set up.
        this.presenter.setStatsHandler(this);
        // Needs centerContainer, bottomArea, backView and shareView already bound by onCreateView,
        // or the addView and setImageDrawable calls fail with a NullPointerException.
        setupViews(titleView,compact,layeredShare);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... param) {
        titleView = activity.getLayoutInflater().inflate(R.layout.product_detail_module_title_widget_layout, null);
        bindViews(titleView);
        return titleView;
    }

    private void bindViews(View rootView) {
        statusBarContainer = rootView.findViewById(R.id.fl_status_bar_content);
        centerContainer = rootView.findViewById(R.id.fl_common_title_top_area_center_container);
        backView = rootView.findViewById(R.id.iv_common_title_back);
        shareView = rootView.findViewById(R.id.iv_common_title_share);
        bottomArea = rootView.findViewById(R.id.fl_common_title_bottom_area);
    }

    /**
     * 设置标题栏，在构造方法中调用
     */
    private void setupViews(final View rootView, boolean compact, boolean layeredShare) {

        searchWidget = new ProductSearchTitleWidget(getActivity());
        couponWidget = new ShopDetailAnchorWidget(getActivity());
        searchWidget.setOnSearchClickListener(this);

        //init search and coupon
        if (compact) {
            // Compact mode centers the search box in the top row and puts the tabs in the bottom
            // area on an opaque light gray background.
            FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchWidthParams();
            params.gravity = Gravity.CENTER;
            centerContainer.addView(searchWidget.getContentView(), params);
            bottomArea.addView(couponWidget.getContentView());
            couponWidget.getContentView().setBackgroundColor(0xfff5f5f5);
        } else {
            // Otherwise the tabs take the center slot with a transparent background, and the
            // search widget is created but never added to a container.
            FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchWidthParams();
            params.gravity = Gravity.CENTER;
            centerContainer.addView(couponWidget.getContentView(), params);
            couponWidget.getContentView().setBackgroundColor(Color.TRANSPARENT);
        }
        couponWidget.setTabListener(this);
        updateShareVisibility(layeredShare);
    }

    private void updateShareVisibility(boolean layeredShare) {
        // The back icon is built in both modes. The share icon is built only with layeredShare;
        // otherwise it is gone and shareDrawable stays null.
        initBackIcon();
        if (layeredShare) {
            initShareIcon();
            ViewUtils.setVisible(shareView);
        } else {
            ViewUtils.setGone(shareView);
        }
    }

    private void initShareIcon() {
        Drawable shareDarkDrawable = getActivity().getResources().getDrawable(R.mipmap.product_detail_cps_common_title_share_dark);
        Drawable shareLightDrawable = getActivity().getResources().getDrawable(R.mipmap.product_detail_cps_common_title_share_light);
        // Layer 0 is the dark icon and layer 1 the light one drawn above it; updateLayerAlpha sets
        // their alphas by these indices.
        shareDrawable = new LayerDrawable(new Drawable[] { shareDarkDrawable, shareLightDrawable });
        shareView.setImageDrawable(shareDrawable);
        shareView.setOnClickListener(view -> {
            onShareClick(view);
        });
    }

    private void onShareClick(View view) {
        if (presenter != null) {
            presenter.onShareClick();
        }
    }

    private void initBackIcon() {
        final Drawable backDarkDrawable = getActivity().getResources().getDrawable(R.mipmap.product_detail_cps_common_title_back_dark);
        final Drawable backLightDrawable = getActivity().getResources().getDrawable(R.mipmap.product_detail_cps_common_title_back_light);
        backDrawable = new LayerDrawable(new Drawable[] { backDarkDrawable, backLightDrawable });
        backView.setImageDrawable(backDrawable);
        backView.setOnClickListener(view -> {
            onBackClick(view);
        });
    }

    private void onBackClick(View view) {
        if (presenter != null) {
            // Back clicks are routed to presenter.onPause; nothing in this class closes the page.
            presenter.onPause();
        }
    }

    public View getStatusBarContainer() {
        return statusBarContainer;
    }

    @Override
    public void onSearchClick() {
        if (presenter != null) {
            presenter.onSearchClick();
        }
    }

    /**
     * 显示coupon；
     */
    public void showCoupon(CouponDetail shopDetail, boolean detailDowngrade) {
        // The feature flag passed on comes from DetailViewFactory for the same shop detail.
        couponWidget.updateTabVisibility(shopDetail, detailDowngrade, DetailViewFactory.isFeatureEnabled(shopDetail));
    }

    /**
     * 显示titleBar
     */
    public void showTitleBar() {
        ViewUtils.setVisible(bottomArea);
        if (!compact) {
            ViewUtils.setVisible(centerContainer);
        }
    }

    /**
     * 隐藏titleBar
     */
    public void hideTitleBar() {
        ViewUtils.setInvisible(bottomArea);
        if (!compact) {
            ViewUtils.setInvisible(centerContainer);
        }
    }

    public void setScrollAlpha(int alpha) {
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "CommonProductDetailTitleWidget alphaAnchorView alpha : " + alpha);
        }
        // alpha is expected in 0..255; views get it as a fraction, so 128 gives about 0.50
        // opacity.
        couponWidget.getContentView().setAlpha(alpha / 255f);
        statusBarContainer.setAlpha(alpha / 255f);
        searchWidget.getContentView().setAlpha(alpha / 255f);
        // At 10 or below (under about 4% opacity) the search and tab widgets are hidden rather
        // than only faded. Above that they are shown again.
        if (alpha <= 10) {
            searchWidget.hide();
            couponWidget.hide();
        } else {
            searchWidget.show();
            couponWidget.show();
        }
        updateLayerAlpha(alpha);
    }

    /**
     * 控制tabView 位置
     */
    public void selectAnchor(int anchorIndex) {
        // Any anchor other than index 1 makes the bar fully opaque first; index 1 keeps the
        // current scroll alpha.
        if (anchorIndex != 1) {
            setScrollAlpha(255);
        }
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "CommonProductDetailTitleWidget selectToTargetAnchor anchorIndex : " + anchorIndex);
        }
        couponWidget.selectTab(anchorIndex);
    }

    public void setKeyword(String additionalInfo) {
        couponWidget.showTaoDetail(additionalInfo);
    }

    public void bindSearchWord(SearchEntrySearchWord word) {
        // Returns without change when the widget or its text view is missing, word is null or its
        // list is empty.
        if (searchWidget == null
                || word == null
                || searchWidget.getSearchView() == null
                || CollectionUtils.isEmpty(word.getSearchWordList())) {
            return;
        }
        SearchWord firstWord = CollectionUtils.get(word.getSearchWordList(), 0);
        if (firstWord != null) {
            // Prefers the first entry's show word and falls back to its search word when that is
            // null or empty. If both are missing, the box is set to an empty string.
            String text = StringUtils.nullToEmpty(firstWord.getShowWord());
            searchWidget.getSearchView().setText(StringUtils.isEmpty(text) ? StringUtils.nullToEmpty(firstWord.getSearchWord()) : text);
        }
    }

    public String getSearchText() {
        // Gives an empty string instead of failing when the search view has not been created.
        return searchWidget != null && searchWidget.getSearchView() != null ? String.valueOf(searchWidget.getSearchView().getText()) : "";
    }


    // cross-fade the dark and light icon layers
    private void updateLayerAlpha(int alpha) {
        // Dark and light layers always add up to 255: alpha 0 shows only the dark icon, 255 only
        // the light one, and 100 gives dark 155 under light 100.
        backDrawable.getDrawable(0).setAlpha(255 - alpha);
        backDrawable.getDrawable(1).setAlpha(alpha);

        // shareDrawable is null unless layeredShare was set, hence both checks.
        if (layeredShare && shareDrawable != null) {
            shareDrawable.getDrawable(0).setAlpha(255 - alpha);
            shareDrawable.getDrawable(1).setAlpha(alpha);
        }
    }

    @Override
    public void onTabSelected(int position) {

        if (presenter != null) {
            // Tab positions go to the presenter unchanged.
            presenter.onTabSelected(position);
        }
    }
}
