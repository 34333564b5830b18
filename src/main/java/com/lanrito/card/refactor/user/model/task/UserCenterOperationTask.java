/*
 * Fetches operation elements for a fixed set of module keys and keeps the parsed
 * UserCenterAllOperation, which putData stores and takeData returns.
 */
package com.lanrito.card.refactor.user.model.task;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.user.model.bean.UserCenterAllOperation;

public class UserCenterOperationTask implements FetchTask {
    private UserCenterAllOperation userCenterAllOperation;

    @Override
    public int takeWhat() {
        // Because this uses getClass(), a subclass would report its own hash, unlike the
        // class-literal form in the finance task.
        return getClass().hashCode();
    }

    @Override
    public void putData(Object result) {
        setUserCenterAllOperation((UserCenterAllOperation) result);
    }

    @Override
    public Object takeData() {
        return getUserCenterAllOperation();
    }

    public UserCenterAllOperation getUserCenterAllOperation() {
        return userCenterAllOperation;
    }

    public void setUserCenterAllOperation(UserCenterAllOperation userCenterAllOperation) {
        this.userCenterAllOperation = userCenterAllOperation;
    }

    @Override
    public Class<UserCenterAllOperation> takeResultClass() {
        return UserCenterAllOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest param = HttpTaskFactory.createRequest("operate/elements");
        // All four module keys go in one comma-separated value, so a single request fetches every
        // listed module.
        param.addParam("module_key", "nj_mine_middle_opr,nj_mine_bottom,nj_mine_shangwuhezuo,nj_mine_top_share");
        return param;
    }
}
