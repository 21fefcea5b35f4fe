/*
 * Holds the nine parts the transport runtime is made of, each passed to the constructor and kept
 * in a package-private final field.
 */
package app.inject;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The transport runtime, holding the values it is built from.
 */
public class TransportRuntime {

    final Context context;
    final TransportConfig config;
    final EventStore eventStore;
    final Clock clock;
    final Executor executor;
    final UptimeClock uptime;
    /**
     * guard and worker share the type Worker, so swapping the two constructor arguments still
     * compiles and goes unnoticed; Clock and UptimeClock are distinct types and cannot be swapped
     * that way.
     */
    final Worker guard;
    final Worker worker;
    final DataStore dataStore;

    public TransportRuntime(
            Context context,
            TransportConfig config,
            EventStore eventStore,
            Clock clock,
            Executor executor,
            UptimeClock uptime,
            Worker guard,
            Worker worker,
            DataStore dataStore) {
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
