/*
 * Holds one pre-push report: channel, registration id, push type and a success flag. Identity
 * rests on the three strings alone, because equals and hashCode both use channel, type and regId.
 * Two reports that differ only in isReportSuccess are therefore equal and hash alike. Each
 * overridden method first lets a patch attached through changeQuickRedirect supply its result, and
 * runs its own body only when PatchProxy reports isSupported as false.
 */
package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 推送前上报结果对象
 */
public class PushReportResult implements IKeepSource,Serializable {
    /**
     * Patch hook read by PatchProxy.proxy in hashCode, equals and toString; while it is null, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  推送渠道
     */
    private String pushChannel;

    /**
     * 上报的注册标识
     */
    private String regId;

    /**
     * 推送类型
     */
    private String pushType;

    /**
     * 是否上报成功  默认为false
     */
    private boolean isReportSuccess;

    public String getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public boolean isReportSuccess() {
        return isReportSuccess;
    }

    /**
     * Success is a separate flag and never part of identity, so flipping it on a report already
     * stored by equality does not change its hash.
     */
    public void setReportSuccess(boolean reportSuccess) {
        isReportSuccess = reportSuccess;
    }
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19055, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (StringUtils.isEmpty((CharSequence) pushChannel) || StringUtils.isEmpty((CharSequence) regId)|| StringUtils.isEmpty((CharSequence) pushType)) {
            // With any key field empty, sums the field hashes treating null as 0, so equal
            // instances still hash the same.
            return (pushChannel == null ? 0 : pushChannel.hashCode()) + (regId == null ? 0 : regId.hashCode()) + (pushType == null ? 0 : pushType.hashCode());
        } else {
            // The three hashes are added, so the result does not depend on which field holds which
            // value: channel "x" with type "y" hashes like channel "y" with type "x", and equals
            // still tells them apart.
            return pushChannel.hashCode()  + regId.hashCode() + pushType.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Starts true and is cleared only when one of the three strings differs.
        boolean isEqual = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19056, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }else if (!(o instanceof PushReportResult)) {
            // A null argument lands here too, since instanceof is false for null.
            return false;
        } else {
            PushReportResult pushReportResult = (PushReportResult) o;
            // All three strings must match in full; isReportSuccess is ignored, in step with
            // hashCode.
            if (!(pushChannel.equals(pushReportResult.pushChannel) && pushType.equals(pushReportResult.pushType) && regId.equals(pushReportResult.regId))) {
                isEqual = false;
            }
            return isEqual;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19057, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The success flag is left out of the text, so two reports that differ only in success
        // print alike.
        return "PushReportResult{" +
                "pushChannel='" + pushChannel + '\'' +
                ", pushType='" + pushType + '\'' +
                ", regId='" + regId + '\'' +
                '}';
    }
}
