/*
 * Fetch task that asks the operate/elements endpoint for the elements of one module key on one
 * platform and holds the ActivityType27Oper reply. The constructor fixes both request values,
 * takeFetchTaskParams turns them into parameters, and putData and takeData store and return the
 * reply.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.bean.ActivityType27Oper;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class ModuleKeyModel implements FetchTask {

    private final int platformId;
    private String moduleKey;

    public ModuleKeyModel(int platformId, String moduleKey) {
        this.platformId = platformId;
        this.moduleKey = moduleKey;
    }

    @Override
    public int takeWhat() {
        // Same value for every instance, so it marks the task by class.
        return ModuleKeyModel.class.hashCode();
    }

    ActivityType27Oper result;

    @Override
    public void putData(Object object) {
        setResult((ActivityType27Oper) object);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    public ActivityType27Oper getResult() {
        return result;
    }

    public void setResult(ActivityType27Oper result) {
        this.result = result;
    }

    @Override
    public Class<ActivityType27Oper> takeResultClass() {
        return ActivityType27Oper.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("operate/elements");
        httpRequest.addParam("module_key", moduleKey);
        // platformId is an int sent as its decimal string, so 3 becomes "3".
        httpRequest.addParam("platform_id", String.valueOf(platformId));
        return httpRequest;
    }
}
