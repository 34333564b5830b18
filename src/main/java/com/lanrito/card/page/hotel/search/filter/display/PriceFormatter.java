/*
 * Turns one price filter into the label text shown for it, prefixed with the yen sign.
 */
package com.lanrito.card.page.hotel.search.filter.display;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;

public class PriceFormatter
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 格式化价格区间文字：¥min-max、¥min以上 或 ¥max以下
     */
    public static String format(FilterPrice price)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 9527, new Class[]{FilterPrice.class}, String.class);
        if (result.isSupported)
        {
            return (String) result.result;
        }
        // A null price gives an empty string. A min that is null, empty or "0" counts as no lower
        // bound, and then max is used unchecked. When min is set, a max that is null, empty or
        // "100000" counts as no upper bound. Example: min "200" and max "500" give ¥200-500; min
        // "200" and max "100000" give ¥200以上; min "0" and max "300" give ¥300以下.
        if (price != null)
        {
            if (price.getMin() != null && !"".equals(price.getMin()) && !"0".equals(price.getMin()))
            {
                if (price.getMax() != null && !"".equals(price.getMax()) && !"100000".equals(price.getMax()))
                {
                    return "\u00A5" + price.getMin() + "-" + price.getMax();
                }
                else
                {
                    return "\u00A5" + price.getMin() + "以上";
                }
            }
            else
            {
                return "\u00A5" + price.getMax() + "以下";
            }
        }
        return "";
    }

}
