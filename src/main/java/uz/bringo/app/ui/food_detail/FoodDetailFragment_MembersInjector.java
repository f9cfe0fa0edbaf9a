/*
 * Fills two fields of a FoodDetailFragment, the view model and the IPreference. Each value is read
 * from its own provider when injectMembers runs and written straight into the fragment.
 */
package uz.bringo.app.ui.food_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.presentation.food_detail.IFoodDetailViewModel;

public final class FoodDetailFragment_MembersInjector implements MembersInjector<FoodDetailFragment> {
    private final Provider<IFoodDetailViewModel> viewModelProvider;
    private final Provider<IPreference> prefProvider;

    public FoodDetailFragment_MembersInjector(Provider<IFoodDetailViewModel> viewModelProvider,
                                               Provider<IPreference> prefProvider) {
        this.viewModelProvider = viewModelProvider;
        this.prefProvider = prefProvider;
    }

    public static MembersInjector<FoodDetailFragment> create(Provider<IFoodDetailViewModel> viewModelProvider,
                                                              Provider<IPreference> prefProvider) {
        return new FoodDetailFragment_MembersInjector(viewModelProvider, prefProvider);
    }

    @Override
    public void injectMembers(FoodDetailFragment instance) {
        // The view model is assigned before the preference. Neither assignment reads the other, so
        // the order only decides which provider is asked first.
        injectViewModel(instance, viewModelProvider.get());
        injectPref(instance, prefProvider.get());
    }

    /**
     * Each field has its own static setter, so a value can be placed without going through the
     * providers.
     */
    public static void injectViewModel(FoodDetailFragment instance, IFoodDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectPref(FoodDetailFragment instance, IPreference pref) {
        instance.pref = pref;
    }
}
