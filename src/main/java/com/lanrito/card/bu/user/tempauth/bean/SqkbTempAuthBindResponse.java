/*
 * Response of the bind request. It adds a result code, the old account id and a new-user flag to
 * the login fields inherited from AccountLoginJsoner.
 */
package com.lanrito.card.bu.user.tempauth.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.bu.user.bean.AccountLoginJsoner;

/**
 * 临时账号授权绑定接口返回
 *
 */

public class SqkbTempAuthBindResponse extends AccountLoginJsoner implements IKeepSource {

    /**
     * Result codes to compare against getResult(). A result that is never set stays 0, which
     * matches none of them.
     */
    public static final int RESULT_BIND_NEW = 1;
    public static final int RESULT_BIND_REPEAT = 2;
    /**
     * 提交多项，切换，不绑定，未授权
     */
    public static final int RESULT_BIND_MANY = 3;

    private int result;
    private String old_user_id;
    /**
     * 首次授权，新用户
     */
    private String is_new_user;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOld_user_id() {
        return old_user_id;
    }

    public void setOld_user_id(String old_user_id) {
        this.old_user_id = old_user_id;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }
}
