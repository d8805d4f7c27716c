package android.databinding;

/**
 * The component the bindings receive. Every adapter the app uses is a static call, so it holds no
 * members.
 */
public interface DataBindingComponent {
}
