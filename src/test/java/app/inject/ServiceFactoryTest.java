package app.inject;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

import m9.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    private final int[] calls = new int[9];

    private <T> a_2<T> provider(int index, T value) {
        return () -> {
            calls[index]++;
            return value;
        };
    }

    @Test
    public void everyGetAsksEachProviderOnceForANewRuntime() {
        Context context = RuntimeEnvironment.getApplication();
        f2.e_2 config = new f2.e_2();
        m2.d_2 eventStore = new m2.d_2();
        Clock clock = new Clock();
        Executor executor = Runnable::run;
        n2.b_2 uptime = new n2.b_2();
        o2.a_2 guard = new o2.a_2();
        o2.a_2 worker = new o2.a_2();
        m2.c_2 dataStore = new m2.c_2();
        ServiceFactory factory = ServiceFactory.createFactory(provider(0, context),
                provider(1, config), provider(2, eventStore), provider(3, clock),
                provider(4, executor), provider(5, uptime), provider(6, guard),
                provider(7, worker), provider(8, dataStore));

        TransportRuntime runtime = factory.get();
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, calls);
        assertEquals(List.of(context, config, eventStore, clock, executor, uptime, guard, worker,
                dataStore), List.of(runtime.context, runtime.config, runtime.eventStore,
                runtime.clock, runtime.executor, runtime.uptime, runtime.guard, runtime.worker,
                runtime.dataStore));
        assertNotSame(runtime, factory.get());
        assertEquals(2, calls[8]);
    }
}
