/*
 * Response body of the asset query. It holds two lists of user entries: accounts that have not
 * logged in yet (tmp_user) and accounts that logged in before (old_user). Either list may be left
 * null when it is not set, so the formatter's readers handle null.
 */
package com.lanrito.card.bu.user.tempauth.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 资产信息查询，返回结构
 *
 */

public class SqkbTempAuthAssetsResponse implements IKeepSource {

    /**
     * 未登陆，新邀请人
     */
    private List<TempUserInfo> tmp_user;
    /**
     * 之前登录过的账号
     */
    private List<TempUserInfo> old_user;

    public List<TempUserInfo> getTmp_user() {
        return tmp_user;
    }

    public void setTmp_user(List<TempUserInfo> tmp_user) {
        this.tmp_user = tmp_user;
    }

    public List<TempUserInfo> getOld_user() {
        return old_user;
    }

    public void setOld_user(List<TempUserInfo> old_user) {
        this.old_user = old_user;
    }

    /**
     * One account's display name and money amount. Both are kept as the strings received, so any
     * formatting is up to the caller.
     */
    public static class TempUserInfo implements IKeepSource {

        private String name;
        private String money;

        /**
         * With the no-argument constructor an empty entry can be created and then filled through
         * the setters.
         */
        public TempUserInfo() {
        }

        public TempUserInfo(String name, String money) {
            this.name = name;
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * String concatenation quotes both values, so a null name prints as name='null'.
         */
        @Override
        public String toString() {
            return "TempUserInfo{" +
                    "name='" + name + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }
}
