/*
 * Turns a failed AMap location result into multi-line text: a fixed header line, then the error
 * code, the error info and the location detail, each on its own labelled line ending in a newline.
 */
package com.lanrito.card.page.hotel.common.location;

import com.amap.api.location.AMapLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;

public class LocationErrors {
    /*补丁--start--*/
    public static ChangeQuickRedirect changeQuickRedirect;
    /*补丁--end--*/

    private static SimpleDateFormat dateFormat;

    public static String describe(AMapLocation location) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{location}, null, changeQuickRedirect, true, 9013, new Class[]{AMapLocation.class}, String.class);
        // describe is static, so null is passed as the redirect target; when the redirect reports
        // the call as supported, its string is returned and the buffer below is never built.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        /*补丁--end--*/

        StringBuffer buffer = new StringBuffer();
        buffer.append("定位失败").append("\n");
        buffer.append("错误码:" + location.getErrorCode() + "\n");
        buffer.append("错误信息:" + location.getErrorInfo() + "\n");
        buffer.append("错误描述:" + location.getLocationDetail() + "\n");
        return String.valueOf(buffer);
    }
}
