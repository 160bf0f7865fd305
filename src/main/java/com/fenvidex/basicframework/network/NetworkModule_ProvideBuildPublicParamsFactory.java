/*
 * Supplies the common-parameters builder source straight from the module, which needs no
 * dependencies.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBuildPublicParamsFactory
    implements Factory<RetrofitDao.IBuildPublicParams> {
  private final NetworkModule module;

  public NetworkModule_ProvideBuildPublicParamsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RetrofitDao.IBuildPublicParams get() {
    // Each get asks the module again, and the module returns a new anonymous implementation each
    // time.
    return Preconditions.checkNotNull(
        module.provideBuildPublicParams(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitDao.IBuildPublicParams> create(NetworkModule module) {
    return new NetworkModule_ProvideBuildPublicParamsFactory(module);
  }
}
