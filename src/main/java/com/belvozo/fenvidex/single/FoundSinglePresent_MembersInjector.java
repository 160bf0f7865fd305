/*
 * Supplies FoundSinglePresent with a DataManager from the provider given to create or to the
 * constructor. injectMembers rejects a null target with a NullPointerException and otherwise
 * assigns the field.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundSinglePresent_MembersInjector implements MembersInjector<FoundSinglePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public FoundSinglePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FoundSinglePresent> create(Provider<DataManager> dataManagerProvider) {
    return new FoundSinglePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FoundSinglePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    // get() is called once for the BaseListPresent-typed assignment and again here, so each
    // assignment receives whatever the provider returns on that call.
    instance.dataManager = dataManagerProvider.get();
  }
}
