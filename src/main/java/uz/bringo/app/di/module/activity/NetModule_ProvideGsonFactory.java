package uz.bringo.app.di.module.activity;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson that both Retrofit services convert with; it needs nothing but the module.
 */
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetModule module;

    public NetModule_ProvideGsonFactory(NetModule module) {
        this.module = module;
    }

    /**
     * Calls the module each time; any reuse comes from a scoping wrapper around this factory.
     */
    @Override
    public Gson get() {
        return provideGson(module);
    }

    /**
     * Used while the component is built; every get() afterwards calls the module passed here.
     */
    public static NetModule_ProvideGsonFactory create(NetModule module) {
        return new NetModule_ProvideGsonFactory(module);
    }

    /**
     * Null from the module method throws, since the binding is not marked Nullable.
     */
    public static Gson provideGson(NetModule instance) {
        // Checking here makes a null fail when the Gson is provided rather than later, where it is
        // first used.
        return Preconditions.checkNotNull(instance.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
