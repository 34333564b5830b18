/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust), which no registry serves.
 * A loaded patch class implements this to take over the methods it patches; none is loaded here.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {

    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
