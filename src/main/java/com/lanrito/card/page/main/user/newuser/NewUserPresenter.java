/*
 * Feeds the user page view (MainNewestUserFra) with data fetched through NewUserRequester: each
 * load method starts one request and hands its result to a matching view method. loadData and
 * refreshData both fetch operation modules and turn them into a page with UserCenterAssembler and
 * the view's logistics, while loadMoreData pages through recommended coupons. pageNum is the state
 * shared by these paths: refreshData sets it back to 0, and loadMoreData reads it for the request
 * and advances it after each non-empty page. setPingbackPage should be called before paging,
 * because the coupon request carries a stid built from that page.
 */
package com.lanrito.card.page.main.user.newuser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.main.user.TaoUserInfo;
import com.lanrito.card.page.main.user.UserFanliCash;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.main.user.bean.UserPageResult;
import com.lanrito.card.page.main.user.bean.VipResult;
import com.lanrito.card.page.main.user.center.UserCenterAssembler;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;
import com.ex.sdk.util.CollectionUtils;

import java.util.ArrayList;

public class NewUserPresenter extends ListPresenter<MainNewestUserFra, NewUserRequester> {

    /**
     * Hook read by every PatchProxy.proxy call in this class; a Robust patch can install one here
     * to take over these methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero-based index of the next coupon page to request. It only advances after a non-empty page
     * has been passed to the view, and it goes back to 0 when refreshData's float task starts.
     */
    private int pageNum = 0;
    /**
     * Coupons asked for per request; nothing in this class changes it.
     */
    private int pageSize = 20;
    private PingbackPage pingbackPage;

    public NewUserPresenter(MainNewestUserFra mainNewestUserFra) {
        super(mainNewestUserFra, new NewUserRequester());
    }

    @Override
    public void loadData(boolean isRefresh, Object... objArr) {
        // When a Robust patch handles this call, isSupported is true and the method returns
        // without running its own body; every method below starts with the same guard.
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 12381, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is reset in onTaskPre, and both success and failure then end in handleResult,
        // so a page is always shown even when the banner request fails.
        getModel().loadOperBanner(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12391, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clears the page before the banner result arrives, so the page built in
                // handleResult replaces rather than adds to what was shown.
                NewUserPresenter.this.getView().reloadPage();
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12394, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((UserOperResult) obj);
            }

            @Override
            public void onTaskFailed(int i, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 12393, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request passes null, so UserCenterAssembler.buildUserPage gets a null
                // result together with the view's logistics and the page is still shown.
                handleResult(null);
            }

            public void handleResult(UserOperResult userOperResult) {
                if (PatchProxy.proxy(new Object[]{userOperResult}, this, changeQuickRedirect, false, 12392, new Class[]{UserOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The assembled page goes to showUserPage; the refresh path uses
                // showCachedUserPage with the same assembler call.
                NewUserPresenter.this.getView().showUserPage(UserCenterAssembler.buildUserPage(userOperResult, NewUserPresenter.this.getView().getLogistics()));
            }
        });
    }

    @Override
    public void refreshData(boolean isRefresh, Object... objArr) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 12382, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike loadData, a failure here is reported to the view through onLoadFailed instead of
        // building a page from a null result.
        getModel().loadOperFloat(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12395, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Setting pageNum to 0 at the start of a refresh makes the next loadMoreData
                // request the first page again, which also brings back the header item added for
                // page 0.
                NewUserPresenter.this.pageNum = 0;
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12398, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((UserOperResult) obj);
            }

            @Override
            public void onTaskFailed(int i, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 12397, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().onLoadFailed(i, errorMsg);
            }

            public void handleResult(UserOperResult userOperResult) {
                if (PatchProxy.proxy(new Object[]{userOperResult}, this, changeQuickRedirect, false, 12396, new Class[]{UserOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().showCachedUserPage(UserCenterAssembler.buildUserPage(userOperResult, NewUserPresenter.this.getView().getLogistics()));
            }
        });
    }

    @Override
    public void loadMoreData(boolean isRefresh, Object... objArr) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), objArr}, this, changeQuickRedirect, false, 12383, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests page pageNum of pageSize coupons with the stid from getStid. For example, with
        // pageNum 2 and pageSize 20 the requester is asked for page 2 with size 20.
        getModel().loadCouponList(getStid(), this.pageNum, this.pageSize, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12401, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCoupons((CouponListResult) obj);
            }

            @Override
            public void onTaskFailed(int i, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 12400, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the error is passed on; pageNum is left as it was, so the next call retries
                // the same page.
                NewUserPresenter.this.getView().onLoadDataFailed(i, errorMsg);
            }

            public void handleCoupons(CouponListResult couponListResult) {
                if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 12399, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty or missing coupon list still sends the view an empty result, and
                // pageNum is not advanced, so the next loadMoreData asks for the same page again.
                if (CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                    UserPageResult userPageResult = new UserPageResult();
                    userPageResult.setDatas(new ArrayList(0));
                    NewUserPresenter.this.getView().refreshUserPage(userPageResult);
                    return;
                }
                // On the first page, 20 coupons give 21 items (the header plus 20 coupons); later
                // pages hold only the coupons.
                ArrayList items = new ArrayList();
                // The first page starts with the "guess you like" header.
                if (NewUserPresenter.this.pageNum == 0) {
                    items.add(new GuessLikeTitle());
                }
                items.addAll(couponListResult.getCoupon_list());
                UserPageResult userPageResult = new UserPageResult();
                userPageResult.setDatas(items);
                NewUserPresenter.this.getView().refreshUserPage(userPageResult);
                // pageNum is advanced only after the view has the data. A page that fails or comes
                // back empty never moves it, so that page can be asked for again. For example,
                // after pages 0 and 1 succeed, pageNum is 2.
                NewUserPresenter.this.pageNum++;
            }
        });
    }

    public void loadOperCardData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the success path is overridden, so this class makes no view call when the card
        // request fails; the same holds for the user info, cash and assist list loaders below.
        getModel().loadOperCard(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12403, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleOperResult((UserOperResult) obj);
            }

            public void handleOperResult(UserOperResult userOperResult) {
                if (PatchProxy.proxy(new Object[]{userOperResult}, this, changeQuickRedirect, false, 12402, new Class[]{UserOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().showOperResult(userOperResult);
            }
        });
    }

    public void loadUserInfoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().loadUserInfo(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12405, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleUserInfo((TaoUserInfo) obj);
            }

            public void handleUserInfo(TaoUserInfo taoUserInfo) {
                if (PatchProxy.proxy(new Object[]{taoUserInfo}, this, changeQuickRedirect, false, 12404, new Class[]{TaoUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().showUserInfo(taoUserInfo);
            }
        });
    }

    public void loadFanliCashData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().loadFanliCash(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12407, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCash((UserFanliCash) obj);
            }

            public void handleCash(UserFanliCash userFanliCash) {
                if (PatchProxy.proxy(new Object[]{userFanliCash}, this, changeQuickRedirect, false, 12406, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().showFanliCash(userFanliCash);
            }
        });
    }

    public void loadAssistListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().loadAssistList(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12409, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleAssist((AssistList) obj);
            }

            public void handleAssist(AssistList assistList) {
                if (PatchProxy.proxy(new Object[]{assistList}, this, changeQuickRedirect, false, 12408, new Class[]{AssistList.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewUserPresenter.this.getView().showAssistList(assistList);
            }
        });
    }

    public void loadVipInfoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When VIP is disabled, no request is made and the view gets no VIP callback at all.
        if (CpApp.getApp().isVipEnabled()) {
            getModel().loadVipInfo(new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12411, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleVip((VipResult) obj);
                }

                public void handleVip(VipResult vipResult) {
                    if (PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12410, new Class[]{VipResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NewUserPresenter.this.getView().showVipResult(vipResult);
                }
            });
        }
    }

    // Builds the stid of a copy of the pingback page tagged as "rec".
    private String getStid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12390, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // setBusiness("rec") is applied to the result of copyPage, not to this.pingbackPage. If
        // copyPage returns null, the tag is skipped and null is passed to
        // StidParamsBuilder.create.
        PingbackPage copyPage = PingbackPageUtil.copyPage(this.pingbackPage);
        if (copyPage != null) {
            copyPage.setBusiness("rec");
        }
        return StidParamsBuilder.create(copyPage).toJson();
    }

    /**
     * Stored for getStid, which reads it on each loadMoreData call; a later call here changes the
     * stid of later coupon requests.
     */
    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }
}
