/*
 * Runs a two-column coupon detail screen on top of KnockCouponDetailFragment, and supplies its own
 * adapter, header, footer, presenter and pingback page through the factory overrides. Clicks from
 * widgets, grid items, the similar-item strip and the comment drawer become scrolls, bottom
 * dialogs, a share dialog or URL routes, and most of them then send a stat event built from
 * pingbackPage and the search params. The presenter reports back through the contract view
 * methods. The values they store (taoToken, tljPrice, buyUsers) are read later by the share
 * dialog, the loading dialog and the buy-user popup timer. initTitleView and initContentView
 * create commentDrawer, statAttacher, buyUsersPopup and couponPopView, and several click and back
 * paths use these directly. Each non-trivial method first asks the Robust PatchProxy whether a
 * redirect is active, and if so returns that result and skips its body.
 */
package com.lanrito.card.page.knock.knockv4.view;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.toast.PlainToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.dialog.ShareGoldRewardDialog;
import com.lanrito.card.dialog.SubsidyTipDialogBuilder;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.knock.knockv4.adapter.KnockV4DetailAdapter;
import com.lanrito.card.page.knock.knockv4.vh.SimilarItemCallback;
import com.lanrito.card.page.knock.knockv4.widget.KnockV4CouponDetailHeaderWidget;
import com.lanrito.card.page.knock.view.KnockCouponDetailFragment;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.page.shop.page.ShopDetailAct;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

public class KnockV4CouponDetailFragment extends KnockCouponDetailFragment
        implements ItemClickListener, SpanCountProvider, CountdownHandler.TimeoutListener, SimilarItemCallback,
        KnockV4Contract.ContractView, CouponActionListener, DetailCommentDrawerWidget.DrawerCallback, StatRecyclerViewNewAttacher.AttachCallback {

    /**
     * Robust redirect hook shared by every method. Each method passes it to PatchProxy.proxy along
     * with its own method id, and a supported result ends the method early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initData, and only when the presenter implements ContractCallback. Every use
     * checks it for null first, so presenter callbacks are skipped until then.
     */
    private KnockV4Contract.ContractCallback detailPresenter;
    /**
     * Set by showTaoCommand. While it is empty, trackClick asks the presenter for an error report,
     * and the "tkl" share channel shows a failure tip instead of copying.
     */
    private String taoToken;
    /**
     * Replaced with a new dialog on each trackClick call that gets past the share-info step.
     */
    private ShareDialog shareDialog;
    /**
     * Read by showEmptyState and onShareResult. Both return without acting while it is null.
     */
    private ShareGoldResult shareGoldResult;
    /**
     * Buyer queue for the popup. onTimeout removes one entry from the front of getApply_list on
     * each tick, so the list shrinks as it is shown.
     */
    private BuyUsers buyUsers;
    /**
     * Overlay added to the decor view in initContentView. onTimeout removes it once the buyer list
     * is empty.
     */
    private BuyTipWidget couponPopView;
    /**
     * Timer whose onTimeout calls back into this fragment. Null before initContentView, and
     * showBuyUsers2 does nothing while it is null.
     */
    private CountdownHandler buyUsersPopup;
    //评论抽屉
    private DetailCommentDrawerWidget commentDrawer;
    /**
     * Created in initContentView. onSupportShowToUserChanged skips all visibility work while this
     * is still null.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Filled from the extend part of a showResult payload. createLoadingDialog reads whatever
     * value is here when it runs, which is null if no extend has arrived yet.
     */
    private String tljPrice;

    /**
     * Routes header and footer widget clicks by view id. Any id not listed falls through to the
     * parent's handler.
     */
    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10495, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.llShopRecommend:
                // The recommend tab scrolls to the item after the first CouponDetailTitle and
                // reports tab index 4. The comment tab below reports index 2.
                this.scrollToRecommend();
                this.trackTabClick("推荐", 4);
                break;
            case R.id.llShopComment:
                // Scrolls the grid to position 1, just below the comment offset taken from the
                // header widget.
                this.trackGifView();
                this.trackTabClick("评价", 2);
                break;
            case R.id.server_return_service_promise:
                // Returns early while a dialog tagged "service_promise" is still attached, so
                // repeated taps cannot stack copies.
                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("service_promise") != null) {
                    return;
                }
                List<CouponServicePromise> promises = null;
                if (couponDetail != null && couponDetail.getCoupon() != null) {
                    promises = couponDetail.getCoupon().getServicePromises();
                }
                List<DetailFetchText.ConsumerProtectionBean.ItemsBean> items = null;
                // Builds the dialog rows from the coupon's service promises in list order, mapping
                // tag_name to title and desc to desc. For example, two promises give two rows.
                if (couponDetail != null && !ListUtils.isEmpty(promises)) {
                    items = new ArrayList<>();
                    DetailFetchText.ConsumerProtectionBean.ItemsBean itemsBean = null;
                    for (int i = 0; i < ListUtils.size(promises); i++) {
                        itemsBean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                        itemsBean.setTitle(promises.get(i).getTag_name());
                        itemsBean.setDesc(promises.get(i).getDesc());
                        items.add(itemsBean);
                    }
                }
                // Fallback when promises gave no rows: use the fetch text's consumer protection
                // list, or an empty list if that is missing. items stays null only when
                // couponDetail is null.
                if (ListUtils.isEmpty(items)) {
                    if (couponDetail != null) {
                        if (couponDetail.getFetchText() != null && !ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                            items = couponDetail.getFetchText().fetchConsumerProtectionList();
                        } else {
                            items = new ArrayList<>();
                        }
                    }
                }
                // The dialog opens only with at least one row. The report below is still sent with
                // an empty list, and then carries an empty title.
                if (!ListUtils.isEmpty(items) && couponDetail != null) {
                    CouponServicePromiseBtmDialogFra dialog = new CouponServicePromiseBtmDialogFra();
                    dialog.setDisplayService(couponDetail.getDisplayService());
                    dialog.setPromises(items);
                    dialog.show(getFragmentManager(), "service_promise");
                }
                if (couponDetail != null) {
                    reportServiceClick(couponDetail.getCoupon(), items);
                }
                break;
            case R.id.detail_comment_layout:
            case R.id.tv_view_all_comment:
                //打开评论抽屉
                commentDrawer.setSpacerHeights(getContext().getResources().getDimensionPixelSize(com.lanrito.card.R.dimen.cp_title_bar_height) + ScreenUtils.getInstance().getStatusBarHeight(getActivity()), footerWidget.measureContentHeight());
                // Without couponInfo, the drawer is opened with an empty comment URL.
                String couponUrl = couponInfo == null ? "" : couponInfo.getComment_url();
                commentDrawer.openComments(getChildFragmentManager(), couponUrl, pingbackPage);
                //上报
                updateNewUserTips(couponInfo);
                break;
            case R.id.cl_params_entry: {
                // The props dialog needs the whole chain (detail, fetch text, props). A null at
                // any link ends the click with no event.
                if (couponDetail == null || couponDetail.getFetchText() == null || couponDetail.getFetchText().getProps() == null) {
                    return;
                }
                CouponPropsBtmDialogFra dialog = new CouponPropsBtmDialogFra();
                dialog.setProps(couponDetail.getFetchText().getProps());
                dialog.show(getFragmentManager(), "coupon_props");
                break;
            }
            case R.id.tv_share:
                // Opens the share dialog through trackClick. Its action type 2 ends up as the
                // "operation" field of share_detail events.
                setGrayIcons();
                break;
            case R.id.cl_official_subsidies:
                // Nothing opens when the online config has no subsidy URL, but the price bar click
                // is still reported.
                openSubsidyUrl();
                //上报
                reportPriceBarClick();
                break;
            default:
                super.onWidgetViewClick(view);
        }
    }

    /**
     * Share entry for the middle position. Despite the name, it only calls trackClick with action
     * type 2 and the title "中部".
     */
    public void setGrayIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10496, new Class[0], void.class).isSupported) {
            return;
        }
        trackClick(2, "中部");
    }

    /**
     * createLayoutManager gives two spans. View types 0, 1, 2, 4, 5, 6 and 7 return 2 and fill a
     * row. Any other type, such as 3, returns 1, so two such items share a row. setupRecyclerView
     * installs this lookup.
     */
    @Override
    public int getSpanCount(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                10497, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int type = getAdapter().getDataViewType(position);
        if (type == 0 || type == 1 || type == 2 || type == 4 || type == 5 || type == 6 || type == 7) { // 全跨
            return gridLayoutManager.getSpanCount();
        } else {
            return 1;
        }
    }

    /**
     * True when the fragment has no activity or the activity is finishing.
     */
    @Override
    public boolean isDestroyed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10498, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getActivity() == null || getActivity().isFinishing() ? true : false;
    }

    /**
     * Only delegates to the parent. The share flow calls it to show the token-copied and
     * token-failed tips.
     */
    @Override
    public void onTipShown(String tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 10499, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        super.onTipShown(tips);
    }

    /**
     * Looks up the clicked grid item. Only Coupon items act; any other item, or a missing adapter,
     * ends the call.
     */
    @Override
    public void onExRvItemViewClick(View pView, int pPos) {
        if (PatchProxy.proxy(new Object[]{pView, new Integer(pPos)}, this, changeQuickRedirect, false, 10500,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        Object object = null;
        if (this.getAdapter() != null) {
            object = this.getAdapter().getItem(pPos);
        }
        if (object == null) {
            return;
        }
        if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            // The page for this navigation comes from pingbackPage with model "related_rec" and
            // business "rec".
            PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModelBid(KnockV4CouponDetailFragment.this.pingbackPage,
                    0, "related_rec", "");
            pingbackPage.setBusiness("rec");
            CouponNavigator.trackCouponClick(this.getActivity(), coupon, coupon.getLocalModelPos(), type, getPlatformType(), getAttributeType(), pingbackPage);
            // Sends the related_rec click event (buildCouponClick) with the current detail's
            // coupon id.
            this.reportRelatedRecExpose(coupon);
        }
    }

    /**
     * Shows the gold reward dialog while the stored counter is at most 2 and the user has shared
     * fewer than once. Counter values 0, 1 and 2 pass, so it shows three times. After the third
     * showing 3 is stored, and later calls skip it.
     */
    @Override
    public void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10501, new Class[0], void.class).isSupported) {
            return;
        }
        int showTime = CpApp.getAppSettings().getShareGoldDialogShowCount();
        if (showTime <= 2 && shareGoldResult != null && shareGoldResult.getShare_count() < 1) {
            ShareGoldRewardDialog dialog = new ShareGoldRewardDialog(getActivity(), shareGoldResult.getGold_count(), () -> reportSharedDialogClick());
            // Not cancelable, so the dialog closes through its own action, which runs
            // reportSharedDialogClick.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            CpApp.getAppSettings().setShareGoldDialogShowCount(showTime + 1);
        }
    }

    /**
     * Sends shared_dialog_click for the current coupon. Skipped when the detail is missing or the
     * host is finishing.
     */
    private void reportSharedDialogClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10554, new Class[0], void.class).isSupported) {
            return;
        }
        if (couponDetail == null || isFinishing()) {
            return;
        }
        StatBuilder.click("shared_dialog_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "shared_dialog"))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .extend(getSearchParamsMap())
                .send();
    }

    /**
     * No title text is set here. A non-empty value starting with "http" is opened through
     * TradeLauncher, and any other value is ignored.
     */
    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10502, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(title) && title.startsWith("http")) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), title));
        }
    }

    /**
     * Two routes. A shop flagged isLocalFromOutside goes to the presenter with its seller id and a
     * JSON log, when a presenter exists. Otherwise ShopDetailAct opens for the detail's shop id.
     * Both routes then send detail_click with position -1 and module "shop_info".
     */
    @Override
    public void onShopClick(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 10503, new Class[]{Shop.class},
                void.class).isSupported) {
            return;
        }
        if (couponDetail == null || shop == null) {
            return;
        }
        ShopLogInfoElement logElement = new ShopLogInfoElement();
        logElement.setSearchWord(searchParams);
        logElement.setStid(stid);
        logElement.setItemId(couponDetail.getItemId());
        if (shop.isLocalFromOutside() && detailPresenter != null) {
            String logData = buildShopLogJson(logElement);
            detailPresenter.onCouponSelect(shop.getSellerId(), logData);
        } else {
            PingbackPage pingbackPage = PingbackPageUtil.copyPageWithStatModel(KnockV4CouponDetailFragment.this.pingbackPage, "shop_info");
            PingbackHelper.markClickPage(pingbackPage, "shop_info");
            ShopDetailAct.start(getActivity(), String.valueOf(couponDetail.getShopId()), logElement, pingbackPage);
        }
        CouponPingback.buildCouponEventTraced("detail_click", this.pingbackPage, this.couponDetail.getCoupon(), -1, "shop_info")
                .extend(getSearchParamsMap()).send();
    }

    /**
     * Ignores the result when there is no coupon, result or context, or when the host is
     * finishing.
     */
    @Override
    public void showResult(CheckFreeCouponResult pInfo) {
        if (PatchProxy.proxy(new Object[]{pInfo}, this, changeQuickRedirect, false, 10504,
                new Class[]{CheckFreeCouponResult.class}, void.class).isSupported) {
            return;
        }
        if (getCouponInfo2() == null || pInfo == null || getContext() == null || isFinishing()) {
            return;
        }
        // This local couponInfo hides the CouponInfo field of the same name, and holds the Coupon
        // returned by getCouponInfo2.
        Coupon couponInfo = getCouponInfo2();
        if (pInfo.getExtend() != null) {
            // tljPrice is stored before the status branch, so either path leaves it ready for a
            // later createLoadingDialog.
            tljPrice = pInfo.getExtend().getTlj_price();
        }
        // Status 4 rebinds the coupon here. Every other status goes to the parent's handling.
        if (pInfo.getStatus() == 4) {
            bindCoupon(couponInfo);
        } else {
            super.showResult(pInfo);
        }
    }

    /**
     * A null payload or a finishing host is ignored. Otherwise the buyer popup sequence starts.
     */
    @Override
    public void showBuyUsers(BuyUsers bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10505, new Class[]{BuyUsers.class},
                void.class).isSupported) {
            return;
        }
        if (bean != null && !isFinishing()) {
            showBuyUsers2(bean);
        }
    }

    /**
     * Stores the token as given, including null or empty values, which trackClick and the "tkl"
     * channel treat as missing.
     */
    @Override
    public void showTaoCommand(String token) {
        this.taoToken = token;
    }

    /**
     * One tick of the buyer popup. For three buyers: showBuyUsers2 schedules the first tick at 3s,
     * which shows buyer 1 and schedules the next at 8.5s. Buyer 2 shows at 8.5s and buyer 3 at
     * 14s. At 19.5s the list is empty and the popup is removed.
     */
    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506, new Class[0], void.class).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (buyUsers == null) {
            return;
        }

        List<BuyUserInfo> userInfos = buyUsers.getApply_list();
        if (!ListUtils.isEmpty(userInfos)) {
            // Removing the head means the next tick shows the next buyer.
            BuyUserInfo userInfo = userInfos.remove(0);
            couponPopView.showTip(userInfo);
            buyUsersPopup.scheduleTimeout(5500L);
        } else {
            // No new timeout is scheduled on this path, so the sequence stops here.
            getExDecorView().removeView(couponPopView.getContentView());
        }
    }

    /**
     * Click on a similar-strip item. It navigates with a page tagged "similar_rec" and business
     * "rec", then sends the similar_rec click event. A null coupon or missing detail ignores the
     * click.
     */
    @Override
    public void onCouponClick(Coupon coupon, int pPos, int pDayType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(pPos), new Integer(pDayType)}, this, changeQuickRedirect,
                false, 10507, new Class[]{Coupon.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (coupon == null || this.couponDetail == null) {
            return;
        }
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModelBid(KnockV4CouponDetailFragment.this.pingbackPage,
                0, "similar_rec", "");
        pingbackPage.setBusiness("rec");

        CouponNavigator.trackCouponClick(this.getActivity(), coupon, coupon.getLocalModelPos(),
                type, getPlatformType(), getAttributeType(), pingbackPage);
        this.reportSimilarRecExpose(coupon, pPos);
    }

    /**
     * Sends the similar_rec view event (buildCouponView) for the shown item and its position.
     */
    @Override
    public void onCouponExpose(Coupon coupon, int pPos, int pDayType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(pPos), new Integer(pDayType)}, this, changeQuickRedirect,
                false, 10508, new Class[]{Coupon.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        this.reportSimilarRecClick(coupon, pPos);
    }

    @Override
    public void onCouponClick(Coupon pCoupon, int pPos) {
    }

    @Override
    public void onTagSelected(String pWord) {
    }

    /**
     * Shows a toast only for a non-empty message.
     */
    @Override
    public void showErrorMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            PlainToast.makeText(message).show();
        }
    }

    /**
     * The position is not used. Any selection opens the subsidy URL and sends the "view more"
     * detail_click event.
     */
    @Override
    public void onItemSelected(int pPos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pPos)}, this, changeQuickRedirect, false, 10509,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        openSubsidyUrl();
        reportSimilarMoreClick();
    }

    @Override
    public void onCouponShow(Coupon coupon, int pPos) {
    }

    @Override
    public void onStateChanged(int pCode) {
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * @param view 展开
     */
    @Override
    public void onOpened(View view) {
        // The title bar is toggled, not set. Each open must be matched by exactly one onClosed for
        // the bar to end up where it started.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10510, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        titleBar.toggleVisibility();
    }

    /**
     * @param view 关闭
     */
    @Override
    public void onClosed(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10511, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Toggles the title bar back, then hides the drawer widget.
        titleBar.toggleVisibility();
        commentDrawer.hideDrawer();
    }

    @Override
    public void onSlide(View pView, float pOffset) {
    }

    /**
     * After the parent builds the views, statAttacher is registered as the attach listener that
     * drives onItemAttached, and the buyer timer and popup are created.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0], void.class).isSupported) {
            return;
        }
        super.initContentView();
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        buyUsersPopup = new CountdownHandler();
        buyUsersPopup.setListener(this);
        couponPopView = new BuyTipWidget(getActivity());
        FrameLayout.LayoutParams lp = LayoutParamsUtils.createFrameLayoutParams();
        // Popup placement: 9dp from the left, 60dp tall, with its top 58dp plus the status bar
        // height down. For example, if 58dp converts to 174px and the status bar is 72px,
        // topMargin is 246px.
        lp.leftMargin = DensityUtils.dpToPx(getContext(), 9.0F);
        lp.height = DensityUtils.dpToPx(getContext(), 60.0F);
        lp.topMargin = DensityUtils.dpToPx(getContext(), 58.0F) + ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        // Hidden on creation. It first shows when onTimeout calls showTip.
        couponPopView.hide();
        getExDecorView().addView(couponPopView.getContentView(), lp);
    }

    /**
     * The span lookup is set before the parent's setup runs.
     */
    @Override
    public void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], void.class).isSupported) {
            return;
        }
        getRecyclerView().setGridSpanSizeLookUp(this);
        super.setupRecyclerView();
    }

    @NonNull
    @Override
    public GridLayoutManager createLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0],
                GridLayoutManager.class);
        if (result.isSupported) {
            return (GridLayoutManager) result.result;
        }
        return new GridLayoutManager(getContext(), 2);
    }

    /**
     * Returns true only after closing an open comment drawer, and false when the drawer is already
     * closed.
     */
    @Override
    public boolean hasVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    /**
     * Forwards a share success to onShareResult. The title is passed along but not read there.
     */
    private void onShareCallback(String title, String channel) {
        if (PatchProxy.proxy(new Object[]{title, channel}, this, changeQuickRedirect, false, 10553,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        onShareResult(title, channel);
    }

    /**
     * Closes the dialog and reports share_detail with share type 0 and the action type that opened
     * it.
     */
    private void onShareCancel(int type, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), dialog}, this, changeQuickRedirect, false, 10552,
                new Class[]{int.class, DialogInterface.class}, void.class).isSupported) {
            return;
        }
        dialog.dismiss();
        reportShareDetail(0, type);
    }

    /**
     * Builds and shows the share dialog. An empty token first asks the presenter for an error
     * report with code 1. A missing detail, a failed build or a null share info ends the call with
     * no dialog.
     */
    @Override
    public void trackClick(final int type, String title) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), title}, this, changeQuickRedirect, false, 10516,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(taoToken) && detailPresenter != null && couponInfo != null) {
            detailPresenter.onError(1, couponInfo.getCouponIdStr());
        }

        if (couponDetail == null) {
            return;
        }

        ShareDynamicInfo shareInfo = null;
        // Any exception while building the share info is logged and ends the share flow, the same
        // as a null result.
        try {
            shareInfo = ShareInfoFactory.priceSupplementShareInfo(couponDetail.getCouponInfo(), getActivity().getResources().getString(R.string.app_name), PingbackPageUtil.getStatCurPageValue(pingbackPage), "subsidy");
        } catch (Exception e) {
            Log.w("KnockV4CouponDetail", "Failed to build share info", e);
        }
        if (shareInfo == null) {
            return;
        }
        shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareInfo(shareInfo);
        shareDialog.setShareType(3);
        shareDialog.setShareUrl(couponDetail.getCouponIdStr());
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        //分享点击
        shareDialog.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public boolean onShareClick(String pType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{pType}, this, changeQuickRedirect, false, 10556,
                        new Class[]{String.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // 分享渠道对应的上报类型
                int shareType = 1;
                if ("tkl".equals(pType)) {
                    if (!StringUtils.isEmpty(taoToken)) {
                        ClipboardHelper.setText(getContext(), taoToken);
                        onTipShown("淘口令已复制");
                    } else {
                        onTipShown("生成淘口令失败");
                    }
                } else if ("copy_url".equals(pType)) {
                    shareType = 7;
                } else if ("qq_friends".equals(pType)) {
                    shareType = 2;
                } else if ("qq_space".equals(pType)) {
                    shareType = 5;
                } else if ("weibo".equals(pType)) {
                    shareType = 6;
                } else if ("weixin_friends".equals(pType)) {
                    shareType = 3;
                } else {
                    shareType = 4;
                }
                // Here type is trackClick's final parameter, which hides the type field used in
                // the item click paths.
                reportShareDetail(shareType, type);
                return false;
            }
        });
        // Success and cancel both keep the title and action type of this call.
        shareDialog.setShareSuccessListener(pType -> onShareCallback(title, pType));
        shareDialog.setOnCancelListener(dialog -> onShareCancel(type, dialog));
        shareDialog.show();
    }

    /**
     * Acts only for a weixin_friends success when shareGoldResult exists and sharing is enabled.
     * In that case it passes status code 203 to the presenter, if there is one.
     */
    private void onShareResult(String title, String channel) {
        if (PatchProxy.proxy(new Object[]{title, channel}, this, changeQuickRedirect, false, 10517,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (shareGoldResult == null) {
            return;
        }
        if (!shareGoldResult.isShare_enable()) {
            return;
        }
        if (!"weixin_friends".equals(channel)) {
            return;
        }
        if (detailPresenter != null) {
            detailPresenter.onStatusCode(203);
        }
    }

    /**
     * Sends share_detail. share_type is 0 for a cancel and 1 to 7 for a channel, and operation is
     * the action type that opened the dialog.
     */
    private void reportShareDetail(int shareType, int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareType), new Integer(actionType)}, this, changeQuickRedirect,
                false, 10518, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        CouponPingback.buildCouponEvent("share_detail", pingbackPage, couponDetail.getCoupon(),
                "share_dialog")
                .extend(getSearchParamsMap())
                .putExtend("share_type", shareType)
                .putExtend("operation", actionType)
                .putExtend("platform_type", getPlatformType())
                .send();
    }


    /**
     * Runs the parent's handling first. The stat work is skipped until initContentView has created
     * statAttacher. On becoming visible, the attacher refreshes only when
     * isSupportOnCreateLifecycle is false.
     */
    @Override
    public void onSupportShowToUserChanged(boolean visibleToUser, int triggerResource) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibleToUser ? (byte) 1 : (byte) 0), new Integer(triggerResource)},
                this, changeQuickRedirect, false, 10519, new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(visibleToUser, triggerResource);
        if (statAttacher != null) {
            showRedbag(visibleToUser);
            statAttacher.setUserVisible(visibleToUser);
            if (visibleToUser && !isSupportOnCreateLifecycle()) {
                statAttacher.refresh();
            }
        }
    }

    /**
     * Runs as each grid child attaches. A CouponResultHolder calls ensureList on the adapter, a
     * Coupon sends the related_rec view event, and a CouponDetail reloads the shop. Any other item
     * is ignored.
     */
    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10520,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Object itemObj = getAdapter().getItem(position);
        if (itemObj instanceof CouponResultHolder) {
            refreshAdapterHeader();
        } else if (itemObj instanceof Coupon) {
            reportRelatedRecClick((Coupon) itemObj);
        } else if (itemObj instanceof CouponDetail) {
            refreshAdapterDetail();
        }
    }

    /**
     * Builds the page from the "page" argument, with both stat values set to
     * "subsidy_coupon_detail_v4".
     */
    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10521, new Class[0],
                PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        return PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"),
                "subsidy_coupon_detail_v4", "subsidy_coupon_detail_v4");
    }

    /**
     * Reads tljPrice at the moment the dialog is created, so it reflects the latest showResult
     * that carried an extend.
     */
    @Override
    public TipDialogBuilder createLoadingDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10522, new Class[0],
                TipDialogBuilder.class);
        if (result.isSupported) {
            return (TipDialogBuilder) result.result;
        }
        return new SubsidyTipDialogBuilder(getContext(), tljPrice);
    }

    /**
     * initData later checks whether this presenter implements ContractCallback and, if so, keeps
     * it as detailPresenter.
     */
    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10523, new Class[0],
                CouponDetailEvents.PingbackListener.class);
        if (result.isSupported) {
            return (CouponDetailEvents.PingbackListener) result.result;
        }
        return new KnockV4DetailPresenter(this);
    }

    /**
     * trackGifView works only with this header class, because it reads the comment offset from it.
     */
    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0],
                ActivityContentView.class);
        if (result.isSupported) {
            return (ActivityContentView) result.result;
        }
        return new KnockV4CouponDetailHeaderWidget(getActivity());
    }

    /**
     * The footer button shows the same text for every detail.
     */
    @Override
    public BaseCouponDetailFooterWidget createFooterWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10525, new Class[0],
                BaseCouponDetailFooterWidget.class);
        if (result.isSupported) {
            return (BaseCouponDetailFooterWidget) result.result;
        }
        return new BaseCouponDetailFooterWidget(getActivity()) {
            @Override
            public String getFooterText(CouponDetail detail) {
                return "立即购买";
            }
        };
    }

    /**
     * couponInfo must be set before sendCouponTrack, because that call does nothing while
     * couponInfo is null.
     */
    @Override
    public boolean bindCouponDetail(List<Object> pDatas, CouponDetail pCouponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pDatas, pCouponDetail}, this, changeQuickRedirect, false,
                10526, new Class[]{List.class, CouponDetail.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (pCouponDetail != null) {
            couponInfo = pCouponDetail.getCouponInfo();
            sendCouponTrack(pCouponDetail.getItemId());
        }
        // The price bar (official subsidies) is part of the header, which the parent binds.
        return super.bindCouponDetail(pDatas, pCouponDetail);
    }

    /**
     * Three steps in order: no description pictures shows loading, a fetch-text rate hides the
     * error, and the error is shown when neither loading nor content is showing.
     */
    @Override
    public void updateDescState(CouponDetail pDetail) {
        if (PatchProxy.proxy(new Object[]{pDetail}, this, changeQuickRedirect, false, 10527,
                new Class[]{CouponDetail.class}, void.class).isSupported) {
            return;
        }
        if (getTitleWidget() == null) {
            return;
        }
        if (pDetail.getDesc_Pics() == null || pDetail.getDesc_Pics().size() == 0) {
            getTitleWidget().showLoading();
        }
        if (pDetail.getFetchText() != null && pDetail.getFetchText().getRate() != null) {
            getTitleWidget().hideError();
        }
        if (!getTitleWidget().isLoadingShown() && !getTitleWidget().isContentShown()) {
            getTitleWidget().showError();
        }
    }

    /**
     * Item width comes from the grid decoration's static field, and the adapter also gets
     * pingbackPage.
     */
    @NonNull
    @Override
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10528, new Class[0],
                SimpleBaseDetailAdapter.class);
        if (result.isSupported) {
            return (SimpleBaseDetailAdapter) result.result;
        }
        return new KnockV4DetailAdapter(CateLevelCouponTopicDcCardGridDecoration.itemWidth, pingbackPage);
    }

    /**
     * The comment drawer is created and attached to the decor view before the parent's title setup
     * runs.
     */
    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], void.class).isSupported) {
            return;
        }
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);
        super.initTitleView();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10530, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        if (getAdapter() instanceof KnockV4DetailAdapter) {
            getAdapter().setClickListener((CouponActionListener) this);
            ((KnockV4DetailAdapter) getAdapter()).setSimilarItemCallback(this);
            getAdapter().setClickListener((ItemClickListener) this);
        }
        if (getPresenter() instanceof KnockV4Contract.ContractCallback) {
            detailPresenter = (KnockV4Contract.ContractCallback) getPresenter();
        }
    }

    /**
     * The back button goes through onBackClick, which closes the drawer before it ever finishes
     * the activity.
     */
    @Override
    public void initBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], void.class).isSupported) {
            return;
        }
        backButton = addTitleLeftBackView(view -> onBackClick(view));
    }

    /**
     * With the drawer open, back closes it. Only a back press with the drawer closed finishes the
     * activity.
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10551, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(GravityCompat.END);
        } else {
            finishActivity();
        }
    }

    /**
     * Does nothing before initContentView. It stores the new list and schedules the first popup
     * tick after 3 seconds.
     */
    private void showBuyUsers2(BuyUsers pUsers) {
        if (PatchProxy.proxy(new Object[]{pUsers}, this, changeQuickRedirect, false, 10532, new Class[]{BuyUsers.class},
                void.class).isSupported) {
            return;
        }
        if (buyUsersPopup == null) {
            return;
        }
        buyUsers = pUsers;
        buyUsersPopup.scheduleTimeout(3000L);
    }

    /**
     * Fixed answers to parent hooks: a share entry is shown, the scroll-to-top channel is 0, GIFs
     * are on, and scrolling to the product detail is allowed.
     */
    @Override
    public boolean hasShareEntry() {
        return true;
    }

    @Override
    public int scrollToTopChannel() {
        return 0;
    }

    @Override
    public boolean isGifEnabled() {
        return true;
    }

    @Override
    public boolean scrollToBabyDetail() {
        return true;
    }

    @Override
    public void onTrackJumpClick(Shop pShop) {
    }

    /**
     * Scrolls to the comment area. For example, with a title bar of 150px, a comment offset of
     * 40px and a top offset of 0, position 1 is placed at 190px. It then stops the fling,
     * collapses the app bar and listens for offsets.
     */
    private void trackGifView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], void.class).isSupported) {
            return;
        }
        if (!(getHeaderWidget() instanceof KnockV4CouponDetailHeaderWidget)) {
            return;
        }
        int notMoveHeight = ((KnockV4CouponDetailHeaderWidget) getHeaderWidget()).getCommentOffset();
        titleBar.setTitleBgAlpha(255);
        int dy = BarHeights.getTitleBarHeight() + notMoveHeight + getTopOffset();
        gridLayoutManager.scrollToPositionWithOffset(1, dy);
        getRecyclerView().stopScroll();
        collapseAppBar();
        registerOffsetListener();
    }

    /**
     * Scrolls below the detail title, then stops the fling and collapses the app bar. The title
     * bar is made fully opaque last.
     */
    private void scrollToRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], void.class).isSupported) {
            return;
        }
        scrollToTitle();
        getRecyclerView().stopScroll();
        collapseAppBar();
        titleBar.setTitleBgAlpha(255);
    }

    /**
     * Finds the first CouponDetailTitle and scrolls to the item after it. For example, a title at
     * index 5 gives position 6. With no title there is no scroll, but the offset listener is still
     * registered.
     */
    private void scrollToTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10535, new Class[0], void.class).isSupported) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }
        if (gridLayoutManager == null) {
            return;
        }
        List<Object> list = getAdapter().getItems();
        for (int i = 0; i < ListUtils.size(list); i++) {
            if (list.get(i) instanceof CouponDetailTitle) {
                gridLayoutManager.scrollToPositionWithOffset(i + 1, BarHeights.getTitleBarHeight() + getTopOffset());
                break;
            }
        }
        registerOffsetListener();
    }

    /**
     * Both state hooks return fixed labels rather than computed state.
     */
    @NonNull
    @Override
    public String updateHeaderState() {
        return "补贴额不足时弹窗的点击";
    }

    @NonNull
    @Override
    public String updateFooterState() {
        return "补贴额不足时弹窗的曝光";
    }

    /**
     * Passes code 1001, the detail's item id and the coupon id string to the presenter. Skipped
     * while the presenter or couponInfo is null.
     */
    private void sendCouponTrack(String couponId) {
        if (PatchProxy.proxy(new Object[]{couponId}, this, changeQuickRedirect, false, 10536, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (detailPresenter != null && couponInfo != null) {
            detailPresenter.onErrorDetail(1001, couponId, couponInfo.getCouponIdStr());
        }
    }

    /**
     * Serializes the shop log element, together with pingbackPage, to JSON for the presenter's
     * seller selection.
     */
    private String buildShopLogJson(ShopLogInfoElement logElement) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logElement}, this, changeQuickRedirect, false, 10537,
                new Class[]{ShopLogInfoElement.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LogInfoUtil.buildShopLogInfo(logElement, pingbackPage).build().toJsonString();
    }

    /**
     * The URL comes from the online config. Nothing routes when it is empty.
     */
    private void openSubsidyUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10538, new Class[0], void.class).isSupported) {
            return;
        }
        String url = CpApp.getOnlineConfig().getSubsidyUrl();
        if (!StringUtils.isEmpty(url)) {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, pingbackPage));
        }
    }

    /**
     * Used when a CouponResultHolder attaches. It calls ensureList on the adapter, if there is
     * one.
     */
    private void refreshAdapterHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10539, new Class[0], void.class).isSupported) {
            return;
        }
        if (getAdapter() != null) {
            getAdapter().ensureList();
        }
    }

    /**
     * Used when the CouponDetail item attaches. It calls reloadShop on the adapter.
     */
    private void refreshAdapterDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10540, new Class[0], void.class).isSupported) {
            return;
        }
        if (getAdapter() != null) {
            getAdapter().reloadShop();
        }
    }

    /**
     * Passes the fragment's visibility to the adapter.
     */
    private void showRedbag(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                10541, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (getAdapter() != null) {
            getAdapter().setUserVisible(visible);
        }
    }

    /**
     * Sends the related_rec view event (buildCouponView) for an attached coupon, tagged with the
     * current detail's coupon id. Skipped without a detail.
     */
    private void reportRelatedRecClick(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10542, new Class[]{Coupon.class},
                void.class).isSupported) {
            return;
        }
        if (couponDetail != null) {
            CouponPingback.buildCouponView(pingbackPage, coupon,
                    coupon.getLocalModelPos(), "related_rec")
                    .extend(getSearchParamsMap())
                    .putExtend("coupon_id", couponDetail.getCouponId())
                    .send();
        }
    }

    /**
     * Sends the related_rec click event (buildCouponClick) with the coupon's model position and
     * the current detail's coupon id.
     */
    private void reportRelatedRecExpose(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10543, new Class[]{Coupon.class},
                void.class).isSupported) {
            return;
        }
        if (couponDetail != null) {
            CouponPingback.buildCouponClick(pingbackPage, coupon,
                    coupon.getLocalModelPos(), "related_rec")
                    .extend(getSearchParamsMap())
                    .putExtend("coupon_id", couponDetail.getCouponId())
                    .send();
        }
    }

    /**
     * Sends the similar_rec view event at the given position. Skipped when the detail or the
     * coupon is null.
     */
    private void reportSimilarRecClick(Coupon coupon, int pos) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(pos)}, this, changeQuickRedirect, false, 10544,
                new Class[]{Coupon.class, int.class}, void.class).isSupported) {
            return;
        }
        if (couponDetail != null && coupon != null) {
            CouponPingback.buildCouponView(pingbackPage, coupon, pos, "similar_rec")
                    .extend(getSearchParamsMap())
                    .putExtend("coupon_id", couponDetail.getCouponId())
                    .send();
        }
    }

    /**
     * Sends the similar_rec click event at the given position, with the current detail's coupon
     * id.
     */
    private void reportSimilarRecExpose(Coupon coupon, int pos) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(pos)}, this, changeQuickRedirect, false, 10545,
                new Class[]{Coupon.class, int.class}, void.class).isSupported) {
            return;
        }
        CouponPingback.buildCouponClick(pingbackPage, coupon, pos, "similar_rec")
                .extend(getSearchParamsMap())
                .putExtend("coupon_id", couponDetail.getCouponId())
                .send();
    }

    /**
     * Sends detail_click for the similar_rec module, marking it as the "view more" action.
     */
    private void reportSimilarMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10546, new Class[0], void.class).isSupported) {
            return;
        }
        if (couponDetail != null) {
            CouponPingback.buildCouponEvent("detail_click", pingbackPage, couponDetail.getCoupon(), "similar_rec")
                    .desc("商品详情页推荐模块查看更多")
                    .extend(getSearchParamsMap())
                    .putExtend("desc", "立即查看")
                    .send();
        }
    }

    /**
     * Sent whether or not a detail is loaded, because it carries no coupon data.
     */
    private void reportPriceBarClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10547, new Class[0], void.class).isSupported) {
            return;
        }
        StatBuilder.click("price_bar_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "price_bar"))
                .extend(getSearchParamsMap())
                .desc("价格条的点击")
                .send();
    }

    /**
     * The title joins at most the first three row titles, each followed by a comma. For example,
     * rows A, B, C and D give "A,B,C,", and an empty list gives "".
     */
    private void reportServiceClick(Coupon pCoupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> list) {
        if (PatchProxy.proxy(new Object[]{pCoupon, list}, this, changeQuickRedirect, false, 10548,
                new Class[]{Coupon.class, List.class}, void.class).isSupported) {
            return;
        }
        int count = ListUtils.size(list);
        String title = "";
        for (int i = 0; i < count && i <= 2; ++i) {
            title += list.get(i).getTitle() + ",";
        }
        CouponPingback.buildCouponEvent("service_click", pingbackPage, pCoupon, "service")
                .extend(getSearchParamsMap())
                .putExtend("title", title)
                .send();
    }

    /**
     * Sends comment_click with the comment count, which is 0 when couponInfo is null.
     */
    private void updateNewUserTips(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10549,
                new Class[]{CouponInfo.class}, void.class).isSupported) {
            return;
        }
        int newUserMessageCount = couponInfo != null ? couponInfo.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, couponInfo,
                "comment")
                .extend(getSearchParamsMap())
                .putExtend("comment_amount", newUserMessageCount)
                .send();
    }

    /**
     * Sends buy_detail with pos set to the source and the current platform type. A null coupon
     * sends nothing.
     */
    @Override
    public void trackBuyClick(Coupon pCoupon, int source) {
        if (PatchProxy.proxy(new Object[]{pCoupon, new Integer(source)}, this, changeQuickRedirect, false, 10550,
                new Class[]{Coupon.class, int.class}, void.class).isSupported) {
            return;
        }
        if (pCoupon == null) {
            return;
        }
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage,
                pCoupon, getPageSource()).desc("商品详情页点击购买")
                .extend(getSearchParamsMap())
                .putExtend("pos", source)
                .putExtend("platform_type", getPlatformType())
                .send();
    }

}
