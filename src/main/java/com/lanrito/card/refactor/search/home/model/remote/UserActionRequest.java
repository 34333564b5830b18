/*
 * Wraps a user-action request as a FetchTask. Its parameters come whole from
 * CouponCateSearchApi.buildRequest, with no search context or platform. putData stores the parsed
 * UserActionResult and takeData returns it.
 */
package com.lanrito.card.refactor.search.home.model.remote;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.main.home.bean.UserActionResult;
import com.lanrito.card.page.search.api.CouponCateSearchApi;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class UserActionRequest implements FetchTask {

    private UserActionResult userActionResult;

    @Override
    public int takeWhat() {
        // Uses the class's identity hash as its task id, as TitleSearchGuideRequest does, so the
        // value is stable only within one process run.
        return UserActionRequest.class.hashCode();
    }

    public UserActionResult getUserActionResult() {
        return userActionResult;
    }

    public void setUserActionResult(UserActionResult userActionResult) {
        this.userActionResult = userActionResult;
    }

    @Override
    public Class<UserActionResult> takeResultClass() {
        return UserActionResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        return CouponCateSearchApi.buildRequest();
    }

    @Override
    public void putData(Object data) {
        // Replaces the previous result; an argument that is not a UserActionResult throws
        // ClassCastException.
        setUserActionResult((UserActionResult) data);
    }

    @Override
    public Object takeData() {
        return getUserActionResult();
    }

}
