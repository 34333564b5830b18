package com.ex.android.graymanager.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 灰度升级信息：服务器下发（gray-task/info 的 data），或由在线配置生成，保存在 GrayAppInfoPrefs 中。
 * update_type 的取值见 UpdateType.kt。
 */
public class AppUpdate implements IKeepSource {

    private int id;
    private String update_version;
    private String update_url;
    private String update_message;
    private int update_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    /**
     * 有可升级的版本：升级类型不是 TYPE_NONE（0），且有版本号和下载地址
     */
    public boolean isUpdateEnable() {
        return update_type != 0 && update_version != null && update_version.length() > 0
                && update_url != null && update_url.length() > 0;
    }
}
