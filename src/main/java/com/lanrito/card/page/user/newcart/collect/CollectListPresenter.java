/*
 * Drives the collect list screen: it syncs the user's favourites, shows pages of collected coupons
 * and, once those are empty or run out, continues with recommended coupons under a guess-like
 * title. handleAliData decodes the favourites and uploads them only when their MD5 differs from
 * the stored one; each of its branches ends in loadCollectPage, after which loadMoreData pages
 * forward. Every load carries a mode (1 first load, 2 refresh, 3 append) that decides which view
 * method gets the items. Page counters, the noMoreData switch and the title flag are shared by all
 * callbacks. bindAdapter restores them from a CartCacheEntry, and the getters at the end expose
 * them.
 */
package com.lanrito.card.page.user.newcart.collect;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.ali.background.AliData;
import com.lanrito.card.page.ali.background.AliFavData;
import com.lanrito.card.page.user.newcart.base.CollectBasePresenter;
import com.lanrito.card.page.user.newcart.bean.CartCacheEntry;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.card.page.user.newcart.bean.TaobaoCartFavEmpty;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectListPresenter extends CollectBasePresenter<CpCollectListFra, CollectListModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True once the GuessLikeTitle header is in the list, so later recommendation pages append
     * without a second header.
     */
    private boolean guessLikeAdded;
    /**
     * Whether the last first-page load returned collected coupons; it is reported as isDataLoaded.
     */
    private boolean hasCoupons;
    private boolean isNewStyle = false;
    /**
     * Running position stamped onto collected coupons by assignModelPositions; it is reset to 0 on
     * each non-empty first page.
     */
    private int modelPos;
    /**
     * When true, loadMoreData skips the collect request and asks for recommendations instead.
     */
    private boolean noMoreData;
    /**
     * Next collected-coupon page for loadMoreData. After a first load or refresh it is set to
     * startPage + 1, because that load already fetched startPage.
     */
    private int pageIndex = 0;
    /**
     * Page size sent with every collect and recommendation request.
     */
    private int pageSize = 20;
    /**
     * Running position for recommendation coupons; it restarts at 0 whenever the title is added.
     */
    private int recModelPos;
    /**
     * Next recommendation page; it advances only after a non-empty recommendation result.
     */
    private int recPageIndex = 0;
    /**
     * First page number for both lists. With 0, a first load fetches page 0 and the next load-more
     * fetches page 1.
     */
    private int startPage = 0;

    public CollectListPresenter(CpCollectListFra cpCollectListFra) {
        super(cpCollectListFra, new CollectListModel());
        this.pageIndex = this.startPage;
        this.recPageIndex = this.startPage;
        this.isNewStyle = CpApp.getOnlineConfig().isNewStyle();
    }

    /**
     * Restores the paging state saved in a CartCacheEntry and redraws its cached items; a null
     * entry changes nothing. The entry is cast straight to CartCacheEntry.
     */
    @Override
    public void bindAdapter(CacheEntry cacheEntry) {
        if (!PatchProxy.proxy(new Object[]{cacheEntry}, this, changeQuickRedirect, false, 17549, new Class[]{CacheEntry.class}, Void.TYPE).isSupported && cacheEntry != null) {
            CartCacheEntry cartItemState = (CartCacheEntry) cacheEntry;
            this.pageIndex = cartItemState.getPageIndex();
            this.recPageIndex = cartItemState.getRecPageIndex();
            this.noMoreData = cartItemState.isNoMoreData();
            // The cache's dataLoaded flag maps back onto hasCoupons, matching isDataLoaded below.
            this.hasCoupons = cartItemState.isDataLoaded();
            this.guessLikeAdded = cartItemState.isGuessLikeAdded();
            getView().onLogout();
            getView().onRefreshData(cartItemState.getItems());
        }
    }

    @Override
    public void loadData(boolean isRefresh, Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 17550, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            loadCollectPage(1);
        }
    }

    @Override
    public void refreshData(boolean isRefresh, Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 17551, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            loadCollectPage(2);
        }
    }

    /**
     * i is the load mode passed on to loadCollectPage. If there is no data, an empty payload or an
     * empty favourites array, nothing is uploaded.
     */
    public void handleAliData(int i, AliData aliData) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), aliData}, this, changeQuickRedirect, false, 17552, new Class[]{Integer.TYPE, AliData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (aliData != null && !StringUtils.isEmpty(aliData.getJsonData())) {
            // jsonData is Base64 text. The decoded string is the favourites JSON array that is
            // parsed here and uploaded later.
            String favJson = new String(Base64.decode(aliData.getJsonData(), Base64.NO_WRAP));
            List parseArray = JSON.parseArray(favJson, AliFavData.class);
            if (CollectionUtils.isEmpty((Collection<?>) parseArray)) {
                loadCollectPage(i);
                return;
            }
            String nullToEmpty = StringUtils.nullToEmpty(CpApp.getAppSettings().getAliFavMd5());
            // The hash is taken over the JSON-serialized jsonData, which is still Base64-encoded,
            // not over the decoded favourites.
            final String md5 = Md5Hasher.md5(JSON.toJSONString(aliData.getJsonData()));
            // Only upload the favourites again when they changed since the last upload.
            if (nullToEmpty.equals(md5)) {
                loadCollectPage(i);
            } else {
                saveAndLoadCollect(i, favJson, md5);
            }
        } else {
            loadCollectPage(i);
        }
    }

    /**
     * Uploads the favourites, then loads the collect page whether the upload succeeds or fails.
     * The hash is stored only after a successful upload, so after a failure the same data is
     * uploaded again on the next handleAliData call.
     */
    private void saveAndLoadCollect(final int i, String favJson, final String md5) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), favJson, md5}, this, changeQuickRedirect, false, 17553, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            getModel().loadCollectCoupons(favJson, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17571, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((CouponListResult) obj);
                    }
                }

                public void handleResult(CouponListResult couponListResult) {
                    if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17569, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                        // The upload's own result is not read; it only gates the page load and the
                        // hash save.
                        CollectListPresenter.this.loadCollectPage(i);
                        CpApp.getAppSettings().setAliFavMd5(md5);
                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17570, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        CollectListPresenter.this.loadCollectPage(i);
                    }
                }
            });
        }
    }

    /**
     * Always requests startPage, whatever the mode. An empty result falls back to recommendations
     * with the empty-state node; a non-empty one replaces the list.
     */
    private void loadCollectPage(final int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17554, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            getModel().loadCollectCouponPage(buildCollectStid(), this.startPage, this.pageSize, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17574, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((CouponListResult) obj);
                    }
                }

                public void handleResult(CouponListResult couponListResult) {
                    if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17572, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                        if (CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                            CollectListPresenter.this.hasCoupons = false;
                            // hasCoupons is cleared just before this call, so resetAndGetEmptyNode
                            // builds the empty node for any mode other than 3. It also resets
                            // recPageIndex, so recommendations start from startPage.
                            loadRecommendPage(i, resetAndGetEmptyNode(i));
                        } else {
                            // Positions restart at 0 for every first page; with 20 coupons they
                            // run from 0 to 19.
                            CollectListPresenter.this.modelPos = 0;
                            assignModelPositions(couponListResult);
                            ArrayList coupons = new ArrayList(couponListResult.getCoupon_list());
                            dispatchList(coupons, i);
                            CollectListPresenter.this.guessLikeAdded = false;
                            CollectListPresenter.this.hasCoupons = true;
                        }
                        // For modes 1 and 2 this runs after either branch, so noMoreData ends up
                        // false even when resetAndGetEmptyNode had set it. The next loadMoreData
                        // then asks for collect page 1 (startPage + 1) before it switches to
                        // recommendations.
                        if (i != 3) {
                            CollectListPresenter.this.pageIndex = CollectListPresenter.this.startPage + 1;
                            CollectListPresenter.this.noMoreData = false;
                            CollectListPresenter.this.recPageIndex = CollectListPresenter.this.startPage;
                            return;
                        }
                        // In mode 3 the page counter just advances by one from its current value.
                        CollectListPresenter.this.pageIndex = CollectListPresenter.this.pageIndex + 1;
                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17573, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // A refresh failure goes to onLoadError; a failure in any other mode goes
                        // to onLoadFail.
                        if (i == 2) {
                            CollectListPresenter.this.getView().onLoadError(errorCode, errorMsg);
                        } else {
                            CollectListPresenter.this.getView().onLoadFail(errorCode, errorMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Numbering continues from modelPos, so the caller resets it first to start at 0.
     */
    private void assignModelPositions(CouponListResult couponListResult) {
        if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17555, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
            for (int i = 0; i < CollectionUtils.size(couponListResult.getCoupon_list()); i++) {
                couponListResult.getCoupon_list().get(i).setLocalModelPos(this.modelPos);
                this.modelPos++;
            }
        }
    }

    @Override
    public void loadMoreData(boolean isRefresh, Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 17556, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            if (this.noMoreData) {
                loadRecommendPage(3, (TaobaoCartFavEmpty) null);
            } else {
                getModel().loadCollectCouponPage(buildCollectStid(), this.pageIndex, this.pageSize, new EmptyTaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskResult(Object obj) {
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17577, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            handleResult((CouponListResult) obj);
                        }
                    }

                    public void handleResult(CouponListResult couponListResult) {
                        if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17575, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                            // An empty page marks the end of collected coupons. Recommendations
                            // are appended from recPageIndex, and noMoreData sends later calls
                            // straight to them.
                            if (CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                                CollectListPresenter.this.loadRecommendPage(3, (TaobaoCartFavEmpty) null);
                                CollectListPresenter.this.noMoreData = true;
                                return;
                            }
                            ArrayList coupons = new ArrayList(couponListResult.getCoupon_list());
                            CollectListPresenter.this.getView().appendData(coupons);
                            // Advanced only on a non-empty page, for example from 1 to 2, so after
                            // a failure the next call asks for the same page again.
                            CollectListPresenter.this.pageIndex = CollectListPresenter.this.pageIndex + 1;
                        }
                    }

                    @Override
                    public void onTaskFailed(int i, String errorMsg) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 17576, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            CollectListPresenter.this.getView().onLoadDataFailed(i, errorMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads recommendation page recPageIndex and dispatches it in mode i, optionally preceded by
     * the empty-state node. A failure is handled as a null result.
     */
    private void loadRecommendPage(final int i, final TaobaoCartFavEmpty taobaoCartFavEmpty) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), taobaoCartFavEmpty}, this, changeQuickRedirect, false, 17557, new Class[]{Integer.TYPE, TaobaoCartFavEmpty.class}, Void.TYPE).isSupported) {
            getModel().loadCouponPageByType(i, buildRecStid(), this.recPageIndex, this.pageSize, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17580, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((CouponListResult) obj);
                    }
                }

                public void handleResult(CouponListResult couponListResult) {
                    if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17578, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                        // A null or empty result, including a failure, dispatches an empty list.
                        // In that case the empty-state node is not shown and recPageIndex does not
                        // move.
                        if (couponListResult == null || CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                            dispatchList(new ArrayList(), i);
                            return;
                        }
                        ArrayList items = new ArrayList();
                        if (taobaoCartFavEmpty != null) {
                            items.add(taobaoCartFavEmpty);
                        }
                        // The title appears once per run of recommendation pages, and adding it
                        // also restarts recommendation positions at 0.
                        if (!CollectListPresenter.this.guessLikeAdded) {
                            items.add(new GuessLikeTitle());
                            CollectListPresenter.this.recModelPos = 0;
                            CollectListPresenter.this.guessLikeAdded = true;
                        }
                        items.addAll(couponListResult.getCoupon_list());
                        CollectListPresenter.this.recPageIndex = CollectListPresenter.this.recPageIndex + 1;
                        // Example: the first page of 20 gets positions 0 to 19 and has moved
                        // recPageIndex from 0 to 1; the next page gets positions 20 to 39.
                        assignRecPositions(couponListResult);
                        dispatchList(items, i);
                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17579, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        handleResult((CouponListResult) null);
                    }
                }
            });
        }
    }

    /**
     * For mode 3 it resets only the recommendation paging and the title flag, and returns null.
     * For other modes it also marks collected coupons as used up and, when hasCoupons was false,
     * returns a new empty-state node.
     */
    private TaobaoCartFavEmpty resetAndGetEmptyNode(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17558, new Class[]{Integer.TYPE}, TaobaoCartFavEmpty.class);
        if (proxy.isSupported) {
            return (TaobaoCartFavEmpty) proxy.result;
        }
        TaobaoCartFavEmpty taobaoCartFavEmpty = null;
        if (i != 3) {
            boolean hadCoupons = this.hasCoupons;
            if (!hadCoupons) {
                // This line is reached only when hadCoupons is false, so the argument is always
                // true here.
                taobaoCartFavEmpty = TaobaoCartFavEmpty.getEmptyNode(!hadCoupons);
            }
            this.noMoreData = true;
            this.hasCoupons = false;
        }
        this.recPageIndex = this.startPage;
        this.guessLikeAdded = false;
        return taobaoCartFavEmpty;
    }

    // 1 = first load, 2 = refresh, anything else appends (load more).
    private void dispatchList(ArrayList items, int i) {
        if (!PatchProxy.proxy(new Object[]{items, new Integer(i)}, this, changeQuickRedirect, false, 17559, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (i == 2) {
                getView().onReloadData(items);
            } else if (i == 1) {
                getView().onRefreshData(items);
            } else {
                getView().appendData(items);
            }
        }
    }

    /**
     * Serializes the page from copyPage, tagged with business collect, as the tracking parameter
     * for collect requests. When copyPage returns null the tag is skipped and null goes to
     * StidParamsBuilder.
     */
    private String buildCollectStid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17560, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PingbackPage copyPage = PingbackPageUtil.copyPage(this.pingbackPage);
        if (copyPage != null) {
            copyPage.setBusiness("collect");
        }
        return StidParamsBuilder.create(copyPage).toJson();
    }

    /**
     * Same steps as buildCollectStid, but tagged rec, for recommendation requests.
     */
    private String buildRecStid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17561, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PingbackPage copyPage = PingbackPageUtil.copyPage(this.pingbackPage);
        if (copyPage != null) {
            copyPage.setBusiness("rec");
        }
        return StidParamsBuilder.create(copyPage).toJson();
    }

    /**
     * Numbering continues from recModelPos, which loadRecommendPage resets to 0 only when it adds
     * the title.
     */
    private void assignRecPositions(CouponListResult couponListResult) {
        if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17562, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
            for (int i = 0; i < CollectionUtils.size(couponListResult.getCoupon_list()); i++) {
                couponListResult.getCoupon_list().get(i).setLocalModelPos(this.recModelPos);
                this.recModelPos++;
            }
        }
    }

    /**
     * The getters below expose the paging state that bindAdapter reads back from a CartCacheEntry.
     */
    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getRecPageIndex() {
        return this.recPageIndex;
    }

    public boolean isNoMoreData() {
        return this.noMoreData;
    }

    /**
     * Reports hasCoupons under the name that CartCacheEntry uses.
     */
    public boolean isDataLoaded() {
        return this.hasCoupons;
    }

    public boolean isGuessLikeAdded() {
        return this.guessLikeAdded;
    }
}
