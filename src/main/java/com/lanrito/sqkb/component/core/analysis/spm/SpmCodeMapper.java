/*
 * Maps a page identifier and an item identifier to an SPM code string, with "0" used as the
 * default. resolveSpmCode checks page-specific items first; for pages without their own catch-all
 * it falls through to resolveItemCode, which knows a few items regardless of page.
 * resolveSpmCodeWithFallback skips the page table and tries the item codes first. When the item
 * yields "0", it uses SpmPageCodes.getPageSpmCode for the page itself. Each method consults
 * PatchProxy first and returns that result when it is supported.
 */
package com.lanrito.sqkb.component.core.analysis.spm;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * SPM代码映射表
 * <p>
 * 根据页面和控件类型，返回对应的SPM代码
 */
public class SpmCodeMapper {

    /**
     * Static hook passed to PatchProxy.proxy by all three methods; because they are static, they
     * pass null as the target object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据页面和控件类型解析SPM代码
     *
     * @param page 页面标识
     * @param item 控件标识
     * @return SPM代码解析结果
     */
    public static String resolveSpmCode(String page, String item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, item}, null, changeQuickRedirect, true, 22858, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 如果 item 为空，返回默认值
        if (StringUtils.isEmpty(item)) {
            return "0";
        }

        // 按照页面和控件类型取SPM编码
        if ("active_card".equals(page)) {
            // The same item can map differently per page: captcha gives "54704" here, "54695" on
            // phone_login and "54696" on phone_code.
            if ("captcha".equals(item)) {
                return "54704";
            }
            if ("input_content".equals(item)) {
                return "54667";
            }
            // Catch-all for active_card: any other non-empty item, even login_btm, returns "54666"
            // and never reaches resolveItemCode. The phone_login, phone_code, home,
            // integral_home_seckill and login branches end the same way.
            return "54666";
        } else if ("phone_login".equals(page)) {
            if ("graph_alert".equals(item)) {
                return "54647";
            }
            if ("unactivated_alert".equals(item)) {
                return "54644";
            }
            if ("captcha".equals(item)) {
                return "54695";
            }
            return "54643";
        } else if ("phone_code".equals(page)) {
            if ("captcha".equals(item)) {
                return "54696";
            }
            if ("graph_alert".equals(item)) {
                return "54646";
            }
            return "54645";
        } else if ("coupon".equals(page)) {
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("rank".equals(item)) {
                return "0";
            }
            if ("shop_rec".equals(item)) {
                return "0";
            }
            if ("related_rec".equals(item)) {
                return "0";
            }
            if ("all_buy".equals(item)) {
                return "0";
            }
            if ("ticket_bar".equals(item)) {
                return "0";
            }
            if ("shop_info".equals(item)) {
                return "0";
            }
            if ("compare".equals(item)) {
                return "0";
            }
        } else if ("search_coupon".equals(page)) {
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("rank".equals(item)) {
                return "0";
            }
            if ("shop_rec".equals(item)) {
                return "0";
            }
            if ("related_rec".equals(item)) {
                return "0";
            }
            if ("all_buy".equals(item)) {
                return "0";
            }
            if ("ticket_bar".equals(item)) {
                return "0";
            }
            if ("shop_info".equals(item)) {
                return "0";
            }
        } else if ("detail_rec".equals(page)) {
            if ("list".equals(item)) {
                return "0";
            }
        } else if ("detail_rank".equals(page)) {
            if ("list".equals(item)) {
                return "0";
            }
        } else if ("shop".equals(page)) {
            if ("list".equals(item)) {
                return "0";
            }
        } else if ("home".equals(page)) {
            // ("home", "top_oper") returns "55341", while an unlisted item returns "54617", the
            // same value SpmPageCodes gives for the home page.
            if ("newcus_0".equals(item)) {
                return "55265";
            }
            if ("newcus_balance".equals(item)) {
                return "55266";
            }
            if ("top_oper".equals(item)) {
                return "55341";
            }
            if ("mini_function_oper".equals(item)) {
                return "54618";
            }
            return "54617";
        } else if ("subsidy_coupon_detail_v2".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "0";
            }
            if ("alert".equals(item)) {
                return "0";
            }
        } else if ("search_teach".equals(page)) {
            if ("button".equals(item)) {
                return "0";
            }
            if ("alert".equals(item)) {
                return "0";
            }
            if ("video".equals(item)) {
                return "0";
            }
        } else if ("pdd_customer_coupon_detail".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "0";
            }
        } else if ("integral_home_seckill".equals(page)) {
            if ("hot".equals(item)) {
                return "0";
            }
            if ("rank".equals(item)) {
                return "0";
            }
            if ("rec_rank_tab".equals(item)) {
                return "0";
            }
            if ("service".equals(item)) {
                return "0";
            }
            if ("comment".equals(item)) {
                return "0";
            }
            if ("shop_info".equals(item)) {
                return "0";
            }
            if ("title_bar".equals(item)) {
                return "0";
            }
            if ("related_rec".equals(item)) {
                return "0";
            }
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("btm_bar".equals(item)) {
                return "0";
            }
            if ("coupon_base_info".equals(item)) {
            }
            return "0";
        } else if ("subsidy_coupon_detail_v4".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "0";
            }
            if ("alert".equals(item)) {
                return "0";
            }
            if ("price_bar".equals(item)) {
                return "0";
            }
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("related_rec".equals(item)) {
                return "0";
            }
        } else if ("hide_coupon_detail".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "0";
            }
        } else if ("big_free_coupon_detail".equals(page)) {
            // Here alert gives "55253", whereas resolveSpmCodeWithFallback on the same pair
            // returns the page code "55251", because resolveItemCode has no entry for alert.
            if ("coupon_base_info".equals(item)) {
                return "55252";
            }
            if ("alert".equals(item)) {
                return "55253";
            }
        } else if ("newman_subsidy_coupon_detail".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "55268";
            }
            if ("alert".equals(item)) {
                return "55269";
            }
        } else if ("brand_subsidy_detail".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "0";
            }
        } else if ("center".equals(page)) {
            if ("member".equals(item)) {
                return "0";
            }
        } else if ("login".equals(page)) {
            // These three items appear in resolveItemCode with the same codes, so they resolve
            // identically on pages that neither list them nor have a catch-all; only the catch-all
            // "54612" is specific to login.
            if ("login_alert".equals(item)) {
                return "54640";
            }
            if ("authorization".equals(item)) {
                return "54613";
            }
            if ("login_btm".equals(item)) {
                return "54639";
            }
            return "54612";
        } else if ("nj_vip_moneydetails".equals(page)) {
            if ("coupon_base_info".equals(item)) {
                return "55259";
            }
            if ("btm_bar".equals(item)) {
                return "55260";
            }
        } else if ("tmall_home".equals(page)) {
            if ("mall_fixed".equals(item)) {
                return "55304";
            }
        }

        // 查找通用项编码
        return resolveItemCode(item);
    }

    /**
     * 根据页面和控件类型解析SPM代码，控件无编码时退回页面编码
     *
     * @param page 页面标识
     * @param item 控件标识
     * @return SPM代码解析结果
     */
    public static String resolveSpmCodeWithFallback(String page, String item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, item}, null, changeQuickRedirect, true, 22859, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only these four page and item pairs are answered before the fallback, and they return
        // "0" without consulting the page code. Unlike resolveSpmCode there is no empty-item
        // check, so a null item goes through resolveItemCode and on to the page code.
        if ("coupon".equals(page)) {
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("rank".equals(item)) {
                return "0";
            }
        } else if ("search_coupon".equals(page)) {
            if ("similar_rec".equals(item)) {
                return "0";
            }
            if ("rank".equals(item)) {
                return "0";
            }
        }

        // "0" doubles as not-found: ("cate", "list") gets "0" from resolveItemCode and then
        // "54610" from the page, while ("login", "login_btm") keeps "54639".
        String name = resolveItemCode(item);
        if ("0".equals(name)) {
            // The page code can itself be "0", which is then returned as is.
            name = SpmPageCodes.getPageSpmCode(page);
        }
        return name;
    }

    /**
     * 解析控件/项目代码
     *
     * @param item 控件项目
     * @return 项目代码
     */
    private static String resolveItemCode(String item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 22860, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String code;

        // Page-independent codes: only login_alert, authorization and login_btm yield non-zero
        // values, and every other item, null included, yields "0".
        if ("similar_rec".equals(item)) {
            code = "0";
        } else if ("rank".equals(item)) {
            code = "0";
        } else if ("shop_rec".equals(item)) {
            code = "0";
        } else if ("related_rec".equals(item)) {
            code = "0";
        } else if ("all_buy".equals(item)) {
            code = "0";
        } else if ("ticket_bar".equals(item)) {
            code = "0";
        } else if ("shop_info".equals(item)) {
            code = "0";
        } else if ("login_alert".equals(item)) {
            code = "54640";
        } else if ("authorization".equals(item)) {
            code = "54613";
        } else if ("login_btm".equals(item)) {
            code = "54639";
        } else {
            code = "0";
        }

        return code;
    }
}
