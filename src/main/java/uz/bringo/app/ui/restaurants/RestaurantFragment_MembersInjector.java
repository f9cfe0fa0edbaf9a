/*
 * Fills a RestaurantFragment's viewModel and pref fields from two Dagger providers. The view model
 * provider comes first in the constructor, in create and in injectMembers, so the view model is
 * set before the preference. Every injection fetches both values afresh with get(). The static
 * setters assign the package-visible fields directly.
 */
package uz.bringo.app.ui.restaurants;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel;

public final class RestaurantFragment_MembersInjector implements MembersInjector<RestaurantFragment> {
  private final Provider<IRestaurantViewModel> viewModelProvider;

  private final Provider<IPreference> prefProvider;

  public RestaurantFragment_MembersInjector(Provider<IRestaurantViewModel> viewModelProvider,
      Provider<IPreference> prefProvider) {
    this.viewModelProvider = viewModelProvider;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<RestaurantFragment> create(
      Provider<IRestaurantViewModel> viewModelProvider, Provider<IPreference> prefProvider) {
    return new RestaurantFragment_MembersInjector(viewModelProvider, prefProvider);
  }

  @Override
  public void injectMembers(RestaurantFragment instance) {
    // A second injectMembers call on the same fragment overwrites both fields with new get()
    // results.
    injectViewModel(instance, viewModelProvider.get());
    injectPref(instance, prefProvider.get());
  }

  public static void injectViewModel(RestaurantFragment instance, IRestaurantViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Also usable by itself to replace only the preference, leaving viewModel untouched.
   */
  public static void injectPref(RestaurantFragment instance, IPreference pref) {
    instance.pref = pref;
  }
}
