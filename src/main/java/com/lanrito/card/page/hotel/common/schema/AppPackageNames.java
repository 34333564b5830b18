/*
 * Holds the Android package names that AppSchemaUtil passes to its installed-app checks; each is a
 * public static field, so code anywhere can read or reassign it.
 */
package com.lanrito.card.page.hotel.common.schema;

public class AppPackageNames {

    public static String ctripPackage = "ctrip.android.view";

    public static String meituanPackage = "com.sankuai.meituan";

    public static String elongPackage = "com.dp.android.elong";

    public static String autonaviPackage ="com.autonavi.minimap";

    //腾讯地图包名
    public static String tencentMapPackage  ="com.tencent.map";

    //百度地图包名
    public static String baiduMapPackage  ="com.baidu.BaiduMap";


}
