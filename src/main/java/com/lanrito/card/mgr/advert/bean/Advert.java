package com.lanrito.card.mgr.advert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * One splash advert: picture, link, show period (start/end in seconds), how long and how often it shows. The local picture path and the cache flag are set on the device.
 */
public class Advert implements IKeepSource {

    private String id;
    private String pic;
    private String url;
    private boolean show;
    private boolean canSkip;
    private boolean share;
    private boolean fullScreen;
    private long startTime;
    private long endTime;
    private long duration;
    private int pop_times;
    private String localPicPath;
    private boolean localCache;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    @JSONField(name = "can_skip")
    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @JSONField(name = "full_screen")
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public long getStartTime() {
        return startTime;
    }

    @JSONField(name = "start_time")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @JSONField(name = "end_time")
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPop_times() {
        return pop_times;
    }

    public void setPop_times(int pop_times) {
        this.pop_times = pop_times;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

}
