/*
 * Gives a ConfirmCodeFragment its IConfirmCodeViewModel, the only field this injector sets.
 * injectMembers asks the stored Dagger provider once per call and passes the result to the static
 * injectViewModel. That setter writes the package-visible field directly and can be used on its
 * own to set the view model without a provider.
 */
package uz.bringo.app.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.registration.IConfirmCodeViewModel;

public final class ConfirmCodeFragment_MembersInjector implements MembersInjector<ConfirmCodeFragment> {
  private final Provider<IConfirmCodeViewModel> viewModelProvider;

  public ConfirmCodeFragment_MembersInjector(
      Provider<IConfirmCodeViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConfirmCodeFragment> create(
      Provider<IConfirmCodeViewModel> viewModelProvider) {
    return new ConfirmCodeFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ConfirmCodeFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ConfirmCodeFragment instance,
      IConfirmCodeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
