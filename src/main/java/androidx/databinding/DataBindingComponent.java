package androidx.databinding;

/**
 * The component data binding hands to bindings; the app's binding adapters are all static, so it
 * holds nothing.
 */
public interface DataBindingComponent {
}
