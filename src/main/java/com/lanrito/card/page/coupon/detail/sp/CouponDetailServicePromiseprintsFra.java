/*
 * Shows the list of service promises inside a bottom sheet, with an optional icon-and-text banner
 * above the list. newInstance packs the promise items, the display-service bean and the pingback
 * page into the argument bundle. initData reads the items and bean back and creates the adapter,
 * and initContentView (which needs that adapter) sets up the empty tip, the load-more footer and
 * the recycler, then hands the items over. onActivityCreated sets the content view and either
 * fills the banner or hides it. createRequest supplies no request config, and hasData always
 * reports no data.
 */
package com.lanrito.card.page.coupon.detail.sp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.LoadMoreFooter;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券详情服务承诺弹层视图
 */
public class CouponDetailServicePromiseprintsFra extends CpHttpFrameVFragment {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever the proxy reports a call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExRecyclerView recyclerView;
    private CouponDetailServicePromiseprintsAdapter adapter;
    private FrescoImageView coverImage;
    private TextView desc;

    /**
     * Read from the arguments under "couponServicePromises" and given to the adapter as is, so it
     * is null when that key was never set.
     */
    private List<DetailFetchText.ConsumerProtectionBean.ItemsBean> items;
    /**
     * Read from the arguments under "displayService"; the banner is shown only when this is
     * non-null and both its icon and its description are non-empty.
     */
    private DetailFetchText.DisplayServiceBean displayService;

    private int pageSize = 20, pageIndex = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A supported patch result replaces the whole setup below, including the banner decision
        // and resetLoadState.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8687, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The content view must be set before the two findViewById lookups that follow, or they
        // have nothing to search.
        setContentView(R.layout.page_coupon_detail_service_fra);
        coverImage = (FrescoImageView) findViewById(R.id.fivServiceCover);
        desc = (TextView) findViewById(R.id.tvService);
        if (displayService != null) {
            String icon = displayService.getIcon();
            String text = displayService.getDescription();
            // Both fields are required together: an icon without text, or text without an icon,
            // hides both views through the else branch.
            if (!StringUtils.isEmpty(icon) && !StringUtils.isEmpty(text)) {
                desc.setText(text);
                ViewUtils.setVisible(desc);
                // The listener runs once the final image has been set, so the cover can only be
                // sized after the real pixel size is known.
                coverImage.setBaseControllerListener(new BaseControllerListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 8693, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loader passes the image info as Object, so it is cast to ImageInfo
                        // before it reaches the typed handler below.
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 8692, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo != null) {
                            // Passes the decoded width and height, plus 100dp and 20dp converted
                            // to pixels for this screen, to applyAspectSize; when imageInfo is
                            // null the cover keeps its current size.
                            ViewUtils.applyAspectSize(coverImage, imageInfo.getWidth(), imageInfo.getHeight(),
                                    DensityUtils.dpToPx(getContext(), 100f), DensityUtils.dpToPx(getContext(), 20f)
                            );
                        }
                    }
                });
                // 无协议头的图标地址补全为 https
                String coverUrl = !icon.startsWith("http") ? String.format("https:%s", icon) : icon;
                coverImage.setImageUriByLp(coverUrl);
                ViewUtils.setVisible(coverImage);
            } else {
                // The icon or the description is empty here, so both the cover and the text are
                // removed from layout.
                ViewUtils.setGone(coverImage);
                ViewUtils.setGone(desc);
            }
        } else {
            ViewUtils.setGone(coverImage);
            ViewUtils.setGone(desc);
        }
        // Runs on every path, after the banner has been shown or hidden.
        resetLoadState();
    }

    /**
     * This page adds nothing of its own to the title view.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An unchecked cast of the serialized list; any element that is not an ItemsBean fails
        // only later, when the adapter reads it.
        items = (List<DetailFetchText.ConsumerProtectionBean.ItemsBean>) getArgumentSerializable("couponServicePromises");
        displayService = (DetailFetchText.DisplayServiceBean) getArgumentSerializable("displayService");
        adapter = new CouponDetailServicePromiseprintsAdapter();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.tip_coupon_detail_footprints_null);
        // The cast requires the tip view's parent to be a FrameLayout; any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) getTipView().getLayoutParams();
        // Pins the empty-state tip near the top instead of centering it; the 80dp top margin on
        // the next line sets its offset.
        tipParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        tipParams.topMargin = DensityUtils.dpToPx(getContext(), 80);
        getExDecorView().setBackgroundColor(Color.WHITE);
        recyclerView = (ExRecyclerView) findViewById(R.id.rvContent);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getContext());
        TypefaceHelper.applyDefaultTypeface(loadMoreFooter.getLoadText());
        TypefaceHelper.applyDefaultTypeface(loadMoreFooter.getNoDataText());
        // Tints the footer's progress wheel; the 0xff alpha byte keeps it fully opaque.
        loadMoreFooter.getProgressWheel().setBarColor(0xffec5252);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A 10dp empty header puts a gap between the top of the sheet and the first promise row.
        recyclerView.addHeaderView(ViewUtils.createEmptyView(getActivity(), DensityUtils.dpToPx(getContext(), 10)));
        // The whole list is bound at once from the arguments, with no paging or network fetch.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public HttpRequestConfig createRequest(Object... args) {
        // No request config is built, so this page is driven only by its arguments.
        return null;
    }

    @Override
    public boolean hasData(Object rspData) {
        // Always reports no data for any response object.
        return false;
    }

    /**
     * Left empty because there is no request to repeat.
     */
    @Override
    public void retry() {

    }

    /**
     * Arguments are attached through Fragment.instantiate, which builds the fragment by class
     * name, so they survive recreation. The items list is cast to Serializable, so it must be a
     * serializable List such as ArrayList, or the cast throws.
     */
    public static CouponDetailServicePromiseprintsFra newInstance(Context context, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> items, DetailFetchText.DisplayServiceBean displayService, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, items, displayService, pingbackPage}, null, changeQuickRedirect, true, 8691, new Class[]{Context.class, List.class, DetailFetchText.DisplayServiceBean.class, PingbackPage.class}, CouponDetailServicePromiseprintsFra.class);
        if (result.isSupported) {
            return (CouponDetailServicePromiseprintsFra) result.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("page", pingbackPage);
        args.putSerializable("couponServicePromises", (Serializable) items);
        args.putSerializable("displayService", displayService);
        return (CouponDetailServicePromiseprintsFra) Fragment.instantiate(context, CouponDetailServicePromiseprintsFra.class.getName(), args);
    }
}
