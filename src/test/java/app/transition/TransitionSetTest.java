/*
 * Tests TransitionSet against Probe children that never finish by themselves, so each test decides
 * when a child ends. The recorder listener appends "name+" on start and "name-" on end to the
 * shared log, and assertions compare that log in order. The tests cover ordering 0 (children
 * together) against ordering 1 (chained), one start and one end event per run of the set, and
 * settings that the set copies onto its children, including children added later. They also cover
 * target and exclude rules, cloning, how the start delay is split among children, and which
 * children receive captures.
 */
package app.transition;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    /** A transition that runs until the test ends it, and records what it captures. */
    static class Probe extends Transition {
        /**
         * Holds "start" and "end" in call order, so a test can see whether the set passed a
         * capture on to this child.
         */
        final List<String> captured = new ArrayList<>();

        @Override
        public void captureStartValues(TransitionArgs args) {
            captured.add("start");
        }

        @Override
        public void captureEndValues(TransitionArgs args) {
            captured.add("end");
        }

        /**
         * Creates no animators; the start-delay test calls the set's createAnimators only to watch
         * what it does to the children's delays.
         */
        @Override
        protected void createAnimators(ViewGroup root, TransitionValuesMaps s, TransitionValuesMaps e,
                                       ArrayList sl, ArrayList el) {
        }
    }

    /**
     * Attaches a recorder, so this probe's starts and ends appear in the shared log under the
     * given name.
     */
    private Probe probe(String name) {
        Probe p = new Probe();
        p.addListener(recorder(name));
        return p;
    }

    /**
     * For the name "a", a run that starts and ends adds "a+" then "a-".
     */
    private TransitionListener recorder(String name) {
        return new TransitionListener() {
            public void onTransitionStart(Transition t) {
                log.add(name + "+");
            }

            public void onTransitionEnd(Transition t) {
                log.add(name + "-");
            }
        };
    }

    private View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void orderingRunsChildrenTogetherOrChained() {
        Probe a = probe("a"), b = probe("b");
        // With ordering 0 both children start at once, so both "+" entries appear before either
        // child ends.
        TransitionSet set = new TransitionSet().setOrdering(0).addTransition(a).addTransition(b);
        set.start();
        assertEquals(List.of("a+", "b+"), log);

        log.clear();
        Probe c = probe("c"), d = probe("d");
        // With ordering 1, d starts only when c ends, which gives the trace c+, c-, d+.
        set = new TransitionSet().setOrdering(1).addTransition(c).addTransition(d);
        set.start();
        assertEquals(List.of("c+"), log);
        c.end();
        assertEquals(List.of("c+", "c-", "d+"), log);

        TransitionSet bad = new TransitionSet().setOrdering(1);
        // Ordering 2 is rejected with an exception, and the start below shows the set still
        // chains, because only e starts.
        assertThrows(AndroidRuntimeException.class, () -> bad.setOrdering(2));
        bad.addTransition(probe("e")).addTransition(probe("f"));
        log.clear();
        bad.start();
        assertEquals("ordering unchanged after the throw", List.of("e+"), log);
    }

    @Test
    public void setStartsAndEndsOncePerRun() {
        Probe a = new Probe(), b = new Probe();
        TransitionSet set = new TransitionSet().addTransition(a).addTransition(b);
        set.addListener(recorder("set"));
        for (int run = 0; run < 2; run++) {
            log.clear();
            set.start();
            assertEquals(List.of("set+"), log);
            // The set ends only when its last running child ends, whichever order they finish in,
            // so ending b first leaves it running; the second loop pass checks that a restart
            // resets this.
            b.end();
            assertEquals(List.of("set+"), log);
            a.end();
            assertEquals(List.of("set+", "set-"), log);
        }

        log.clear();
        // With no children to wait for, an empty set ends as soon as it starts, and it does so
        // again on each later start.
        TransitionSet empty = new TransitionSet().addListener(recorder("empty"));
        empty.start();
        empty.start();
        assertEquals(List.of("empty+", "empty-", "empty+", "empty-"), log);
    }

    @Test
    public void propertiesReachChildrenAlsoAddedLater() {
        TimeInterpolator interpolator = new LinearInterpolator();
        TransitionPropagation propagation = new TransitionPropagation() {
            public void captureValues(TransitionArgs args) {
                // Adds one null entry per call, so the size of args.transitions counts how many
                // transitions let the propagation capture.
                args.transitions.add(null);
            }
        };
        PathMotion path = new PathMotion() {
        };
        EpicenterCallback epicenter = new EpicenterCallback() {
        };
        Probe early = new Probe(), late = new Probe();
        TransitionSet set = new TransitionSet().addTransition(early);
        set.setDuration(300).setInterpolator(interpolator);
        set.setPropagation(propagation);
        set.setPathMotion(path);
        set.setEpicenterCallback(epicenter);
        // Added after every setter has run, yet the loop expects it to have the same settings as
        // early.
        set.addTransition(late);
        for (Probe p : List.of(early, late)) {
            assertEquals(300, p.duration);
            assertSame(interpolator, p.getInterpolator());
            assertSame(propagation, p.getPropagation());
            assertSame(path, p.getPathMotion());
            assertSame(epicenter, p.getEpicenterCallback());
        }
        TransitionArgs args = new TransitionArgs(view());
        set.captureValues(args);
        assertEquals("the set and both children let the propagation capture", 3, args.transitions.size());

        // A negative duration stays on the set and is not pushed to existing children (early keeps
        // 300), but a child added afterwards takes it.
        set.setDuration(-1);
        assertEquals(-1, set.duration);
        assertEquals(300, early.duration);
        Probe after = new Probe();
        set.addTransition(after);
        assertEquals(-1, after.duration);
    }

    @Test
    public void targetsExcludesAndClones() {
        Probe a = new Probe(), b = new Probe();
        TransitionSet set = new TransitionSet().addTransition(a).addTransition(b);
        View target = view(), other = view(), excluded = view();
        // This view is added as a target and also excluded by its id; the checks below expect the
        // exclusion to win.
        excluded.setId(7);
        set.addTarget(target);
        set.addTarget(excluded);
        set.excludeId(7);
        // Targets and excludes given to the set are mirrored into each child, so all three give
        // the same answers.
        for (Transition t : List.of(set, a, b)) {
            assertTrue(t.isValidTarget(target));
            assertFalse(t.isValidTarget(other));
            assertFalse(t.isValidTarget(excluded));
        }
        // A later excludeTarget on the set also reaches the children.
        set.excludeTarget(target);
        assertFalse(b.isValidTarget(target));
        set.removeExcludeTarget(target);
        // After this, only the excluded view remains as a target, so target no longer passes for
        // the children.
        set.removeTarget(target);
        assertFalse(a.isValidTarget(target));

        // The clone holds copies of the children, so adding a target to the clone leaves the
        // original's children unchanged.
        TransitionSet clone = (TransitionSet) set.clone();
        assertEquals(2, clone.getTransitionCount());
        assertNotSame(a, clone.getTransitionAt(0));
        clone.addTarget(target);
        assertFalse("the original's child is untouched", a.isValidTarget(target));
        assertTrue(clone.getTransitionAt(1).isValidTarget(target));
        // Indexes outside 0..count-1 give null, not an exception.
        assertNull(set.getTransitionAt(2));
        assertNull(set.getTransitionAt(-1));
    }

    @Test
    public void startDelayGoesToEveryChildOrTheFirst() {
        Probe a = new Probe(), b = new Probe();
        a.setStartDelay(50);
        TransitionSet set = new TransitionSet().addTransition(a).addTransition(b).setStartDelay(100);
        // When the children run together, each child's delay is raised by the set's: a gets 150,
        // its own 50 plus 100, and b gets 100.
        set.createAnimators(null, null, null, new ArrayList(), new ArrayList());
        assertEquals(150, a.getStartDelay());
        assertEquals(100, b.getStartDelay());

        Probe c = new Probe(), d = new Probe();
        set = new TransitionSet().setOrdering(1).addTransition(c).addTransition(d).setStartDelay(100);
        set.createAnimators(null, null, null, new ArrayList(), new ArrayList());
        assertEquals(100, c.getStartDelay());
        // When the children are chained, only the first child gets the set's delay; d keeps -1,
        // the unset value.
        assertEquals(-1, d.getStartDelay());
    }

    @Test
    public void captureGoesOnlyToAcceptingChildren() {
        Probe taker = new Probe(), refuser = new Probe();
        View v = view();
        // refuser excludes v, so the set skips it when it forwards captures, while taker gets both
        // phases and is added to args.transitions each time.
        refuser.excludeTarget(v);
        TransitionSet set = new TransitionSet().addTransition(taker).addTransition(refuser);
        TransitionArgs args = new TransitionArgs(v);
        set.captureStartValues(args);
        set.captureEndValues(args);
        assertEquals(List.of("start", "end"), taker.captured);
        assertTrue(refuser.captured.isEmpty());
        assertEquals(List.of(taker, taker), args.transitions);

        // Once the set itself excludes v, no child is called, so taker's count stays at 2.
        set.excludeTarget(v);
        set.captureStartValues(new TransitionArgs(v));
        assertEquals(2, taker.captured.size());
    }
}
