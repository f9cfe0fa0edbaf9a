/*
 * Fills a SplashFragment's pref and viewModel fields from two Dagger providers held since
 * construction. injectMembers fetches the preference first and the view model second, calling
 * get() on each provider every time it runs. The static setters then write the fragment's
 * package-visible fields directly.
 */
package uz.bringo.app.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.splash.ISplashViewModel;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<IPreference> prefProvider;

  private final Provider<ISplashViewModel> viewModelProvider;

  public SplashFragment_MembersInjector(Provider<IPreference> prefProvider,
      Provider<ISplashViewModel> viewModelProvider) {
    this.prefProvider = prefProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<IPreference> prefProvider,
      Provider<ISplashViewModel> viewModelProvider) {
    return new SplashFragment_MembersInjector(prefProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The preference is set before the view model, matching the order of the constructor's
    // parameters.
    injectPref(instance, prefProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectPref(SplashFragment instance, IPreference pref) {
    instance.pref = pref;
  }

  /**
   * Writes the reference unchanged; no check is made for null or for a field already set.
   */
  public static void injectViewModel(SplashFragment instance, ISplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
