package androidx.databinding;

/**
 * Normally written by the data-binding compiler into each app; ViewDataBinding and DataBindingUtil refer to
 * it, the runtime AAR does not contain it.
 */
public interface DataBindingComponent {
}
