package androidx.databinding;

/**
 * The app's binding component; empty because it declares no binding adapters.
 */
public interface DataBindingComponent {
}
