// Stand-in for android.viewbinding.ViewBinding (androidx.databinding:viewbinding): the artifact is not
// served here, and data binding 9.5.0's ViewDataBinding implements it, so javac needs it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
