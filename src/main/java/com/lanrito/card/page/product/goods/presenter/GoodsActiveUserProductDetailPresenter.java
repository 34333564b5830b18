/*
 * Drives a product detail page that loads a coupon's detail, an operations block and a free-order
 * eligibility check in parallel, and merges them into one sorted list of row items for the view.
 * The detail (task 1001) and operations (task 1002) responses each add rows to the shared
 * viewHolderDataList and re-sort it, so the view is redrawn as each part arrives, in whichever
 * order. The eligibility check result in goodsCheckResult feeds the rows' extras and gates the
 * share-message and free-buy flows. Those flows may ask the user to log in first, using the
 * checkOpFromTb, checkOpFromH5Card and loginPending flags so that a visibility change caused by a
 * login dialog or an H5 page is told apart from an ordinary return to the page.
 */
package com.lanrito.card.page.product.goods.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.product.goods.bean.GoodsCheckResult;
import com.lanrito.card.page.product.goods.bean.GoodsCouponDetailOperResult;
import com.lanrito.card.page.product.goods.bean.GoodsGiveUpResult;
import com.lanrito.card.page.product.goods.bean.GoodsMyFreeOrderResult;
import com.lanrito.card.page.product.goods.bean.GoodsShareMsgResult;
import com.lanrito.card.page.product.goods.contract.GoodsContract.GoodsCheckView;
import com.lanrito.card.page.product.goods.contract.GoodsContract.GoodsShareView;
import com.lanrito.card.page.product.goods.helper.GoodsCheckUtils;
import com.lanrito.card.page.product.goods.helper.GoodsRequestFactory;
import com.lanrito.card.page.product.goods.helper.GoodsShareMessageBuilder;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.model.SqkbCouponDetailParams;
import com.lanrito.card.refactor.detailpage.presenter.CouponDetailPresenter;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.FinishCallback;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter for a GoodsShareView and also answers the GoodsCheckView callbacks, so the
 * check card's button actions (success, failure, retry, show or hide loading) land in this class.
 */
public class GoodsActiveUserProductDetailPresenter extends CouponDetailPresenter<GoodsShareView> implements GoodsCheckView {
    /**
     * Static redirect slot read by every PatchProxy.proxy call below; when the proxy reports
     * isSupported, the method returns at once (with the proxy's result, if any) instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Elapsed-realtime mark taken when a detail load starts; reportLoadingStat subtracts it to get
     * the load duration.
     */
    private long loadStartTime;
    /**
     * True only while a login dialog opened by this presenter is showing; isCouponAvailable
     * exposes it to callers.
     */
    private boolean loginPending;

    /**
     * The four fixed rows are built once and reused on every load; each has its own show position
     * (1 to 4) and view type (2 to 5), and only its extras change between responses.
     */
    private SqkbRvItemViewHolderData couponDetailData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(1).setViewType(2);
    private SqkbRvItemViewHolderData mallTitleData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(2).setViewType(3);
    private SqkbRvItemViewHolderData goodsOperData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(3).setViewType(4);
    private SqkbRvItemViewHolderData shareBarData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(4).setViewType(5);
    /**
     * Base show position for the description-picture block: the header row takes 10 and picture i
     * takes 11 + i, which keeps the pictures after the four fixed rows.
     */
    private int descPicPosition = 10;

    /**
     * Rows handed to the view; it is cleared at the start of each load and filled by both response
     * handlers.
     */
    private List<SqkbRvItemViewHolderData> viewHolderDataList = new ArrayList<>();

    private String actId;
    private String mid;
    private int activityType;
    private String fid;
    private Coupon fromCoupon;
    private GoodsCheckResult goodsCheckResult;
    private CouponDetail couponDetail;
    /**
     * Last value of canShowInvitation that was pushed to the view; null means the list has not
     * been redrawn because of a check result yet, so the first check result always triggers a
     * redraw.
     */
    private Boolean invitationOperState = null;
    /**
     * Set while the login dialog from onCheckSuccess is open, so that onGoodsCheckChanged ignores
     * the visibility change the dialog causes.
     */
    private boolean checkOpFromTb = false;
    /**
     * Set just before routing to the H5 share-count page, so that the next time the page is shown,
     * onGoodsCheckChanged re-checks and goes on to the share message.
     */
    private boolean checkOpFromH5Card = false;
    /**
     * Shared singleton that runs the free-buy track request; onDestroy resets it.
     */
    private CouponBuyTracker requestManager = CouponBuyTracker.getInstance();

    /**
     * Reads the launch arguments; with a null Bundle the ids become empty strings, activityType
     * becomes -1 and fromCoupon stays null. With a non-null Bundle, a missing key gives null for
     * strings and 0 for activityType.
     */
    public GoodsActiveUserProductDetailPresenter(Activity activity, GoodsShareView view, Bundle args) {
        super(activity, view);
        this.actId = args == null ? "" : args.getString("actId");
        this.mid = args == null ? "" : args.getString("mid");
        this.activityType = args == null ? -1 : args.getInt("activityType");
        this.fid = args == null ? "" : args.getString("fid");
        // ObjectUtils.cast is given the serialized coupon and Coupon.class; fromCoupon, when
        // present, later overrides the coupon id used for the check and confirm requests.
        this.fromCoupon = (args == null ? null : ObjectUtils.cast(args.getSerializable("fromCoupon"), Coupon.class));

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter constructor actId : " + actId
                    + ", mMid : " + mid + ", mActivityType : " + activityType + ", mFid : " + fid
                    + ", fromCoupon : " + fromCoupon);
        }
    }

    @Override
    public void onDestroy() {
        // The PatchProxy guard comes first, so when it reports the call as handled neither
        // super.onDestroy nor the tracker reset runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // The tracker is a process-wide instance, so it is reset here to stop it from keeping this
        // page's state after the page is gone.
        requestManager.reset();
    }

    @Override
    public void loadCouponDetail(final SqkbCouponDetailParams params) {
        // A null params returns before anything is cleared or requested, so the list and any
        // earlier rows stay as they were.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13975, new Class[]{SqkbCouponDetailParams.class}, Void.TYPE).isSupported || params == null) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter loadProductDetailInfo.");
        }
        final int what = params.getWhat();
        String couponId = params.getCouponId();
        PingbackPage page = params.getPage();
        String logInfo = params.getLogInfo();
        // These locals shadow the fid and mid fields; the API request uses the values from params,
        // not the ones from the constructor Bundle.
        String fid = params.getFid();
        String activityType = params.getActivityType();
        String passThrough = params.getPassThrough();
        String eventId = params.getEventId();
        String mid = params.getMid();
        String acId = params.getAcId();
        int themeStyle = params.getThemeStyle();
        int sourceType = params.getSourceType();
        // Channel falls back to 0 when no pingback page is given; it is captured by the detail
        // request below.
        final int channel = page == null ? 0 : page.getChannel();

        // Called before any executeHttpTask here, because the three requests below all go through
        // httpClient.
        initHttpClient();
        if (Log2.isEnabled()) {
            // Debug-only toast of the page's bid, shown only while logging is enabled.
            ToastUtils.showToast(activity, " bid : " + (page != null ? page.getBid() : " 无bid"));
        }
        // Clearing before the requests start keeps rows from an earlier load from mixing with the
        // new responses, since both callbacks below append to this list.
        viewHolderDataList.clear();

        // Duration example: if this reads 5000 ms and the detail request fails at 5800 ms,
        // reportLoadingStat reports a duration of 800.
        loadStartTime = SystemClock.elapsedRealtime();
        // The eligibility check is keyed by `what`, the same action id later passed to
        // showCouponDetail, and it runs in parallel with the detail and operations requests.
        requestGoodsCheck(what, couponId);
        // Task 1001 loads the coupon detail; its callback fills the detail, mall-title and
        // share-bar rows plus any description pictures.
        httpClient.executeHttpTask(1001, ShopCouponApi.getCouponDetail(couponId, channel, logInfo,
                fid, activityType, passThrough, eventId, mid, acId, themeStyle, sourceType),
                new TaskCallback<CouponDetail>(CouponDetail.class) {
                    @Override
                    public void onTaskResult(CouponDetail data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14032, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleCouponDetail(data);
                    }

                    // onTaskPre runs before the request goes out and tells the view which action
                    // is loading via updateCount.
                    @Override
                    public void onTaskPre() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14028, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onTaskPre();

                        if (view != null) {
                            view.updateCount(what);
                        }
                    }

                    // Before the base class dispatches the result, this stores the
                    // server-minus-local clock offset in seconds on the coupon info.
                    @Override
                    public void onTaskSuccess(TaskResult<CouponDetail> taskResult) {
                        if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 14029, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (taskResult != null && taskResult.getData() != null && taskResult.getData().getCouponInfo() != null) {
                            // Example: a server time of 1000 s and a local time of 995 s give 5. A
                            // server time of 990 s gives -5, which is stored as 0, so the offset
                            // is never negative.
                            long mDiffTime = taskResult.getServerTime() - System.currentTimeMillis() / 1000;
                            taskResult.getData().getCouponInfo().setLocalDiffTime(mDiffTime < 0 ? 0 : mDiffTime);
                        }

                        // Calling super last means the adjusted couponInfo is what the later
                        // result handling sees.
                        super.onTaskSuccess(taskResult);
                    }

                    // Stores the detail, builds the rows and shows them, or reports a failure when
                    // the detail or its coupon info is missing.
                    public void handleCouponDetail(CouponDetail detail) {
                        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14030, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stored before the null check, so a null detail also clears couponDetail,
                        // and getCouponId then returns an empty string.
                        couponDetail = detail;
                        // A coupon passed in the launch arguments wins; the detail's coupon is
                        // used only when none was given.
                        if (fromCoupon == null) {
                            fromCoupon = extractCoupon(couponDetail);
                        }
                        if (detail != null && detail.getCouponInfo() != null) {
                            // couponInfo is a base-class field, so it is replaced here only when
                            // the response actually carries coupon info.
                            couponInfo = detail.getCouponInfo();
                            couponDetailData.putExtra("BaseRvItemViewHolder#DATA", detail);
                            // DATA1 on the detail row is the int from getGoodsCheckStatus; it
                            // reflects whatever check result has arrived so far and is refreshed
                            // when a later check result comes in.
                            couponDetailData.putExtra("BaseRvItemViewHolder#DATA1", getGoodsCheckStatus());
                            mallTitleData.putExtra("BaseRvItemViewHolder#DATA", detail);
                            mallTitleData.putExtra("BaseRvItemViewHolder#DATA1", false);
                            // The mall icon is set only for the two mall kinds checked here; for
                            // any other kind DATA2 is left as it was from an earlier load.
                            if (couponInfo.isTaoBao()) {
                                mallTitleData.putExtra("BaseRvItemViewHolder#DATA2", R.mipmap.ic_title_tb_icon);
                            } else if (couponInfo.isTianMao()) {
                                mallTitleData.putExtra("BaseRvItemViewHolder#DATA2", R.mipmap.ic_title_tmall_icon);
                            }
                            shareBarData.putExtra("BaseRvItemViewHolder#DATA", detail);

                            // The operations row is not added here; the task 1002 handler adds it
                            // separately.
                            viewHolderDataList.add(couponDetailData);
                            viewHolderDataList.add(mallTitleData);
                            viewHolderDataList.add(shareBarData);

                            // 添加宝贝详情图片
                            List<DescPic> descPics = detail.getDesc_Pics();
                            // With an empty or null picture list, the header and picture rows are
                            // skipped and only the three fixed rows are shown.
                            if (!CollectionUtils.isEmpty(descPics)) {
                                SqkbRvItemViewHolderData babyData = SqkbRvItemViewHolderData.newInstance()
                                        .setViewType(7)
                                        .setVhShowPosition(descPicPosition);
                                babyData.putExtra("BaseRvItemViewHolder#DATA", new BabyDetailTitle("宝贝详情"));
                                viewHolderDataList.add(babyData);

                                // Example with two pictures: the header is at 10 and the pictures
                                // at 11 and 12, so the list grows from 3 to 6 rows.
                                for (int i = 0; i < detail.getDesc_Pics().size(); i++) {
                                    DescPic descPic = descPics.get(i);
                                    if (Log2.isEnabled()) {
                                        Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter loadProductDetailInfo descPic : " + descPic);
                                    }
                                    SqkbRvItemViewHolderData picData = SqkbRvItemViewHolderData.newInstance()
                                            .setViewType(6)
                                            .setVhShowPosition(descPicPosition + i + 1);
                                    picData.putExtra("BaseRvItemViewHolder#DATA", descPic);
                                    viewHolderDataList.add(picData);
                                }
                            }

                            // The list is re-sorted with the rows' own ordering after every add,
                            // because the detail and operations responses can append in either
                            // order.
                            Collections.sort(viewHolderDataList);

                            if (Log2.isEnabled()) {
                                Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter loadProductDetailInfo detail"
                                        + " mDatas : " + viewHolderDataList + ", mCouponDetail : " + couponDetail);
                            }
                            // The view receives the whole list and the detail on every successful
                            // detail response, using the action id captured at load time.
                            if (view != null) {
                                view.showCouponDetail(what, viewHolderDataList, detail);
                            }
                        } else {
                            // A detail without coupon info is treated as a failure with an empty
                            // message, so the view's failure path and the loading stat run just as
                            // for a network error.
                            onTaskFailed(what, "");
                        }
                    }

                    // Both real failures and the empty-detail case end here: the view gets the
                    // status change and a loading stat with status 0 is sent.
                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14031, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (view != null) {
                            view.onStatusChanged(what, failedCode, msg);
                        }

                        // A null detail means the stat carries no coupon object info, only the
                        // timing and status fields.
                        reportLoadingStat(null, 0);
                    }
                });

        // Task 1002 loads the operations block; it is independent of the detail response and may
        // finish before it.
        httpClient.executeHttpTask(1002, OperateApi.getGoodsInviteDetails(),
                new TaskCallback<GoodsCouponDetailOperResult>(GoodsCouponDetailOperResult.class) {
                    @Override
                    public void onTaskResult(GoodsCouponDetailOperResult data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14041, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleOperResult(data);
                    }

                    // Attaches the operations result and its pass flag to the fixed operations
                    // row, adds the row and redraws when there is more than this one row.
                    public void handleOperResult(GoodsCouponDetailOperResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14039, new Class[]{GoodsCouponDetailOperResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result adds nothing, so the page shows no operations row.
                        if (result == null) {
                            return;
                        }

                        goodsOperData.putExtra("BaseRvItemViewHolder#DATA", result);
                        // DATA1 holds the pass state at this moment; the check handler refreshes
                        // it when a check result arrives later.
                        goodsOperData.putExtra("BaseRvItemViewHolder#DATA1", isCheckPassed());
                        // The row is added once per load; the clear at the start of
                        // loadCouponDetail keeps a repeat load from duplicating it.
                        viewHolderDataList.add(goodsOperData);

                        Collections.sort(viewHolderDataList);

                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter loadProductDetailInfo oper"
                                    + " mDatas : " + viewHolderDataList + ", mCouponDetail : " + couponDetail
                                    + ", hasGoodsInvitation() : " + isCheckPassed() + ", goodsCheckResult : " + goodsCheckResult);
                        }

                        // If the detail has not arrived yet, the list holds only this row (size
                        // 1), so nothing is drawn; the detail handler then draws the full list
                        // including this row.
                        if (view != null && CollectionUtils.size(viewHolderDataList) > 1) {
                            view.showCouponDetail(what, viewHolderDataList, couponDetail);
                        }
                    }

                    // A failed operations request is only logged; the page is still drawn from the
                    // detail response without the operations row.
                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14040, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter loadProductDetailInfo oper"
                                    + " failedCode : " + failedCode + ", msg : " + msg);
                        }
                    }
                });
    }

    /**
     * Runs when the page's visibility changes; depending on the flags it ignores the change,
     * finishes an H5 share-count round trip, or refreshes the eligibility check.
     */
    @Override
    public void onGoodsCheckChanged(boolean isShowToUser, int from, boolean supportOnCreate) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowToUser ? (byte) 1 : (byte) 0), new Integer(from), new Byte(supportOnCreate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13976, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter onSupportShowToUserChanged"
                    + " isShowToUser : " + isShowToUser + ", from : " + from
                    + ", UserLoginManager.getInstance().getYdjtCardUserAccount().isLogin() : "
                    + AccountManager.getInstance().getSessionStore().isLoggedIn()
                    + ", isCheckOpFromH5Card : " + isCheckOpFromH5Card()
                    + ", isCheckOpFromTb : " + isCheckOpFromTb() + ", mIsSupportOnCreateLifecycle : " + supportOnCreate);
        }
        // While the login dialog from onCheckSuccess is open, visibility changes are ignored so
        // the dialog does not trigger a re-check.
        if (isCheckOpFromTb()) {
            return;
        }
        // 从免单卡回到详情页
        if (isShowToUser && isCheckOpFromH5Card()) {
            // Coming back from the H5 share-count page: re-check (task 1003) and, unless the share
            // status is still "none", go on to fetch the share message.
            checkGoodInvitationFromOnStart(
                    1003,
                    getCouponId(),
                    new TaskCallback<GoodsCheckResult>(GoodsCheckResult.class) {
                        @Override
                        public void onTaskResult(GoodsCheckResult data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14043, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleCheckResult(data);
                        }

                        public void handleCheckResult(GoodsCheckResult result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14042, new Class[]{GoodsCheckResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (Log2.isEnabled()) {
                                Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter onSupportShowToUserChanged"
                                        + " GoodsCheckResult : " + result);
                            }
                            // If the share status is still "none" after the H5 page, nothing more
                            // happens here, so the user is not sent to share again automatically.
                            if (!GoodsCheckUtils.isShareStatusNone(result)) {
                                onGoodsInviteShareMsg();
                            }
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {

                        }
                    }
            );
            // Clears the H5 flag so that only the first return from that page takes this branch;
            // isShowToUser is always true inside this branch.
            if (isShowToUser) {
                setCheckOpFromH5Card(false);
            }
            return;
        }

        // An ordinary return to the page re-checks eligibility, but not while a check (1003) or
        // task 1008 is still running, which avoids stacking duplicate requests.
        if (isShowToUser && !supportOnCreate
                && !httpClient.isRunning(1003)
                && !httpClient.isRunning(1008)) {
            requestGoodsCheck(1003, getCouponId());
        }
    }

    /**
     * Returns the launch coupon's id when it has a non-empty one, otherwise the detail's id, which
     * is an empty string before the detail has loaded.
     */
    private String getEffectiveCouponId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13977, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String couponId = getCouponId();
        if (fromCoupon != null && !StringUtils.isEmpty(fromCoupon.getCouponIdStr())) {
            couponId = fromCoupon.getCouponIdStr();
        }
        return couponId;
    }

    /**
     * Runs the confirm request (task 1006) for the effective coupon id and, when it returns a
     * result, re-checks eligibility so the card shows the new state.
     */
    @Override
    public void onCheckFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initHttpClient();
        final String couponId = getEffectiveCouponId();

        // The id is captured before the request, so the re-check below uses the same id even if
        // the detail changes in the meantime.
        httpClient.executeHttpTask(1006, GoodsRequestFactory.buildConfirmCouponRequest(couponId),
                new TaskCallback<GoodsGiveUpResult>(GoodsGiveUpResult.class) {
                    @Override
                    public void onTaskResult(GoodsGiveUpResult data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14046, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleGiveUpResult(data);
                    }

                    public void handleGiveUpResult(GoodsGiveUpResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14044, new Class[]{GoodsGiveUpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result is reported to the user as a busy-retry tip and does not
                        // trigger a re-check.
                        if (result == null) {
                            if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                            return;
                        }
                        // Uses action 1003, the same id that onGoodsCheckChanged tests with
                        // isRunning to avoid overlapping checks.
                        requestGoodsCheck(1003, couponId);
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14045, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                    }
                });
    }

    /**
     * Core eligibility request: stores the result, refreshes the rows' check extras, redraws only
     * when the displayable invitation state changed, then forwards the result or failure to the
     * optional callback.
     */
    private void checkGoodInvitationFromOnStart(final int action, String couponId, @Nullable final TaskCallback<GoodsCheckResult> callback) {
        if (PatchProxy.proxy(new Object[]{action, couponId, callback}, this, changeQuickRedirect, false, 13979, new Class[]{Integer.TYPE, String.class, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        initHttpClient();

        // A launch coupon with a non-empty id overrides the id passed in, so every check path asks
        // about that coupon.
        if (fromCoupon != null && !StringUtils.isEmpty(fromCoupon.getCouponIdStr())) {
            couponId = fromCoupon.getCouponIdStr();
        }
        httpClient.executeHttpTask(action, GoodsRequestFactory.buildCheckCouponFreeRequest(couponId),
                new TaskCallback<GoodsCheckResult>(GoodsCheckResult.class) {
                    @Override
                    public void onTaskResult(GoodsCheckResult data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14049, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleCheckResult(data);
                    }

                    public void handleCheckResult(GoodsCheckResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14047, new Class[]{GoodsCheckResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stored even when null; isCheckPassed and getGoodsCheckStatus then work
                        // from the null result.
                        goodsCheckResult = result;
                        // The extras are updated on the shared row objects, so a later
                        // showCouponDetail call from any handler carries the new values.
                        couponDetailData.putExtra("BaseRvItemViewHolder#DATA1", getGoodsCheckStatus());
                        goodsOperData.putExtra("BaseRvItemViewHolder#DATA1", isCheckPassed());
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                    + "checkGoodInvitationFromOnStart mDatas : " + viewHolderDataList
                                    + ", mCouponDetail : " + couponDetail
                                    + ", result : " + result + ", hasGoodsInvitation() : " + isCheckPassed()
                                    + ", goodsInvitationOperState : " + invitationOperState
                                    + ", UserLoginManager.getInstance().getYdjtCardUserAccount().isLogin() : "
                                    + AccountManager.getInstance().getSessionStore().isLoggedIn() + ", getGoodsInvitationOperState : "
                                    + canShowInvitation());
                        }

                        if (view != null && CollectionUtils.size(viewHolderDataList) > 1) {
                            // Example: the first result that passes while logged in finds the
                            // state null, redraws and stores true; an identical later result finds
                            // true equal to true and skips the redraw.
                            if (invitationOperState == null || invitationOperState != canShowInvitation()) {
                                if (Log2.isEnabled()) {
                                    Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter"
                                            + " checkGoodInvitationFromOnStart invalidateWlxCard hasGoodsInvitation !!!");
                                }
                                // Redraws only when rows already exist (more than one), so a check
                                // that finishes before the detail just leaves its values in the
                                // extras for the detail handler to use.
                                view.showCouponDetail(action, viewHolderDataList, couponDetail);
                                // Records the state that was drawn, so the next check result is
                                // compared against it.
                                invitationOperState = canShowInvitation();
                            }
                        }

                        // The callback runs after the shared state is updated, so it sees the new
                        // goodsCheckResult through isCheckPassed.
                        if (callback != null) {
                            callback.onTaskResult(result);
                        }
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14048, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                    + "checkGoodInvitationFromOnStart failedCode : " + failedCode + ", msg : " + msg);
                        }
                        // On failure goodsCheckResult is left as it was; only the callback, if
                        // any, is told.
                        if (callback != null) {
                            callback.onTaskFailed(failedCode, msg);
                        }
                    }
                });
    }

    /**
     * Runs a check with no follow-up callback; used for plain refreshes of the check state.
     */
    private void requestGoodsCheck(int action, String couponId) {
        if (PatchProxy.proxy(new Object[]{action, couponId}, this, changeQuickRedirect, false, 13980, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        initHttpClient();
        checkGoodInvitationFromOnStart(action, couponId, null);
    }

    /**
     * Check-card success action: makes sure the user is logged in, then binds the invitation by
     * running a check and following its share status.
     */
    @Override
    public void onCheckSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a session, the flags are set before the dialog opens so that the visibility
        // change the dialog causes is ignored and isCouponAvailable reports the pending login.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            setLoginPending(true);
            setCheckOpFromTb(true);
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14050, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onSqkbRvItemViewHolderActionClick onLoginFinish.");
                    }
                    // Both flags are cleared before binding, so the check and the visibility
                    // handling behave as normal again.
                    setLoginPending(false);
                    setCheckOpFromTb(false);
                    bindGoodInvitationCode();
                    notifyViewRefresh();
                }

                // Failure and cancel both clear the flags and do nothing else, so the user stays
                // on the card without binding.
                @Override
                public void onLoginFailed() {
                    setLoginPending(false);
                    setCheckOpFromTb(false);
                }

                @Override
                public void onCanceled() {
                    onLoginFailed();
                }
            }, pingbackPage));
        } else {
            // Already logged in: bind straight away with no dialog.
            bindGoodInvitationCode();
        }
    }

    /**
     * Checks eligibility (task 1003) and then either sends the user to the H5 page to earn shares
     * or fetches the share message, depending on whether the share status is "none".
     */
    private void bindGoodInvitationCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            checkGoodInvitationFromOnStart(1003, getCouponId(),
                    new TaskCallback<GoodsCheckResult>(GoodsCheckResult.class) {
                        @Override
                        public void onTaskResult(GoodsCheckResult data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14053, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleBindResult(data);
                        }

                        public void handleBindResult(GoodsCheckResult result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14051, new Class[]{GoodsCheckResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (Log2.isEnabled()) {
                                Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter onGoodInvitationBindCode!!! result : " + result);
                            }
                            // Status "none" with a URL routes to the H5 page and sets the H5 flag,
                            // so that returning to the page resumes in onGoodsCheckChanged; status
                            // "none" without a URL shows the busy-retry tip.
                            if (GoodsCheckUtils.isShareStatusNone(result)) {
                                if (!StringUtils.isEmpty(result.getGet_share_num_url())) {
                                    setCheckOpFromH5Card(true);
                                    UrlRouter.routeUrl(PingbackBuilder.create(activity, result.getGet_share_num_url(), pingbackPage));
                                } else if (isViewAttached()) {
                                    view.onTipShown("系统繁忙，请稍后重试~");
                                }
                            } else {
                                // Any other share status goes straight to the share message, which
                                // onGoodsInviteShareMsg skips if the check has already passed.
                                onGoodsInviteShareMsg();
                            }
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {
                            if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14052, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Clears the login-dialog flag so that later visibility changes are
                            // handled again after a failed bind.
                            setCheckOpFromTb(false);
                            if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                        }
                    });
        } else {
            // Reached only if the session was lost between the caller's login check and this one.
            if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
        }
    }

    /**
     * Retry runs the success path again unless the check has already passed and the user is logged
     * in, so a passed, logged-in user gets no extra request.
     */
    @Override
    public void onCheckRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: passed but logged out means the left operand is false and the right is true, so
        // onCheckSuccess runs and prompts the login.
        if (!isCheckPassed() || !AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            onCheckSuccess();
        }
    }

    private boolean isCheckOpFromTb() {
        return checkOpFromTb;
    }

    private void setCheckOpFromTb(boolean checkOpFromTb) {
        this.checkOpFromTb = checkOpFromTb;
    }

    private boolean isCheckOpFromH5Card() {
        return checkOpFromH5Card;
    }

    private void setCheckOpFromH5Card(boolean checkOpFromH5) {
        this.checkOpFromH5Card = checkOpFromH5;
    }

    /**
     * Fetches the share message (task 1004) and opens the share UI it asks for; it does nothing
     * without a loaded detail and coupon, when the activity is finishing, or once the check has
     * passed.
     */
    private void onGoodsInviteShareMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initHttpClient();

        // initHttpClient runs before this early return, so the client exists even when no request
        // is sent.
        if (couponDetail == null || isActivityFinished()
                || couponDetail.getCoupon() == null || isCheckPassed()) {
            return;
        }
        httpClient.executeHttpTask(1004, GoodsRequestFactory.buildShareMsgRequest(getCouponId()),
                new TaskCallback<GoodsShareMsgResult>(GoodsShareMsgResult.class) {
                    @Override
                    public void onTaskResult(GoodsShareMsgResult data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14056, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleShareMsgResult(data);
                    }

                    public void handleShareMsgResult(GoodsShareMsgResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14054, new Class[]{GoodsShareMsgResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Tested again on the response because a check result may have arrived
                        // while this request was running; once passed, no share UI is shown.
                        if (isCheckPassed()) {
                            return;
                        }
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                    + "onGoodsInviteShareMsg GoodsShareMsgResult : " + result);
                        }
                        // A missing or unsuccessful result ends here, showing the server's message
                        // only when one is given.
                        if (result == null || !result.isStatus()) {
                            if (result != null && !StringUtils.isEmpty(result.getMsg()) && isViewAttached()) {
                                view.onTipShown(result.getMsg());
                            }
                            return;
                        }
                        // Stops before building share data when the view has been detached.
                        if (!isViewAttached()) return;
                        ShareDynamicInfo shareDynamicInfo = GoodsShareMessageBuilder.buildShareDynamic(result, pingbackPage);
                        if (shareDynamicInfo != null) {
                            // share_type 1 opens the card, 3 the WeChat share and 2 the dialog;
                            // any other value shows nothing and gives no tip.
                            if (result.getShare_type() == 1) {
                                view.showShareCard(shareDynamicInfo);
                            } else if (result.getShare_type() == 3) {
                                view.showShareWeixin(shareDynamicInfo);
                            } else if (result.getShare_type() == 2) {
                                view.showShareDialog(shareDynamicInfo);
                            }
                        } else {
                            // A result that could not be turned into share data gets the
                            // share-failed tip instead of a share UI.
                            view.onTipShown("分享失败，再试试~");
                        }
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14055, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                    + "onGoodsInviteShareMsg failedCode : " + failedCode + ", msg : " + msg);
                        }

                        // A network failure gets the same share-failed tip as a result that could
                        // not be built.
                        if (isViewAttached()) view.onTipShown("分享失败，再试试~");
                    }
                });
    }

    /**
     * The check card's loading action starts the free-buy flow with the detail's coupon and the
     * launch coupon as the related one.
     */
    @Override
    public void showCheckLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both arguments are never null: each getter returns a new empty Coupon when it has no
        // coupon.
        onGoodsFreeBuy(getCouponOrEmpty(), getCoupon());
    }

    /**
     * The hide action opens the check result's more-goods page when that URL is present; otherwise
     * it does nothing.
     */
    @Override
    public void hideCheckLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (goodsCheckResult != null && !StringUtils.isEmpty(goodsCheckResult.getMore_goods_url())) {
            UrlRouter.routeUrl(PingbackBuilder.create(activity, goodsCheckResult.getMore_goods_url(), pingbackPage));
        }
    }

    /**
     * Starts the free-buy track request when logged in; otherwise it shows the login dialog and
     * calls itself again after a successful login.
     */
    private void onGoodsFreeBuy(Coupon coupon, Coupon relateCoupon) {
        if (PatchProxy.proxy(new Object[]{coupon, relateCoupon}, this, changeQuickRedirect, false, 13987, new Class[]{Coupon.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            // The log info is built once and used both in the request and on the track params, so
            // the two match.
            String logInfo = buildFreeBuyParams(coupon);
            // The tip dialog is shown for at least 1200 ms and closed automatically; the track
            // callbacks below handle the outcome by status.
            requestManager.startBuy(new TrackParams()
                    .setTrackTaskParams(GoodsRequestFactory.buildGoodsTicketRequest(coupon, relateCoupon, activityType, logInfo, mid, fid, pingbackPage))
                    .setDialog(new TipDialogBuilder(activity).setMessage("提示：本次免单权益已用完"))
                    .setActivity(activity)
                    .setAutoDialogDismiss(true)
                    .setCoupon(coupon)
                    .setLogInfo(logInfo)
                    .setDialogShowLessTime(1200L)
                    .setSqkbTrackPreCallback(new FinishCallback() {
                        @Override
                        public void onFinish() {
                        }
                    })
                    .setSqkbTrackFinishCallback(new TrackCallback() {
                        @Override
                        public void onTrack(TrackResult data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14034, new Class[]{TrackResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (data != null) {
                                if (data.getStatus() == 0) {
                                    if (isViewAttached()) view.onTipShown(data.getMsg());
                                } else if (data.getStatus() == 1) {
                                    // When only the generic URL is present it is copied into the
                                    // empty track and ticket URLs, so the router always has a URL
                                    // to open.
                                    if (!StringUtils.isEmpty(data.getUrl()) && StringUtils.isEmpty(data.getTrack_url())) {
                                        data.setTrack_url(data.getUrl());
                                    }
                                    if (!StringUtils.isEmpty(data.getUrl()) && StringUtils.isEmpty(data.getTicket_url())) {
                                        data.setTicket_url(data.getUrl());
                                    }
                                    // Status 1 opens the coupon itself, passing the detail's
                                    // coupon (not the related one) to the router.
                                    CouponRouter.openCouponFrom(activity, coupon, data, null, pingbackPage);
                                } else if (data.getStatus() == 2) {
                                    // Status 2 asks for the free-order list using the needed share
                                    // count from the last check, or 0 when there is no check
                                    // result.
                                    int shareNum = goodsCheckResult != null ? goodsCheckResult.getNeed_share_num() : 0;
                                    getMyFreeOrderListByActId(data.getStatus(), shareNum,
                                            new TaskCallback<GoodsMyFreeOrderResult>(GoodsMyFreeOrderResult.class) {
                                                @Override
                                                public void onTaskResult(GoodsMyFreeOrderResult data) {
                                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14037, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    handleMyFreeOrderResult(data);
                                                }

                                                public void handleMyFreeOrderResult(GoodsMyFreeOrderResult result) {
                                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14035, new Class[]{GoodsMyFreeOrderResult.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    if (Log2.isEnabled()) {
                                                        Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                                                + "getMyFreeOrderListByActId GoodsMyFreeOrderResult : " + result);
                                                    }
                                                    if (result != null) {
                                                        if (!CollectionUtils.isEmpty(result.getCouponList())) {
                                                            // Here `data` is the enclosing TrackResult, so the
                                                            // status passed is the track status, which is 2 on
                                                            // this path; an empty coupon list shows nothing.
                                                            if (isViewAttached()) view.showCoupons(data.getStatus(), result.getCouponList());
                                                        }
                                                        return;
                                                    }
                                                    if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                                                }

                                                @Override
                                                public void onTaskFailed(int failedCode, String msg) {
                                                    if (PatchProxy.proxy(new Object[]{failedCode, msg}, this, changeQuickRedirect, false, 14036, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    if (Log2.isEnabled()) {
                                                        Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailPresenter "
                                                                + "onGoodsFreeBuy failedCode : " + failedCode + ", msg : " + msg);
                                                    }
                                                    if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                                                }
                                            });
                                }
                            } else {
                                // A null track result shows the busy-retry tip; a non-null result
                                // with a status other than 0, 1 or 2 shows nothing.
                                if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                            }
                        }
                    })
                    .setSqkbTrackErrorCallback(new ResultCallback() {
                        @Override
                        public void onResult(int code, String msg) {
                            if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 14057, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Any error reported by the tracker is shown as the busy-retry tip,
                            // whatever its code.
                            if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                        }
                    }));
        } else {
            // Only loginPending is set here; checkOpFromTb is not, so visibility changes during
            // this dialog still reach onGoodsCheckChanged.
            setLoginPending(true);
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14038, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onSqkbRvItemViewHolderActionClick"
                                + " onLoginFinish isLogin : " + AccountManager.getInstance().getSessionStore().isLoggedIn());
                    }
                    setLoginPending(false);
                    // After a successful login the same coupons are passed back in, so the buy now
                    // takes the logged-in branch.
                    if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        onGoodsFreeBuy(coupon, relateCoupon);
                    } else {
                        if (isViewAttached()) view.onTipShown("系统繁忙，请稍后重试~");
                    }
                    // Calls view.onShareClosed after every finished login, whether or not the buy
                    // went ahead.
                    notifyViewRefresh();
                }

                @Override
                public void onLoginSucceed() {
                }

                // Cancelling only clears the pending flag; no tip is shown.
                @Override
                public void onCanceled() {
                    setLoginPending(false);
                }
            }, pingbackPage));
        }
    }

    /**
     * Requests the activity-centre order list (task 1005) for this page's actId and needed share
     * count; isNeedInvite is not used in the request.
     */
    private void getMyFreeOrderListByActId(int isNeedInvite, int needShareNum, TaskCallback<GoodsMyFreeOrderResult> callback) {
        if (PatchProxy.proxy(new Object[]{isNeedInvite, needShareNum, callback}, this, changeQuickRedirect, false, 13988, new Class[]{Integer.TYPE, Integer.TYPE, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        httpClient.executeHttpTask(1005,
                GoodsRequestFactory.buildActCenterRequest(actId, needShareNum), callback);
    }

    /**
     * Builds the coupon log-info JSON, adding the red-packet subsidy amount (empty for a null
     * coupon) and the activity type as a string, for example "-1" when no Bundle was given.
     */
    private String buildFreeBuyParams(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 13989, new Class[]{Coupon.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return LogInfoUtil.buildCouponLogInfo(coupon, 0, null,
                0, 0, pingbackPage)
                .setRedAmount(coupon == null ? "" : coupon.getRedpacketSubsidyAmount())
                .setActivityType(String.valueOf(activityType))
                .build()
                .toJsonString();
    }

    /**
     * Passed means the stored check result has the success share status; a null result is judged
     * by GoodsCheckUtils.
     */
    @Override
    public boolean isCheckPassed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13990, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isGoodsCheckValid(goodsCheckResult);
    }

    public boolean isGoodsCheckValid(GoodsCheckResult goodsCheckResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsCheckResult}, this, changeQuickRedirect, false, 13991, new Class[]{GoodsCheckResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return GoodsCheckUtils.isShareStatusSuccess(goodsCheckResult);
    }

    /**
     * Returns GoodsCheckUtils.getSumBuyNum for the result; this int is what goes into the detail
     * row's DATA1 extra.
     */
    private int resolveGoodsCheckStatus(GoodsCheckResult goodsCheckResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsCheckResult}, this, changeQuickRedirect, false, 13992, new Class[]{GoodsCheckResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return GoodsCheckUtils.getSumBuyNum(goodsCheckResult);
    }

    /**
     * The invitation can show only when the check has passed and the user is logged in; this is
     * the value compared with invitationOperState to decide on a redraw.
     */
    private boolean canShowInvitation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13993, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isCheckPassed() && AccountManager.getInstance().getSessionStore().isLoggedIn();
    }

    /**
     * Reads the stored check result, so it reflects the latest response and whatever value it held
     * before any check arrived.
     */
    private int getGoodsCheckStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13994, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return resolveGoodsCheckStatus(goodsCheckResult);
    }

    /**
     * Returns an empty string until the detail has loaded, so checks started before that send an
     * empty id unless fromCoupon supplies one.
     */
    private String getCouponId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13995, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return couponDetail == null ? "" : couponDetail.getCouponIdStr();
    }

    /**
     * Never returns null: a missing detail or coupon gives a new empty Coupon.
     */
    @NonNull
    private Coupon getCouponOrEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13996, new Class[0], Coupon.class);
        if (proxyResult.isSupported) {
            return (Coupon) proxyResult.result;
        }
        final Coupon coupon = extractCoupon(couponDetail);
        // When extractCoupon is non-null, couponDetail and its coupon are both non-null, so this
        // second read returns the same coupon.
        return coupon == null ? new Coupon() : couponDetail.getCoupon();
    }

    /**
     * Returns the launch coupon, or a new empty Coupon when none exists, so callers never receive
     * null.
     */
    @Override
    @NonNull
    public Coupon getCoupon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13997, new Class[0], Coupon.class);
        if (proxyResult.isSupported) {
            return (Coupon) proxyResult.result;
        }
        return fromCoupon == null ? new Coupon() : fromCoupon;
    }

    /**
     * Returns null for a null detail or a detail without a coupon.
     */
    @Nullable
    private Coupon extractCoupon(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 13998, new Class[]{CouponDetail.class}, Coupon.class);
        if (proxyResult.isSupported) {
            return (Coupon) proxyResult.result;
        }
        // The extra null check on getCoupon adds nothing to the result, since a null coupon is
        // returned as null either way.
        return couponDetail == null || couponDetail.getCoupon() == null ? null : couponDetail.getCoupon();
    }

    /**
     * Sends a monitor event with base and session info, plus the coupon's map when a detail is
     * given, and extends it with the duration since loadStartTime, the status, a type of 0 and a
     * stage description.
     */
    private void reportLoadingStat(CouponDetail couponDetail, int status) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(status)}, this, changeQuickRedirect, false, 13999, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final StatBuilder builder = StatBuilder.monitor()
                .eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));

        // Callers may pass null; the event is then sent without object info.
        if (couponDetail != null) {
            builder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        // Duration uses elapsedRealtime on both ends, so it is not affected by changes to the wall
        // clock.
        builder.putExtend("duration", Long.valueOf(SystemClock.elapsedRealtime() - loadStartTime))
                .putExtend("status", Integer.valueOf(status))
                .putExtend("type", Integer.valueOf(0))
                .putExtend("desc", (Object) "第一阶段")
                .send();
    }

    /**
     * Set while a login dialog started here is open and cleared on finish, failure or cancel.
     */
    private void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    /**
     * Reports the pending-login flag as the availability answer, so it is true only while a login
     * dialog from this presenter is open.
     */
    @Override
    public boolean isCouponAvailable() {
        return loginPending;
    }

    /**
     * Tells the view via onShareClosed, and only when a view is attached; it is called after the
     * login flows finish.
     */
    private void notifyViewRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onShareClosed();
        }
    }
}
