/*
 * Sends the user page's network requests through DefaultHttpTaskModel.dispatchTask. Each request
 * runs under an integer task id and is wrapped in a TaskResultConverter that names the bean class
 * to parse into and passes the result on to the caller's TaskCallback. Every convert method
 * returns its argument unchanged, so callers receive the parsed bean as it is. Only the coupon and
 * assist-list loaders change the data, in onTaskResultDoInBackground, before it reaches the
 * callback. loadCouponList and loadVipInfo cancel any task under their id before dispatching; the
 * other loaders dispatch directly.
 */
package com.lanrito.card.page.main.user.newuser;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.aframe.callback.TaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.main.user.TaoUserInfo;
import com.lanrito.card.page.main.user.UserFanliCash;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.main.user.bean.VipResult;
import com.ex.sdk.util.CollectionUtils;

public class NewUserRequester extends DefaultHttpTaskModel {

    /**
     * Hook read by the PatchProxy.proxy calls of this class; a Robust patch can install one to
     * take over these loaders.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewUserRequester() {
    }

    public void loadOperBanner(final TaskCallback<UserOperResult> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12359, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Task id 41 with the search-modules request. loadOperFloat dispatches the same id and
        // request, so the two differ only in the callback the presenter passes.
        dispatchTask(41, OperateApi.getSearchModules(), new TaskResultConverter(UserOperResult.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                // data is cast to the converter's bean type; data of any other type would throw
                // ClassCastException here.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12368, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((UserOperResult) data);
            }

            public UserOperResult convert(UserOperResult userOperResult) {
                return userOperResult;
            }
        });
    }

    public void loadOperFloat(final TaskCallback<UserOperResult> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12360, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchTask(41, OperateApi.getSearchModules(), new TaskResultConverter(UserOperResult.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12369, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((UserOperResult) data);
            }

            public UserOperResult convert(UserOperResult userOperResult) {
                return userOperResult;
            }
        });
    }

    public void loadOperCard(final TaskCallback<UserOperResult> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12361, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same search-modules request as the banner and float loaders, but under its own
        // id, 42.
        dispatchTask(42, OperateApi.getSearchModules(), new TaskResultConverter(UserOperResult.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12370, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((UserOperResult) data);
            }

            public UserOperResult convert(UserOperResult userOperResult) {
                return userOperResult;
            }
        });
    }

    public void loadUserInfo(final TaskCallback<TaoUserInfo> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12362, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Task id 45; the parsed TaoUserInfo reaches the callback unchanged.
        dispatchTask(45, UserApi.getUserInfoByTaobaoId(), new TaskResultConverter(TaoUserInfo.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12371, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((TaoUserInfo) data);
            }

            public TaoUserInfo convert(TaoUserInfo taoUserInfo) {
                return taoUserInfo;
            }
        });
    }

    public void loadFanliCash(final TaskCallback<UserFanliCash> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12363, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Task id 46; the statistics response is parsed into UserFanliCash.
        dispatchTask(46, UserApi.userCenterStatistics(), new TaskResultConverter(UserFanliCash.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12372, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((UserFanliCash) data);
            }

            public UserFanliCash convert(UserFanliCash userFanliCash) {
                return userFanliCash;
            }
        });
    }

    /**
     * stidParams, page and pageSize go straight into UserApi.listForGrowth; the presenter supplies
     * its pageNum, 20, and the JSON from its getStid.
     */
    public void loadCouponList(String stidParams, int page, int pageSize, final TaskCallback<CouponListResult> taskCallback) {
        if (PatchProxy.proxy(new Object[]{stidParams, new Integer(page), new Integer(pageSize), taskCallback}, this, changeQuickRedirect, false, 12364, new Class[]{String.class, Integer.TYPE, Integer.TYPE, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any task still under id 47. The presenter advances its page only when a result
        // arrives, so two quick loadMoreData calls both ask for the same page, and the earlier one
        // is cancelled here.
        cancelTask(47);
        dispatchTask(47, UserApi.listForGrowth(stidParams, page, pageSize), new TaskResultConverter(CouponListResult.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12374, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((CouponListResult) data);
            }

            public CouponListResult convert(CouponListResult couponListResult) {
                return couponListResult;
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12375, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The coupons are marked here, before the converted result is passed to the
                // presenter's callback.
                setLocalRec((CouponListResult) data);
            }

            // Flags every loaded coupon as a recommendation.
            public void setLocalRec(CouponListResult couponListResult) {
                // A null result or an empty coupon list leaves the data as it is.
                if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 12373, new Class[]{CouponListResult.class}, Void.TYPE).isSupported || couponListResult == null || CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                    return;
                }
                // The list and its size are read through the getter on each pass; every coupon in
                // the list gets setLocalIsRec(true).
                for (int i = 0; i < CollectionUtils.size(couponListResult.getCoupon_list()); i++) {
                    couponListResult.getCoupon_list().get(i).setLocalIsRec(true);
                }
            }
        });
    }

    public void loadAssistList(final TaskCallback<AssistList> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12365, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchTask(48, UserApi.assistList(), new TaskResultConverter(AssistList.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12377, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((AssistList) data);
            }

            public AssistList convert(AssistList assistList) {
                return assistList;
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12378, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The stamps are set here, before the presenter's callback receives the list.
                markElapsed((AssistList) data);
            }

            // Stamps each order with the time it was received.
            public void markElapsed(AssistList assistList) {
                // A null result or an empty order list is passed on untouched.
                if (PatchProxy.proxy(new Object[]{assistList}, this, changeQuickRedirect, false, 12376, new Class[]{AssistList.class}, Void.TYPE).isSupported || assistList == null || CollectionUtils.isEmpty(assistList.getOrderList())) {
                    return;
                }
                for (int i = 0; i < assistList.getOrderList().size(); i++) {
                    // SystemClock.elapsedRealtime() counts milliseconds since boot and keeps
                    // running in deep sleep, so it is not affected by changes to the wall clock.
                    // It is read once per order, so orders in one list can get values a few
                    // milliseconds apart.
                    assistList.getOrderList().get(i).setLocalElapsedRealtime(SystemClock.elapsedRealtime());
                }
            }
        });
    }

    public void loadVipInfo(final TaskCallback<VipResult> taskCallback) {
        if (PatchProxy.proxy(new Object[]{taskCallback}, this, changeQuickRedirect, false, 12366, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any VIP check still under id 50 before dispatching a new one; the presenter
        // calls this only while VIP is enabled.
        cancelTask(50);
        dispatchTask(50, UserApi.checkVipInfo(), new TaskResultConverter(VipResult.class, taskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12379, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return convert((VipResult) data);
            }

            public VipResult convert(VipResult vipResult) {
                return vipResult;
            }
        });
    }
}
