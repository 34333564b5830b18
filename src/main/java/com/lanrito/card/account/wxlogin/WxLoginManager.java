/*
 * Connects WeChat SDK callbacks to a login request and exchanges a WeChat code for a login result.
 * registerWxListener forwards each request and response to the builder's listener. wxLogin posts
 * the code held in the builder's source to the login endpoint and delivers the result on the main
 * thread.
 */
package com.lanrito.card.account.wxlogin;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.ex.sdk.android.network.http.model.HttpMethod;
import com.ex.sdk.text.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.lanrito.card.account.WXRegistrar;
import com.lanrito.card.account.login.AccountContextBase;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.bean.WxBindLoginInfo;
import com.lanrito.card.network.request.CardNetworkRequest;
import com.lanrito.card.page.sns.WXEventListner;


public class WxLoginManager extends AccountContextBase {
    public void registerWxListener(final LoginRequestBuilder builder) {
        // Without a context nothing is registered and the call returns silently.
        if (builder.getContext() == null) return;
        WXRegistrar.register2(builder.getContext(), new WXEventListner() {
            @Override
            public void onResp(BaseResp resp) {
                // The listener is looked up on every callback rather than at registration, so a
                // listener set on the builder later is still reached.
                if (builder.getListener() != null) {
                    builder.getListener().onResp(resp);
                }
            }

            @Override
            public void onReq(BaseReq req) {
                if (builder.getListener() != null) {
                    builder.getListener().onReq(req);
                }
            }
        });
    }

    public Observable<WxBindLoginInfo> wxLogin(LoginRequestBuilder builder) {
        // The builder's source carries the WeChat code; only a non-null builder with a non-empty
        // code sends the POST.
        if (builder != null && !StringUtils.isEmpty(builder.getSource())) {
            return new CardNetworkRequest()
                    .setMethod(HttpMethod.POST)
                    .addParam("wechat_code", builder.getSource())
                    .setPath("user/pole/login")
                    .observe(WxBindLoginInfo.class)
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Without a WeChat code, emit an empty login result
        return Observable.just(new WxBindLoginInfo()).subscribeOn(Schedulers.io());
    }
}
