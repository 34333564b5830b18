/*
 * Stand-in for the registration report of Meizu's push SDK (com.meizu.cloud.pushsdk), which no
 * registry serves: the code ("200" is success), message and the push id given.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {

    private String code;
    private String message;
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code='" + code + "', message='" + message + "', pushId='" + pushId + "'}";
    }
}
