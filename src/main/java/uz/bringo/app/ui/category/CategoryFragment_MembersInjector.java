/*
 * Assigns an ICategoryViewModel from its provider to the viewModel field of a CategoryFragment
 * each time injectMembers is called.
 */
package uz.bringo.app.ui.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.category.ICategoryViewModel;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
    private final Provider<ICategoryViewModel> viewModelProvider;

    public CategoryFragment_MembersInjector(Provider<ICategoryViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<CategoryFragment> create(Provider<ICategoryViewModel> viewModelProvider) {
        return new CategoryFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(CategoryFragment instance) {
        // The provider is queried on every injection. Whether the same view model comes back each
        // time depends on how it is bound, not on this class.
        injectViewModel(instance, viewModelProvider.get());
    }

    public static void injectViewModel(CategoryFragment instance, ICategoryViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
