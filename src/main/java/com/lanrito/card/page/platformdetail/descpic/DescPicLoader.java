/*
 * Loads a product's description pictures one at a time and turns each into a parsed SuperDescPic
 * for the caller's listener. requestNextPic takes a picture URL off the front of the coupon
 * detail's list and downloads its page with browser-style request values. A successful download
 * passes the page text to requestParsedPic, which posts it to the coupon/parse/pic endpoint and
 * hands the parsed result, or null on failure, to the listener. A failed download waits 666 ms and
 * moves on to the next picture, so the list shrinks with each attempt. Most methods first offer
 * the call to PatchProxy and return its result when it reports the call as supported.
 */
package com.lanrito.card.page.platformdetail.descpic;

import android.os.Handler;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.android.http.task.HttpExecutor.HttpResult;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.search.coupondetail.bean.TbDescPicUrl;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.AsyncFetcher;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 宝贝详情宝贝描述图片加载与分析
 */

public class DescPicLoader implements AsyncFetcher<SuperDescPic> {
    /**
     * Static hook passed to each PatchProxy.proxy call in the outer class; the anonymous handlers
     * declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String userAgent = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36", CardConstants.deviceModel);

    /**
     * When true, a failed page download schedules no retry, and a retry already waiting in the
     * Handler does nothing.
     */
    private boolean aborted;
    /**
     * Holds the most recent task: the page request replaces it, then the parse request replaces it
     * again.
     */
    private HttpRequestTask httpTask;
    private CouponDetail couponDetail;
    /**
     * Shared by every page request of this loader: counts the redirects followed in the current
     * chain and is reset to 0 whenever followRedirects hands a response back.
     */
    private int redirectCount = 0;

    /**
     * Stores the detail that fetch later loads and returns this so the two calls can be chained.
     */
    public DescPicLoader setCouponDetail(CouponDetail couponDetail){
        this.couponDetail = couponDetail;
        return this;
    }

    @Override
    public void fetch(EmptyTaskCallback<SuperDescPic> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12992, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // If setCouponDetail was never called, the null detail fails hasDescPics and the listener
        // gets null without any request.
        loadDescPics(couponDetail, listener);
    }

    /**
     * 加载宝贝描述
     */
    public void loadDescPics(CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> listener) {
        if (PatchProxy.proxy(new Object[]{couponDetail, listener}, this, changeQuickRedirect, false, 12996, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list inside this detail is consumed by requestNextPic, so the same detail cannot be
        // loaded twice with the same pictures.
        this.couponDetail = couponDetail;
        // A null detail or an empty picture list ends at once with a null result.
        if (!hasDescPics(couponDetail)) {
            if (listener != null) listener.onTaskResult(null);
            return;
        }

        requestNextPic(couponDetail, listener);
    }

    /**
     * 取出下一张描述图并请求其页面
     */
    private void requestNextPic(CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> listener) {
        if (PatchProxy.proxy(new Object[]{couponDetail, listener}, this, changeQuickRedirect, false, 12997, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached again on every retry; once all pictures are used up, the listener gets null and
        // the chain stops.
        if (ListUtils.isEmpty(couponDetail.getDesc_pic_url_list())) {
            if (listener != null) listener.onTaskResult(null);
            return;
        }

        // remove(0) mutates the detail's own list, so each attempt uses up one picture: with three
        // URLs and two failed downloads, the third attempt takes the last URL, and a third failure
        // ends with null.
        TbDescPicUrl picUrl = couponDetail.getDesc_pic_url_list().remove(0);
        // A null entry yields a request for an empty URL with type 0.
        final String descPicUrl = picUrl == null ? "" : picUrl.getDesc_pic_url();
        final int descPicType = picUrl == null ? 0 : picUrl.getDesc_pic_type();

        // The handler captures descPicUrl, descPicType, couponDetail and listener, so each retry
        // builds a new handler for the next picture.
        ResponseHandler handler = new ResponseHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isValid(Object result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13010, new Class[]{Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return acceptsData((String) result);
            }

            @Override
            public Object onTaskResponse(HttpRequestTask task, Object result) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 13012, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                // Logs the page text and returns it unchanged, so the body text itself is what the
                // later steps see.
                return logRemoteData(task, (String) result);
            }

            public boolean acceptsData(String data) {
                return false;
            }

            @Override
            public void onTaskSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13011, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The page text goes on to deliverResult, which starts the parse request.
                deliverResult((String) result);
            }

            @Override
            public void onTaskFailed(int resultCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 13009, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getClass().getName(), "taobao " + descPicUrl + " remoteData : " + resultCode);
                }

                if (aborted) return;

                // new Handler() posts to the Looper of the calling thread; after 666 ms retryFetch
                // requests the next picture, not the one that just failed.
                new Handler().postDelayed(() -> retryFetch(couponDetail, listener), 666);
            }

            @Override
            public HttpResponse handleFailedResponse(HttpClient httpClient, HttpResponse httpResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpClient, httpResponse}, this, changeQuickRedirect, false, 13005, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                if (proxyResult.isSupported) {
                    return (HttpResponse) proxyResult.result;
                }
                // Returns either the response at the end of a redirect chain or the given response
                // unchanged.
                return followRedirects(httpClient, httpResponse);
            }

            /**
             * 跟随 301/302 重定向，最多 20 次。
             */
            private HttpResponse followRedirects(HttpClient httpClient, HttpResponse httpResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpClient, httpResponse}, this, changeQuickRedirect, false, 13006, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                if (proxyResult.isSupported) {
                    return (HttpResponse) proxyResult.result;
                }

                // Only 301 and 302 count as redirects; with the limit checked before incrementing,
                // at most 20 are followed and a 21st 3xx response is returned as is.
                boolean isRedirect = (httpResponse.getStatusLine().getStatusCode() == 301 ||
                        httpResponse.getStatusLine().getStatusCode() == 302) && redirectCount < 20;
                if(!isRedirect) {
                    redirectCount = 0;
                    return httpResponse;
                }

                redirectCount ++;
                // For example, a location of "/p/q" keeps the scheme and host of descPicUrl and
                // replaces its path.
                String location = httpResponse.getFirstHeader("location").getValue();
                if (!StringUtils.isEmpty(location)) {
                    // Relative and scheme-relative locations resolve against the picture's URL.
                    location = URI.create(descPicUrl).resolve(location).toString();
                    HttpGet httpGetRedirect = new HttpGet(location);
                    try {
                        // Consuming the old body releases its connection before the same
                        // httpClient issues the next GET.
                        if (httpResponse.getEntity() != null) {
                            httpResponse.getEntity().consumeContent();
                        }
                        httpResponse = httpClient.execute(httpGetRedirect);
                        // Recursion depth is bounded by the 20-redirect limit.
                        return followRedirects(httpClient, httpResponse);
                    } catch (IOException e) {
                        // If the next request throws, the last 3xx response received is returned.
                        redirectCount = 0;
                        return httpResponse;
                    }
                }
                // An empty location also returns the 3xx response as is.
                redirectCount = 0;
                return httpResponse;
            }

            /**
             * 控制台输出淘宝描述结果的日志
             */
            public String logRemoteData(HttpRequestTask task, String result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 13007, new Class[]{HttpRequestTask.class, String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }

                if (Log2.isEnabled()) {
                    Log2.logInfo(getClass().getName(), "taobao " + descPicUrl + " remoteData : " + result);
                }
                return result;
            }

            /**
             * 结果交付
             */
            public void deliverResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13008, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // descPicType comes from the same list entry as descPicUrl, so the parse request
                // describes the page that was downloaded.
                requestParsedPic(descPicType, result, couponDetail, listener);
            }

            /**
             * 失败后重试
             */
            private void retryFetch(CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> listener) {
                if (PatchProxy.proxy(new Object[]{couponDetail, listener}, this, changeQuickRedirect, false, 13013, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked again because abort may happen during the 666 ms delay.
                if (aborted) return;
                requestNextPic(couponDetail, listener);
            }

            @Override public void onResult(HttpResult result) { }
            @Override public void onTaskPre() {}
            @Override public void onTaskAbort() {}
        };

        httpTask = new HttpRequestTask();
        httpTask.setRequest(createPageRequest(descPicUrl));
        httpTask.setCallback(handler);
        httpTask.execute();

    }

    /**
     * Builds the page request with browser-style Accept, language, cache, Referer and User-Agent
     * values added through addEncodedParam; the User-Agent string carries
     * CardConstants.deviceModel in its %s slot.
     */
    public static HttpRequest createPageRequest(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 12998, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }

        HttpRequest request = HttpRequest.fromUrl(url);
        request.addEncodedParam("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        request.addEncodedParam("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8,zh-TW;q=0.7,ja;q=0.6");
        request.addEncodedParam("Cache-Control", "no-cache");
        request.addEncodedParam("Connection", "keep-alive");
        request.addEncodedParam("Upgrade-Insecure-Requests", "1");
        request.addEncodedParam("Referer", "https://www.baidu.com");
        request.addEncodedParam("ra-sid", "YOUR_RA_SID");
        request.addEncodedParam("ra-ver", "3.0.7");
        request.addEncodedParam("User-Agent", userAgent);
        return request;
    }

    /**
     * Ends the chain: the listener gets the parsed SuperDescPic or, on failure, null, and no later
     * picture is tried after this point.
     */
    private void requestParsedPic(int descPicType, String pageText, CouponDetail couponDetail, EmptyTaskCallback<SuperDescPic> listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(descPicType), pageText, couponDetail, listener}, this, changeQuickRedirect, false, 12999, new Class[]{int.class, String.class, CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Built with SuperDescPic.class, which is the type respObj is cast to in onTaskResult.
        TaskCallback callback = new TaskCallback(SuperDescPic.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object respObj) {
                if (PatchProxy.proxy(new Object[]{respObj}, this, changeQuickRedirect, false, 13016, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                deliverPic((SuperDescPic) respObj);
            }

            public void deliverPic(SuperDescPic requestPic) {
                if (PatchProxy.proxy(new Object[]{requestPic}, this, changeQuickRedirect, false, 13014, new Class[]{SuperDescPic.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) listener.onTaskResult(requestPic);
            }

            @Override
            public void onTaskFailed(int statusCode, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), message}, this, changeQuickRedirect, false, 13015, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) listener.onTaskResult(null);
            }
        };

        // With a null detail, the item id is empty and platformId is -1, so buildParseRequest
        // leaves platform_id out.
        String itemId = couponDetail == null ? "" : couponDetail.getItemId();
        httpTask = new HttpRequestTask();
        // A non-null detail must also have a non-null coupon info here, as getCouponInfo() is
        // dereferenced directly.
        int platformId = couponDetail == null ? -1 : couponDetail.getCouponInfo().getPlatformId();
        httpTask.setRequest(buildParseRequest(descPicType, pageText, itemId, platformId));
        httpTask.setCallback(callback);
        httpTask.execute();
    }


    private boolean hasDescPics(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 13000, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // True only for a non-null detail with a non-empty picture list.
        return !(couponDetail == null || ListUtils.isEmpty(couponDetail.getDesc_pic_url_list()));
    }


    /**
     * Builds the parse request from the picture type, the item id and the full downloaded page
     * text.
     */
    public static HttpRequest buildParseRequest(int descPicType, String pageText, String itemId, int platformId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(descPicType), pageText, itemId, new Integer(platformId)}, null, changeQuickRedirect, true, 13002, new Class[]{int.class, String.class, String.class, int.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }

        HttpRequest request = HttpTaskFactory.createRequest("coupon/parse/pic");
        request.addParam("dynamic_desc_pic_type", String.valueOf(descPicType));
        request.addParam("item_id", itemId);
        request.addParam("content", pageText);
        // -1 marks a missing platform, so the parameter is sent only for a real id.
        if(platformId != -1) request.addParam("platform_id", String.valueOf(platformId));
        return request;
    }



}
