/*
 * Carries two ComplextOper lists: the main list, set once in the constructor and readable through
 * a getter, and a pending list that this class can set but offers no getter for.
 */
package com.lanrito.card.page.main.user.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * <pre>
 * Description:
 *      承载数据的桥梁Bean
 * </pre>
 */

public class ComplextOperHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ComplextOper> pendingComplextOpers;

    private List<ComplextOper> complextOpers;

    /**
     * Keeps the given reference, null included, without copying it.
     */
    public ComplextOperHolder(List<ComplextOper> complextOpers) {
        this.complextOpers = complextOpers;
    }

    public List<ComplextOper> getComplextOpers() {
        return complextOpers;
    }

    public void setPendingComplextOpers(List<ComplextOper> pendingComplextOpers) {
        this.pendingComplextOpers = pendingComplextOpers;
    }
}
