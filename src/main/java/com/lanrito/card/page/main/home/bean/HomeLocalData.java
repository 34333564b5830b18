/*
 * Plain holder for a home-page snapshot: an untyped list, a long timestamp, a list of Oper entries
 * and an int module size, each read and written through a bare getter and setter with no checks.
 */
package com.lanrito.card.page.main.home.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class HomeLocalData {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The element type is left open as List<?>, so callers must cast entries when reading, and the
     * setter stores the caller's list reference as given.
     */
    private List<?> localList;

    private long timestamp;

    private List<Oper> operList;

    private int moduleSize;

    public List<?> getLocalList() {
        return localList;
    }

    public void setLocalList(List<?> localList) {
        this.localList = localList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<Oper> getOperList() {
        return operList;
    }

    public void setOperList(List<Oper> operList) {
        this.operList = operList;
    }

    public int getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(int moduleSize) {
        this.moduleSize = moduleSize;
    }
}
