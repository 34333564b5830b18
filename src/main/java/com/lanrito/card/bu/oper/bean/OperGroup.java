package com.lanrito.card.bu.oper.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * Groups one or several {@link Oper}.
 */

public class OperGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int position;           //位置
    private int sizeLevel;          //大小
    private List<Oper> opers;       //运营位列表
    private String label;           //标题

    /**
     * @param opers mutable list
     * @param label list title
     */
    public OperGroup(List<Oper> opers, String label) {
        // The list is kept as given, not copied, so outside changes show up in getOpers.
        this.opers = opers;
        this.label = label;
        // The size level is worked out only once, here. Later additions or removals in the list do
        // not update it, and a null or empty list leaves it at 0.
        this.updateSizeLevel(opers);
    }

    /**
     * @return mutable list
     */
    public List<Oper> getOpers() {
        return opers;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // size level is 1, 2 or 3 (for three and more); an empty list leaves it unchanged
    private void updateSizeLevel(List<Oper> opers) {
        if (PatchProxy.proxy(new Object[]{opers}, this, changeQuickRedirect, false, 4867, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = opers == null ? 0 : opers.size();
        if (size == 1) sizeLevel = 1;
        else if (size == 2) sizeLevel = 2;
        else if (size >= 3) sizeLevel = 3;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public String getLabel() {
        return label;
    }
}
