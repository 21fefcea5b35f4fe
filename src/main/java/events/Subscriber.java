package events;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Delivers the events of a type, published by the host, to a handler on the given executor.
 */
public interface Subscriber {
  <T> void subscribe(Class<T> type, Executor executor, Consumer<? super T> handler);
}
