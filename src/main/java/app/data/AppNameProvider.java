/*
 * Supplies the app name string for dependency injection: get() takes a Context from the injected
 * provider and hands it to the static provideString, which asks AppNameModule for the name.
 */
package app.data;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} which provides the String from {@link AppNameModule}
 */
public final class AppNameProvider implements Factory {
  private final Provider contextProvider;

    public AppNameProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(Provider contextProvider) {
        return new AppNameProvider(contextProvider);
    }

    /**
     * Throws NullPointerException with the given message when the module returns null.
     */
    public static String provideString(Context context) {
        return Preconditions.checkNotNull(
                AppNameModule.provideAppName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString((Context) contextProvider.get());
    }
}
