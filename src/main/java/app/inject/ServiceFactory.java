/*
 * Builds a TransportRuntime from nine injected providers for Dagger. get resolves every provider
 * when it is called and hands the values, in a fixed order, to createTransportRuntime, which just
 * calls the constructor. Each get therefore produces a new runtime rather than a cached one.
 * createFactory is a static way to build the factory with the same arguments as the constructor.
 */
package app.inject;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory<TransportRuntime> {

    private final Provider<Context> contextProvider;

    private final Provider<TransportConfig> configProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<Clock> clockProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<UptimeClock> uptimeProvider;

    /**
     * guardProvider and workerProvider share the Worker type, so only argument position tells them
     * apart. Swapping them anywhere would still compile.
     */
    private final Provider<Worker> guardProvider;

    private final Provider<Worker> workerProvider;

    private final Provider<DataStore> dataStoreProvider;

    public ServiceFactory(
            Provider<Context> contextProvider,
            Provider<TransportConfig> configProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<Clock> clockProvider,
            Provider<Executor> executorProvider,
            Provider<UptimeClock> uptimeProvider,
            Provider<Worker> guardProvider,
            Provider<Worker> workerProvider,
            Provider<DataStore> dataStoreProvider) {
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
            Provider<Context> contextProvider,
            Provider<TransportConfig> configProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<Clock> clockProvider,
            Provider<Executor> executorProvider,
            Provider<UptimeClock> uptimeProvider,
            Provider<Worker> guardProvider,
            Provider<Worker> workerProvider,
            Provider<DataStore> dataStoreProvider) {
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
     * The argument order must match the TransportRuntime constructor exactly. This is most
     * important for the two Worker values.
     */
    public static TransportRuntime createTransportRuntime(
            Context context,
            TransportConfig config,
            EventStore eventStore,
            Clock clock,
            Executor executor,
            UptimeClock uptime,
            Worker guard,
            Worker worker,
            DataStore dataStore) {
        return new TransportRuntime(
                context, config, eventStore, clock, executor, uptime, guard, worker, dataStore);
    }
}
