package com.lanrito.card.page.user.fav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.user.fav.page.UserFavAdapter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

/**
 * The logged-in user's favourite coupons, page by page: all of them, or (TAB_WILL_EXPIRE) those
 * about to expire.
 */
public class UserFavCouponFra extends CpHttpFrameXrvFragment<CouponListResult> implements ItemClickListener, BaseUserScViewHolder.Callback {

    public static final int TAB_WILL_EXPIRE = 1;

    private UserFavAdapter adapter;
    private PingbackPage pingbackPage;

    public void updatePingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void initData() {
        adapter = new UserFavAdapter();
        adapter.setClickListener((BaseUserScViewHolder.Callback) this);
        adapter.setClickListener((ItemClickListener) this);
        if (pingbackPage == null) {
            pingbackPage = (PingbackPage) getArgumentSerializable("page");
        }
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        requestFirstPage();
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        String stid = StidParamsBuilder.create(pingbackPage).toJson();
        // Later pages also name the last coupon shown, so the server continues after it.
        String lastId = pageIndex == FIRST_PAGE_INDEX ? "" : lastCouponId();
        return new HttpRequestConfig(getArgumentInt("tabType", 0) == TAB_WILL_EXPIRE
                ? UserApi.collectLastCoupon(stid, lastId, pageIndex, pageSize)
                : UserApi.collectCoupon(stid, lastId, pageIndex, pageSize), CouponListResult.class);
    }

    private String lastCouponId() {
        List<?> items = adapter.getItems();
        for (int i = items == null ? -1 : items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof Coupon) {
                return ((Coupon) items.get(i)).getCouponIdStr();
            }
        }
        return "";
    }

    @Override
    public List<?> convertResult(CouponListResult result) {
        if (result == null) {
            return null;
        }
        CouponHelper.setModelPositions(result.getCoupon_list(), adapter.getItemCount());
        return result.getCoupon_list();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), pingbackPage);
        }
    }

    public static UserFavCouponFra newInstance(Activity activity, int tabType) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", tabType);
        return (UserFavCouponFra) Fragment.instantiate(activity, UserFavCouponFra.class.getName(), bundle);
    }
}
