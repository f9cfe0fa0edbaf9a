/*
 * Produces ISplashViewModel instances for the dependency graph by handing the stored SplashModule
 * an ApiService and an IPreference taken from their providers on each get call.
 */
package uz.bringo.app.di.module.fragment.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.presentation.splash.ISplashViewModel;

public final class SplashModule_ProvidePresenterFactory implements Factory<ISplashViewModel> {
    private final SplashModule module;
    private final Provider<ApiService> apiProvider;
    private final Provider<IPreference> prefProvider;

    public SplashModule_ProvidePresenterFactory(SplashModule module, Provider<ApiService> apiProvider,
                                                Provider<IPreference> prefProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.prefProvider = prefProvider;
    }

    @Override
    public ISplashViewModel get() {
        // No result is kept, so each request reads both providers again and calls the module anew.
        return providePresenter(module, apiProvider.get(), prefProvider.get());
    }

    /**
     * Static entry point so a component can build the factory from its module and providers
     * without naming the constructor.
     */
    public static SplashModule_ProvidePresenterFactory create(SplashModule module, Provider<ApiService> apiProvider,
                                                               Provider<IPreference> prefProvider) {
        return new SplashModule_ProvidePresenterFactory(module, apiProvider, prefProvider);
    }

    public static ISplashViewModel providePresenter(SplashModule module, ApiService api, IPreference pref) {
        // Fails with a NullPointerException carrying this message if the module returns null.
        return Preconditions.checkNotNull(module.providePresenter(api, pref),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
