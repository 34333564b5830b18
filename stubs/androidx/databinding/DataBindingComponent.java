/*
 * Stand-in for androidx.databinding.DataBindingComponent of the AndroidX data binding runtime
 * (databinding-runtime AAR), which no registry reached here serves. The generated
 * DataBinderMapperImpl only names it in its method signatures.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
