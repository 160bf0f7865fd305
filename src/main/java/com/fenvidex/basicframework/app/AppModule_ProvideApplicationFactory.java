/*
 * Dagger provider of a Context: each get() asks the wrapped AppModule for its application Context,
 * and create() builds the factory for a given module.
 */
package com.fenvidex.basicframework.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from provideApplication fails fast here with a NullPointerException instead of
        // being injected.
        return Preconditions.checkNotNull(
                module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }
}
