/*
 * Pairs a view with the transitions that captured its values. The list itself is fixed but starts
 * empty, and callers add to it.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;

/**
 * The view whose values are being captured, and the transitions that captured them.
 */
public class TransitionArgs {
    public final View view;
    public final ArrayList<Transition> transitions = new ArrayList<>();

    public TransitionArgs(View view) {
        this.view = view;
    }
}
