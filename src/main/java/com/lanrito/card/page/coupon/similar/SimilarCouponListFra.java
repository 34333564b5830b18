/*
 * Shows coupons similar to one coupon as a paged list and records their views and clicks.
 * newInstance puts the coupon id and source page into the arguments. initData turns that page into
 * this screen's pingback page, and createRequest sends both with the recommendation request. Each
 * response passes through onDataLoaded, which numbers its coupons before the frame takes the list
 * from convertResult. A row click opens either another similar list or the coupon detail, and the
 * stat attacher's callback records a view for each coupon row that is attached.
 */
package com.lanrito.card.page.coupon.similar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.lm.ct.CouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.similar.bean.CouponSimilarListResult;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 相似优惠券列表页
 */
public class SimilarCouponListFra extends CpHttpFrameXrvFragment implements ItemClickListener,StatRecyclerViewNewAttacher.AttachCallback {

    /**
     * Created in initData and bound to the recycler view in initContentView; its item count is the
     * start position for each appended page.
     */
    private SimilarCouponListAdapter adapter;
    /**
     * Built from the "page" argument in initData; it is sent with the request and with every view
     * and click record.
     */
    private PingbackPage pingbackPage;
    /**
     * Receives row attach events; it stays null until initContentView runs.
     */
    private StatRecyclerViewNewAttacher statAttacher;

    public void onFirstPageDataLoaded(Object result) {
        bindCoupons((CouponSimilarListResult) result);
    }

    public void onNextPageDataLoaded(Object result) {
        appendCoupons((CouponSimilarListResult) result);
    }

    /** Numbers the page's coupons before the list takes them: the first page from 0, later pages on. */
    @Override
    public void onDataLoaded(Object result) {
        // A response is the first page when the next index is one past the first index. Positions
        // are set before super hands the data on.
        if (getNextPageIndex() == getFirstPageIndex() + 1) {
            onFirstPageDataLoaded(result);
        } else {
            onNextPageDataLoaded(result);
        }
        super.onDataLoaded(result);
    }

    @Override
    public List convertResult(Object result) {
        return toCouponItems((CouponSimilarListResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        requestFirstPage();
    }

    @Override
    public void initData() {
        // Both stat fields of the source page are set to "similar" for this screen.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(
                (PingbackPage) getArgumentSerializable("page"),
                "similar",
                "similar"
        );
        setPingbackPage(pingbackPage);
        setLoadMoreEnabled(true);
        setAutoLoadMoreEnabled(true);
        adapter = new SimilarCouponListAdapter();
        adapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {
        setEmptyIcon(R.mipmap.page_similar_data_empty);
        setEmptyText(R.string.tip_similar_result_null);
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("相似优惠券"));
    }

    @Override
    public void initContentView() {
        setPullRefreshEnabled(false);
        // The list frame has no back-to-top button: nothing to turn off.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        // The attacher gets each attached child and calls back onItemAttached through the callback
        // set above, so it is registered before the adapter fills the list.
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        getRecyclerView().addItemDecoration(new CouponTopicDcCardGridDecoration());
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onSupportShowToUserChanged(boolean userShow, int reason) {
        super.onSupportShowToUserChanged(userShow, reason);
        // Null if visibility changes before initContentView has run.
        if (statAttacher!=null){
            statAttacher.setUserVisible(userShow);
            // Rows already on screen do not attach again, so when the page becomes visible outside
            // its creation they are checked again to record their views.
            if (userShow && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }



    @Override
    public HttpRequestConfig createRequest(Object... objects) {
        // The pingback page goes out as a JSON stid parameter next to the coupon id from the
        // arguments. The response is parsed as CouponSimilarListResult, which convertResult and
        // onDataLoaded cast back.
        String pageStr = StidParamsBuilder.create(pingbackPage).toJson();
        return new HttpRequestConfig(
                CouponRequest.getRecommendByCouponId(getArgumentString("couponId"), pageStr),
                CouponSimilarListResult.class
        );
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageNo, int pageSize) {
        return null;
    }

    public void bindCoupons(CouponSimilarListResult result) {
        if (result != null) {
            CouponHelper.setModelPositions(result.getCoupon_list(), 0);
        }
    }

    public void appendCoupons(CouponSimilarListResult result) {
        if (result != null && adapter != null) {
            // New coupons are numbered from the count already in the adapter: with 20 rows shown,
            // the next page starts at 20.
            CouponHelper.setModelPositions(result.getCoupon_list(), adapter.getItemCount());
        }
    }

    public List<?> toCouponItems(CouponSimilarListResult result) {
        return wrapCoupons(result.getCoupon_list());
    }

    private List<Object> wrapCoupons(List<Coupon> coupons) {
        List<Object> datas = new ArrayList<>();
        // A null or empty list gives an empty list, so convertResult gets an empty list rather
        // than null.
        if (!CollectionUtils.isEmpty(coupons)) {
            datas.addAll(coupons);
        }
        return datas;
    }

    @Override
    public void onExRvItemViewClick(View view, int pos) {
        Coupon coupon = adapter.getItem(pos);
        // The click record uses the coupon's stored list position, not the adapter position pos,
        // and is sent on both branches.
        if (coupon != null) {
            // Only an expired coupon that is not a product opens a further similar list keyed by
            // its id. Every other coupon opens the detail at the clicked position.
            if (coupon.isCouponExpired()&&!coupon.isProductType()) {
                //已过期的券打开它的相似券列表
                SimilarCouponListAct.start(getActivity(),coupon.getCouponIdStr(), PingbackPageUtil.copyPageWithStatModel(pingbackPage,"list"));
            } else {
                CouponNavigator.openCouponDetailAt(getActivity(), coupon, pos, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
            }
            //埋点
            CouponPingback.buildCouponClick(pingbackPage, coupon, coupon.getLocalModelPos(), "list").send();
        }
    }

    @Override
    public void onItemAttached(int position) {
        // Skipped while the activity finishes or before the adapter exists; only Coupon rows are
        // recorded.
        if (isFinishing() || adapter == null)
            return;
        Object object = adapter.getItem(position);
        if (object instanceof Coupon) {
            final Coupon model = (Coupon) object;
            CouponPingback.buildCouponView(pingbackPage, model,model.getLocalModelPos(), "list").send();
        }
    }

    /**
     * The keys "couponId" and "page" are the ones that createRequest and initData read back.
     */
    public static SimilarCouponListFra newInstance(Context context, String couponId, PingbackPage fromPage){
        Bundle arg = new Bundle();
        arg.putString("couponId",couponId);
        arg.putSerializable("page",fromPage);
        return (SimilarCouponListFra) Fragment.instantiate(context,SimilarCouponListFra.class.getName(),arg);
    }
}
