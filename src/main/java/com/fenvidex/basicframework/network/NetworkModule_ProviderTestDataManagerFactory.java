/*
 * Supplies TestDataManager from the module's no-argument provider method.
 */
package com.fenvidex.basicframework.network;

import com.belvozo.fenvidex.TestDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderTestDataManagerFactory
    implements Factory<TestDataManager> {
  private final NetworkModule module;

  public NetworkModule_ProviderTestDataManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public TestDataManager get() {
    // The module returns a new instance on each call; this factory only adds the null check.
    return Preconditions.checkNotNull(
        module.providerTestDataManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestDataManager> create(NetworkModule module) {
    return new NetworkModule_ProviderTestDataManagerFactory(module);
  }
}
