/*
 * Plain holder for one description picture: its address and an integer type code. Each setter
 * stores its value unchanged, and the type reads 0 until it is set.
 */
package com.lanrito.card.page.search.coupondetail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 宝贝详情描述图片数据
 */

public class TbDescPicUrl implements IKeepSource {

    /**
     * 图片地址
     */
    private String desc_pic_url;
    /**
     * 图片类型
     */
    private int desc_pic_type;

    public String getDesc_pic_url() {
        return desc_pic_url;
    }

    public void setDesc_pic_url(String desc_pic_url) {
        this.desc_pic_url = desc_pic_url;
    }

    public int getDesc_pic_type() {
        return desc_pic_type;
    }

    public void setDesc_pic_type(int desc_pic_type) {
        this.desc_pic_type = desc_pic_type;
    }
}
