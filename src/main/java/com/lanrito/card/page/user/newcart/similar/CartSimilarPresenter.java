/*
 * Loads pages of similar-item recommendations for the cart and hands them to the CartSimilarFra
 * view. loadData, refreshData and loadMoreData each call loadPage with a type code (1 = first
 * load, 2 = refresh, 3 = load-more) and a page index. The loader's callback then branches on that
 * same code to call onDataLoaded, onDataRefreshed or onMoreDataLoaded, or the matching error
 * method. curPage is the only paging state: a first load or refresh resets it to firstPage + 1,
 * and each non-empty load-more advances it by one. loadPage and destroyModel read params and
 * pingbackPage on every request, so the setters must run before a load for their values to be
 * used.
 */
package com.lanrito.card.page.user.newcart.similar;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.user.newcart.similar.bean.CartSimilarParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;

/**
 * 购物车相似推荐presenter
 */
public class CartSimilarPresenter extends ListPresenter<CartSimilarFra, CartSimilarListLoader> {
    /**
     * Static redirect shared by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the normal method body is skipped, and methods that return a value return the
     * proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int FIRST_PAGE = 0;
    private static final int PAGE_SIZE = 20;
    private PingbackPage pingbackPage;// 上一个页面
    private CartSimilarParams params;// 参数，如当前商品ID、title等

    /**
     * firstPage is 0, so paging is zero-based: the first load asks for page 0, and a successful
     * first load or refresh sets curPage to 1.
     */
    private int firstPage = FIRST_PAGE;
    private int pageSize = PAGE_SIZE;
    /**
     * curPage is the page the next load-more will request.
     */
    private int curPage = firstPage;

    public CartSimilarPresenter(CartSimilarFra fra) {
        super(fra, new CartSimilarListLoader());
    }

    @Override
    public void loadData(boolean cleared, Object... args) {
        // The cleared flag and args are not used; a first load always requests firstPage.
        if (!PatchProxy.proxy(new Object[]{new Byte(cleared ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 17669, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            loadPage(1, firstPage);
        }
    }

    @Override
    public void refreshData(boolean cleared, Object... args) {
        // A refresh also requests firstPage, so paging starts over from the beginning.
        if (!PatchProxy.proxy(new Object[]{new Byte(cleared ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 17670, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            loadPage(2, firstPage);
        }
    }

    @Override
    public void loadMoreData(boolean cleared, Object... args) {
        // Requests curPage; for example, after a first load of page 0, curPage is 1, so this asks
        // for page 1.
        if (!PatchProxy.proxy(new Object[]{new Byte(cleared ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 17671, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            loadPage(3, curPage);
        }
    }

    private void loadPage(final int type, int page) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(page)}, this, changeQuickRedirect, false, 17672, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // When params is null, both itemId and title are the empty string; otherwise both are
            // taken from params.
            String itemId = "";
            String title = params != null ? params.getTitle() : itemId;
            if (params != null) {
                itemId = params.getItemId();
            }
            // type is final so the anonymous callback can branch on it when the result arrives;
            // pageSize stays at 20 and the stid JSON comes from destroyModel.
            getModel().loadCouponList(type, itemId, title, destroyModel(), page, pageSize, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The cast means the loader must deliver a CouponListResult for a successful task.
                public void onTaskResult(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17682, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((CouponListResult) obj);
                    }
                }

                public void onTaskFailed(int code, String msg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 17681, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // Each request type reports failure through its own error method on the
                        // view, so a failed load-more never reaches onLoadError.
                        if (type == 1) {
                            getView().onLoadError(code, msg);
                        } else if (type == 2) {
                            getView().onRefreshError(code, msg);
                        } else if (type == 3) {
                            getView().onLoadDataFailed(code, msg);
                        }
                    }
                }

                public void handleResult(CouponListResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17680, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                        // A fresh list and wrapper are built for every response; the dispatch
                        // methods below add the coupons to datas.
                        ArrayList datas = new ArrayList();
                        CartSimilarResult data = new CartSimilarResult();
                        data.setDatas(datas);
                        if (type == 1) {
                            dispatchFirstPage(result, datas, data);
                            CartSimilarPresenter presenter = CartSimilarPresenter.this;
                            // curPage is reset only after the view has been notified; the next
                            // load-more then requests firstPage + 1.
                            presenter.curPage = 1 + presenter.firstPage;
                        } else if (type == 2) {
                            // A refresh goes through dispatchNextPage and reports via
                            // onDataRefreshed, which replaces the list; it resets curPage to
                            // firstPage + 1 just like a first load.
                            dispatchNextPage(result, datas, data);
                            CartSimilarPresenter presenter = CartSimilarPresenter.this;
                            presenter.curPage = 1 + presenter.firstPage;
                        } else if (type == 3) {
                            // curPage advances only when coupons came back, so after an empty page
                            // the next load-more asks for the same page again.
                            if (hasCoupons(result)) {
                                datas.addAll(result.getCoupon_list());
                                CartSimilarPresenter.this.curPage++;
                            }
                            // onMoreDataLoaded is called even when the list is empty, so the view
                            // always gets a result for a load-more.
                            getView().onMoreDataLoaded(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * A null result or an empty coupon list still calls onDataLoaded, so the view always gets a
     * result for a first load.
     */
    private void dispatchFirstPage(CouponListResult result, ArrayList<Object> datas, CartSimilarResult data) {
        if (PatchProxy.proxy(new Object[]{result, datas, data}, this, changeQuickRedirect, false, 17673, new Class[]{CouponListResult.class, ArrayList.class, CartSimilarResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasCoupons(result)) {
            datas.addAll(result.getCoupon_list());
        }
        getView().onDataLoaded(data);
    }

    /**
     * Same as dispatchFirstPage, but it reports through onDataRefreshed.
     */
    private void dispatchNextPage(CouponListResult result, ArrayList<Object> datas, CartSimilarResult data) {
        if (PatchProxy.proxy(new Object[]{result, datas, data}, this, changeQuickRedirect, false, 17674, new Class[]{CouponListResult.class, ArrayList.class, CartSimilarResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasCoupons(result)) {
            datas.addAll(result.getCoupon_list());
        }
        getView().onDataRefreshed(data);
    }

    /**
     * Returns false when result is null or CollectionUtils reports its coupon list as empty; every
     * addAll of coupons is guarded by this check.
     */
    private boolean hasCoupons(CouponListResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17675, new Class[]{CouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (result == null || CollectionUtils.isEmpty(result.getCoupon_list())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the stid JSON sent with each request from PingbackPageUtil.copyPage of the previous
     * page, with its business set to "rec"; when copyPage returns null, the business step is
     * skipped and null goes to the builder.
     */
    private String destroyModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17676, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PingbackPage copyPage = PingbackPageUtil.copyPage(this.pingbackPage);
        if (copyPage != null) {
            copyPage.setBusiness("rec");
        }
        return StidParamsBuilder.create(copyPage).toJson();
    }

    /**
     * The page stored here feeds destroyModel on the next request.
     */
    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * Supplies the item id and title for later requests; without it, requests carry empty strings.
     */
    public void setParams(CartSimilarParams params) {
        this.params = params;
    }
}
