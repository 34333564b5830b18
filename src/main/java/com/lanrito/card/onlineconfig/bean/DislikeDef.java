/*
 * Holds the list of "不喜欢" options and seeds every new instance with three default entries.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 *     "不喜欢"弹层配置
 */
public class DislikeDef implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Dislike> datas;

    {
        // datas has no initializer, so it is always null when this block runs. A new list is
        // created and the three defaults are added in this order.
        if (datas == null) {
            datas = new ArrayList<>();
        }

        // 默认的不喜欢选项
        datas.add(new Dislike(1, 1, "图片不好看"));
        datas.add(new Dislike(6, 2, "同类商品太多"));
        datas.add(new Dislike(4, 3, "不喜欢这类商品"));
    }

    public List<Dislike> getDatas() {
        return datas;
    }

    /**
     * Replaces the whole list, so the defaults are dropped, not merged. A null argument is stored
     * as given.
     */
    public void setDatas(List<Dislike> datas) {
        this.datas = datas;
    }
}
