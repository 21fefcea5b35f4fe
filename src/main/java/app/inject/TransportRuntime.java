package app.inject;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The transport runtime, holding the values it is built from.
 */
public class TransportRuntime {

    final Context context;
    final f2.e_2 config;
    final m2.d_2 eventStore;
    final Clock clock;
    final Executor executor;
    final n2.b_2 uptime;
    final o2.a_2 guard;
    final o2.a_2 worker;
    final m2.c_2 dataStore;

    public TransportRuntime(
            Context context,
            f2.e_2 config,
            m2.d_2 eventStore,
            Clock clock,
            Executor executor,
            n2.b_2 uptime,
            o2.a_2 guard,
            o2.a_2 worker,
            m2.c_2 dataStore) {
        this.context = context;
        this.config = config;
        this.eventStore = eventStore;
        this.clock = clock;
        this.executor = executor;
        this.uptime = uptime;
        this.guard = guard;
        this.worker = worker;
        this.dataStore = dataStore;
    }
}
