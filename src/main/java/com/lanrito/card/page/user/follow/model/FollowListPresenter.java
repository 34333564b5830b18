/*
 * Loads the two paged lists of the follow screen, followed shops and guess-you-like products, and
 * keeps a page index for each. loadShops and loadGuessLike cancel any running task with the same
 * id (1 for shops, 2 for guess-like). They then build the request with FollowApi, using the stid
 * JSON of the current pingback page, and dispatch it through DefaultHttpTaskModel. Parsed results
 * go to FollowDataLoader together with the caller's callback, and the page index moves on only
 * when the page held data. Call the reset methods before reloading from the first page; each sets
 * one index back to 0 and clears the loader's matching state.
 */
package com.lanrito.card.page.user.follow.model;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.user.follow.loader.FollowDataLoader;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowGuessLike;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowShopList;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.Collection;
import java.util.List;

public class FollowListPresenter extends DefaultHttpTaskModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Next guess-like page to request; it starts at 0 and is incremented only after a non-empty
     * product list.
     */
    private int guessLikePageIndex;
    /**
     * Source of stid_params; until setPingbackPage is called this is null, and null is what
     * resolveStid passes to StidParamsBuilder.create.
     */
    private PingbackPage pingbackPage;
    /**
     * Next followed-shop page to request; it starts at 0 and is incremented only after a non-empty
     * shop list.
     */
    private int shopPageIndex;
    /**
     * Receives each parsed response with the caller's callback, and holds per-list state that the
     * reset methods clear.
     */
    private FollowDataLoader repository = new FollowDataLoader();

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * Rebuilds the stid JSON from the page on every load, so a page set later is picked up by the
     * next request.
     */
    private String resolveStid(PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 16715, new Class[]{PingbackPage.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StidParamsBuilder.create(page).toJson();
    }

    public void loadShops(boolean isLock, final EmptyTaskCallback<List<FollowUiItem>> callback) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook's argument array.
        Object[] objArr = {new Byte(isLock ? (byte) 1 : 0), callback};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16716, new Class[]{boolean.class, EmptyTaskCallback.class}, void.class).isSupported) {
            return;
        }
        // Cancelling task 1 first means a second call made while a shop request is running
        // replaces that request instead of running beside it.
        cancelTask(1);
        dispatchTask(1, FollowApi.buildMyFollowList(resolveStid(this.pingbackPage), this.shopPageIndex, 20), new TaskCallback(FollowShopList.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onShopListResult(FollowShopList result) {
                // 数据已在 onTaskResultDoInBackground 中处理
            }

            // The loader receives the result, even a null one, before the index is checked. For
            // example, at shopPageIndex 0 a list of 20 shops makes the next call request page 1. A
            // null result or an empty list leaves the index at 0, so the next call asks for page 0
            // again.
            public void processShopList(FollowShopList result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16720, new Class[]{FollowShopList.class}, void.class).isSupported) {
                    return;
                }
                FollowListPresenter.this.repository.loadShops(result, callback);
                if (result != null && !CollectionUtils.isEmpty((Collection) result.getFollowShops())) {
                    FollowListPresenter.this.shopPageIndex++;
                }
            }

            @Override
            public void onTaskResult(Object result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16722, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // onShopListResult does nothing, so the caller is reached only through
                // processShopList.
                onShopListResult((FollowShopList) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16723, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                processShopList((FollowShopList) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                Object[] objArr = {new Integer(code), msg};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16721, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // A failure goes straight to the caller and leaves shopPageIndex unchanged, so a
                // retry requests the same page; with a null callback the failure is dropped.
                EmptyTaskCallback emptyTaskCallback = callback;
                if (emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskFailed(code, msg);
                }
            }
        });
    }

    /**
     * Same flow as loadShops, but under task id 2 and against the watch list, requesting page
     * guessLikePageIndex with 20 items per page.
     */
    public void loadGuessLike(final EmptyTaskCallback<List<FollowUiItem>> callback) {
        Object[] objArr = {callback};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16717, new Class[]{EmptyTaskCallback.class}, void.class).isSupported) {
            return;
        }
        cancelTask(2);
        dispatchTask(2, FollowApi.buildWatchList(resolveStid(this.pingbackPage), this.guessLikePageIndex, 20), new TaskCallback(FollowGuessLike.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onGuessLikeResult(FollowGuessLike result) {
                // 数据已在 onTaskResultDoInBackground 中处理
            }

            public void processGuessLike(FollowGuessLike result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16724, new Class[]{FollowGuessLike.class}, void.class).isSupported) {
                    return;
                }
                // Unlike the shop path, the loader also receives the page index this response
                // belongs to. That index is read before the increment below.
                FollowListPresenter.this.repository.loadGuessLike(result, FollowListPresenter.this.guessLikePageIndex, callback);
                if (result != null && !CollectionUtils.isEmpty((Collection) result.getProducts())) {
                    FollowListPresenter.this.guessLikePageIndex++;
                }
            }

            @Override
            public void onTaskResult(Object result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16726, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                onGuessLikeResult((FollowGuessLike) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                Object[] objArr = {result};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16727, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                processGuessLike((FollowGuessLike) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                Object[] objArr = {new Integer(code), msg};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16725, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                EmptyTaskCallback emptyTaskCallback = callback;
                if (emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskFailed(code, msg);
                }
            }
        });
    }

    /**
     * After this call, the next loadGuessLike requests page 0, and the loader's guess-like state
     * is cleared as well.
     */
    public void resetGuessLikePaging() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16718, new Class[0], void.class).isSupported) {
            return;
        }
        this.guessLikePageIndex = 0;
        FollowDataLoader followDataLoader = this.repository;
        if (followDataLoader != null) {
            followDataLoader.resetGuessState();
        }
    }

    /**
     * After this call, the next loadShops requests page 0, and the loader's shop state is cleared
     * as well.
     */
    public void resetShopPaging() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16719, new Class[0], void.class).isSupported) {
            return;
        }
        this.shopPageIndex = 0;
        FollowDataLoader followDataLoader = this.repository;
        if (followDataLoader != null) {
            followDataLoader.resetShopState();
        }
    }
}
