package app.inject;

import android.content.Context;

import f2.e_2;
import m9.a_2;

import java.util.concurrent.Executor;

/**
 * Every get() asks each provider for a value and builds a new TransportRuntime. Nothing is cached
 * here, so any sharing depends on the providers.
 */
public final class ServiceFactory implements g2.b_2<TransportRuntime> {

    private final a_2<Context> contextProvider;

    private final a_2<e_2> configProvider;

    private final a_2<m2.d_2> eventStoreProvider;

    private final a_2<Clock> clockProvider;

    private final a_2<Executor> executorProvider;

    private final a_2<n2.b_2> uptimeProvider;

    private final a_2<o2.a_2> guardProvider;

    /**
     * guardProvider and workerProvider share a type, so swapping them in any call still compiles;
     * keep the argument order.
     */
    private final a_2<o2.a_2> workerProvider;

    private final a_2<m2.c_2> dataStoreProvider;

    public ServiceFactory(
            a_2<Context> contextProvider,
            a_2<e_2> configProvider,
            a_2<m2.d_2> eventStoreProvider,
            a_2<Clock> clockProvider,
            a_2<Executor> executorProvider,
            a_2<n2.b_2> uptimeProvider,
            a_2<o2.a_2> guardProvider,
            a_2<o2.a_2> workerProvider,
            a_2<m2.c_2> dataStoreProvider) {
        // Stored without null checks; a null provider fails with a NullPointerException only when
        // get() runs.
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.uptimeProvider = uptimeProvider;
        this.guardProvider = guardProvider;
        this.workerProvider = workerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public TransportRuntime get() {
        return createTransportRuntime(
                contextProvider.get(),
                configProvider.get(),
                eventStoreProvider.get(),
                clockProvider.get(),
                executorProvider.get(),
                uptimeProvider.get(),
                guardProvider.get(),
                workerProvider.get(),
                dataStoreProvider.get());
    }

    public static ServiceFactory createFactory(
            a_2<Context> contextProvider,
            a_2<e_2> configProvider,
            a_2<m2.d_2> eventStoreProvider,
            a_2<Clock> clockProvider,
            a_2<Executor> executorProvider,
            a_2<n2.b_2> uptimeProvider,
            a_2<o2.a_2> guardProvider,
            a_2<o2.a_2> workerProvider,
            a_2<m2.c_2> dataStoreProvider) {
        return new ServiceFactory(
                contextProvider,
                configProvider,
                eventStoreProvider,
                clockProvider,
                executorProvider,
                uptimeProvider,
                guardProvider,
                workerProvider,
                dataStoreProvider);
    }

    /**
     * Lets callers that already hold the values build the runtime without providers; arguments are
     * passed on in the same order.
     */
    public static TransportRuntime createTransportRuntime(
            Context context,
            e_2 config,
            m2.d_2 eventStore,
            Clock clock,
            Executor executor,
            n2.b_2 uptime,
            o2.a_2 guard,
            o2.a_2 worker,
            m2.c_2 dataStore) {
        return new TransportRuntime(
                context, config, eventStore, clock, executor, uptime, guard, worker, dataStore);
    }
}
