/*
 * Holds the settings every transition shares: timing, interpolator, propagation, path motion,
 * epicenter callback, target and exclude lists, and listeners. Subclasses capture the values and
 * build the animators. This class decides which views count, notifies listeners over a snapshot of
 * the list, and clones with lists of its own. A TransitionSet parent reaches this class through
 * the parent field and prepareChildren.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A change of views from a start state to an end state. Subclasses capture the values of each
 * view they accept and create the animators; this class keeps the targets, excludes, timing and
 * listeners, and tells the listeners of every start and end.
 */
public abstract class Transition implements Cloneable {
    /** The set this transition belongs to, if any. */
    TransitionSet parent;

    /** Negative while no duration has been set. */
    long duration = -1;

    /**
     * Negative while unset, like duration. describeWithIndent leaves out either value while it is
     * negative.
     */
    private long startDelay = -1;
    private TimeInterpolator interpolator;
    private TransitionPropagation propagation;
    private PathMotion pathMotion;
    private EpicenterCallback epicenterCallback;
    /**
     * An empty list makes every view that is not excluded a target, so adding the first target
     * narrows the transition to that view. Duplicates are allowed, and removeTarget removes only
     * one occurrence.
     */
    private ArrayList<View> targets = new ArrayList<>();
    private ArrayList<View> excludedTargets = new ArrayList<>();
    private ArrayList<Integer> excludedIds = new ArrayList<>();
    private ArrayList<TransitionListener> listeners = new ArrayList<>();
    private ViewGroup sceneRoot;
    private boolean canRemoveViews;

    public abstract void captureStartValues(TransitionArgs args);

    public abstract void captureEndValues(TransitionArgs args);

    protected abstract void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues,
                                            TransitionValuesMaps endValues,
                                            ArrayList startValuesList,
                                            ArrayList endValuesList);

    /**
     * Tells the listeners that this transition starts. A subclass that runs work calls end() when
     * it is done.
     */
    protected void start() {
        notifyStart();
    }

    protected void notifyStart() {
        // A copy, since listeners may remove themselves while being told.
        for (TransitionListener listener : new ArrayList<>(listeners))
            listener.onTransitionStart(this);
    }

    protected void end() {
        // Also walks a snapshot, so a listener may remove itself in onTransitionEnd.
        for (TransitionListener listener : new ArrayList<>(listeners))
            listener.onTransitionEnd(this);
    }

    public Transition addListener(TransitionListener listener) {
        // Duplicates are kept: a listener added twice is told twice, and one removeListener
        // removes only one of its entries.
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    public void addTarget(View view) {
        targets.add(view);
    }

    public void removeTarget(View view) {
        targets.remove(view);
    }

    public Transition excludeId(int id) {
        // No method removes an id, so an excluded id stays excluded on this transition and on
        // every clone made after the call.
        excludedIds.add(id);
        return this;
    }

    public Transition excludeTarget(View view) {
        excludedTargets.add(view);
        return this;
    }

    public Transition removeExcludeTarget(View view) {
        excludedTargets.remove(view);
        return this;
    }

    /**
     * An excluded view or id is never a target. With no targets named, every other view is one.
     */
    boolean isValidTarget(View view) {
        // Excludes win over targets: a view that is both targeted and excluded is rejected.
        // Example: with targets [a] and a's id excluded, a is rejected; with no targets, any view
        // b counts unless b or its id is excluded.
        if (excludedIds.contains(view.getId()) || excludedTargets.contains(view))
            return false;
        return targets.isEmpty() || targets.contains(view);
    }

    public Transition setDuration(long duration) {
        // The value is not checked, so passing a negative one makes the duration unset again.
        this.duration = duration;
        return this;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public Transition setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public Transition setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TransitionPropagation getPropagation() {
        return propagation;
    }

    public void setPropagation(TransitionPropagation propagation) {
        this.propagation = propagation;
    }

    public PathMotion getPathMotion() {
        return pathMotion;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public EpicenterCallback getEpicenterCallback() {
        return epicenterCallback;
    }

    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
    }

    /**
     * Lets the propagation record what it needs of the view.
     */
    void captureValues(TransitionArgs args) {
        // With no propagation set, nothing is recorded for the view.
        if (propagation != null)
            propagation.captureValues(args);
    }

    Transition setSceneRoot(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
        return this;
    }

    void setCanRemoveViews(boolean canRemove) {
        canRemoveViews = canRemove;
    }

    /**
     * A single transition has no children to prepare; a set passes the scene root on to its own.
     */
    void prepareChildren(ViewGroup sceneRoot) {
    }

    String describeWithIndent(String indent) {
        // Example: a subclass named Fade with duration 300 and nothing else set gives indent +
        // "Fade duration 300".
        String result = indent + getClass().getSimpleName();
        if (duration >= 0)
            result += " duration " + duration;
        if (startDelay >= 0)
            result += " delay " + startDelay;
        if (interpolator != null)
            result += " interpolator " + interpolator;
        if (!targets.isEmpty())
            result += " targets " + targets.size();
        return result;
    }

    /**
     * The clone has its own targets, excludes and listeners.
     */
    @Override
    public Transition clone() {
        try {
            // super.clone copies every field by reference, so the parent, the scene root, the
            // interpolator, the propagation, the path motion and the listener objects stay shared;
            // only the four lists are copied.
            Transition clone = (Transition) super.clone();
            clone.targets = new ArrayList<>(targets);
            clone.excludedTargets = new ArrayList<>(excludedTargets);
            clone.excludedIds = new ArrayList<>(excludedIds);
            clone.listeners = new ArrayList<>(listeners);
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
