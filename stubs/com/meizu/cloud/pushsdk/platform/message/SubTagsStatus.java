/*
 * Stand-in for a status report of Meizu's push SDK (com.meizu.cloud.pushsdk), which no registry
 * serves: the code ("200" is success) and message the push service answered with.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {

    private String code;
    private String message;

    @Override
    public String toString() {
        return "SubTagsStatus{code='" + code + "', message='" + message + "'}";
    }
}
