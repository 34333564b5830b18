/*
 * Stand-in for the registration callback of Umeng push (com.umeng.message), which no registry
 * serves.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
