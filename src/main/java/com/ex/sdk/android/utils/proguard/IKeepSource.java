package com.ex.sdk.android.utils.proguard;

/**
 * 混淆keep标记接口
 */
public interface IKeepSource {

}
