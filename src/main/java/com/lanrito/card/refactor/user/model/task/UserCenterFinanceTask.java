/*
 * Requests the user-centre statistics endpoint with no extra parameters and keeps the parsed
 * UserCenterFinanceAreaInfo for later reads through takeData or getFinanceAreaInfo.
 */
package com.lanrito.card.refactor.user.model.task;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.user.model.bean.UserCenterFinanceAreaInfo;

public class UserCenterFinanceTask implements FetchTask {
    private UserCenterFinanceAreaInfo financeAreaInfo;

    @Override
    public int takeWhat() {
        // The id comes from the class literal, so every instance, and any subclass too, shares one
        // value.
        return UserCenterFinanceTask.class.hashCode();
    }

    @Override
    public void putData(Object result) {
        // A result of another type fails the cast with ClassCastException, and null clears the
        // stored info.
        setFinanceAreaInfo((UserCenterFinanceAreaInfo) result);
    }

    @Override
    public Object takeData() {
        return getFinanceAreaInfo();
    }

    public UserCenterFinanceAreaInfo getFinanceAreaInfo() {
        return financeAreaInfo;
    }

    public void setFinanceAreaInfo(UserCenterFinanceAreaInfo financeAreaInfo) {
        this.financeAreaInfo = financeAreaInfo;
    }

    @Override
    public Class<UserCenterFinanceAreaInfo> takeResultClass() {
        return UserCenterFinanceAreaInfo.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest param = HttpTaskFactory.createRequest("userCenter/userCenter/statistics");
        return param;
    }
}
