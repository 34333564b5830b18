/*
 * Shows a goods detail page with a footer widget that floats at the bottom and holds the
 * free-order check actions. Footer taps, list child clicks and dialog choices go to a presenter
 * cast to GoodsContract.GoodsCheckView, and each sends click statistics through StatBuilder.
 * createLoadingWidget builds the footer once, and isContentValid later fills it with the loaded
 * list, detail and relation data and shows it. The GoodsShareView methods handle share and coupon
 * requests: they copy text, open share targets or list free-order coupons that start another
 * detail screen through buildDetailIntent. Most methods first pass their arguments to
 * PatchProxy.proxy and return its result when it reports isSupported.
 */
package com.lanrito.card.page.product.goods.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.goods.contract.GoodsContract;
import com.lanrito.card.page.product.goods.presenter.GoodsActiveUserProductDetailPresenter;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.common.BaseSqkbCouponDetailFra;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.card.refactor.detailpage.presenter.CouponDetailPresenter;
import com.lanrito.card.refactor.detailpage.listener.ExItemClickListener;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class GoodsActiveUserProductDetailFragment extends BaseSqkbCouponDetailFra<CouponDetailPresenter>
        implements View.OnClickListener, GoodsContract.GoodsShareView {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call together with a fixed
     * per-method index; when the proxy result reports isSupported, that result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Footer widget created lazily in createLoadingWidget and reused afterwards; initContentView,
     * isContentValid and the comment drawer sizing all dereference it, so createLoadingWidget must
     * have run before them.
     */
    private GoodsDetailFooterWidget productDialog;

    /**
     * Delegates to createGoodsPresenter, so the presenter is always a
     * GoodsActiveUserProductDetailPresenter; the casts to GoodsContract.GoodsCheckView elsewhere
     * depend on that type implementing the interface.
     */
    @Override
    public CouponDetailPresenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14081, new Class[0], CouponDetailContract.Presenter.class);
        if (result.isSupported) {
            return (CouponDetailPresenter) result.result;
        }
        return createGoodsPresenter();
    }

    /**
     * 商品信息, Dialog形式
     */
    @Override
    public ActivityContentView createLoadingWidget(ExDecorView decorView) {
        // Returns the footer widget as the loading/content widget, so the base page drives it like
        // any other content view while it sits pinned to the screen bottom.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decorView}, this, changeQuickRedirect, false, 14061, new Class[]{ExDecorView.class}, ActivityContentView.class);
        if (result.isSupported) {
            return (ActivityContentView) result.result;
        }
        // The null check keeps repeated calls from building a second footer; later calls reuse the
        // first instance.
        if (this.productDialog == null) {
            this.productDialog = new GoodsDetailFooterWidget(this.getActivity());
        }
        // Full width but only as tall as its content, and Gravity.BOTTOM anchors it to the lower
        // edge of the frame.
        FrameLayout.LayoutParams lp = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;

        // Each part is guarded separately, so a null decor view skips the float but the root
        // padding is still applied if the root exists.
        if (decorView != null) decorView.addFloatView(this.productDialog.getContentView(), lp);
        // The 46dp bottom padding keeps the last list rows from sliding under the floating footer.
        if (this.getRootView() != null)
            this.getRootView().setPadding(0, 0, 0, DensityUtils.dpToPx(this.getContext(), 46.0F));
        return this.productDialog;
    }

    public void onItemPositionChanged(int leftTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftTime)}, this, changeQuickRedirect, false, 14062, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SqkbRvItemViewHolderData data = (SqkbRvItemViewHolderData) this.adapter.getItem(leftTime);
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "");
        }
    }

    /**
     * Runs the base content setup first so the recycler view exists, then wires the footer clicks
     * to this fragment's onClick and adds spacing rules to the list.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // Requires productDialog to exist already; if createLoadingWidget has not run, this line
        // throws a NullPointerException.
        this.productDialog.setClickListener(this);
        this.getRecyclerView().addItemDecoration(new ExRvDecoration() {
            // Separate redirect handle for the anonymous decoration, used the same way as the
            // fragment's own field.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Sets per-item gaps: the last adapter position gets 6dp below it, and items of view
            // type 5 or 7 get 6dp above them. For example, with 10 items, position 9 gets the
            // bottom gap, and a type-5 row anywhere gets the top gap.
            @Override
            public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 14084, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                final int childAdapterPosition = parent.getChildAdapterPosition(view);
                final ExRvItemViewHolderBase viewHolder = parent.getViewHolder(view);
                final int itemCount = parent.getItemCount();
                if (Log2.isEnabled()) {
                    Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment initContentView position : " + childAdapterPosition + ", count : " + itemCount);
                }
                // Compares against itemCount - 1, so an empty list (count 0) never matches any
                // real position.
                if (childAdapterPosition == itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(GoodsActiveUserProductDetailFragment.this.getContext(), 6.0F);
                }
                // Only BaseRvItemViewHolder exposes the view type read here; other holder types
                // keep whatever top offset the rect already has.
                if (viewHolder instanceof BaseRvItemViewHolder) {
                    final int itemViewType = ((BaseRvItemViewHolder) viewHolder).getItemViewType();
                    if (itemViewType == 5) {
                        outRect.top = DensityUtils.dpToPx(GoodsActiveUserProductDetailFragment.this.getContext(), 6.0F);
                    } else if (itemViewType == 7) {
                        outRect.top = DensityUtils.dpToPx(GoodsActiveUserProductDetailFragment.this.getContext(), 6.0F);
                    }
                }
            }
        });
    }

    /**
     * Builds the page statistics context from the serializable "page" argument, resetting its
     * from-page fields to "coupon_goodsadd" and forcing channel 0.
     */
    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14064, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        return PingbackPageUtil.resetFromPageWithStat((PingbackPage) this.getArgumentSerializable("page"), "coupon_goodsadd", "coupon_goodsadd").setChannel(0);
    }

    /**
     * Renders the list, coupon detail and relation result into the footer, shows it, and always
     * reports the content as valid, so every loaded payload is accepted.
     */
    @Override
    public boolean isContentValid(
            List list,
            CouponDetail mDetail, CouponRelationResult relationResult
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, mDetail, relationResult}, this, changeQuickRedirect, false, 14065, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.productDialog.invalidateContentView((GoodsContract.GoodsCheckView) this.presenter, list, mDetail, relationResult);
        this.productDialog.show();
        return true;
    }

    /**
     * Builds the presenter with the host activity, this fragment as its view, and the fragment
     * arguments.
     */
    public GoodsActiveUserProductDetailPresenter createGoodsPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14066, new Class[0], GoodsActiveUserProductDetailPresenter.class);
        if (result.isSupported) {
            return (GoodsActiveUserProductDetailPresenter) result.result;
        }
        return new GoodsActiveUserProductDetailPresenter(this.getActivity(), this, this.getArguments());
    }

    /**
     * With no presenter the base visibility handling runs as usual. With a presenter, the base
     * handling and the presenter's onGoodsCheckChanged run only when isCouponAvailable is false;
     * when the coupon is available, both are skipped.
     */
    @Override
    public void onSupportShowToUserChanged(boolean show, int lastState) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), new Integer(lastState)}, this, changeQuickRedirect, false, 14067, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.presenter == null) {
            super.onSupportShowToUserChanged(show, lastState);
        } else if (!((GoodsContract.GoodsCheckView) this.presenter).isCouponAvailable()) {
            super.onSupportShowToUserChanged(show, lastState);
            ((GoodsContract.GoodsCheckView) this.presenter).onGoodsCheckChanged(show, lastState, isSupportOnCreateLifecycle());
        }
    }

    /**
     * Adds only a log line about the login state taken from AccountManager's session store after
     * the normal start.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onSupportShowToUserChanged onStart UserLoginManager.getInstance().getYdjtCardUserAccount().isLogin() : " + AccountManager.getInstance().getSessionStore().isLoggedIn());
        }
    }

    /**
     * Maps the three footer buttons to presenter check steps and statistics types. Invite-continue
     * calls onCheckRetry with type 2, free-buy calls showCheckLoading with type 3, and
     * invite-immediately calls onCheckSuccess with type 1. Any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14069, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onClick viewId : " + viewId);
        }
        if (com.lanrito.card.R.id.btnGoodsFooterInviteContinue == viewId) {
            ((GoodsContract.GoodsCheckView) this.presenter).onCheckRetry();
            this.trackAlertClick(2);
        } else if (com.lanrito.card.R.id.btnGoodsFooterFreeBuy == viewId) {
            ((GoodsContract.GoodsCheckView) this.presenter).showCheckLoading();
            this.trackAlertClick(3);
        } else if (com.lanrito.card.R.id.btnGoodsFooterInviteImmediately == viewId) {
            ((GoodsContract.GoodsCheckView) this.presenter).onCheckSuccess();
            this.trackAlertClick(1);
        }
    }

    /**
     * Sends a "button_click" event for the "button" module whose extend map carries only the given
     * type, because result is passed as -1.
     */
    private void trackAlertClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 14070, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("button_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "button")).extend(trackShareClick(type, -1)).send();
    }

    /**
     * Sends an "alert_view" exposure event for the "alert" module; showCoupons calls it just
     * before showing the free-order dialog.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).send();
    }

    /**
     * 免单弹窗点击打点
     */
    private void handleBuyAction(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 14072, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).extend(trackShareClick(-1, type)).send();
    }

    /**
     * Builds the statistics extend map and leaves out any negative argument. trackShareClick(2,
     * -1) gives {type=2}, trackShareClick(-1, 1) gives {result=1}, and two negatives give an empty
     * map. Being static, it passes null as the receiver and true as the static flag to PatchProxy.
     */
    private static HashMap<String, Object> trackShareClick(int type, int result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(result)}, null, changeQuickRedirect, true, 14073, new Class[]{Integer.TYPE, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        HashMap<String, Object> extend = new HashMap();
        if (type >= 0) {
            extend.put("type", type);
        }
        if (result >= 0) {
            extend.put("result", result);
        }
        return extend;
    }

    /**
     * Handles child clicks from list rows by action code: 4 hides the presenter's check loading
     * and sends "oper_click" for "share_oper"; 5 opens the comment drawer when the comment link or
     * comment block was tapped. Other actions are only logged.
     */
    @Override
    public void onItemChildClick(SqkbRvViewHolderAdapter adapter, BaseRvItemViewHolder viewHolder, int action, View view, int position, BaseRvItemViewHolderData data, Object extra) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, new Integer(action), view, new Integer(position), data, extra}, this, changeQuickRedirect, false, 14074, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, View.class, Integer.TYPE, BaseRvItemViewHolderData.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onSqkbRvItemViewHolderActionClick viewType : " + action + ", view : " + view + ", position : " + position + ", data : " + data);
        }
        if (4 == action) {
            ((GoodsContract.GoodsCheckView) this.presenter).hideCheckLoading();
            StatBuilder.click("oper_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "share_oper")).send();
            return;
        }
        if (5 == action) {
            // A null view maps to -1, which matches neither comment id, so nothing opens.
            int viewId = (view == null) ? -1 : view.getId();
            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment onSqkbRvItemViewHolderActionClick data : " + data + ", viewId : " + viewId);
            }
            if (viewId == com.lanrito.card.R.id.tv_view_all_comment || viewId == com.lanrito.card.R.id.detail_comment_layout) {
                // The drawer's top spacer is title bar height plus status bar height, and its
                // bottom spacer is the footer's measured height, so the comments sit between the
                // two bars. For example, with a 48px title bar and a 24px status bar, the top
                // spacer is 72px.
                int offset = this.getContext().getResources().getDimensionPixelSize(com.lanrito.card.R.dimen.cp_title_bar_height);
                int statusBarHeight = ScreenUtils.getInstance().getStatusBarHeight(this.getActivity());
                commentDrawer.setSpacerHeights(offset + statusBarHeight, this.productDialog.getContentView().getMeasuredHeight());
                // A missing couponInfo gives an empty comment URL here and a comment count of 0 in
                // the statistics below.
                String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
                commentDrawer.openComments(this.getChildFragmentManager(), commentUrl, pingbackPage);

                int commentAmount = couponInfo == null ? 0 : couponInfo.getComm_count();
                CouponPingback.buildCouponEvent("comment_click",
                        pingbackPage, couponInfo, "comment")
                        .putExtend("comment_amount", commentAmount)
                        .send();
            }
        }
    }

    /**
     * Copies the share text to the clipboard and shows a clipboard share dialog. Null info returns
     * at once, and empty text shows a tip without touching the clipboard.
     */
    @Override
    public void showShareDialog(ShareDynamicInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14075, new Class[]{ShareDynamicInfo.class}, Void.TYPE).isSupported || info == null) {
            return;
        }
        String content = info.getContent();
        if (!StringUtils.isEmpty(content)) {
            ClipboardHelper.setText(this.getContext(), content);
            new GoodsClipboardShareDialog(this.getContext()).show();
        } else {
            this.onTipShown("\u5206\u4eab\u5931\u8d25\uff0c\u518d\u8bd5\u8bd5~");
        }
    }

    /**
     * Builds a share dialog of type 1 with success, click and cancel listeners, then starts a
     * share straight away based only on the first channel in the info.
     */
    @Override
    public void showShareCard(ShareDynamicInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14076, new Class[]{ShareDynamicInfo.class}, Void.TYPE).isSupported || info == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(this.getActivity());
        shareDialog.setShareType(1);
        shareDialog.setShareInfo(info);
        shareDialog.setShareSuccessListener((channel) -> {
            onShareCallback(channel);
        });
        shareDialog.setShareClickListener((channel) -> {
            return sendShopPingback(channel);
        });
        shareDialog.setOnCancelListener((dialog) -> {
            this.onShareDialogCancel(dialog);
        });
        // 主动打开对应的弹窗
        if (CollectionUtils.isEmpty(info.getChannels())) {
            return;
        }

        ShareChannelInfo channel = info.getChannels().get(0);
        if (channel == null) {
            return;
        }
        // Checks run in this order and only the first match is used; a channel that matches none
        // of the four kinds starts no share.
        if (channel.isWeixinQuan()) {
            shareDialog.shareToWeixinCircle();
        } else if (channel.isWeixinFriends()) {
            shareDialog.shareToWeixinFriends();
        } else if (channel.isQQFriends()) {
            shareDialog.shareToQq();
        } else if (channel.isQQZone()) {
            shareDialog.shareToQZone();
        }
    }

    private static void onShareCallback(String channel) {
    }

    /**
     * Dismisses the dialog when one is given and always sends a "share_click" event for
     * "share_dialog" with share_type 0.
     */
    private void onShareDialogCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 14082, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        StatBuilder.click("share_click")
                .baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "share_dialog"))
                .putExtend("share_type", 0)
                .desc("\u5206\u4eab\u70b9\u51fb")
                .send();
    }

    private static boolean sendShopPingback(String channel) {
        return false;
    }

    /**
     * Keeps the right-hand title bar button hidden on this page.
     */
    @Override
    public boolean showTitleRightButton() {
        return false;
    }

    @Override
    public void showShareWeixin(ShareDynamicInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14077, new Class[]{ShareDynamicInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        if (info.isSharePic()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(info.getPicUrl())));
            intent.setType("image/*");
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, info.getContent());
            intent.setType("text/plain");
        }

        // Any failure to start the chooser or target, such as no matching app, shows a tip.
        try {
            this.getActivity().startActivity(intent);
        } catch (Exception e) {
            this.onTipShown("\u5206\u4eab\u5931\u8d25\uff0c\u518d\u8bd5\u8bd5~");
        }
    }

    /**
     * Shows the free-order coupon dialog only when the list has items; a null or empty list does
     * nothing. The dialog cannot be cancelled, so it closes through its own button or a coupon
     * choice.
     */
    @Override
    public void showCoupons(int errorCode, List<Coupon> coupons) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), coupons}, this, changeQuickRedirect, false, 14078, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(coupons)) {
            GoodsMyFreeOrderDialog dialog = new GoodsMyFreeOrderDialog(this.getContext(), coupons);
            dialog.setCancelable(false);
            dialog.setClickListener(new View.OnClickListener() {
                // Redirect handle for the dialog's button listener.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14085, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ((GoodsContract.GoodsCheckView) GoodsActiveUserProductDetailFragment.this.presenter).onCheckFailed();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    handleBuyAction(2);
                }
            });
            dialog.setDetailPage(new ExItemClickListener() {
                // Redirect handle for the dialog's row listener.
                public static ChangeQuickRedirect changeQuickRedirect;

                // A Coupon row opens that coupon's detail screen with the current presenter coupon
                // attached as "fromCoupon", closes the dialog and records result 1. Any other row
                // data shows a busy-network tip instead.
                @Override
                public void onItemChildClick(ExRvAdapterBase adapter, ExRvItemViewHolderBase viewHolder, int action, View view, int position, Bundle extra, Object data) {
                    if (PatchProxy.proxy(new Object[]{adapter, viewHolder, new Integer(action), view, new Integer(position), extra, data}, this, changeQuickRedirect, false, 14086, new Class[]{ExRvAdapterBase.class, ExRvItemViewHolderBase.class, Integer.TYPE, View.class, Integer.TYPE, Bundle.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (data instanceof Coupon) {
                        Coupon coupon = (Coupon) data;
                        Coupon fromCoupon = ((GoodsContract.GoodsCheckView) GoodsActiveUserProductDetailFragment.this.presenter).getCoupon();
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbDetailPage", "GoodsActiveUserProductDetailFragment showMyFreeOrderListDialog coupon : " + coupon + ", fromCoupon : " + fromCoupon);
                        }
                        // Passes the row position as vhShowPosition, the page's activityType, an
                        // empty eventId, peppaDid false and sourceType 0; passThrough and actId
                        // are turned into strings.
                        Intent intent = GoodsActiveUserProductDetailFragment.buildDetailIntent(
                                getContext(),
                                coupon.getCouponIdStr(), coupon.getLocalApiTraceId(),
                                coupon.getStid(), coupon.getFid(), position,
                                coupon.getMid(),
                                activityType, String.valueOf(coupon.getPassThrough()),
                                coupon.getRecType(), "", String.valueOf(coupon.getActId()),
                                false,
                                0,
                                pingbackPage);
                        intent.putExtra("fromCoupon", fromCoupon);
                        // Launches through ActivityUtils.startActivitySafely rather than a plain
                        // startActivity call.
                        ActivityUtils.startActivitySafely(GoodsActiveUserProductDetailFragment.this.getContext(), intent);

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        GoodsActiveUserProductDetailFragment.this.handleBuyAction(1);
                    } else {
                        onTipShown("网络繁忙，请稍后重试~");
                    }
                }
            });
            // The exposure event is sent before show, once per dialog built here.
            initRecyclerView();
            dialog.show();
        }
    }

    /**
     * When the page is visible to the user, replays a visibility change as shown with last state 1
     * to both the base class and the presenter, without the isCouponAvailable check used in
     * onSupportShowToUserChanged.
     */
    @Override
    public void onShareClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isSupportShowToUser()) {
            super.onSupportShowToUserChanged(true, 1);
            ((GoodsContract.GoodsCheckView) this.presenter).onGoodsCheckChanged(true, 1, this.isSupportOnCreateLifecycle());
        }

    }

    /**
     * Builds an explicit intent to the goods detail activity named by its class string. It copies
     * the given identifiers, position, page and flags into extras and fills the rest with fixed
     * defaults: empty strings for aliTraceInfo and fpUrl, and 0 for productType, searchSource,
     * userHasOrder, themeStyle and queryRecType.
     */
    public static Intent buildDetailIntent(Context context, String couponId, String apiTraceId, String stid, String fid, int vhShowPosition, String mid, int activityType, String passThrough, int recType, String eventId, String actId, boolean peppaDid, int sourceType, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, couponId, apiTraceId, stid, fid, new Integer(vhShowPosition), mid, new Integer(activityType), passThrough, new Integer(recType), eventId, actId, new Byte(peppaDid ? (byte) 1 : (byte) 0), new Integer(sourceType), pingbackPage}, null, changeQuickRedirect, true, 14080, new Class[]{Context.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, Boolean.TYPE, Integer.TYPE, PingbackPage.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("aliTraceInfo", "");
        intent.putExtra("stid", stid);
        intent.putExtra("fpUrl", "");
        intent.putExtra("fid", fid);
        intent.putExtra("productType", 0);
        intent.putExtra("vhShowPosition", vhShowPosition);

        intent.putExtra("page", pingbackPage);
        intent.putExtra("mid", mid);
        intent.putExtra("activityType", activityType);
        intent.putExtra("passThrough", passThrough);
        intent.putExtra("rec_type", recType);
        intent.putExtra("searchSource", 0);
        intent.putExtra("eventId", eventId);
        intent.putExtra("userHasOrder", 0);
        intent.putExtra("actId", actId);
        intent.putExtra("themeStyle", 0);
        intent.putExtra("queryRecType", 0);
        intent.putExtra("peppaDid", peppaDid);
        intent.putExtra("source_type", sourceType);
        // Targets the activity by class name on the given context's package, so the intent needs
        // no reference to the activity class itself.
        intent.setClassName(context, "com.lanrito.card.page.product.goods.GoodsActiveUserProductDetailActivity");
        return intent;
    }
}
