/*
 * Static helpers that turn the asset-query response into display text. Null user entries become
 * empty strings, a response counts as having users when either list has entries, and a type code
 * picks the warning shown before switching accounts.
 */
package com.lanrito.card.bu.user.tempauth.assets;

import com.ex.sdk.util.ListUtils;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;

import java.util.List;

/**
 * 临时账号授权资产格式化，其他解析等工作
 *
 */

public class TempAuthFormatter {

    public static String formatName(SqkbTempAuthAssetsResponse.TempUserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        return userInfo.getName();
    }

    public static String formatMoney(SqkbTempAuthAssetsResponse.TempUserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        return userInfo.getMoney();
    }

    /**
     * A null response gives false, as does a response whose two lists are both empty. If either
     * list has an entry, the result is true.
     */
    public static boolean hasTempUsers(SqkbTempAuthAssetsResponse assetsResponse) {
        List<SqkbTempAuthAssetsResponse.TempUserInfo> oldUsers = assetsResponse == null ? null : assetsResponse.getOld_user();
        List<SqkbTempAuthAssetsResponse.TempUserInfo> tempUsers = assetsResponse == null ? null : assetsResponse.getTmp_user();

        return assetsResponse != null && !(ListUtils.isEmpty(oldUsers) && ListUtils.isEmpty(tempUsers));
    }

    /**
     * Type 2 gives the warning for choosing the old account and type 1 gives the warning for
     * choosing the new account. Any other value gives an empty tip.
     */
    public static String getSwitchTip(int type) {
        if (type == 2) {
            return "*选择老账号后，您新账号下所有资产都将被清空，请确认后再操作";
        }
        if (type == 1) {
            return "*选择新账号后，除了您老账号中的可提现余额外，其他资产将会被清空，请确认后再操作";
        }
        return "";
    }
}
