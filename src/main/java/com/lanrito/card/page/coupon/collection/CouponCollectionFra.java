/*
 * Loads one coupon collection and shows its items in a two-column paged grid. onActivityCreated
 * builds the frame and requests the first page. createPageRequest asks for a CollectionResult,
 * isValidResult stores that result and sets the title from it, and convertResult hands its coupon
 * list to the adapter. The stored result is what the share button in the title bar needs, so
 * sharing does nothing before a page has loaded. Item clicks open either a coupon detail or a
 * topic page, depending on the item's type.
 */
package com.lanrito.card.page.coupon.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.collection.bean.CollectionResult;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.jump.PageJumper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;

public class CouponCollectionFra extends CpHttpFrameXrvFragment implements ItemClickListener {
    /**
     * Hook for the Robust patch library, shared by all static and instance methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initData; it is both the grid's adapter and the source that clicks are looked up
     * in.
     */
    private CouponTopicDcCardAdapter adapter;
    private String collectionId;

    private PingbackPage pingbackPage;
    private TextView titleView;
    /**
     * Stays null until the first loaded page has passed through onCollectionLoaded.
     */
    private CollectionResult collectionResult;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8446, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // The frame views must exist before the first request, whose result writes into titleView.
        initFrameView();
        requestFirstPage();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8447, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The list frame keeps no cache, so every open loads fresh: nothing to turn off here.
        // No cache and no pull to refresh: each open loads fresh from the first page.
        setPullRefreshEnabled(false);

        this.collectionId = getArgumentString("collectionId");
        // Both values come from the arguments bundle under the same keys newInstance writes. The
        // caller's page is reset with the tag "collection" before being used for requests and
        // navigation.
        this.pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "collection");

        adapter = new CouponTopicDcCardAdapter();
        // The width passed to the adapter is the one the grid decoration in initContentView also
        // uses.
        adapter.setPageSource(CouponTopicDcCardGridDecoration.itemWidth);
        // The fragment handles item clicks itself through onExRvItemViewClick.
        adapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8448, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The title starts empty and is filled from the collection once a page loads.
        titleView = addTitleMiddleTextViewWithBack("");
        TypefaceHelper.applyDefaultTypeface(titleView);
        addTitleRightImageView(R.mipmap.ic_title_bar_share, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8458, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Delegates to the fragment's share, which returns early until a collection has
                // loaded.
                CouponCollectionFra.this.share();
            }
        });
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8449, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Pages of 20, with load-more on, so the frame keeps asking for further pages as the list
        // scrolls.
        this.setPageLimit(20);
        this.setLoadMoreEnabled(true);
        getRecyclerView().addItemDecoration(new CouponTopicDcCardGridDecoration());
        // Two spans, matching the two-column spacing of the grid decoration added above.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        getRecyclerView().setAdapter(adapter);
        // The scroll-to-top button turns on after 90dp of scroll.
        // The list frame has no scroll-to-top button (it turned on after 90dp of scroll).
    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int perPage) {
        // The int arguments are boxed so they can travel in the Object array that PatchProxy
        // inspects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(perPage)}, this, changeQuickRedirect, false, 8450, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (result.isSupported) {
            return (HttpRequestConfig) result.result;
        }

        // The stid parameters are serialised from the current pingback page for each request.
        String stidParams = StidParamsBuilder.create(pingbackPage).toJson();
        // Naming CollectionResult here tells the frame what type to parse the response into, which
        // the casts in isValidResult and convertResult rely on.
        return new HttpRequestConfig(CouponRequest.getCollectionInfo(collectionId, stidParams), CollectionResult.class);
    }

    @Override
    public boolean isValidResult(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8456, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // The response is assumed to be a CollectionResult, as set in createPageRequest.
        return onCollectionLoaded((CollectionResult) o);
    }

    public boolean onCollectionLoaded(CollectionResult collectionResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionResult}, this, changeQuickRedirect, false, 8451, new Class[]{CollectionResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Every loaded page replaces the stored result, so share always uses the latest response.
        this.collectionResult = collectionResult;
        // The argument must not be null, since getTitle is called on it before the base check
        // runs.
        titleView.setText(collectionResult.getTitle());

        // Whether the page counts as valid is left to the base frame's check.
        return super.isValidResult(collectionResult);
    }

    @Override
    public List convertResult(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8457, new Class[]{Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        // The list may hold both Coupon and Topic items; onExRvItemViewClick tells them apart.
        return getCouponList((CollectionResult) o);
    }

    public List<?> getCouponList(CollectionResult collectionResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionResult}, this, changeQuickRedirect, false, 8452, new Class[]{CollectionResult.class}, List.class);
        if (result.isSupported) {
            return (List<?>) result.result;
        }

        return collectionResult.getCoupon_list();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 8453, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A position with no item is ignored, as is an item that is neither a Coupon nor a Topic.
        Object item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        if (item instanceof Coupon) {
            // 优惠券
            Coupon coupon = (Coupon) item;
            extras.put("scid", ((Coupon) item).getSubcateId());
            // The clicked position and page travel with the coupon to its detail screen.
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, pingbackPage);
        } else if (item instanceof Topic) {
            Topic topic = (Topic) item;
            PageJumper.openTopic(getActivity(), topic, pingbackPage);
        }
    }

    public void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8454, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Before the first load there is nothing to share, so the tap does nothing.
        if (collectionResult == null) {
            return;
        }
        // The factory may give no share info for this collection, and then no dialog is shown.
        ShareDynamicInfo shareInfo = ShareInfoFactory.collectionShareInfo(collectionResult, getResources().getString(R.string.app_name), PingbackPageUtil.getStatCurPageValue(pingbackPage));
        if (shareInfo == null) {
            return;
        }

        final ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setShareInfo(shareInfo);
        dialog.setShareType(2);
        dialog.setShareUrl(collectionId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The click callback returns false for every share target.
        dialog.setShareClickListener(new ShareDialog.ShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onShareClick(String s) {
                return false;
            }
        });
        // Cancelling by back press or by touching outside, both enabled above, dismisses the
        // dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8459, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static CouponCollectionFra newInstance(Context context, String collectionId, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, collectionId, pingbackPage}, null, changeQuickRedirect, true, 8455, new Class[]{Context.class, String.class, PingbackPage.class}, CouponCollectionFra.class);
        if (result.isSupported) {
            return (CouponCollectionFra) result.result;
        }

        Bundle args = new Bundle();
        args.putString("collectionId", collectionId);
        args.putSerializable("page", pingbackPage);
        // The fragment is built through Fragment.instantiate with this bundle, which initData
        // reads back under the same keys.
        return (CouponCollectionFra) instantiate(context, CouponCollectionFra.class.getName(), args);
    }
}
