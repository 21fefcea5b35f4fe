package app.data;

import android.content.Context;
import app.di.Checks;
import app.di.SourceFactory;
import app.inject.Source;

/**
 * A {@link SourceFactory} which provides the String from {@link AppNameModule}
 */
public final class AppNameProvider implements SourceFactory {
  private final Source contextProvider;

    public AppNameProvider(Source contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(Source contextProvider) {
        return new AppNameProvider(contextProvider);
    }

    /**
     * Fails with the given message if the module returns null, so callers never receive null.
     */
    public static String provideString(Context context) {
        return (String) Checks.checkNotNull(
                AppNameModule.provideAppName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // The source must yield a Context, or this cast throws.
        return provideString((Context) contextProvider.get());
    }
}
