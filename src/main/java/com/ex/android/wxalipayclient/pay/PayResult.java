package com.ex.android.wxalipayclient.pay;

/**
 * 支付结果。code：0 支付成功（微信为已拉起支付，结果由回调给出），1 支付失败或未支付，
 * 2 用户取消，3 参数为空或无效，4 非支付类型的调用，6 页面已关闭或没有可用的支付客户端。
 */
public class PayResult {

    private final int code;
    private String result;

    public PayResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 支付 SDK 返回的原始结果（json）
     */
    public String getResult() {
        return result;
    }

    public PayResult setData(String result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "PayResult{code=" + code + ", result=" + result + "}";
    }
}
