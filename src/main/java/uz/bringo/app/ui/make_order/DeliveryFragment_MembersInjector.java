/*
 * Sets a DeliveryFragment's pref field from a Dagger provider of IPreference. Each injectMembers
 * call asks the provider once and hands the value to the static injectPref. That method writes the
 * package-visible field directly and can also be called alone to set it by hand.
 */
package uz.bringo.app.ui.make_order;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;

public final class DeliveryFragment_MembersInjector implements MembersInjector<DeliveryFragment> {
  private final Provider<IPreference> prefProvider;

  public DeliveryFragment_MembersInjector(Provider<IPreference> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<DeliveryFragment> create(Provider<IPreference> prefProvider) {
    return new DeliveryFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(DeliveryFragment instance) {
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(DeliveryFragment instance, IPreference pref) {
    instance.pref = pref;
  }
}
