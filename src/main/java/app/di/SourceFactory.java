package app.di;

import app.inject.Source;

/**
 * A {@link Source} that builds its value from other sources.
 */
public interface SourceFactory<T> extends Source<T> {
}
