/*
 * Stand-in for androidx.databinding.ViewDataBinding of the AndroidX data binding runtime
 * (databinding-runtime AAR), which no registry reached here serves. The app declares no bound
 * layouts, so no binding is ever made; the generated mapper only names the type.
 */
package androidx.databinding;

public abstract class ViewDataBinding {
}
