/*
 * Dagger members injector that sets ReleaseLinePresent's dataManager field from a Provider,
 * calling get once for each instance it injects.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseLinePresent_MembersInjector implements MembersInjector<ReleaseLinePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ReleaseLinePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ReleaseLinePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ReleaseLinePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReleaseLinePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each instance gets the same DataManager depends on the Provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
