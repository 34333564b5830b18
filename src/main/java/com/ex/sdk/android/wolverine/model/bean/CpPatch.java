/*
 * Holds one hot-fix patch entry from the server plus its local download bookkeeping: hash and url
 * come from the server, while localPath, localTargetHash and localDownloadStatus are filled in on
 * the device. Two entries are equal when both hash and localTargetHash match, with null matching
 * only null; url, path and status play no part.
 */
package com.ex.sdk.android.wolverine.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 热修复补丁服务器返回类
 */
public class CpPatch implements IKeepSource
{

    private String hash;//补丁hash
    private String url;//补丁下载地址
    private String localPath;//补丁本地路径
    private String localTargetHash;//补丁目标hash
    /**
     * Starts as DOWNLOADING, so a freshly built or parsed entry counts as in progress until it is
     * set to DOWNLOAD_FINISH or DOWNLOAD_FAILED.
     */
    private int localDownloadStatus = DOWNLOADING;//下载状态

    public final static int DOWNLOADING = 1;
    public final static int DOWNLOAD_FINISH = 2;
    public final static int DOWNLOAD_FAILED = 3;

    public String getHash()
    {
        return hash;
    }

    public void setHash(String hash)
    {
        this.hash = hash;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public String getLocalTargetHash()
    {
        return localTargetHash;
    }

    public void setLocalTargetHash(String localTargetHash)
    {
        this.localTargetHash = localTargetHash;
    }

    public int getLocalDownloadStatus()
    {
        return localDownloadStatus;
    }

    public void setLocalDownloadStatus(int localDownloadStatus)
    {
        this.localDownloadStatus = localDownloadStatus;
    }

    @Override
    public String toString()
    {
        // Leaves out localDownloadStatus, so two entries that print alike may still differ in
        // status.
        return "CpPatch{" +
                "hash='" + hash + '\'' +
                ", url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                ", localTargetHash='" + localTargetHash + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        CpPatch cpPatch = (CpPatch) o;

        // A null hash equals only another null hash; e.g. null against "a" is unequal.
        if (hash != null ? !hash.equals(cpPatch.hash) : cpPatch.hash != null)
            return false;

        return localTargetHash != null ? localTargetHash.equals(cpPatch.localTargetHash) : cpPatch.localTargetHash == null;
    }

}
