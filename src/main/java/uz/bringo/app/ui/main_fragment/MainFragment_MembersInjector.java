/*
 * Fills a MainFragment's pref and viewModel fields from the two Dagger providers kept since
 * construction. Each injectMembers call asks each provider once, pref first and then viewModel,
 * and passes the results to the static setters. Those setters write the fields directly, so the
 * fields must be visible within this package. Nothing is cached here, so a second injection asks
 * both providers again.
 */
package uz.bringo.app.ui.main_fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.main.IMainViewModel;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<IPreference> prefProvider;

  private final Provider<IMainViewModel> viewModelProvider;

  public MainFragment_MembersInjector(Provider<IPreference> prefProvider,
      Provider<IMainViewModel> viewModelProvider) {
    this.prefProvider = prefProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<IPreference> prefProvider,
      Provider<IMainViewModel> viewModelProvider) {
    return new MainFragment_MembersInjector(prefProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The order matters only if fetching the view model relies on the preference binding having
    // been resolved; each get() is made fresh on every call.
    injectPref(instance, prefProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Stores the value as given, null included, and can also be called alone to set the field
   * without a provider.
   */
  public static void injectPref(MainFragment instance, IPreference pref) {
    instance.pref = pref;
  }

  public static void injectViewModel(MainFragment instance, IMainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
