/*
 * Describes the outcome of a reward video: a result code with its message, plus the ad platform, a
 * business source label and the ad id. The constants pair each code with its message text, and the
 * setters store any value without checking it against them.
 */
package com.lanrito.card.bu.ad.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class RewardResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 下发奖励
    public static final int CALLBACK_STATUS_AWARDED = 1;
    public static final String CALLBACK_STATUS_AWARDED_MSG = "下发奖励";

    // 素材加载失败
    public static final int CALLBACK_TYPE_MATERAI_LOADERROR = 2;
    public static final String CALLBACK_TYPE_MATERAI_LOADERROR_MSG = "素材加载失败";

    // 播放出错
    public static final int CALLBACK_TYPE_PLAY_ERROR = 3;
    public static final String CALLBACK_TYPE_PLAY_ERROR_MSG = "播放出错";

    // 播放无效
    public static final int CALLBACK_TYPE_PLAY_INVALID = 4;
    public static final String CALLBACK_TYPE_PLAY_INVALID_MSG = "播放无效";

    // 服务端错误
    public static final int CALLBACK_TYPE_SERVICE_ERROR = 5;
    public static final String CALLBACK_TYPE_SERVICE_ERROR_MSG = "服务端错误";

    // 其他
    public static final int CALLBACK_TYPE_OTHER = 7;
    /**
     * The codes run from 1 to 5 and then 7, so any other code has no matching message constant
     * here.
     */
    public static final String CALLBACK_TYPE_OTHER_MSG = "其他";


    /**
     * Defaults to 0, which matches none of the constants, until setCode is called.
     */
    private int code;
    /**
     * msg is independent of code: setting one does not update the other. Callers keep them paired
     * themselves, for example code 3 with CALLBACK_TYPE_PLAY_ERROR_MSG.
     */
    private String msg;
    private String platformType;  //广告商平台
    private String bizSourceFrom;
    private String adId; //广告ID

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getBizSourceFrom() {
        return bizSourceFrom;
    }

    public void setBizSourceFrom(String bizSourceFrom) {
        this.bizSourceFrom = bizSourceFrom;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
