/*
 * Loads the description pictures of a coupon: the URLs in the detail's picture list are tried one
 * at a time, the page at each URL is fetched, and its body is sent in a second request built by
 * parsePicRequest, whose SuperDescPic result goes to the caller's callback. fetchDescPics checks
 * that the list is non-empty and starts grabDescPics, which removes the first entry and requests
 * it. A failed fetch calls grabDescPics again after a delay, so the next entry is tried. The
 * callback gets null when the list runs out or the parse request fails, and 301 and 302 responses
 * are followed by hand.
 */
package com.lanrito.card.page.user.jpdetail.desc;

import android.os.Handler;

import com.ex.android.http.task.HttpExecutor;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.search.coupondetail.bean.TbDescPicUrl;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.jpdetail.data.JpDetailRequestFactory;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DescGrabTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, failed fetches stop retrying and the callback is not called at all.
     */
    private boolean aborted;
    /**
     * Hops followed in the current redirect chain; reset to 0 when a chain ends on a non-redirect
     * status, the cap or an empty location.
     */
    private int redirectCount = 0;
    /**
     * Holds only the latest request: grabDescPics and fetchSuperDesc each replace it.
     */
    private HttpRequestTask task;

    /**
     * Takes one picture entry per call, so the caller's CouponDetail list shrinks by one each
     * time.
     */
    private void grabDescPics(CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{couponDetail, emptyTaskCallback}, this, changeQuickRedirect, false, 16898, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached again after retries: once every entry has been removed, the callback gets null.
        if (CollectionUtils.isEmpty((Collection<?>) couponDetail.getDesc_pic_url_list())) {
            if (emptyTaskCallback != null) {
                emptyTaskCallback.onTaskResult(null);
                return;
            }
            return;
        }
        // Removing rather than reading the first entry is what makes each retry move to the next
        // URL; the caller's list is changed.
        TbDescPicUrl tbDescPicUrl = couponDetail.getDesc_pic_url_list().remove(0);
        String scheme = "";
        int type = 0;
        // A null entry gives an empty URL and picture type 0.
        String desc_pic_url = tbDescPicUrl == null ? scheme : tbDescPicUrl.getDesc_pic_url();
        if (tbDescPicUrl != null) {
            type = tbDescPicUrl.getDesc_pic_type();
        }
        int picType = type;
        // A URL starting with "http:" keeps http:, while one starting with "//" or "https:" gives
        // https:; the scheme is used only to complete a scheme-less redirect base.
        if (!desc_pic_url.startsWith("http:")) {
            scheme = "https:";
        } else {
            scheme = "http:";
        }
        final String redirectScheme = scheme;
        ResponseHandler handler = new ResponseHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isValid(Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16908, new Class[]{Object.class}, Boolean.TYPE);
                // isValidString returns false for every input, so unless patched isValid reports
                // false for each response.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isValidString((String) obj);
            }

            @Override
            public Object onTaskResponse(HttpRequestTask httpRequestTask, Object obj) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpRequestTask, obj}, this, changeQuickRedirect, false, 16910, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                // The body passes through unchanged; it is logged only when Log2 is enabled.
                return logRemoteData(httpRequestTask, (String) obj);
            }

            @Override
            public void onTaskSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16909, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The body goes to fetchSuperDesc with the picture type from the entry removed for
                // this request.
                handleSuperDesc((String) obj);
            }

            @Override
            public void onTaskFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("JPDescGrabTask", "taobao " + desc_pic_url + " remoteData : " + i);
                }
                if (!DescGrabTask.this.aborted) {
                    // new Handler() binds to the Looper of the thread running onTaskFailed, so
                    // that thread must have one; after 666 ms deliverDescPics re-enters
                    // grabDescPics, which removes the next entry.
                    new Handler().postDelayed(() -> deliverDescPics(couponDetail, emptyTaskCallback), 666L);
                }
            }

            @Override
            public void onTaskAbort() {
            }

            @Override
            public void onTaskPre() {
            }

            @Override
            public void onResult(HttpExecutor.HttpResult httpResult) {
            }

            @Override
            public HttpResponse handleFailedResponse(HttpClient httpClient, HttpResponse httpResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpClient, httpResponse}, this, changeQuickRedirect, false, 16903, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                // Each response passed here goes through followRedirect, which returns either the
                // final response or the last one it did not follow.
                return proxy.isSupported ? (HttpResponse) proxy.result : followRedirect(httpClient, httpResponse);
            }

            // URL of the previous request in the current redirect chain
            private String redirectBase;

            // Follows 301/302 redirects, at most 20 in a row
            private HttpResponse followRedirect(HttpClient httpClient, HttpResponse httpResponse) {
                String url;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpClient, httpResponse}, this, changeQuickRedirect, false, 16904, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                if (proxy.isSupported) {
                    return (HttpResponse) proxy.result;
                }
                // Any status other than 301 or 302 ends the chain and is returned as the final
                // response.
                if (httpResponse.getStatusLine().getStatusCode() != 301 && httpResponse.getStatusLine().getStatusCode() != 302) {
                    DescGrabTask.this.redirectCount = 0;
                    return httpResponse;
                } else if (DescGrabTask.this.redirectCount >= 20) {
                    DescGrabTask.this.redirectCount = 0;
                    return httpResponse;
                } else {
                    // Incremented before the new request, so the first hop of a chain sees 1.
                    DescGrabTask.this.redirectCount = DescGrabTask.this.redirectCount + 1;
                    // The location is resolved against the URL of the previous request; a base
                    // without a scheme gets redirectScheme.
                    String value = httpResponse.getFirstHeader("location").getValue();
                    // A redirect with an empty location is not followed and is returned unchanged.
                    if (StringUtils.isEmpty((CharSequence) value)) {
                        DescGrabTask.this.redirectCount = 0;
                        return httpResponse;
                    }
                    // The first hop resolves against desc_pic_url, and later hops against the URL
                    // requested on the previous hop. Example: a location of "b" against a base
                    // whose path is /a/x gives the path /a/b.
                    String base = DescGrabTask.this.redirectCount == 1 || redirectBase == null ? desc_pic_url : redirectBase;
                    // A base starting with "//" has no scheme, so redirectScheme is prepended to
                    // make the resolved URL absolute.
                    if (base.startsWith("//")) {
                        base = redirectScheme + base;
                    }
                    url = URI.create(base).resolve(value).toString();
                    // Stored so the next hop resolves relative locations against this URL.
                    redirectBase = url;
                    HttpGet httpGet = new HttpGet(url);
                    try {
                        // Recurses with the new response, so the chain continues until a
                        // non-redirect status, an empty location or the cap.
                        return followRedirect(httpClient, httpClient.execute(httpGet));
                    } catch (IOException e) {
                        // A hop whose request throws returns the redirect response that pointed to
                        // it.
                        return httpResponse;
                    }
                }
            }

            public boolean isValidString(String value) {
                return false;
            }

            public String logRemoteData(HttpRequestTask httpRequestTask, String remoteData) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpRequestTask, remoteData}, this, changeQuickRedirect, false, 16905, new Class[]{HttpRequestTask.class, String.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("JPDescGrabTask", "taobao " + desc_pic_url + " remoteData : " + remoteData);
                }
                return remoteData;
            }

            public void handleSuperDesc(String remoteData) {
                if (!PatchProxy.proxy(new Object[]{remoteData}, this, changeQuickRedirect, false, 16906, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // picType and couponDetail come from the enclosing grabDescPics call, so the
                    // parse request uses the type of the entry just fetched.
                    DescGrabTask.this.fetchSuperDesc(picType, remoteData, couponDetail, emptyTaskCallback);
                }
            }

            private void deliverDescPics(CouponDetail detail, EmptyTaskCallback callback) {
                // aborted is checked again after the delay, so an abort during the wait cancels
                // the retry.
                if (!PatchProxy.proxy(new Object[]{detail, callback}, this, changeQuickRedirect, false, 16911, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported && !DescGrabTask.this.aborted) {
                    DescGrabTask.this.grabDescPics(detail, callback);
                }
            }
        };
        this.task = new HttpRequestTask();
        this.task.setRequest(JpDetailRequestFactory.htmlPageRequest(desc_pic_url));
        this.task.setCallback(handler);
        // The request and callback are set before execute, and the task is kept in the field as
        // the latest request.
        this.task.execute();
    }

    /**
     * Entry point: with a null detail or an empty picture list the callback gets null at once;
     * otherwise the first picture URL is fetched.
     */
    public void fetchDescPics(int i, CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), couponDetail, emptyTaskCallback}, this, changeQuickRedirect, false, 16897, new Class[]{Integer.TYPE, CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!hasDescPics(couponDetail)) {
            if (emptyTaskCallback != null) {
                emptyTaskCallback.onTaskResult(null);
                return;
            }
            return;
        }
        grabDescPics(couponDetail, emptyTaskCallback);
    }

    /**
     * False for a null detail or an empty picture list, true otherwise.
     */
    private boolean hasDescPics(CouponDetail couponDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 16900, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (couponDetail == null || CollectionUtils.isEmpty((Collection<?>) couponDetail.getDesc_pic_url_list())) {
            return false;
        } else {
            return true;
        }
    }

    private void fetchSuperDesc(int picType, String content, CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(picType), content, couponDetail, emptyTaskCallback}, this, changeQuickRedirect, false, 16899, new Class[]{Integer.TYPE, String.class, CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each outcome makes one callback call: the parsed SuperDescPic on success, null on
        // failure, and nothing when emptyTaskCallback is null.
        TaskCallback taskCallback = new TaskCallback(SuperDescPic.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16914, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    deliverPic((SuperDescPic) obj);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 16913, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported && emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskResult(null);
                }
            }

            public void deliverPic(SuperDescPic superDescPic) {
                if (!PatchProxy.proxy(new Object[]{superDescPic}, this, changeQuickRedirect, false, 16912, new Class[]{SuperDescPic.class}, Void.TYPE).isSupported && emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskResult(superDescPic);
                }
            }
        };
        // With a null detail the request carries an empty item id and platform id -1.
        String itemId = couponDetail == null ? "" : couponDetail.getItemId();
        this.task = new HttpRequestTask();
        // parsePicRequest receives the picture type, the fetched page body, the item id and the
        // platform id.
        this.task.setRequest(JpDetailRequestFactory.parsePicRequest(picType, content, itemId, couponDetail == null ? -1 : couponDetail.getCouponInfo().getPlatformId()));
        this.task.setCallback(taskCallback);
        this.task.execute();
    }
}
