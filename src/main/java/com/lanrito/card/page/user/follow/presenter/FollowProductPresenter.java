/*
 * Drives the follow-products list: it picks either the user's followed shops or recommendations as
 * the source, and routes each result to the view's initial-load, refresh or load-more callback. A
 * request state (1 initial load, 2 refresh, 3 load more) is passed through every call and selects
 * the view method. A type (0 none, 1 login prompt, 2 empty notice) selects the header prepended on
 * initial load and refresh. pageState records which source load-more continues from: 1 for shops
 * and 2 for recommendations. It switches to 2 when the shop list comes back empty or fails, and
 * refresh sets it back to 1.
 */
package com.lanrito.card.page.user.follow.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.user.follow.model.FollowListPresenter;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowEmpty;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUserLogin;
import com.lanrito.card.page.user.follow.ui.BaseFollowProductFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FollowProductPresenter extends ListPresenter<BaseFollowProductFra, FollowListPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setPingback is called; it reaches the model only inside loadData.
     */
    private PingbackPage pingback;
    /**
     * 1 means load-more pages come from followed shops, and 2 means they come from
     * recommendations.
     */
    private int pageState = 1;

    public FollowProductPresenter(BaseFollowProductFra fra) {
        // Each presenter creates its own FollowListPresenter as its model.
        super(fra, new FollowListPresenter());
    }

    public void setPingback(PingbackPage pingback) {
        this.pingback = pingback;
    }

    @Override
    public void loadData(boolean fromCache, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : 0), args}, this, changeQuickRedirect, false, 16729, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The pingback is pushed to the model on each initial load, so setPingback must run before
        // loadData to take effect.
        getModel().setPingbackPage(this.pingback);
        requestFollowList(1, fromCache);
    }

    @Override
    public void refreshData(boolean fromCache, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : 0), args}, this, changeQuickRedirect, false, 16730, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Refresh always starts again from followed shops, with shop paging reset so the first
        // shop page is requested again.
        setPageState(1);
        getModel().resetShopPaging();
        requestFollowList(2, fromCache);
    }

    @Override
    public void loadMoreData(boolean fromCache, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : 0), args}, this, changeQuickRedirect, false, 16731, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Load-more never reads the cache. Recommendation pages use type 0, so no header is added,
        // and any other pageState value does nothing.
        if (this.pageState == 1) {
            requestProducts(3, false);
        } else if (this.pageState == 2) {
            loadRecommend(3, 0);
        }
    }

    private void requestFollowList(int state, boolean fromCache) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Byte(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16732, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Logged-out users skip shops and get recommendations with type 1, so initial load and
        // refresh put a login prompt first.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            requestProducts(state, fromCache);
        } else {
            loadRecommend(state, 1);
        }
    }

    private void requestProducts(int state, boolean fromCache) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Byte(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16733, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The outcome of the shop request decides the source: a non-empty result is shown as
        // shops, while an empty result or a failure switches the page to recommendations.
        getModel().loadShops(fromCache, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16749, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliver((List) o);
            }

            public void deliver(List<FollowUiItem> listTask) {
                if (PatchProxy.proxy(new Object[]{listTask}, this, changeQuickRedirect, false, 16747, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // No followed products: fall back to recommendations
                if (listTask == null || ListUtils.isEmpty((Collection<?>) listTask)) {
                    FollowProductPresenter.this.setPageState(2);
                    FollowProductPresenter.this.loadRecommend(state, 2);
                    // This runs after the recommendation request has started; for initial load and
                    // refresh it sets the view's product count to 0, while load-more leaves the
                    // count alone.
                    FollowProductPresenter.this.setLoadingState(state);
                    return;
                }
                // Type 0 means no header is added to a shop result.
                FollowProductPresenter.this.dispatchResult(state, listTask, 0);
            }

            @Override
            public void onTaskFailed(int errorCode, String reason) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), reason}, this, changeQuickRedirect, false, 16748, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed refresh reports a refresh error and keeps pageState. A failed initial
                // load or load-more falls back to recommendations; for load-more, type 2 has no
                // effect because dispatchResult ignores the type in state 3.
                if (state == 2) {
                    FollowProductPresenter.this.showError(2);
                    return;
                }
                FollowProductPresenter.this.setPageState(2);
                FollowProductPresenter.this.loadRecommend(state, 2);
            }
        });
    }

    private void setLoadingState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 16734, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only initial load and refresh zero the count; load-more (3) skips this.
        if (state != 3) {
            getView().showProductCount(0);
        }
    }

    private void setPageState(int state) {
        this.pageState = state;
    }

    private void loadRecommend(int state, int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(type)}, this, changeQuickRedirect, false, 16736, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Initial load and refresh restart recommendation paging, so numbering and the one-time
        // header start over; load-more keeps the paging and continues from the last page.
        if (state == 2 || state == 1) {
            getModel().resetGuessLikePaging();
        }
        getModel().loadGuessLike(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16752, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliver((List) o);
            }

            public void deliver(List<FollowUiItem> listTask) {
                if (PatchProxy.proxy(new Object[]{listTask}, this, changeQuickRedirect, false, 16750, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The type goes through unchanged, so the header choice made by the caller is
                // applied only when the result arrives.
                FollowProductPresenter.this.dispatchResult(state, listTask, type);
            }

            @Override
            public void onTaskFailed(int errorCode, String reason) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), reason}, this, changeQuickRedirect, false, 16751, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The error is reported through the same request state that started the load, so
                // the matching view failure callback is chosen.
                FollowProductPresenter.this.showError(state);
            }
        });
    }

    private void showError(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 16737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // States outside 1 to 3 are ignored without telling the view.
        switch (state) {
            case 1:
                getView().onLoadFailed(-1, "");
                return;
            case 2:
                getView().onRefreshFailed(-1, "");
                return;
            case 3:
                getView().onLoadDataFailed(-1, "");
                return;
            default:
                return;
        }
    }

    private void dispatchResult(int state, List<FollowUiItem> listTask, int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), listTask, new Integer(type)}, this, changeQuickRedirect, false, 16738, new Class[]{Integer.TYPE, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Initial load and refresh add the header and replace the list, while load-more (3) passes
        // the page on without a header.
        switch (state) {
            case 1:
                addHeader(listTask, type);
                getView().onDataLoaded(listTask);
                return;
            case 2:
                addHeader(listTask, type);
                getView().onRefreshDataLoaded(listTask);
                return;
            case 3:
                getView().onListLoaded(listTask);
                return;
            default:
                return;
        }
    }

    private void addHeader(List<FollowUiItem> result, int type) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(type)}, this, changeQuickRedirect, false, 16739, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 0, or any other value, adds nothing.
        if (type == 2) {
            insertEmptyHeader(result);
        } else if (type == 1) {
            insertLoginHeader(result);
        }
    }

    private void insertEmptyHeader(List<FollowUiItem> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16740, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        // Inserted at index 0, so the empty notice is always the first item in the list.
        result.add(0, new FollowEmpty());
    }

    private void insertLoginHeader(List<FollowUiItem> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16741, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        // Login is checked again when the result arrives, so no prompt is added if the user logged
        // in while the request was running.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            result.add(0, new FollowUserLogin());
        }
    }
}
