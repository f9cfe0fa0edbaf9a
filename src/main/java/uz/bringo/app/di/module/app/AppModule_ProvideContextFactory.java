/*
 * Supplies an Android Context to Dagger by getting the BringoApplication from its provider and
 * passing it to the AppModule method. Each get() call repeats both steps, and a null result is
 * rejected.
 */
package uz.bringo.app.di.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.BringoApplication;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<BringoApplication> applicationProvider;

  public AppModule_ProvideContextFactory(
      AppModule module, Provider<BringoApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached here, so every call resolves the application again and reruns the module
    // method.
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(
      AppModule module, Provider<BringoApplication> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, BringoApplication application) {
    // A null from the module method throws NullPointerException with this message, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(
        instance.provideContext(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
