/*
 * Turns remote followed-shop and guess-you-like responses into flat lists of UI items for the
 * follow page, building each list on the IO scheduler and handing it to an EmptyTaskCallback on
 * the Android main thread. A shop response becomes one head item per shop followed by that shop's
 * products. A guess-like response becomes products flagged as recommendations, with one header
 * ahead of the first non-empty page. Each product gets a running position from shopPosition or
 * guessPosition, which persist across calls so later pages keep counting; resetShopState and
 * resetGuessState restart that count and the one-time header.
 */
package com.lanrito.card.page.user.follow.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowGuessLike;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowShop;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowShopList;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowItemHead;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FollowDataLoader {
    /**
     * Read by every PatchProxy.proxy call below; when PatchProxy reports a call as supported, the
     * method returns early, or returns the proxied result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Count of shop products numbered since the last resetShopState, given to each product as its
     * local model position. For example, a first page of 3 products gets 0, 1 and 2, and the next
     * page starts at 3.
     */
    private int shopPosition;
    /**
     * Same running count as shopPosition, but for recommended products, restarted by
     * resetGuessState.
     */
    private int guessPosition;
    /**
     * Set once the recommendation header has been emitted, and cleared only by resetGuessState.
     */
    private boolean guessHeaderShown;

    public void resetGuessState() {
        this.guessPosition = 0;
        this.guessHeaderShown = false;
    }

    public void resetShopState() {
        this.shopPosition = 0;
    }

    /**
     * The callback may be null, in which case results and errors are dropped. A successful build
     * always delivers a list, which may be empty; any exception thrown while building arrives in
     * onError instead.
     */
    public void loadShops(FollowShopList shopList, EmptyTaskCallback<List<FollowUiItem>> callback) {
        if (PatchProxy.proxy(new Object[]{shopList, callback}, this, changeQuickRedirect, false, 16703, new Class[]{FollowShopList.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Build the UI items off the main thread, deliver them on the main thread
        Observable.fromCallable(() -> buildShopItems(shopList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16709, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The Observer is raw-typed, so the emitted value is cast back to the List built
                // by buildShopItems.
                deliver((List) o);
            }

            public void deliver(List<FollowUiItem> listTask) {
                if (PatchProxy.proxy(new Object[]{listTask}, this, changeQuickRedirect, false, 16707, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(listTask);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 16708, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Every failure is reported as code -1 with an empty reason; the throwable
                    // itself is not passed on.
                    callback.onTaskFailed(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Worked example with shopPosition at 0: shop A with products p1 and p2, then shop B with
     * none, gives [headA, p1 (pos 0), p2 (pos 1, uiIndex 1), headB], and shopPosition ends at 2.
     */
    private List buildShopItems(FollowShopList data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16706, new Class[]{FollowShopList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<FollowUiItem> uiItems = new ArrayList<>();
        // With null data or no shops, the result is empty and shopPosition is left unchanged.
        if (data == null || ListUtils.isEmpty((Collection<?>) data.getFollowShops())) {
            return uiItems;
        }
        for (FollowShop shop : data.getFollowShops()) {
            // Null shops are skipped entirely, so they get no head item.
            if (shop != null) {
                FollowItemHead head = new FollowItemHead();
                head.setName(shop.getTitle());
                head.setIconUrl(shop.getLogoUrl());
                head.setTips(shop.getTag());
                head.setType(shop.getType());
                uiItems.add(head);
                List<FollowProduct> products = shop.getFollowProducts();
                if (!ListUtils.isEmpty((Collection<?>) products)) {
                    Iterator<FollowProduct> it = products.iterator();
                    while (it.hasNext()) {
                        FollowProduct product = it.next();
                        // Each product takes its shop's type, the same value that is stored on the
                        // shop's head item.
                        product.setAnalyticType(shop.getType());
                        product.setLocalModelPos(this.shopPosition);
                        this.shopPosition++;
                        // Only the last product of each shop gets uiIndex 1. The others keep
                        // whatever uiIndex they already carried, because it is not set here.
                        if (!it.hasNext()) {
                            product.setUiIndex(1);
                        }
                        uiItems.add(product);
                    }
                }
            }
        }
        return uiItems;
    }

    public void loadGuessLike(FollowGuessLike guess, int type, EmptyTaskCallback<List<FollowUiItem>> callback) {
        if (PatchProxy.proxy(new Object[]{guess, new Integer(type), callback}, this, changeQuickRedirect, false, 16704, new Class[]{FollowGuessLike.class, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same scheduling and error reporting as loadShops, but the list comes from
        // buildGuessItems.
        Observable.fromCallable(() -> buildGuessItems(guess)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16712, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliver((List) o);
            }

            public void deliver(List<FollowUiItem> listTask) {
                if (PatchProxy.proxy(new Object[]{listTask}, this, changeQuickRedirect, false, 16710, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(listTask);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 16711, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskFailed(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Worked example with a fresh state: a first call with r1 and r2 gives [header, r1 (pos 0), r2
     * (pos 1, uiIndex 1)]; a second call with r3 gives [r3 (pos 2, uiIndex 1)].
     */
    private List buildGuessItems(FollowGuessLike data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16705, new Class[]{FollowGuessLike.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<FollowUiItem> uiItems = new ArrayList<>();
        // An empty page returns before the header check, so guessHeaderShown stays false and the
        // header waits for the first non-empty page.
        if (data == null || ListUtils.isEmpty((Collection<?>) data.getProducts())) {
            return uiItems;
        }
        List<FollowProduct> products = data.getProducts();
        // The section header is only added before the first page of recommendations
        if (!this.guessHeaderShown) {
            FollowItemHead head = new FollowItemHead();
            head.setName("猜你喜欢");
            head.setTips("你可能感兴趣的商品");
            // Type -1 is set on this head, whereas shop heads take their type from the shop.
            head.setType(-1);
            uiItems.add(head);
            this.guessHeaderShown = true;
        }
        Iterator<FollowProduct> it = products.iterator();
        while (it.hasNext()) {
            FollowProduct product = it.next();
            // The flag marks the product as a recommendation, and guessPosition numbers it
            // separately from the shop products.
            product.setLocalIsRec(true);
            product.setLocalModelPos(this.guessPosition);
            this.guessPosition++;
            if (!it.hasNext()) {
                product.setUiIndex(1);
            }
            uiItems.add(product);
        }
        return uiItems;
    }
}
