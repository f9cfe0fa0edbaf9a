/*
 * Fills a CheckoutFragment's pref and checkout view model fields from two Dagger providers. The
 * constructor and create take them in the same order that injectMembers uses them: pref first,
 * then viewModel. Each value is fetched with a fresh get() on every injection and written straight
 * into the fragment's package-visible fields by the static setters.
 */
package uz.bringo.app.ui.make_order.check_out;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.check_out.ICheckOutViewModel;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<IPreference> prefProvider;

  private final Provider<ICheckOutViewModel> viewModelProvider;

  public CheckoutFragment_MembersInjector(Provider<IPreference> prefProvider,
      Provider<ICheckOutViewModel> viewModelProvider) {
    this.prefProvider = prefProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CheckoutFragment> create(Provider<IPreference> prefProvider,
      Provider<ICheckOutViewModel> viewModelProvider) {
    return new CheckoutFragment_MembersInjector(prefProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // Both get() calls happen on every injection, so injecting the same fragment twice replaces
    // both fields with whatever the providers return then.
    injectPref(instance, prefProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectPref(CheckoutFragment instance, IPreference pref) {
    instance.pref = pref;
  }

  /**
   * Assigns without checks; the fragment holds whatever reference is passed, including null.
   */
  public static void injectViewModel(CheckoutFragment instance, ICheckOutViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
