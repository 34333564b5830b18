/*
 * Handles clicks on the user center screen: header callbacks from UserCenterHeaderListener and
 * list item clicks that dispatchItemClick routes by the item's UserCenterMark. Each handler opens
 * a browser page, activity or route, using the activity and pingback page taken from the view
 * given to the constructor, and then sends a click statistic. The coin, order and more reports
 * follow one pattern, tagging an event with an action_type that identifies the entry. The share
 * path builds share content from online config and passes a configured ShareDialog through a
 * delayed RxJava pipeline.
 */
package com.lanrito.card.refactor.user.presenter.action;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.user.UserCouponAct;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.user.usercenter.listener.UserCenterHeaderListener;
import com.lanrito.card.refactor.user.model.bean.OtherFunctionOper;
import com.lanrito.card.refactor.user.model.ui.UserCenterCount;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class UserCenterClickHandler implements UserCenterHeaderListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the activity for navigation and the pingback page for every statistic; it is the
     * only instance field.
     */
    private final ListContract.View2<UserCenterPresenter, UserCenterMarkItem> presenterView;

    public UserCenterClickHandler(
            ListContract.View2<UserCenterPresenter, UserCenterMarkItem> ref) {
        this.presenterView = ref;
    }

    @Override
    public void onOperationClick(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 21518, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // An operation with a non-empty extend is routed; a null operation or an empty extend
        // falls back to sharing the app.
        if (oper != null && !StringUtils.isEmpty(oper.getExtend())) {
            // Example: an attach channel of 0 is replaced by 54307, while a nonzero id such as 120
            // is passed through unchanged.
            int attachChannelId = oper.getAttachChannelId() != 0 ? oper.getAttachChannelId() : 54307;
            UrlRouter.routeWithAuth(PingbackBuilder.create(this.presenterView.getActivity2(), oper, PingbackPageUtil.copyPageWithChannel(this.presenterView.getPingbackPage(), attachChannelId)));
        } else {
            this.showShareDialog();
        }

        // Sent after either branch, including when the operation is null.
        StatBuilder.click().eventName("share_click").baseInfo(StatUtil.getBaseInfoForModule(this.presenterView.getPingbackPage(), "top_share")).send();
    }

    @Override
    public void onReadyCreditClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each coin entry opens a browser page whose URL comes from online config and reports its
        // own action_type: 1 here, then 2, 3 and 4 in the next three handlers.
        BrowserActivity.startActivity(this.presenterView.getActivity2(), CpApp.getOnlineConfig().getUcReadyCreditUrl(), this.presenterView.getPingbackPage());
        this.reportCoinClick(1);
    }

    @Override
    public void onAlreadyCreditClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BrowserActivity.startActivity(this.presenterView.getActivity2(), CpApp.getOnlineConfig().getUcAlreadyCreditUrl(), this.presenterView.getPingbackPage());
        this.reportCoinClick(2);
    }

    @Override
    public void onCanExchangeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BrowserActivity.startActivity(this.presenterView.getActivity2(), CpApp.getOnlineConfig().getUcCanExchangeUrl(), this.presenterView.getPingbackPage());
        this.reportCoinClick(3);
    }

    @Override
    public void onTotalCoinClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BrowserActivity.startActivity(this.presenterView.getActivity2(), CpApp.getOnlineConfig().getUcUserTotalCoinUrl(), this.presenterView.getPingbackPage());
        this.reportCoinClick(4);
    }

    /**
     * dataMark must be non-null, because switching on a null enum throws NullPointerException;
     * marks without a case are ignored.
     */
    public void dispatchItemClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, ExRvItemViewHolderBase holder, UserCenterMark dataMark, View view, int position, UserCenterMarkItem data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, dataMark, view, new Integer(position), data}, this, changeQuickRedirect, false, 21523, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (dataMark) {
            case COUPON_RECOMMEND_ITEM:
                onCouponClick(adapter, holder, dataMark, view, position, data);
                break;
            case PICTURE_OPER:
                onPictureClick(adapter, holder, dataMark, view, position, data);
                break;
            case COMMON_ENTRY:
                onCommonEntryClick(adapter, holder, dataMark, view, position, data);
                break;
            case OTHER_FUNCTION_AREA:
                onOtherFunctionClick(adapter, holder, dataMark, view, position, data);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the four coin handlers; the module name coin together with action_type tells them
     * apart in statistics.
     */
    private void reportCoinClick(int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 21524, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click().eventName("coin_click").baseInfo(StatUtil.getBaseInfoForModule(this.presenterView.getPingbackPage(), "coin")).putExtend("action_type", actionType).send();
    }

    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final OnLineConfigManager configManager = CpApp.getOnlineConfig();
        // Every share field comes from online config; the current page value is attached for
        // statistics.
        ShareDynamicInfo shareInfo = ShareInfoFactory.createShareInfo(configManager.getShareTitle(), configManager.getAppShareDesc(), configManager.getAppSharePic(),
                configManager.getAppShareUrl(), PingbackPageUtil.getStatCurPageValue(presenterView.getPingbackPage()));
        // When the factory returns null, no dialog is created and nothing is shared.
        if (null == shareInfo) {
            return;
        }

        final ShareDialog shareDialog = new ShareDialog(presenterView.getActivity2());
        shareDialog.initShareHelper();
        shareDialog.setShareInfo(shareInfo);
        shareDialog.setShareType(4);
        shareDialog.setShowToast(false);
        shareDialog.setShareClickListener(url -> false);

        // Observable.delay runs on RxJava's computation scheduler by default, so observeOn moves
        // delivery back to the Android main thread before the dialog is used; shareToWeixinFriends
        // runs about 400 ms after this call.
        Observable.just(shareDialog).delay(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDialog>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareDialog dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21537, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleDialog(dialog);
                    }

                    // No handling: an error ends the pipeline without sharing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleDialog(ShareDialog dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21536, new Class[]{ShareDialog.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.shareToWeixinFriends();
                    }
                });
    }

    private void onCouponClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, ExRvItemViewHolderBase holder, final UserCenterMark dataMark, View view, final int position, UserCenterMarkItem data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, dataMark, view, new Integer(position), data}, this, changeQuickRedirect, false, 21526, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list position comes from the item's pos extra, which is read for both the detail
        // page and the click pingback; navigation uses channel 54198.
        Coupon coupon = TypeConverter.cast(data.getPayload(), Coupon.class);
        CouponNavigator.openCouponDetailAt(this.presenterView.getActivity2(), coupon, TypeConverter.asInt(data.getExtra("pos")), PingbackPageUtil.copyPageWithChannel(this.presenterView.getPingbackPage(), 54198));
        CouponPingback.buildCouponClick(this.presenterView.getPingbackPage(), coupon, TypeConverter.asInt(data.getExtra("pos")), "rec").send();
    }

    private void onPictureClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, ExRvItemViewHolderBase holder, UserCenterMark dataMark, View view, int position, UserCenterMarkItem data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, dataMark, view, new Integer(position), data}, this, changeQuickRedirect, false, 21527, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing without a view or an Oper payload; routing here always uses channel 54307,
        // whereas onOperationClick prefers the operation's own channel.
        if (view == null) {
            return;
        }
        Oper oper = TypeConverter.cast(data.getPayload(), Oper.class);
        if (oper == null) {
            return;
        }
        UrlRouter.routeWithAuth(PingbackBuilder.create(presenterView.getActivity2(), oper, PingbackPageUtil.copyPageWithChannel(presenterView.getPingbackPage(), 54307)));
        OperPingback.buildOperClickAt(this.presenterView.getPingbackPage(), oper, TypeConverter.asInt(data.getExtra("pos")), "rec").send();
    }

    private void onCommonEntryClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, ExRvItemViewHolderBase holder, UserCenterMark dataMark, View view, int position, UserCenterMarkItem data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, dataMark, view, new Integer(position), data}, this, changeQuickRedirect, false, 21528, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // The entry type comes from the view's tag, not from data. Counts 1 to 4 map to orders,
        // coupons, collect coupon and cart; other values are ignored.
        UserCenterCount center = TypeConverter.cast(view.getTag(), UserCenterCount.class);
        if (center == null) {
            return;
        }
        int count = center.getCount();
        switch (count) {
            case 1:
                openHelpPage();
                break;
            case 2:
                openCouponPage();
                break;
            case 3:
                openCollectCoupon();
                break;
            case 4:
                openCart();
                break;
        }
    }

    private void onOtherFunctionClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, ExRvItemViewHolderBase
            holder, UserCenterMark dataMark, View view, int position, UserCenterMarkItem data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, dataMark, view, new Integer(position), data}, this, changeQuickRedirect, false, 21529, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null) {
            return;
        }
        // This mark's payload is a whole area holding a list of operations, so the tapped
        // operation is taken from the view's tag.
        OtherFunctionOper oper = TypeConverter.cast(view.getTag(), OtherFunctionOper.class);
        if (null == oper) {
            return;
        }
        // Fixed entries open built-in pages: type 1 starts a consult session with the FAQ URL,
        // type 2 opens settings; any other fixed type does nothing and sends no statistic.
        if (oper.isFixed()) {
            switch (oper.getFixedType()) {
                case 1:
                    String faqString = CpApp.getOnlineConfig().getFaqUrl();
                    QiYuKeFuManager.getInstance().startConsult(presenterView.getActivity2(), faqString, "\u793a\u4f8b\u5e94\u7528", null);
                    reportMoreClick(1);
                    break;
                case 2:
                    UserSettingAct.start(presenterView.getActivity2(), PingbackPageUtil.copyPageWithStatModel(presenterView.getPingbackPage(), "user_center_bbgj"));
                    reportMoreClick(2);
                    break;
            }
        } else {
            // Configurable entries route with the operation's channel, defaulting to 54307, plus
            // the bottom module and the operation's bid; the pingback uses the adapter position
            // rather than the pos extra.
            int attachChannelId = oper.getAttachChannelId() != 0 ? oper.getAttachChannelId() : 54307;
            UrlRouter.routeWithAuth(PingbackBuilder.create(presenterView.getActivity2(), oper, PingbackPageUtil.copyPageWithChannelModelBid(presenterView.getPingbackPage(), attachChannelId, "user_center_bottom", oper.getBid())));
            OperPingback.buildOperClickAt(this.presenterView.getPingbackPage(), oper, position, "nj_mine_bottom").send();
        }
    }

    private void openHelpPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the order URL from online config and reports order action 1; count 1 in
        // onCommonEntryClick leads here.
        BrowserActivity.startActivity(presenterView.getActivity2(), CpApp.getOnlineConfig().getUcUserOrderUrl(), presenterView.getPingbackPage());
        reportOrderClick(1);
    }

    public void openCouponPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the user coupon page with module order and reports order action 2.
        UserCouponAct.start(this.presenterView.getActivity2(), PingbackPageUtil.copyPageWithModel(this.presenterView.getPingbackPage(), "order"));
        this.reportOrderClick(2);
    }

    public void openCollectCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses routeUrl with a fixed address instead of routeWithAuth, then reports order action
        // 3.
        UrlRouter.routeUrl(PingbackBuilder.create(presenterView.getActivity2(), "http://m.coupon.example/user/collectCoupon/", presenterView.getPingbackPage()));
        reportOrderClick(3);
    }

    public void openCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches the main activity to its cart tab when that activity exists and the tab is
        // enabled, and otherwise starts the standalone cart activity; both pass tab 2, and order
        // action 4 is reported in either case.
        if (MainAct.getInstance() != null && MainAct.getInstance().isCartTabEnabled()) {
            MainAct.openCartTab(this.presenterView.getActivity2(), 2);
        } else {
            CpCartAct.startWithTab(this.presenterView.getActivity2(), 2, PingbackPageUtil.copyPageWithModel(presenterView.getPingbackPage(), "order"));
        }
        reportOrderClick(4);
    }

    /**
     * Event order_click under module order; action_type 1 to 4 matches openHelpPage,
     * openCouponPage, openCollectCoupon and openCart.
     */
    private void reportOrderClick(int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 21534, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click().eventName("order_click").baseInfo(StatUtil.getBaseInfoForModule(presenterView.getPingbackPage(), "order")).putExtend("action_type", actionType).send();
    }

    /**
     * Event more_click under module more; action_type 1 is the consult entry and 2 the settings
     * entry.
     */
    private void reportMoreClick(int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 21535, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click().eventName("more_click").baseInfo(StatUtil.getBaseInfoForModule(presenterView.getPingbackPage(), "more")).putExtend("action_type", actionType).send();
    }
}
