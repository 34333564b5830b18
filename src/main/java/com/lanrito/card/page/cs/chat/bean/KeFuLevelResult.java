/*
 * Holds the mall level string that fastjson maps from the "mall_level" JSON field.
 */
package com.lanrito.card.page.cs.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class KeFuLevelResult implements IKeepSource
{
    @JSONField(name = "mall_level")
    String mallLevel;

    public String getMallLevel()
    {
        return mallLevel;
    }

    public void setMallLevel(String mallLevel)
    {
        this.mallLevel = mallLevel;
    }
}
