/*
 * Fills a MapFragment's viewModel and pref fields from two Dagger providers. Unlike the injectors
 * that take the preference first, this one takes the view model provider first. It keeps that
 * order in the constructor, in create and in injectMembers. Each injection calls get() on both
 * providers and passes the results to static setters that assign the package-visible fields
 * directly.
 */
package uz.bringo.app.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.map.IMapViewModel;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<IMapViewModel> viewModelProvider;

  private final Provider<IPreference> prefProvider;

  public MapFragment_MembersInjector(Provider<IMapViewModel> viewModelProvider,
      Provider<IPreference> prefProvider) {
    this.viewModelProvider = viewModelProvider;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<IMapViewModel> viewModelProvider,
      Provider<IPreference> prefProvider) {
    return new MapFragment_MembersInjector(viewModelProvider, prefProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // The view model is fetched and set before the preference, matching the constructor's argument
    // order.
    injectViewModel(instance, viewModelProvider.get());
    injectPref(instance, prefProvider.get());
  }

  public static void injectViewModel(MapFragment instance, IMapViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPref(MapFragment instance, IPreference pref) {
    instance.pref = pref;
  }
}
