/*
 * Carries a view through an interface that takes opaque objects: wrap makes a new holder on every
 * call, and unwrap returns the same view.
 */
package binding;

import android.view.View;

/**
 * Wraps a view to hand it to an ad delegate, which unwraps it to bind content into it.
 */
public final class ViewWrappers {
    private final View view;

    private ViewWrappers(View view) {
        this.view = view;
    }

    public static ViewWrappers wrap(View view) {
        return new ViewWrappers(view);
    }

    public View unwrap() {
        return view;
    }
}
