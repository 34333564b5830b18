/*
 * Stand-in for the sign-in callback of Alibaba's member (ali auth) SDK (com.ali.auth.third), which
 * no registry serves.
 */
package com.ali.auth.third.core.callback;

import com.ali.auth.third.core.model.Session;

public interface LoginCallback {

    void onSuccess(Session session);

    void onFailure(int code, String msg);
}
