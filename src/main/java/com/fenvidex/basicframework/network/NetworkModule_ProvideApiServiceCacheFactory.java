/*
 * Supplies ApiServiceCache on each get by taking a RetrofitDao from daoProvider and passing it to
 * the module's provider method.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceCacheFactory
    implements Factory<ApiServiceCache> {
  private final NetworkModule module;

  private final Provider<RetrofitDao> daoProvider;

  public NetworkModule_ProvideApiServiceCacheFactory(
      NetworkModule module, Provider<RetrofitDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public ApiServiceCache get() {
    // get caches nothing and calls the module every time. checkNotNull throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideApiServiceCache(daoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiServiceCache> create(
      NetworkModule module, Provider<RetrofitDao> daoProvider) {
    return new NetworkModule_ProvideApiServiceCacheFactory(module, daoProvider);
  }
}
