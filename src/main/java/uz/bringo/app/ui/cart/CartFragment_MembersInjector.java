/*
 * Sets the IPreference field of a CartFragment from its provider whenever injectMembers runs.
 */
package uz.bringo.app.ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import uz.bringo.app.data.pref.IPreference;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
    private final Provider<IPreference> prefProvider;

    public CartFragment_MembersInjector(Provider<IPreference> prefProvider) {
        this.prefProvider = prefProvider;
    }

    public static MembersInjector<CartFragment> create(Provider<IPreference> prefProvider) {
        return new CartFragment_MembersInjector(prefProvider);
    }

    @Override
    public void injectMembers(CartFragment instance) {
        // The provider is read once per injection, so each fragment instance gets whatever the
        // provider returns at that moment.
        injectPref(instance, prefProvider.get());
    }

    /**
     * Static so it can be called with a ready value, bypassing the provider.
     */
    public static void injectPref(CartFragment instance, IPreference pref) {
        instance.pref = pref;
    }
}
