/*
 * Sets a PhoneFragment's viewModel from a Dagger provider of IPhoneViewModel. Each injectMembers
 * call makes one get() call and forwards the value to the static injectViewModel, which assigns
 * the field as given. The assignment needs the field to be visible within this package.
 */
package uz.bringo.app.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.presentation.registration.IPhoneViewModel;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<IPhoneViewModel> viewModelProvider;

  public PhoneFragment_MembersInjector(Provider<IPhoneViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PhoneFragment> create(
      Provider<IPhoneViewModel> viewModelProvider) {
    return new PhoneFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(PhoneFragment instance, IPhoneViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
