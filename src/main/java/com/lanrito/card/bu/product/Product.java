/*
 * Holds product data in a serializable record whose string fields start empty. Each string setter
 * passes its value through StringUtils.nullToEmpty. Two derived checks read these fields: isValid
 * looks at item_id and isPostFree at post_free.
 */
package com.lanrito.card.bu.product;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

import java.io.Serializable;

/**
 * 商品信息
 *
 */
public class Product implements IKeepSource, Serializable {

    // 商品ID
    private String item_id = "";
    // 标题
    private String title = "";
    // 链接
    private String url = "";
    // 原价价格
    private String raw_price = "";
    // 折扣价
    private String zk_price = "";
    // 快递
    private int post_free;
    // 缩略图
    private String thumbnail_pic = "";
    private int platform_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.nullToEmpty(item_id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }

    public String getRaw_price() {
        return raw_price;
    }

    /**
     * Prices stay strings as given; nothing here parses or compares them.
     */
    public void setRaw_price(String raw_price) {
        this.raw_price = StringUtils.nullToEmpty(raw_price);
    }

    public String getZk_price() {
        return zk_price;
    }

    public void setZk_price(String zk_price) {
        this.zk_price = StringUtils.nullToEmpty(zk_price);
    }

    public int getPost_free() {
        return post_free;
    }

    public void setPost_free(int post_free) {
        this.post_free = post_free;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = StringUtils.nullToEmpty(thumbnail_pic);
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    /**
     * Validity depends only on item_id not being empty; no other field, the prices included, is
     * checked.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.item_id);
    }

    /**
     * 是否包邮
     */
    public boolean isPostFree() {
        // Only the value 1 counts as free postage; the default 0 and any other value give false.
        return post_free == 1;
    }
}
