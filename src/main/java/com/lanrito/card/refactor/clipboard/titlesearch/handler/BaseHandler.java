/*
 * Default handler: init and release do nothing and handleMessage returns false; getSimpleName
 * keeps what follows the last '$' of the runtime class name.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.handler;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseHandler implements ClassNameProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void init() {
    }

    public void release() {

    }

    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public String getSimpleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19857,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        final String classNameWithModule = getClass().getName();
        // Example: a.b.Outer$Inner gives Inner; a name without '$' makes lastIndexOf return -1, so
        // index 0 keeps the whole qualified name.
        return classNameWithModule.substring(classNameWithModule.lastIndexOf('$') + 1);
    }

}
