/*
 * Supplies the request-logging flag from the module as a boxed Boolean.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLogToggleFactory implements Factory<Boolean> {
    private final NetworkModule module;

    public NetworkModule_ProvideLogToggleFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        // The module's primitive false is autoboxed to Boolean before the check, so this check can
        // never fail here.
        return Preconditions.checkNotNull(
                module.provideLogToggle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(NetworkModule module) {
        return new NetworkModule_ProvideLogToggleFactory(module);
    }
}
