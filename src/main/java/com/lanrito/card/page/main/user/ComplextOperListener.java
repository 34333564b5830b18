package com.lanrito.card.page.main.user;

import com.lanrito.card.page.main.user.bean.ComplextOper;

/**
 * <pre>
 *     class    : ComplextOperListener
 *     describe : 复合型点击事件
 * </pre>
 */
public interface ComplextOperListener {
    /**
     * @param type 类型
     * @param oper 被点击的操作项
     */
    void onOper(int type, ComplextOper oper);
}
