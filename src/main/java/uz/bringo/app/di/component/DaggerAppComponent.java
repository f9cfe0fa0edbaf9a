/*
 * Assembles the app's object graph with Dagger as three levels of components. The
 * application-level component wraps the BringoApplication, caches a Context, and gives the
 * application a DispatchingAndroidInjector that knows only MainActivity. Each time MainActivity is
 * injected, a fresh MainActivitySubComponentImpl is built; it caches preferences, Gson, the auth
 * interceptor, the OkHttp client and the ApiService and YandexService, and gives the activity its
 * own dispatching injector covering MainActivity and sixteen fragment classes. Each fragment
 * injection creates a short-lived subcomponent that asks its module for a view model from the
 * activity-level cached objects, or just hands over preferences. Inner classes reach their
 * enclosing component's providers, so every fragment injected under one activity component shares
 * that component's cached network and preference objects.
 */
package uz.bringo.app.di.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uz.bringo.app.BringoApplication;
import uz.bringo.app.api.BasicAuthInterceptorByDagger;
import uz.bringo.app.data.pref.IPreference;
import uz.bringo.app.data.repo.ApiService;
import uz.bringo.app.data.repo.YandexService;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeCartFragmentFragment.CartFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeCategoryFragment.CategoryFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeCheckOutFragment.CheckoutFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeConfirmCodeFragment.ConfirmCodeFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeCurrentOrderFragment.MyOrderCurrentFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeDeliveryFragmentFragment.DeliveryFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeFoodDetailFragment.FoodDetailFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeMainFragment.MainFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeMapFragment.MapFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeOldMainFragment.OldMainFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeOrderHistoryDetailFragment.OrderHistoryDetailFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributePhoneFragment.PhoneFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributePickUpFragment.PickUpFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributePreviousOrderFragment.MyOrderPreviousFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeRestaurantFragment.RestaurantFragmentSubcomponent;
import uz.bringo.app.di.module.activity.FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent;
import uz.bringo.app.di.module.activity.MainActivityModule;
import uz.bringo.app.di.module.activity.MainActivityModule_ProvidePrefFactory;
import uz.bringo.app.di.module.activity.NetModule;
import uz.bringo.app.di.module.activity.NetModule_ProvideApiServiceFactory;
import uz.bringo.app.di.module.activity.NetModule_ProvideClientFactory;
import uz.bringo.app.di.module.activity.NetModule_ProvideGsonFactory;
import uz.bringo.app.di.module.activity.NetModule_ProvideIntercepterFactory;
import uz.bringo.app.di.module.activity.NetModule_ProvideYandexServiceFactory;
import uz.bringo.app.di.module.app.AppModule;
import uz.bringo.app.di.module.app.AppModule_ProvideContextFactory;
import uz.bringo.app.di.module.fragment.category.CategoryModule;
import uz.bringo.app.di.module.fragment.category.CategoryModule_ProivedePresenterFactory;
import uz.bringo.app.di.module.fragment.check_out.CheckOutModule;
import uz.bringo.app.di.module.fragment.check_out.CheckOutModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.food_detail.FoodDetailModule;
import uz.bringo.app.di.module.fragment.food_detail.FoodDetailModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.main_fragment.MainModule;
import uz.bringo.app.di.module.fragment.main_fragment.MainModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.map.MapModule;
import uz.bringo.app.di.module.fragment.map.MapModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.order.OrderModule;
import uz.bringo.app.di.module.fragment.order.OrderModule_ProvidePreseterFactory;
import uz.bringo.app.di.module.fragment.order_history_detail.OrderHistoryDetailModule;
import uz.bringo.app.di.module.fragment.order_history_detail.OrderHistoryDetailModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.register.ConfirmCodeModule;
import uz.bringo.app.di.module.fragment.register.ConfirmCodeModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.register.PhoneModule;
import uz.bringo.app.di.module.fragment.register.PhoneModule_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.restaurant.RestaurantModel;
import uz.bringo.app.di.module.fragment.restaurant.RestaurantModel_ProvidePresenterFactory;
import uz.bringo.app.di.module.fragment.splash.SplashModule;
import uz.bringo.app.di.module.fragment.splash.SplashModule_ProvidePresenterFactory;
import uz.bringo.app.di.subComponent.MainActivitySubComponent;
import uz.bringo.app.presentation.category.ICategoryViewModel;
import uz.bringo.app.presentation.check_out.ICheckOutViewModel;
import uz.bringo.app.presentation.food_detail.IFoodDetailViewModel;
import uz.bringo.app.presentation.main.IMainViewModel;
import uz.bringo.app.presentation.map.IMapViewModel;
import uz.bringo.app.presentation.order_history.IOrderViewModel;
import uz.bringo.app.presentation.order_history_detail.IOrderHistoryDetailViewModel;
import uz.bringo.app.presentation.registration.IConfirmCodeViewModel;
import uz.bringo.app.presentation.registration.IPhoneViewModel;
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel;
import uz.bringo.app.presentation.splash.ISplashViewModel;
import uz.bringo.app.ui.MainActivity;
import uz.bringo.app.ui.MainActivity_MembersInjector;
import uz.bringo.app.ui.cart.CartFragment;
import uz.bringo.app.ui.cart.CartFragment_MembersInjector;
import uz.bringo.app.ui.category.CategoryFragment;
import uz.bringo.app.ui.category.CategoryFragment_MembersInjector;
import uz.bringo.app.ui.food_detail.FoodDetailFragment;
import uz.bringo.app.ui.food_detail.FoodDetailFragment_MembersInjector;
import uz.bringo.app.ui.global.DaggerBaseActivity_MembersInjector;
import uz.bringo.app.ui.main.OldMainFragment;
import uz.bringo.app.ui.main.OldMainFragment_MembersInjector;
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment;
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment_MembersInjector;
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment;
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment_MembersInjector;
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment;
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment_MembersInjector;
import uz.bringo.app.ui.main_fragment.MainFragment;
import uz.bringo.app.ui.main_fragment.MainFragment_MembersInjector;
import uz.bringo.app.ui.make_order.DeliveryFragment;
import uz.bringo.app.ui.make_order.DeliveryFragment_MembersInjector;
import uz.bringo.app.ui.make_order.PickUpFragment;
import uz.bringo.app.ui.make_order.PickUpFragment_MembersInjector;
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment;
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment_MembersInjector;
import uz.bringo.app.ui.map.MapFragment;
import uz.bringo.app.ui.map.MapFragment_MembersInjector;
import uz.bringo.app.ui.registration.ConfirmCodeFragment;
import uz.bringo.app.ui.registration.ConfirmCodeFragment_MembersInjector;
import uz.bringo.app.ui.registration.PhoneFragment;
import uz.bringo.app.ui.registration.PhoneFragment_MembersInjector;
import uz.bringo.app.ui.restaurants.RestaurantFragment;
import uz.bringo.app.ui.restaurants.RestaurantFragment_MembersInjector;
import uz.bringo.app.ui.splash.SplashFragment;
import uz.bringo.app.ui.splash.SplashFragment_MembersInjector;

/**
 * Raw and unchecked warnings are silenced because the injector maps below cast typed subcomponent
 * factory providers to the raw Provider type so they fit the wildcard map value type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Hands out a new MainActivitySubComponentFactory on every get(); it is not wrapped in
  // DoubleCheck. The activity-level injector map reads this same field, so MainActivity can also
  // be resolved from there.
  private Provider<MainActivitySubComponent.Factory> mainActivitySubComponentFactoryProvider;

  // Returns the exact application object passed to the Factory on every call; it feeds the Context
  // provider below.
  private Provider<BringoApplication> bringoApplicationProvider;

  // Wrapped in DoubleCheck, so AppModule's context method runs at most once for this component and
  // every later get() returns the cached Context. Each activity subcomponent reads this field when
  // it builds its preferences provider.
  private Provider<Context> provideContextProvider;

  // Only the nested Factory calls this constructor, always with a new AppModule; all wiring
  // happens in initialize so the providers exist before any inject call.
  private DaggerAppComponent(AppModule appModuleParam, BringoApplication bringoApplicationParam) {

    initialize(appModuleParam, bringoApplicationParam);
  }

  // Entry point for the application: factory().create(app) yields the component, and inject(app)
  // is then called on it.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Has exactly one entry, so the application-level injector holds a factory only for
  // MainActivity. Fragments are not resolved here but through the activity subcomponent's own map.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubComponentFactoryProvider);
  }

  // A new DispatchingAndroidInjector is built on every call; the empty second map means no
  // injector factories are keyed by class name string.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Order matters: bringoApplicationProvider must be assigned before the Context provider is
  // created, because AppModule_ProvideContextFactory.create stores the provider reference it is
  // given at that moment.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final BringoApplication bringoApplicationParam) {
    // The anonymous provider creates a stateless factory; the real per-activity state only appears
    // when that factory's create is called with a MainActivity.
    this.mainActivitySubComponentFactoryProvider = new Provider<MainActivitySubComponent.Factory>() {
      @Override
      public MainActivitySubComponent.Factory get() {
        return new MainActivitySubComponentFactory();
      }
    };
    this.bringoApplicationProvider = InstanceFactory.create(bringoApplicationParam);
    // DoubleCheck makes the Context a per-component single value, shared by every activity
    // subcomponent created from this component.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, bringoApplicationProvider));
  }

  // Fills the DaggerApplication's androidInjector field; this must run before any activity asks
  // the application to inject it.
  @Override
  public void inject(BringoApplication app) {
    injectBringoApplication(app);
  }

  // Returns the same instance only for chaining; inject ignores the return value.
  private BringoApplication injectBringoApplication(BringoApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // One instance exists per injected MainActivity. As a non-static inner class it reads the outer
  // component's Context and MainActivity factory providers, while its own DoubleCheck providers
  // cache objects only for this instance, so a recreated activity gets new preferences, client and
  // services.
  private final class MainActivitySubComponentImpl implements MainActivitySubComponent {
    /**
     * Each of these sixteen fragment factory providers returns a new stateless factory on every
     * get(); they are the values of the injector map built below.
     */
    private Provider<PhoneFragmentSubcomponent.Factory> phoneFragmentSubcomponentFactoryProvider;

    private Provider<ConfirmCodeFragmentSubcomponent.Factory> confirmCodeFragmentSubcomponentFactoryProvider;

    private Provider<SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<MapFragmentSubcomponent.Factory> mapFragmentSubcomponentFactoryProvider;

    private Provider<CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

    private Provider<MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

    private Provider<FoodDetailFragmentSubcomponent.Factory> foodDetailFragmentSubcomponentFactoryProvider;

    private Provider<CheckoutFragmentSubcomponent.Factory> checkoutFragmentSubcomponentFactoryProvider;

    private Provider<PickUpFragmentSubcomponent.Factory> pickUpFragmentSubcomponentFactoryProvider;

    private Provider<DeliveryFragmentSubcomponent.Factory> deliveryFragmentSubcomponentFactoryProvider;

    private Provider<CartFragmentSubcomponent.Factory> cartFragmentSubcomponentFactoryProvider;

    private Provider<MyOrderCurrentFragmentSubcomponent.Factory> myOrderCurrentFragmentSubcomponentFactoryProvider;

    private Provider<MyOrderPreviousFragmentSubcomponent.Factory> myOrderPreviousFragmentSubcomponentFactoryProvider;

    private Provider<OrderHistoryDetailFragmentSubcomponent.Factory> orderHistoryDetailFragmentSubcomponentFactoryProvider;

    private Provider<RestaurantFragmentSubcomponent.Factory> restaurantFragmentSubcomponentFactoryProvider;

    private Provider<OldMainFragmentSubcomponent.Factory> oldMainFragmentSubcomponentFactoryProvider;

    /**
     * Cached preferences for this activity component. They are injected into MainActivity and ten
     * fragments, and passed to every view model factory except the order history detail one.
     */
    private Provider<IPreference> providePrefProvider;

    /**
     * Cached Gson shared by the ApiService and YandexService providers.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Cached interceptor built from the cached preferences, so it shares the preferences object
     * used elsewhere in this subcomponent.
     */
    private Provider<BasicAuthInterceptorByDagger> provideIntercepterProvider;

    /**
     * Cached OkHttpClient built with the interceptor above; both services receive this one client.
     */
    private Provider<OkHttpClient> provideClientProvider;

    /**
     * Cached ApiService built from Gson and the client; every fragment view model factory in this
     * file takes it.
     */
    private Provider<ApiService> provideApiServiceProvider;

    /**
     * Cached YandexService built from the same Gson and client; only the map view model factory
     * uses it.
     */
    private Provider<YandexService> provideYandexServiceProvider;

    /**
     * Created only by MainActivitySubComponentFactory.create, which passes new MainActivityModule
     * and NetModule instances each time.
     */
    private MainActivitySubComponentImpl(MainActivityModule mainActivityModuleParam,
        NetModule netModuleParam, MainActivity mainActivityParam) {

      initialize(mainActivityModuleParam, netModuleParam, mainActivityParam);
    }

    /**
     * Builds a 17-entry map, MainActivity plus sixteen fragment classes, with the builder presized
     * to 17. Example: injecting a CategoryFragment finds CategoryFragment.class, gets a new
     * CategoryFragmentSubcomponentFactory, creates a CategoryFragmentSubcomponentImpl and calls
     * its inject. A fragment class missing from this map has no factory in the activity's
     * injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubComponentFactoryProvider).put(PhoneFragment.class, (Provider) phoneFragmentSubcomponentFactoryProvider).put(ConfirmCodeFragment.class, (Provider) confirmCodeFragmentSubcomponentFactoryProvider).put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider).put(MapFragment.class, (Provider) mapFragmentSubcomponentFactoryProvider).put(CategoryFragment.class, (Provider) categoryFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(FoodDetailFragment.class, (Provider) foodDetailFragmentSubcomponentFactoryProvider).put(CheckoutFragment.class, (Provider) checkoutFragmentSubcomponentFactoryProvider).put(PickUpFragment.class, (Provider) pickUpFragmentSubcomponentFactoryProvider).put(DeliveryFragment.class, (Provider) deliveryFragmentSubcomponentFactoryProvider).put(CartFragment.class, (Provider) cartFragmentSubcomponentFactoryProvider).put(MyOrderCurrentFragment.class, (Provider) myOrderCurrentFragmentSubcomponentFactoryProvider).put(MyOrderPreviousFragment.class, (Provider) myOrderPreviousFragmentSubcomponentFactoryProvider).put(OrderHistoryDetailFragment.class, (Provider) orderHistoryDetailFragmentSubcomponentFactoryProvider).put(RestaurantFragment.class, (Provider) restaurantFragmentSubcomponentFactoryProvider).put(OldMainFragment.class, (Provider) oldMainFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on each call; it is called once per injectMainActivity, and the activity keeps that
     * injector for its fragments.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Fragment factory providers come first because they depend on nothing. The network chain
     * after them must keep this order: preferences before the interceptor, the interceptor before
     * the client, and Gson and the client before both services, since each create call stores the
     * provider references current at that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityModule mainActivityModuleParam,
        final NetModule netModuleParam, final MainActivity mainActivityParam) {
      this.phoneFragmentSubcomponentFactoryProvider = new Provider<PhoneFragmentSubcomponent.Factory>() {
        @Override
        public PhoneFragmentSubcomponent.Factory get() {
          return new PhoneFragmentSubcomponentFactory();
        }
      };
      this.confirmCodeFragmentSubcomponentFactoryProvider = new Provider<ConfirmCodeFragmentSubcomponent.Factory>() {
        @Override
        public ConfirmCodeFragmentSubcomponent.Factory get() {
          return new ConfirmCodeFragmentSubcomponentFactory();
        }
      };
      this.splashFragmentSubcomponentFactoryProvider = new Provider<SplashFragmentSubcomponent.Factory>() {
        @Override
        public SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory();
        }
      };
      this.mapFragmentSubcomponentFactoryProvider = new Provider<MapFragmentSubcomponent.Factory>() {
        @Override
        public MapFragmentSubcomponent.Factory get() {
          return new MapFragmentSubcomponentFactory();
        }
      };
      this.categoryFragmentSubcomponentFactoryProvider = new Provider<CategoryFragmentSubcomponent.Factory>() {
        @Override
        public CategoryFragmentSubcomponent.Factory get() {
          return new CategoryFragmentSubcomponentFactory();
        }
      };
      this.mainFragmentSubcomponentFactoryProvider = new Provider<MainFragmentSubcomponent.Factory>() {
        @Override
        public MainFragmentSubcomponent.Factory get() {
          return new MainFragmentSubcomponentFactory();
        }
      };
      this.foodDetailFragmentSubcomponentFactoryProvider = new Provider<FoodDetailFragmentSubcomponent.Factory>() {
        @Override
        public FoodDetailFragmentSubcomponent.Factory get() {
          return new FoodDetailFragmentSubcomponentFactory();
        }
      };
      this.checkoutFragmentSubcomponentFactoryProvider = new Provider<CheckoutFragmentSubcomponent.Factory>() {
        @Override
        public CheckoutFragmentSubcomponent.Factory get() {
          return new CheckoutFragmentSubcomponentFactory();
        }
      };
      this.pickUpFragmentSubcomponentFactoryProvider = new Provider<PickUpFragmentSubcomponent.Factory>() {
        @Override
        public PickUpFragmentSubcomponent.Factory get() {
          return new PickUpFragmentSubcomponentFactory();
        }
      };
      this.deliveryFragmentSubcomponentFactoryProvider = new Provider<DeliveryFragmentSubcomponent.Factory>() {
        @Override
        public DeliveryFragmentSubcomponent.Factory get() {
          return new DeliveryFragmentSubcomponentFactory();
        }
      };
      this.cartFragmentSubcomponentFactoryProvider = new Provider<CartFragmentSubcomponent.Factory>() {
        @Override
        public CartFragmentSubcomponent.Factory get() {
          return new CartFragmentSubcomponentFactory();
        }
      };
      this.myOrderCurrentFragmentSubcomponentFactoryProvider = new Provider<MyOrderCurrentFragmentSubcomponent.Factory>() {
        @Override
        public MyOrderCurrentFragmentSubcomponent.Factory get() {
          return new MyOrderCurrentFragmentSubcomponentFactory();
        }
      };
      this.myOrderPreviousFragmentSubcomponentFactoryProvider = new Provider<MyOrderPreviousFragmentSubcomponent.Factory>() {
        @Override
        public MyOrderPreviousFragmentSubcomponent.Factory get() {
          return new MyOrderPreviousFragmentSubcomponentFactory();
        }
      };
      this.orderHistoryDetailFragmentSubcomponentFactoryProvider = new Provider<OrderHistoryDetailFragmentSubcomponent.Factory>() {
        @Override
        public OrderHistoryDetailFragmentSubcomponent.Factory get() {
          return new OrderHistoryDetailFragmentSubcomponentFactory();
        }
      };
      this.restaurantFragmentSubcomponentFactoryProvider = new Provider<RestaurantFragmentSubcomponent.Factory>() {
        @Override
        public RestaurantFragmentSubcomponent.Factory get() {
          return new RestaurantFragmentSubcomponentFactory();
        }
      };
      this.oldMainFragmentSubcomponentFactoryProvider = new Provider<OldMainFragmentSubcomponent.Factory>() {
        @Override
        public OldMainFragmentSubcomponent.Factory get() {
          return new OldMainFragmentSubcomponentFactory();
        }
      };
      // Combines the module of this activity component with the application-level cached Context,
      // so preferences are cached per activity component while the Context is shared.
      this.providePrefProvider = DoubleCheck.provider(MainActivityModule_ProvidePrefFactory.create(mainActivityModuleParam, DaggerAppComponent.this.provideContextProvider));
      // Gson needs only the module, so it could be built anywhere before the two service
      // providers.
      this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
      // Relies on providePrefProvider being assigned just above.
      this.provideIntercepterProvider = DoubleCheck.provider(NetModule_ProvideIntercepterFactory.create(netModuleParam, providePrefProvider));
      // Relies on provideIntercepterProvider being assigned just above.
      this.provideClientProvider = DoubleCheck.provider(NetModule_ProvideClientFactory.create(netModuleParam, provideIntercepterProvider));
      // Gets Gson and the client lazily; the first get() here also triggers creation of the
      // client, interceptor and preferences.
      this.provideApiServiceProvider = DoubleCheck.provider(NetModule_ProvideApiServiceFactory.create(netModuleParam, provideGsonProvider, provideClientProvider));
      // Shares the cached Gson and client with the ApiService provider instead of building its
      // own.
      this.provideYandexServiceProvider = DoubleCheck.provider(NetModule_ProvideYandexServiceFactory.create(netModuleParam, provideGsonProvider, provideClientProvider));
    }

    /**
     * Called through the application's dispatching injector with the activity instance this
     * subcomponent was created for.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The activity first receives the injector holding all fragment factories, then the cached
     * preferences; the first pref get() creates the preferences if nothing has yet.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectPref(instance, providePrefProvider.get());
      return instance;
    }

    /**
     * Every fragment factory below checks the fragment for null first, so a null argument throws
     * before any subcomponent is built.
     */
    private final class PhoneFragmentSubcomponentFactory implements PhoneFragmentSubcomponent.Factory {
      @Override
      public PhoneFragmentSubcomponent create(PhoneFragment instance) {
        Preconditions.checkNotNull(instance);
        // A new PhoneModule per fragment injection; the subcomponent keeps only the module.
        return new PhoneFragmentSubcomponentImpl(new PhoneModule(), instance);
      }
    }

    /**
     * Same pattern as the phone factory, with a new ConfirmCodeModule on each create.
     */
    private final class ConfirmCodeFragmentSubcomponentFactory implements ConfirmCodeFragmentSubcomponent.Factory {
      @Override
      public ConfirmCodeFragmentSubcomponent create(ConfirmCodeFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ConfirmCodeFragmentSubcomponentImpl(new ConfirmCodeModule(), instance);
      }
    }

    /**
     * Same pattern, with a new SplashModule on each create.
     */
    private final class SplashFragmentSubcomponentFactory implements SplashFragmentSubcomponent.Factory {
      @Override
      public SplashFragmentSubcomponent create(SplashFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SplashFragmentSubcomponentImpl(new SplashModule(), instance);
      }
    }

    /**
     * Same pattern, with a new MapModule on each create.
     */
    private final class MapFragmentSubcomponentFactory implements MapFragmentSubcomponent.Factory {
      @Override
      public MapFragmentSubcomponent create(MapFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MapFragmentSubcomponentImpl(new MapModule(), instance);
      }
    }

    /**
     * Same pattern, with a new CategoryModule on each create.
     */
    private final class CategoryFragmentSubcomponentFactory implements CategoryFragmentSubcomponent.Factory {
      @Override
      public CategoryFragmentSubcomponent create(CategoryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CategoryFragmentSubcomponentImpl(new CategoryModule(), instance);
      }
    }

    /**
     * Same pattern, with a new MainModule on each create.
     */
    private final class MainFragmentSubcomponentFactory implements MainFragmentSubcomponent.Factory {
      @Override
      public MainFragmentSubcomponent create(MainFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MainFragmentSubcomponentImpl(new MainModule(), instance);
      }
    }

    /**
     * Same pattern, with a new FoodDetailModule on each create.
     */
    private final class FoodDetailFragmentSubcomponentFactory implements FoodDetailFragmentSubcomponent.Factory {
      @Override
      public FoodDetailFragmentSubcomponent create(FoodDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new FoodDetailFragmentSubcomponentImpl(new FoodDetailModule(), instance);
      }
    }

    /**
     * Same pattern, with a new CheckOutModule on each create.
     */
    private final class CheckoutFragmentSubcomponentFactory implements CheckoutFragmentSubcomponent.Factory {
      @Override
      public CheckoutFragmentSubcomponent create(CheckoutFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CheckoutFragmentSubcomponentImpl(new CheckOutModule(), instance);
      }
    }

    /**
     * No module is created here because the pick-up fragment is given only the cached preferences.
     */
    private final class PickUpFragmentSubcomponentFactory implements PickUpFragmentSubcomponent.Factory {
      @Override
      public PickUpFragmentSubcomponent create(PickUpFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PickUpFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * No module; the delivery fragment gets only preferences.
     */
    private final class DeliveryFragmentSubcomponentFactory implements DeliveryFragmentSubcomponent.Factory {
      @Override
      public DeliveryFragmentSubcomponent create(DeliveryFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DeliveryFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * No module; the cart fragment gets only preferences.
     */
    private final class CartFragmentSubcomponentFactory implements CartFragmentSubcomponent.Factory {
      @Override
      public CartFragmentSubcomponent create(CartFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CartFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Current and previous orders both use OrderModule, but each create builds its own module
     * instance.
     */
    private final class MyOrderCurrentFragmentSubcomponentFactory implements MyOrderCurrentFragmentSubcomponent.Factory {
      @Override
      public MyOrderCurrentFragmentSubcomponent create(MyOrderCurrentFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MyOrderCurrentFragmentSubcomponentImpl(new OrderModule(), instance);
      }
    }

    /**
     * Uses the same OrderModule type as the current-orders factory, with a separate module
     * instance per create.
     */
    private final class MyOrderPreviousFragmentSubcomponentFactory implements MyOrderPreviousFragmentSubcomponent.Factory {
      @Override
      public MyOrderPreviousFragmentSubcomponent create(MyOrderPreviousFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MyOrderPreviousFragmentSubcomponentImpl(new OrderModule(), instance);
      }
    }

    /**
     * Same pattern, with a new OrderHistoryDetailModule on each create.
     */
    private final class OrderHistoryDetailFragmentSubcomponentFactory implements OrderHistoryDetailFragmentSubcomponent.Factory {
      @Override
      public OrderHistoryDetailFragmentSubcomponent create(OrderHistoryDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new OrderHistoryDetailFragmentSubcomponentImpl(new OrderHistoryDetailModule(), instance);
      }
    }

    /**
     * Same pattern, but the module type here is RestaurantModel.
     */
    private final class RestaurantFragmentSubcomponentFactory implements RestaurantFragmentSubcomponent.Factory {
      @Override
      public RestaurantFragmentSubcomponent create(RestaurantFragment instance) {
        Preconditions.checkNotNull(instance);
        return new RestaurantFragmentSubcomponentImpl(new RestaurantModel(), instance);
      }
    }

    /**
     * No module; the old main fragment gets only preferences.
     */
    private final class OldMainFragmentSubcomponentFactory implements OldMainFragmentSubcomponent.Factory {
      @Override
      public OldMainFragmentSubcomponent create(OldMainFragment instance) {
        Preconditions.checkNotNull(instance);
        return new OldMainFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Lives only for one inject call; it keeps the module and draws the api service and
     * preferences from the enclosing activity subcomponent.
     */
    private final class PhoneFragmentSubcomponentImpl implements PhoneFragmentSubcomponent {
      private final PhoneModule phoneModule;

      private PhoneFragmentSubcomponentImpl(PhoneModule phoneModuleParam,
          PhoneFragment phoneFragmentParam) {
        this.phoneModule = phoneModuleParam;
      }

      /**
       * Calls the module's presenter method on every call with the activity-level cached api
       * service and preferences; nothing in this class caches the resulting view model.
       */
      private IPhoneViewModel getIPhoneViewModel() {
        return PhoneModule_ProvidePresenterFactory.providePresenter(phoneModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(PhoneFragment phoneFragment) {
        injectPhoneFragment(phoneFragment);
      }

      /**
       * Sets only the view model; this fragment is given no preferences here.
       */
      private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
        PhoneFragment_MembersInjector.injectViewModel(instance, getIPhoneViewModel());
        return instance;
      }
    }

    /**
     * Same structure as the phone subcomponent, with ConfirmCodeModule as its module.
     */
    private final class ConfirmCodeFragmentSubcomponentImpl implements ConfirmCodeFragmentSubcomponent {
      private final ConfirmCodeModule confirmCodeModule;

      private ConfirmCodeFragmentSubcomponentImpl(ConfirmCodeModule confirmCodeModuleParam,
          ConfirmCodeFragment confirmCodeFragmentParam) {
        this.confirmCodeModule = confirmCodeModuleParam;
      }

      /**
       * Receives the same cached api service and preferences as every other fragment view model in
       * this activity component.
       */
      private IConfirmCodeViewModel getIConfirmCodeViewModel() {
        return ConfirmCodeModule_ProvidePresenterFactory.providePresenter(confirmCodeModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(ConfirmCodeFragment confirmCodeFragment) {
        injectConfirmCodeFragment(confirmCodeFragment);
      }

      /**
       * Sets only the view model.
       */
      private ConfirmCodeFragment injectConfirmCodeFragment(ConfirmCodeFragment instance) {
        ConfirmCodeFragment_MembersInjector.injectViewModel(instance, getIConfirmCodeViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with SplashModule as its module.
     */
    private final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
      private final SplashModule splashModule;

      private SplashFragmentSubcomponentImpl(SplashModule splashModuleParam,
          SplashFragment splashFragmentParam) {
        this.splashModule = splashModuleParam;
      }

      /**
       * Receives the activity-level cached api service and preferences.
       */
      private ISplashViewModel getISplashViewModel() {
        return SplashModule_ProvidePresenterFactory.providePresenter(splashModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(SplashFragment splashFragment) {
        injectSplashFragment(splashFragment);
      }

      /**
       * The splash fragment gets preferences both directly and through its view model, and both
       * are the same cached object.
       */
      private SplashFragment injectSplashFragment(SplashFragment instance) {
        SplashFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        SplashFragment_MembersInjector.injectViewModel(instance, getISplashViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with MapModule as its module.
     */
    private final class MapFragmentSubcomponentImpl implements MapFragmentSubcomponent {
      private final MapModule mapModule;

      private MapFragmentSubcomponentImpl(MapModule mapModuleParam,
          MapFragment mapFragmentParam) {
        this.mapModule = mapModuleParam;
      }

      /**
       * The only view model in this file that also receives the YandexService; its first get()
       * builds the Yandex service if nothing has yet.
       */
      private IMapViewModel getIMapViewModel() {
        return MapModule_ProvidePresenterFactory.providePresenter(mapModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.provideYandexServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(MapFragment mapFragment) {
        injectMapFragment(mapFragment);
      }

      /**
       * The view model is set before preferences here, the opposite of the splash fragment; both
       * arguments come from this activity component.
       */
      private MapFragment injectMapFragment(MapFragment instance) {
        MapFragment_MembersInjector.injectViewModel(instance, getIMapViewModel());
        MapFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Same structure, with CategoryModule as its module.
     */
    private final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
      private final CategoryModule categoryModule;

      private CategoryFragmentSubcomponentImpl(CategoryModule categoryModuleParam,
          CategoryFragment categoryFragmentParam) {
        this.categoryModule = categoryModuleParam;
      }

      /**
       * Calls the module method under its name as written, proivedePresenter, with the cached api
       * service and preferences.
       */
      private ICategoryViewModel getICategoryViewModel() {
        return CategoryModule_ProivedePresenterFactory.proivedePresenter(categoryModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(CategoryFragment categoryFragment) {
        injectCategoryFragment(categoryFragment);
      }

      /**
       * Sets only the view model.
       */
      private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
        CategoryFragment_MembersInjector.injectViewModel(instance, getICategoryViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with MainModule as its module.
     */
    private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
      private final MainModule mainModule;

      private MainFragmentSubcomponentImpl(MainModule mainModuleParam,
          MainFragment mainFragmentParam) {
        this.mainModule = mainModuleParam;
      }

      /**
       * Receives the cached api service and preferences of this activity component.
       */
      private IMainViewModel getIMainViewModel() {
        return MainModule_ProvidePresenterFactory.providePresenter(mainModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(MainFragment mainFragment) {
        injectMainFragment(mainFragment);
      }

      /**
       * Preferences are injected first and then the view model, which holds the same preferences
       * object.
       */
      private MainFragment injectMainFragment(MainFragment instance) {
        MainFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        MainFragment_MembersInjector.injectViewModel(instance, getIMainViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with FoodDetailModule as its module.
     */
    private final class FoodDetailFragmentSubcomponentImpl implements FoodDetailFragmentSubcomponent {
      private final FoodDetailModule foodDetailModule;

      private FoodDetailFragmentSubcomponentImpl(FoodDetailModule foodDetailModuleParam,
          FoodDetailFragment foodDetailFragmentParam) {
        this.foodDetailModule = foodDetailModuleParam;
      }

      /**
       * Receives the cached api service and preferences.
       */
      private IFoodDetailViewModel getIFoodDetailViewModel() {
        return FoodDetailModule_ProvidePresenterFactory.providePresenter(foodDetailModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(FoodDetailFragment foodDetailFragment) {
        injectFoodDetailFragment(foodDetailFragment);
      }

      /**
       * Sets the view model first and then the preferences.
       */
      private FoodDetailFragment injectFoodDetailFragment(FoodDetailFragment instance) {
        FoodDetailFragment_MembersInjector.injectViewModel(instance, getIFoodDetailViewModel());
        FoodDetailFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Same structure, with CheckOutModule as its module.
     */
    private final class CheckoutFragmentSubcomponentImpl implements CheckoutFragmentSubcomponent {
      private final CheckOutModule checkOutModule;

      private CheckoutFragmentSubcomponentImpl(CheckOutModule checkOutModuleParam,
          CheckoutFragment checkoutFragmentParam) {
        this.checkOutModule = checkOutModuleParam;
      }

      /**
       * Receives the cached api service and preferences.
       */
      private ICheckOutViewModel getICheckOutViewModel() {
        return CheckOutModule_ProvidePresenterFactory.providePresenter(checkOutModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(CheckoutFragment checkoutFragment) {
        injectCheckoutFragment(checkoutFragment);
      }

      /**
       * Preferences first, then the view model.
       */
      private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
        CheckoutFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        CheckoutFragment_MembersInjector.injectViewModel(instance, getICheckOutViewModel());
        return instance;
      }
    }

    /**
     * Has no module or fields; its only job is to pass the cached preferences.
     */
    private final class PickUpFragmentSubcomponentImpl implements PickUpFragmentSubcomponent {
      private PickUpFragmentSubcomponentImpl(PickUpFragment pickUpFragmentParam) {
      }

      @Override
      public void inject(PickUpFragment pickUpFragment) {
        injectPickUpFragment(pickUpFragment);
      }

      /**
       * Sets only the preferences field.
       */
      private PickUpFragment injectPickUpFragment(PickUpFragment instance) {
        PickUpFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Like the pick-up subcomponent, it holds no state.
     */
    private final class DeliveryFragmentSubcomponentImpl implements DeliveryFragmentSubcomponent {
      private DeliveryFragmentSubcomponentImpl(DeliveryFragment deliveryFragmentParam) {
      }

      @Override
      public void inject(DeliveryFragment deliveryFragment) {
        injectDeliveryFragment(deliveryFragment);
      }

      /**
       * Sets only the preferences field.
       */
      private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
        DeliveryFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Holds no state; the cart fragment gets only preferences.
     */
    private final class CartFragmentSubcomponentImpl implements CartFragmentSubcomponent {
      private CartFragmentSubcomponentImpl(CartFragment cartFragmentParam) {
      }

      @Override
      public void inject(CartFragment cartFragment) {
        injectCartFragment(cartFragment);
      }

      /**
       * Sets only the preferences field.
       */
      private CartFragment injectCartFragment(CartFragment instance) {
        CartFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Keeps its own OrderModule instance from the factory.
     */
    private final class MyOrderCurrentFragmentSubcomponentImpl implements MyOrderCurrentFragmentSubcomponent {
      private final OrderModule orderModule;

      private MyOrderCurrentFragmentSubcomponentImpl(OrderModule orderModuleParam,
          MyOrderCurrentFragment myOrderCurrentFragmentParam) {
        this.orderModule = orderModuleParam;
      }

      /**
       * Builds an IOrderViewModel through the same module method that the previous-orders
       * subcomponent uses, with the same cached api service and preferences.
       */
      private IOrderViewModel getIOrderViewModel() {
        return OrderModule_ProvidePreseterFactory.providePreseter(orderModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(MyOrderCurrentFragment myOrderCurrentFragment) {
        injectMyOrderCurrentFragment(myOrderCurrentFragment);
      }

      /**
       * Sets only the view model.
       */
      private MyOrderCurrentFragment injectMyOrderCurrentFragment(
          MyOrderCurrentFragment instance) {
        MyOrderCurrentFragment_MembersInjector.injectViewModel(instance, getIOrderViewModel());
        return instance;
      }
    }

    /**
     * Same structure as the current-orders subcomponent, with its own OrderModule.
     */
    private final class MyOrderPreviousFragmentSubcomponentImpl implements MyOrderPreviousFragmentSubcomponent {
      private final OrderModule orderModule;

      private MyOrderPreviousFragmentSubcomponentImpl(OrderModule orderModuleParam,
          MyOrderPreviousFragment myOrderPreviousFragmentParam) {
        this.orderModule = orderModuleParam;
      }

      /**
       * Same module method and arguments as the current-orders view model.
       */
      private IOrderViewModel getIOrderViewModel() {
        return OrderModule_ProvidePreseterFactory.providePreseter(orderModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(MyOrderPreviousFragment myOrderPreviousFragment) {
        injectMyOrderPreviousFragment(myOrderPreviousFragment);
      }

      /**
       * Sets only the view model.
       */
      private MyOrderPreviousFragment injectMyOrderPreviousFragment(
          MyOrderPreviousFragment instance) {
        MyOrderPreviousFragment_MembersInjector.injectViewModel(instance, getIOrderViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with OrderHistoryDetailModule as its module.
     */
    private final class OrderHistoryDetailFragmentSubcomponentImpl implements OrderHistoryDetailFragmentSubcomponent {
      private final OrderHistoryDetailModule orderHistoryDetailModule;

      private OrderHistoryDetailFragmentSubcomponentImpl(
          OrderHistoryDetailModule orderHistoryDetailModuleParam,
          OrderHistoryDetailFragment orderHistoryDetailFragmentParam) {
        this.orderHistoryDetailModule = orderHistoryDetailModuleParam;
      }

      /**
       * The only view model here built from the api service alone; preferences are not passed, so
       * this fragment's injection never creates them.
       */
      private IOrderHistoryDetailViewModel getIOrderHistoryDetailViewModel() {
        return OrderHistoryDetailModule_ProvidePresenterFactory.providePresenter(orderHistoryDetailModule, MainActivitySubComponentImpl.this.provideApiServiceProvider.get());
      }

      @Override
      public void inject(OrderHistoryDetailFragment orderHistoryDetailFragment) {
        injectOrderHistoryDetailFragment(orderHistoryDetailFragment);
      }

      /**
       * Sets only the view model.
       */
      private OrderHistoryDetailFragment injectOrderHistoryDetailFragment(
          OrderHistoryDetailFragment instance) {
        OrderHistoryDetailFragment_MembersInjector.injectViewModel(instance, getIOrderHistoryDetailViewModel());
        return instance;
      }
    }

    /**
     * Same structure, with its module held in the field restaurantModel.
     */
    private final class RestaurantFragmentSubcomponentImpl implements RestaurantFragmentSubcomponent {
      private final RestaurantModel restaurantModel;

      private RestaurantFragmentSubcomponentImpl(RestaurantModel restaurantModelParam,
          RestaurantFragment restaurantFragmentParam) {
        this.restaurantModel = restaurantModelParam;
      }

      /**
       * Receives the cached api service and preferences.
       */
      private IRestaurantViewModel getIRestaurantViewModel() {
        return RestaurantModel_ProvidePresenterFactory.providePresenter(restaurantModel, MainActivitySubComponentImpl.this.provideApiServiceProvider.get(), MainActivitySubComponentImpl.this.providePrefProvider.get());
      }

      @Override
      public void inject(RestaurantFragment restaurantFragment) {
        injectRestaurantFragment(restaurantFragment);
      }

      /**
       * View model first, then the preferences field.
       */
      private RestaurantFragment injectRestaurantFragment(RestaurantFragment instance) {
        RestaurantFragment_MembersInjector.injectViewModel(instance, getIRestaurantViewModel());
        RestaurantFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }

    /**
     * Holds no state; the old main fragment gets only preferences.
     */
    private final class OldMainFragmentSubcomponentImpl implements OldMainFragmentSubcomponent {
      private OldMainFragmentSubcomponentImpl(OldMainFragment oldMainFragmentParam) {
      }

      @Override
      public void inject(OldMainFragment oldMainFragment) {
        injectOldMainFragment(oldMainFragment);
      }

      /**
       * Sets only the preferences field.
       */
      private OldMainFragment injectOldMainFragment(OldMainFragment instance) {
        OldMainFragment_MembersInjector.injectPref(instance, providePrefProvider.get());
        return instance;
      }
    }
  }

  // Non-static so the subcomponent it creates can reach this component's Context provider. Each
  // create call yields a separate activity subcomponent with its own caches.
  private final class MainActivitySubComponentFactory implements MainActivitySubComponent.Factory {
    @Override
    public MainActivitySubComponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      // New MainActivityModule and NetModule per activity, so module state is never shared between
      // activity subcomponents.
      return new MainActivitySubComponentImpl(new MainActivityModule(), new NetModule(), instance);
    }
  }

  // Static because it exists before any component instance; it is the only caller of the private
  // constructor.
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(BringoApplication instance) {
      Preconditions.checkNotNull(instance);
      // A new AppModule on each create, so two components made this way share no Context cache.
      return new DaggerAppComponent(new AppModule(), instance);
    }
  }
}
