/*
 * Stand-in for androidx.databinding.ViewDataBinding of the AndroidX data binding runtime
 * (databinding-runtime AAR), which no registry reached here serves. The app declares no bound
 * layouts, so no binding is ever made; the class only holds the root view a binding is made on.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
