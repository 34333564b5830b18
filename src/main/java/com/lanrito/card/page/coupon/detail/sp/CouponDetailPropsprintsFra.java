/*
 * Shows a product's parameters as a static list of key/value rows, with no network request.
 * newInstance puts the props bean into the arguments. initData reads it back and creates the
 * adapter, which initContentView needs, so initData must run first. initContentView then sets up
 * the empty tip and the list and fills the adapter from buildPropsItems. That method flattens
 * every key of every object under the "基本信息" groups into rows.
 */
package com.lanrito.card.page.coupon.detail.sp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.LoadMoreFooter;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.detail.bean.CouponDetailPropsItemBean;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 产品参数-view层
 */

public class CouponDetailPropsprintsFra extends CpHttpFrameVFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponDetailPropsprintsAdapter adapter;
    private ExRecyclerView recyclerView;
    private DetailFetchText.PropsBean propsBean;
    /**
     * No title bar setup is done here; the title text is set in onActivityCreated instead.
     */
    @Override
    public void initTitleView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8680, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Uses the service-promise page layout and relabels its title.
        setContentView(R.layout.page_coupon_detail_service_promise_fra);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText("产品参数");
        resetLoadState();
    }
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads back the key written by newInstance; the value is null when no bean was passed.
        propsBean= (DetailFetchText.PropsBean) getArgumentSerializable("propsBean");
        adapter=new CouponDetailPropsprintsAdapter();

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tip is pinned 80dp below the top and centred horizontally, instead of using the tip
        // view's own gravity.
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.tip_coupon_detail_footprints_null);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getTipView().getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dpToPx(getContext(), 80);
        getExDecorView().setBackgroundColor(Color.WHITE);
        recyclerView = (ExRecyclerView) findViewById(R.id.rvContent);
        // The footer is styled but never attached to the list here.
        LoadMoreFooter mLoadMoreFooter = new LoadMoreFooter(getContext());
        TypefaceHelper.applyDefaultTypeface(mLoadMoreFooter.getLoadText());
        TypefaceHelper.applyDefaultTypeface(mLoadMoreFooter.getNoDataText());
        mLoadMoreFooter.getProgressWheel().setBarColor(0xffec5252);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A 10dp blank header spaces the first row from the top.
        recyclerView.addHeaderView(ViewUtils.createEmptyView(getActivity(), DensityUtils.dpToPx(getContext(), 10)));
        // Items are set once from the bean; nothing reloads them later.
        adapter.setItems(buildPropsItems(propsBean));
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean hasData(Object data) {
        // No request is made, so the HTTP frame's data check always fails and createRequest
        // returns null.
        return false;
    }

    @Override
    public HttpRequestConfig createRequest(Object... args) {
        return null;
    }

    private List<CouponDetailPropsItemBean> buildPropsItems(DetailFetchText.PropsBean propsBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{propsBean}, this, changeQuickRedirect, false, 8683, new Class[]{DetailFetchText.PropsBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A missing bean or missing groups yields an empty list rather than null.
        if (propsBean == null || propsBean.getGroupProps() == null) {
            return new ArrayList<>();
        }
        List<CouponDetailPropsItemBean> items = new ArrayList<>();
        JSONArray groupProps = propsBean.getGroupProps();
        // Example: groups [{"基本信息":[{"brand":"X","size":null}, 5]}] give rows (brand, X) and
        // (size, ""); the 5 is skipped because it is not a JSONObject, and groups without that key
        // add nothing.
        if (!groupProps.isEmpty()) {
            for (int i = 0; i < groupProps.size(); i++) {
                JSONObject obj = (JSONObject) groupProps.get(i);
                // The key must be present and map to an array; otherwise the whole group is
                // skipped.
                if (obj.containsKey("基本信息") && obj.get("基本信息") instanceof JSONArray) {
                    JSONArray quality = (JSONArray) obj.get("基本信息");

                    if (!quality.isEmpty()) {
                        for (int j = 0; j < quality.size(); j++) {
                            Object item = quality.get(j);
                            try {
                                if (item instanceof JSONObject) {
                                    JSONObject qualityInfo = (JSONObject) item;
                                    // Row order follows the key set's iteration order.
                                    Set<String> keys = qualityInfo.keySet();
                                    for (String key : keys) {
                                        CouponDetailPropsItemBean propsItem = new CouponDetailPropsItemBean();
                                        propsItem.setKey(key);
                                        // A null value is shown as an empty string.
                                        Object value = qualityInfo.get(key);
                                        propsItem.setValue(value == null ? "" : value.toString());
                                        items.add(propsItem);
                                    }
                                }
                            } catch (Exception e) {
                                // malformed entries are skipped
                            }
                        }
                    }
                }
            }
        }
        return items;
    }


    /**
     * Stores the bean under "propsBean", the same key initData reads, so the fragment rebuilds its
     * rows from its arguments.
     */
    public static CouponDetailPropsprintsFra newInstance(Context context, DetailFetchText.PropsBean shopServiceInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, shopServiceInfo}, null, changeQuickRedirect, true, 8684, new Class[]{Context.class, DetailFetchText.PropsBean.class}, CouponDetailPropsprintsFra.class);
        if (proxyResult.isSupported) {
            return (CouponDetailPropsprintsFra) proxyResult.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("propsBean", shopServiceInfo);
        return (CouponDetailPropsprintsFra) Fragment.instantiate(context, CouponDetailPropsprintsFra.class.getName(), args);
    }

    /**
     * Nothing to retry, because the page makes no request.
     */
    @Override
    public void retry() {

    }
}
