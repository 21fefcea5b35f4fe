/*
 * Checks that ServiceFactory.get builds a TransportRuntime from nine providers, asking each
 * provider exactly once per call and passing each value through to its matching runtime field.
 * Every provider made by provider increments its own slot in calls, so the array counts how often
 * each one was asked.
 */
package app.inject;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    /**
     * Slot i counts the calls to the provider with index i, in the same order as the factory's
     * arguments.
     */
    private final int[] calls = new int[9];

    private <T> Provider<T> provider(int index, T value) {
        return () -> {
            calls[index]++;
            return value;
        };
    }

    @Test
    public void everyGetAsksEachProviderOnceForANewRuntime() {
        Context context = RuntimeEnvironment.getApplication();
        TransportConfig config = new TransportConfig();
        EventStore eventStore = new EventStore();
        Clock clock = new Clock();
        // Runs each task on the calling thread.
        Executor executor = Runnable::run;
        UptimeClock uptime = new UptimeClock();
        Worker guard = new Worker();
        Worker worker = new Worker();
        DataStore dataStore = new DataStore();
        ServiceFactory factory = ServiceFactory.createFactory(provider(0, context),
                provider(1, config), provider(2, eventStore), provider(3, clock),
                provider(4, executor), provider(5, uptime), provider(6, guard),
                provider(7, worker), provider(8, dataStore));

        TransportRuntime runtime = factory.get();
        // A single get asks every provider once.
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, calls);
        assertEquals(List.of(context, config, eventStore, clock, executor, uptime, guard, worker,
                dataStore), List.of(runtime.context, runtime.config, runtime.eventStore,
                runtime.clock, runtime.executor, runtime.uptime, runtime.guard, runtime.worker,
                runtime.dataStore));
        // A second get builds a new runtime and asks the providers again, so the last provider's
        // count becomes 2.
        assertNotSame(runtime, factory.get());
        assertEquals(2, calls[8]);
    }
}
