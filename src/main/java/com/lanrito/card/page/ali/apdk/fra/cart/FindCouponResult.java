/*
 * Holds the coupon lookup result shown in the cart header: counts, an amount, a saved amount kept
 * as text and a rebate-display flag. AliWebCartFra receives it in onResult and passes it to the
 * header.
 */
package com.lanrito.card.page.ali.apdk.fra.cart;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 操作淘宝购物车后返回给页面的信息
 */
public class FindCouponResult implements IKeepSource {

  public static ChangeQuickRedirect changeQuickRedirect;
  private int count;
  private int amount;
  private int item_count;
  private String save_amount;
  /**
   * fastjson reads and writes this field under the key show_rebate_amount rather than its Java
   * name.
   */
  @JSONField(name = "show_rebate_amount")
  private boolean showRebateAmount;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public int getItem_count() {
    return item_count;
  }

  public void setItem_count(int item_count) {
    this.item_count = item_count;
  }

  public String getSave_amount() {
    return save_amount;
  }

  public void setSave_amount(String save_amount) {
    this.save_amount = save_amount;
  }

  public boolean isShowRebateAmount() {
    return showRebateAmount;
  }

  /**
   * Unlike the other setters, this one returns this, so calls can be chained.
   */
  public FindCouponResult setShowRebateAmount(boolean showRebateAmount) {
    this.showRebateAmount = showRebateAmount;
    return this;
  }
}
