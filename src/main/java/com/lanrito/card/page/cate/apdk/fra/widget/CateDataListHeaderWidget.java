/*
 * Builds and feeds the header above a category data list: an auto-scrolling image banner, a mini
 * operation module, a hot-recommendation card and a shop topic block. onCreateView inflates the
 * layout and caches the banner and the ViewStubs for the other sections. bind then pushes a
 * CateDataListOperResult and a Topic into each section, inflating a section's stub at most once.
 * The suitDressMode flag, read from the first creation argument, picks the mini layout and whether
 * the mini section is an OperMixMiniViewGroup or an OperMixMiniView, and every later mini accessor
 * branches on it. Callers track exposure through the is...Visible checks, which test on-screen
 * rects, and the set...ShowState and is...Shown pairs, which keep a flag in a view tag.
 */
package com.lanrito.card.page.cate.apdk.fra.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.widget.mix.OperMixMiniView;
import com.lanrito.card.bu.topic.TopicShopWidget;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.cate.apdk.fragment.callback.OperItemCallback;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.view.carouse.AutoScrollCarouselPageView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

public class CateDataListHeaderWidget extends ActivityContentView implements ScreenConstants {

    /**
     * Passed to every PatchProxy.proxy guard below; each guarded method sends its own distinct
     * number and its argument types, and returns the proxy's result early whenever isSupported is
     * true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is computed once for the class: 32% of the screen width, truncated to int. For
     * example 1080 px wide gives 1080 * 0.32 = 345.6, stored as 345.
     */
    private static int bannerHeight = (int) (screenWidthPx * 0.32f);


    /**
     * Set only in onCreateView, before initMiniModule runs, and never changed afterwards. Choosing
     * the mini layout and every mini getter depend on it staying fixed.
     */
    private boolean suitDressMode;
    private ImagePageAdapter<Oper> bannerAdapter;
    private AutoScrollCarouselPageView carouselBanner;
    /**
     * Not cleared after inflation. The null checks on miniView and miniViewGroup keep it from
     * being inflated twice, because a ViewStub can be inflated only once.
     */
    private ViewStub miniStub;
    /**
     * Set to null once the hot-rec widget has been built; after that, hotRecWidget being non-null
     * is what marks the section as created.
     */
    private ViewStub recStub;
    private ViewStub suitDressStub;
    /**
     * Set to null once shopWidget has been built, in the same way as recStub.
     */
    private ViewStub shopStub;
    /**
     * Divider views shown and hidden together with their section.
     */
    private View miniSplit;
    private View recSplit;
    private View suitDressSplit;
    private OperMixMiniView.OnMiniOperClickListener miniClickListener;
    private CateHotRecOperWidget hotRecWidget;
    private TopicShopWidget shopWidget;
    private TopicShopWidget.OnMoreClickListener shopListener;
    private OperMixMiniViewGroup miniViewGroup;
    private OperMixMiniView miniView;
    /**
     * Created lazily by getVisibleRect and shared by every visibility check. Each
     * getLocalVisibleRect call overwrites it, so its contents only matter during that single call.
     */
    private Rect visibleRect;
    private OperItemCallback hotRecCallback;
    private StatRecyclerViewNewAttacher.AttachCallback statAttacher;

    public CateDataListHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup root, Object... args) {
        // When the proxy reports the call as handled, its view is returned and none of the layout
        // below is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, root, args}, this, changeQuickRedirect, false, 8004, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.page_cate_apdk_fra_cate_data_list_header, null);
        initBanner(view);
        // When args is non-null, index 0 must hold a Boolean. With null args the mode stays false.
        // The flag has to be read before initMiniModule, because that method picks the stub layout
        // from it.
        if (args != null) {
            suitDressMode = (Boolean) args[0];
        }
        initMiniModule(view);
        initRecView(view);
        initSuitDressView(view);
        initShopView(view);
        return view;
    }

    private void initBanner(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8005, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerAdapter = new ImagePageAdapter<>();
        // Images are requested at the full screen width and bannerHeight, and cropped to fill that
        // box.
        bannerAdapter.setImageSize(screenWidthPx, bannerHeight);
        bannerAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        bannerAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);
        bannerAdapter.setLoop(true);
        carouselBanner = rootView.findViewById(R.id.ascpvBanner);
        carouselBanner.setViewPagerScrollDuration(800);
        carouselBanner.setViewPagerInterval(3000);
        carouselBanner.setViewPagerStopScrollWhenTouch(true);
        carouselBanner.setViewPagerAdapter(bannerAdapter);
        // The banner starts collapsed and gets its real height only once bindBanner receives a
        // non-empty list.
        carouselBanner.getLayoutParams().height = 0;
    }

    private void initMiniModule(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8006, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        miniStub = rootView.findViewById(R.id.vsMiniModule);
        // A ViewStub's layout must be set before it is inflated. Doing it here fixes the mini
        // layout for the life of this header.
        miniStub.setLayoutResource(getMiniLayoutRes());
        miniSplit = rootView.findViewById(R.id.vMiniSplit);
    }

    private int getMiniLayoutRes() {
        if (suitDressMode) {
            return R.layout.page_cate_suitdress_header_mini;
        }
        return R.layout.page_cate_header_mini;
    }

    private void initRecView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        recStub = rootView.findViewById(R.id.vsCateRecView);
        recSplit = rootView.findViewById(R.id.vRecSplit);
    }

    private void initSuitDressView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8008, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        suitDressStub = rootView.findViewById(R.id.vsCateSuitDressView);
        suitDressSplit = rootView.findViewById(R.id.vDressSplit);
    }

    private void initShopView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8009, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        shopStub = rootView.findViewById(R.id.vsCateShopView);
    }

    public void bind(CateDataListOperResult operResult, Topic shopMenu, boolean animateCarousel) {
        if (PatchProxy.proxy(new Object[]{operResult, shopMenu, new Byte(animateCarousel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8010, new Class[]{CateDataListOperResult.class, Topic.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each section is bound on its own. A null operResult reaches every section, and each one
        // handles null itself: banner and mini go empty and hot-rec is treated as invalid.
        bindBanner(operResult, animateCarousel);
        bindMini(operResult);
        bindHotRec(operResult);
        bindSuitDressResult(operResult);
        bindTopic(shopMenu);

    }


    /**
     * Swaps the banner items, starts auto-scroll only when asked to and there is more than one
     * page, and collapses the banner when the list is empty.
     */
    private void bindBanner(CateDataListOperResult operResult, boolean animateCarousel) {
        if (PatchProxy.proxy(new Object[]{operResult, new Byte(animateCarousel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8012, new Class[]{CateDataListOperResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<Oper> bannerList = operResult == null ? null : operResult.getBannerList();
        // Runs before setItems because stopBannerAutoScroll checks the page count. With the old
        // list still in place, a carousel that was scrolling through several pages gets stopped
        // even if the new list has one item or none.
        stopBannerAutoScroll();
        bannerAdapter.setItems(bannerList);
        carouselBanner.setViewPagerAdapter(bannerAdapter);
        // A single page or an empty list never auto-scrolls, and a caller passing false leaves
        // even a multi-page banner still until startBannerAutoScroll is called.
        if (bannerAdapter.getCount() > 1 && animateCarousel) {
            startBannerAutoScroll();
        }

        ViewGroup.LayoutParams layoutParams = carouselBanner.getLayoutParams();
        // A null or empty list collapses the banner to height 0. Any other list restores the
        // static bannerHeight.
        if (CollectionUtils.isEmpty(bannerList)) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = bannerHeight;
        }
        carouselBanner.setLayoutParams(layoutParams);
    }

    public void bindMini(CateDataListOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 8013, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (suitDressMode) {
            bindMiniGroup(operResult);
        } else {
            bindMiniView(operResult);
        }
    }

    /**
     * Suit-dress variant. The group decides its own visibility from the whole result, and the
     * click listener is attached only when the group is first inflated.
     */
    private void bindMiniGroup(CateDataListOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 8014, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (miniStub != null && miniViewGroup == null) {
            miniViewGroup = (OperMixMiniViewGroup) miniStub.inflate();
            // Only applied here, so setMiniClickListener must be called before the first bind in
            // suit-dress mode for clicks to reach the listener.
            miniViewGroup.setOnMiniOperClick(miniClickListener);
        }
        // setData's return value drives both the group and the divider. False hides both, even if
        // the group was visible before.
        boolean visible = miniViewGroup.setData(operResult);
        if (visible) {
            ViewUtils.setVisible(miniViewGroup);
            ViewUtils.setVisible(miniSplit);
        } else {
            ViewUtils.setGone(miniViewGroup);
            ViewUtils.setGone(miniSplit);
        }
    }

    /**
     * Plain variant. Unlike the group, the view gets the list and the current click listener again
     * on every bind.
     */
    private void bindMiniView(CateDataListOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 8015, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Oper> miniList = operResult == null ? null : operResult.getMiniList();
        if (miniStub != null && miniView == null) {
            // In plain mode the stub's layout is page_cate_header_mini, and its root is cast to
            // OperMixMiniView.
            miniView = (OperMixMiniView) miniStub.inflate();
        }
        miniView.setOpers(miniList);
        miniView.setOperLisn(miniClickListener);
        // A null or empty mini list hides the view and its divider, after the view has already
        // received that empty list.
        if (CollectionUtils.isEmpty(miniList)) {
            ViewUtils.setGone(miniView);
            ViewUtils.setGone(miniSplit);
        } else {
            ViewUtils.setVisible(miniView);
            ViewUtils.setVisible(miniSplit);
        }
    }

    private void bindHotRec(CateDataListOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 8016, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first hot-rec entry is used. A null operResult is treated the same as an
        // invalid oper.
        Oper oper = operResult == null ? null : CollectionUtils.get(operResult.getHotRec(), 0);
        boolean can = CateHotRecOperWidget.isValidOper(oper);
        // The widget is created only when a valid oper arrives. Once it exists, every later bind
        // passes the new oper to it, valid or not, and in the invalid case only the divider is
        // hidden here.
        if (hotRecWidget != null || can) {
            if (hotRecWidget == null) {
                hotRecWidget = new CateHotRecOperWidget(getActivity(), recStub.inflate());
                // The callback is attached only when the widget is created, so setHotRecCallback
                // has to come before the first bind with a valid oper.
                hotRecWidget.setClickListener(hotRecCallback);
                recStub = null;
            }

            hotRecWidget.setData(oper);
            if (can) {
                ViewUtils.setVisible(recSplit);
            } else {
                ViewUtils.setGone(recSplit);
            }
        }
    }

    private void bindSuitDressResult(CateDataListOperResult operResult) {
    }

    private void bindTopic(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 8011, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null topic returns early, so an existing shop widget keeps showing its previous topic.
        if (topic == null) {
            return;
        }
        if (shopWidget == null) {
            shopWidget = new TopicShopWidget(getActivity(), shopStub.inflate(), 2);
            // Like the hot-rec callback, the more-listener is attached only at creation, so
            // setShopListener must be called before the first non-null topic.
            shopWidget.setMoreListener(shopListener);
            shopStub = null;
        }
        shopWidget.bindTopic(topic);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 8017, new Class[]{OnItemViewClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // bannerAdapter is created in initBanner, so this and addPageChangeListener work only
        // after onCreateView has run.
        bannerAdapter.setOnItemViewClickListener(listener);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 8018, new Class[]{ViewPager.OnPageChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        carouselBanner.getViewPager().addOnPageChangeListener(listener);
    }

    public int getBannerCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8019, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Uses getRealCount, whereas the auto-scroll checks use getCount. Zero before the adapter
        // exists.
        return bannerAdapter == null ? 0 : bannerAdapter.getRealCount();
    }

    public int getBannerViewHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8020, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return carouselBanner == null ? 0 : carouselBanner.getHeight();
    }

    /**
     * Asks the adapter to map a ViewPager position onto an index in the bound list. Returns -1
     * before the adapter exists.
     */
    public int getBannerIndex(int viewPagerIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewPagerIndex)}, this, changeQuickRedirect, false, 8021, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (bannerAdapter == null) {
            return -1;
        }
        return bannerAdapter.getRealPosition(viewPagerIndex);
    }

    public Oper getBannerOper(int viewPagerIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewPagerIndex)}, this, changeQuickRedirect, false, 8022, new Class[]{Integer.TYPE}, Oper.class);
        if (result.isSupported) {
            return (Oper) result.result;
        }
        // Passes the pager index straight to the adapter, without the getRealPosition mapping that
        // getBannerIndex uses.
        return bannerAdapter == null ? null : bannerAdapter.getItemAt(viewPagerIndex);
    }

    public int getBannerCurrentIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8023, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Checks the adapter but then reads the carousel. Both are assigned together in
        // initBanner, so either both exist or neither does.
        if (bannerAdapter == null) {
            return -1;
        }
        return carouselBanner.getCurrentItem();
    }

    public Oper getMiniOper(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8024, new Class[]{Integer.TYPE}, Oper.class);
        if (result.isSupported) {
            return (Oper) result.result;
        }
        // Reads from miniView only, which exists in plain mode after the first bindMini. In
        // suit-dress mode, or before any bind, miniView is null.
        return miniView.getOper(pos);
    }

    public void startBannerAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both start and stop are skipped for one page or none, so a single banner never animates.
        if (bannerAdapter.getCount() > 1) {
            carouselBanner.startAutoScroll();
        }
    }

    public void stopBannerAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bannerAdapter.getCount() > 1) {
            carouselBanner.stopAutoScroll();
        }
    }

    public void setHotRecCallback(OperItemCallback hotRecCallback) {
        this.hotRecCallback = hotRecCallback;
    }

    /**
     * In plain mode it is reapplied on every bindMini. In suit-dress mode it is only picked up
     * when the group is inflated.
     */
    public void setMiniClickListener(OperMixMiniView.OnMiniOperClickListener miniClickListener) {
        this.miniClickListener = miniClickListener;
    }

    public View getMiniContentView() {
        // Returns whichever mini view matches the mode. It is null until the first bindMini has
        // inflated it.
        return suitDressMode ? miniViewGroup : miniView;
    }

    public List<Oper> getMiniOpers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8027, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (suitDressMode) {
            return miniViewGroup == null ? null : miniViewGroup.getOpers();
        }
        return miniView == null ? null : miniView.getOpers();
    }

    public boolean isMiniVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8028, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (suitDressMode) {
            // getLocalVisibleRect returns true when some part of the view is visible on screen. A
            // view that has not been inflated yet counts as not visible.
            return miniViewGroup != null && miniViewGroup.getLocalVisibleRect(getVisibleRect());
        }
        return miniView != null && miniView.getLocalVisibleRect(getVisibleRect());
    }

    /**
     * Marks the mini section for the current mode as shown or not by setting a tag. Nothing is
     * stored when that section has not been inflated.
     */
    public void setMiniShowState(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8029, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (suitDressMode) {
            if (miniViewGroup != null) {
                setViewShowState(miniViewGroup, isShown);
            }
        } else if (miniView != null) {
            setViewShowState(miniView, isShown);
        }
    }

    public boolean isMiniShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8030, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (suitDressMode) {
            // Reads the tag written by setMiniShowState, not the view's real on-screen state.
            // isMiniVisible is the geometric check.
            return isViewShown(miniViewGroup);
        }
        return isViewShown(miniView);
    }

    public Oper getHotRecOper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Oper.class);
        if (result.isSupported) {
            return (Oper) result.result;
        }
        return hotRecWidget == null ? null : hotRecWidget.getOper();
    }

    public boolean isHotRecVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same on-screen rect test as the mini section, using the widget's content view. False
        // until the first valid hot-rec oper has created the widget.
        return hotRecWidget != null && hotRecWidget.getContentView().getLocalVisibleRect(getVisibleRect());
    }

    public void setHotRecShowState(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8033, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hotRecWidget != null) {
            // The tag can be set while the section is hidden because its oper became invalid. Show
            // state and visibility are tracked separately.
            setViewShowState(hotRecWidget.getContentView(), isShown);
        }
    }

    public void setShopShowState(boolean isShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8034, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shopWidget != null) {
            setViewShowState(shopWidget.getContentView(), isShown);
        }
    }

    public boolean isHotRecShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8035, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False until the widget exists; after that, whether the tag set by setHotRecShowState is
        // present.
        return hotRecWidget != null && isViewShown(hotRecWidget.getContentView());
    }

    public View getHotRecContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return hotRecWidget == null ? null : hotRecWidget.getContentView();
    }

    public View getShopContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8037, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return shopWidget == null ? null : shopWidget.getContentView();
    }

    public void setShopListener(TopicShopWidget.OnMoreClickListener shopListener) {
        this.shopListener = shopListener;
    }

    public boolean isShopEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8038, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True until a non-null topic has been bound, and also whenever the widget reports no
        // topic.
        return shopWidget == null || shopWidget.getTopic() == null;
    }

    public boolean isShopShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same tag-based shown flag as the other sections, applied to the shop content view.
        return shopWidget != null && isViewShown(shopWidget.getContentView());
    }

    public boolean isShopVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Shares the single visibleRect with the mini and hot-rec checks.
        return shopWidget != null && shopWidget.getContentView().getLocalVisibleRect(getVisibleRect());
    }

    public void setStatAttacher(StatRecyclerViewNewAttacher.AttachCallback statAttacher) {
        this.statAttacher = statAttacher;
    }

    private boolean isViewShown(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8041, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Shown means any non-null value is stored under view_show_state. A null view, for example
        // a section that was never inflated, counts as not shown.
        return view != null && view.getTag(R.id.view_show_state) != null;
    }

    // A non-null tag marks the view as shown
    private void setViewShowState(View view, boolean isShown) {
        // The view == null test sits in the same condition as the proxy check, so a null view
        // returns without touching any tag.
        if (PatchProxy.proxy(new Object[]{view, new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8042, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported || view == null) {
            return;
        }
        view.setTag(R.id.view_show_state, isShown ? new Object() : null);
    }

    private Rect getVisibleRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0], Rect.class);
        if (result.isSupported) {
            return (Rect) result.result;
        }
        // Created on first use and then reused, so the visibility checks do not allocate a new
        // Rect on each call.
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        return visibleRect;
    }

    /**
     * The suit-dress accessors from here down return constants and do not read suitDressStub,
     * suitDressSplit or any bound data.
     */
    public View getSuitDressContentView() {
        return null;
    }

    public boolean isSuitDressVisible() {
        return false;
    }

    public boolean isSuitDressShown() {
        return false;
    }

    public void setSuitDressShowState(boolean isShown) {
    }

    public Oper getSuitDressOper(int position) {
        return null;
    }

    /**
     * Returns true no matter what has been bound, unlike the other sections' empty checks, which
     * depend on their widgets.
     */
    public boolean hasSuitDressData() {
        return true;
    }

    public void refreshSuitDress() {
    }

}
