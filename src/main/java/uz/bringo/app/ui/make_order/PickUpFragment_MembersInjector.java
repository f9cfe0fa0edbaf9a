/*
 * Gives a PickUpFragment its IPreference by asking the stored Dagger provider once per
 * injectMembers call. The static injectPref does the actual field write, so a caller can also set
 * pref without any provider.
 */
package uz.bringo.app.ui.make_order;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;

public final class PickUpFragment_MembersInjector implements MembersInjector<PickUpFragment> {
  private final Provider<IPreference> prefProvider;

  public PickUpFragment_MembersInjector(Provider<IPreference> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<PickUpFragment> create(Provider<IPreference> prefProvider) {
    return new PickUpFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(PickUpFragment instance) {
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(PickUpFragment instance, IPreference pref) {
    instance.pref = pref;
  }
}
