/*
 * Groups child transitions and runs them either all at once or one after another as a single
 * transition. A shared ChildCounterListener reports the set's start when the first child starts
 * and ends the set when pendingCount reaches zero. Targets, exclusions, scene root, value capture
 * and timing settings are forwarded to every child. changeFlags records which optional settings
 * were set, so addTransition can pass them to children added later. createAnimators adds the set's
 * own start delay to the children before they build their animators.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    /**
     * Order matters: sequential playback starts children in list order.
     */
    private ArrayList<Transition> children = new ArrayList<>();

    private boolean playTogether = true;

    /**
     * One instance listens to every child and updates the parent's pendingCount and started
     * fields.
     */
    static class ChildCounterListener extends TransitionListenerAdapter {
        TransitionSet parentSet;

        ChildCounterListener(TransitionSet set) {
            parentSet = set;
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            TransitionSet set = parentSet;
            set.pendingCount--;
            // The last child to end resets started, so a later run can report its start again.
            if (set.pendingCount == 0) {
                set.started = false;
                set.end();
            }
            // Removed after one use, so a new run gets a fresh counter from attachCounter.
            transition.removeListener(this);
        }

        @Override
        public void onTransitionStart(Transition transition) {
            TransitionSet set = parentSet;

            if (!set.started) {
                set.notifyStart();
                parentSet.started = true;
            }
        }
    }

    private void addChild(Transition child) {
        children.add(child);
        // Each child points back to this set through parent.
        child.parent = this;
    }

    private void attachCounter() {
        ChildCounterListener counter = new ChildCounterListener(this);
        for (Transition child : children)
            child.addListener(counter);

        // Must equal the number of ends the counter will see before the set itself ends.
        pendingCount = children.size();
    }

    @Override
    public void addTarget(View view) {
        super.addTarget(view);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).addTarget(view);
    }

    @Override
    public void removeTarget(View view) {
        super.removeTarget(view);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).removeTarget(view);
    }

    @Override
    protected void start() {
        // With no children nothing would ever end, so the set starts and ends at once.
        if (children.isEmpty()) {
            notifyStart();
            end();
            return;
        }

        attachCounter();

        if (!playTogether) {

            // Links each pair of neighbours, so children 0, 1 and 2 run as 0 then 1 then 2, each
            // starting when the one before it ends.
            for (int i = 1; i < children.size(); ++i) {

                final Transition previous = children.get(i - 1);
                final Transition next = children.get(i);

                previous.addListener(
                        new TransitionListenerAdapter() {
                            @Override
                            public void onTransitionEnd(Transition transition) {
                                next.start();
                                // Each chaining listener fires once and then detaches.
                                transition.removeListener(this);
                            }
                        });
            }

            Transition first = children.get(0);
            if (first != null)
                first.start();

        } else {
            for (Transition child : children)
                child.start();
        }

    }

    @Override
    void setCanRemoveViews(boolean canRemove) {
        super.setCanRemoveViews(canRemove);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).setCanRemoveViews(canRemove);
    }

    int pendingCount;

    // 0 starts all children together, 1 plays them one after another
    public TransitionSet setOrdering(int ordering) {
        switch (ordering) {
            case 0:
                playTogether = true;
                break;
            case 1:
                playTogether = false;
                break;
            default:
                // Any value other than 0 or 1 throws, and the ordering stays unchanged.
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet " +
                        "ordering: " + ordering);
        }

        return this;
    }

    @Override
    public TransitionSet addListener(TransitionListener listener) {
        return (TransitionSet) super.addListener(listener);
    }

    @Override
    public TransitionSet excludeId(int id) {
        for (int index = 0; index < children.size(); index++) {
            Transition child = children.get(index);
            child.excludeId(id);
        }

        return (TransitionSet) super.excludeId(id);
    }

    @Override
    public TransitionSet excludeTarget(View view) {
        for (int i = 0; i < children.size(); i++) {
            Transition child = children.get(i);
            child.excludeTarget(view);
        }

        return (TransitionSet) super.excludeTarget(view);
    }

    public TransitionSet addTransition(Transition transition) {
        addChild(transition);
        // Negative means no duration was set on the set, so the child keeps its own.
        if (duration >= 0)
            transition.setDuration(duration);
        // Pass on to the new child every property that was already set on this set
        if ((changeFlags & 1) != 0) {
            transition.setInterpolator(getInterpolator());
        }
        if ((changeFlags & 2) != 0) {
            transition.setPropagation(getPropagation());
        }
        if ((changeFlags & 4) != 0) {
            transition.setPathMotion(getPathMotion());
        }
        if ((changeFlags & 8) != 0) {
            transition.setEpicenterCallback(getEpicenterCallback());
        }

        return this;
    }

    @Override
    public Transition clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // super.clone copies the reference to the list, so a new list of cloned children is built
        // and each clone gets the new set as its parent.
        clone.children = new ArrayList<Transition>();
        int size = children.size();
        for (int i = 0; i < size; ++i) {
            clone.addChild(children.get(i).clone());
        }
        return clone;
    }

    public Transition getTransitionAt(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index < 0 || index >= children.size())
            return null;

        return children.get(index);
    }

    @Override
    protected void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues,
                                   TransitionValuesMaps endValues,
                                   ArrayList startValuesList,
                                   ArrayList endValuesList) {

        long startDelay = getStartDelay();
        int size = children.size();

        for (int i = 0; i < size; ++i) {

            Transition child = children.get(i);
            // In sequential order only the first child gets the set's delay, because later
            // children start only when the one before them ends. For example, a set delay of 100
            // and a child delay of 50 become 150.
            if (startDelay > 0 && (playTogether || i == 0)) {

                long childStartDelay = child.getStartDelay();
                if (childStartDelay > 0) {
                    child.setStartDelay(childStartDelay + startDelay);
                } else {
                    child.setStartDelay(startDelay);
                }
            }

            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    public int getTransitionCount() {
        return children.size();
    }

    @Override
    public TransitionSet removeListener(TransitionListener listener) {
        return (TransitionSet) super.removeListener(listener);
    }

    @Override
    void captureValues(TransitionArgs args) {
        super.captureValues(args);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).captureValues(args);
    }

    @Override
    String describeWithIndent(String indent) {
        String result = super.describeWithIndent(indent);
        for (int i = 0; i < children.size(); ++i) {
            // Each level of nesting indents its children by two more spaces.
            result += "\n" + children.get(i).describeWithIndent(indent + "  ");
        }
        return result;
    }

    @Override
    void prepareChildren(ViewGroup sceneRoot) {
        super.prepareChildren(sceneRoot);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).prepareChildren(sceneRoot);
    }

    @Override
    public void captureStartValues(TransitionArgs args) {
        // A child captures values only when both this set and the child accept the view, and each
        // such child is recorded in args.transitions.
        if (isValidTarget(args.view)) {
            for (Transition child : children) {
                if (child.isValidTarget(args.view)) {
                    child.captureStartValues(args);
                    args.transitions.add(child);
                }
            }
        }
    }

    @Override
    public void captureEndValues(TransitionArgs args) {
        if (isValidTarget(args.view)) {
            for (Transition child : children) {
                if (child.isValidTarget(args.view)) {
                    child.captureEndValues(args);
                    args.transitions.add(child);
                }
            }
        }
    }

    @Override
    public TransitionSet removeExcludeTarget(View view) {
        for (int i = 0; i < children.size(); i++) {
            Transition child = children.get(i);
            child.removeExcludeTarget(view);
        }

        return (TransitionSet) super.removeExcludeTarget(view);
    }

    @Override
    public TransitionSet setDuration(long duration) {
        super.setDuration(duration);
        // The null check covers a call made before this class's field initializers have assigned
        // children.
        if (this.duration >= 0 && children != null) {
            int size = children.size();
            for (int i = 0; i < size; ++i)
                children.get(i).setDuration(duration);
        }

        return this;
    }

    @Override
    TransitionSet setSceneRoot(ViewGroup sceneRoot) {
        super.setSceneRoot(sceneRoot);
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).setSceneRoot(sceneRoot);

        return this;
    }


    @Override
    public TransitionSet setInterpolator(TimeInterpolator interpolator) {
        // Bit 1 interpolator, 2 propagation, 4 path motion, 8 epicenter callback; addTransition
        // reads these bits.
        changeFlags |= 1;
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; ++i)
                children.get(i).setInterpolator(interpolator);
        }
        return (TransitionSet) super.setInterpolator(interpolator);
    }

    /**
     * Bits are only ever set, never cleared.
     */
    private int changeFlags = 0;

    @Override
    public void setPropagation(TransitionPropagation propagation) {
        super.setPropagation(propagation);
        changeFlags |= 2;
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).setPropagation(propagation);
    }

    @Override
    public void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        changeFlags |= 4;
        if (children != null) {
            for (int i = 0; i < children.size(); ++i) {
                children.get(i).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        super.setEpicenterCallback(epicenterCallback);
        changeFlags |= 8;
        int size = children.size();
        for (int i = 0; i < size; ++i)
            children.get(i).setEpicenterCallback(epicenterCallback);
    }

    @Override
    public TransitionSet setStartDelay(long startDelay) {
        // Only narrows the return type; createAnimators applies the delay to the children.
        return (TransitionSet) super.setStartDelay(startDelay);
    }

    /**
     * Set and reset by ChildCounterListener, so notifyStart runs once per run, not once per child.
     */
    boolean started = false;
}
