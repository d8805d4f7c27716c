/*
 * Builds and holds the object graph for the app. A root component is created once from an
 * Application, with one child component per activity, and for two of those activities a further
 * child per fragment. The root's initialize wires the app-wide providers: storage holder,
 * preferences, session, locale, event bus, JSON mapper, two HTTP-client-to-repository chains and
 * two repositories. Each child's initialize adds its own request factories, error helper and
 * view-model providers on top of those shared fields. Injection starts at inject(MyApplication),
 * which hands the app a dispatching activity injector; for each activity instance, that injector
 * picks a builder provider by the activity's class, builds a fresh child component and calls its
 * inject. Children read the root's fields through the enclosing instance, and the constructor
 * fills those fields before any child can exist.
 */
package com.solsalia.phinonic.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.solsalia.phinonic.BaseActivityInjector;
import com.solsalia.phinonic.LauncherActivity;
import com.solsalia.phinonic.LauncherActivityInjector;
import com.solsalia.phinonic.MyApplication;
import com.solsalia.phinonic.MyApplicationInjector;
import com.solsalia.phinonic.mvvm.ActivityInjector;
import com.solsalia.phinonic.mvvm.FragmentInjector;
import com.solsalia.phinonic.mvvm.ViewModelProvider;
import com.solsalia.phinonic.database.BoxStoreFactory;
import com.solsalia.phinonic.database.BoxStoreHolder;
import com.solsalia.phinonic.di.activity.AddBarCodeActivityModule.AddBarCodeActivitySubcomponent;
import com.solsalia.phinonic.di.activity.OkHttpClientFactory;
import com.solsalia.phinonic.di.activity.ApiModule;
import com.solsalia.phinonic.di.activity.BaseFragmentActivityModule.BaseFragmentActivitySubcomponent;
import com.solsalia.phinonic.di.activity.EditProfileActivityModule.EditProfileActivitySubcomponent;
import com.solsalia.phinonic.di.activity.FeedbackFragmentModule.FeedbackFragmentSubcomponent;
import com.solsalia.phinonic.di.activity.OkHttpClientNoInterceptorsFactory;
import com.solsalia.phinonic.di.activity.ImageViewerActivityModule.ImageViewerActivitySubcomponent;
import com.solsalia.phinonic.di.activity.LauncherActivityModule.LauncherActivitySubcomponent;
import com.solsalia.phinonic.di.activity.LoginActivityModule.LoginActivitySubcomponent;
import com.solsalia.phinonic.di.activity.MainActivityModule.MainActivitySubcomponent;
import com.solsalia.phinonic.di.activity.ObjectMapperFactory;
import com.solsalia.phinonic.di.activity.ApiServiceFactory;
import com.solsalia.phinonic.di.activity.DefaultApiServiceFactory;
import com.solsalia.phinonic.di.activity.ProfileFragmentModule.ProfileFragmentSubcomponent;
import com.solsalia.phinonic.di.activity.RedeemFragmentModule.RedeemFragmentSubcomponent;
import com.solsalia.phinonic.di.activity.SignupActivityModule.SignupActivitySubcomponent;
import com.solsalia.phinonic.di.activity.ZoomImageActivityModule.ZoomImageActivitySubcomponent;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiRepositoryFactory;
import com.solsalia.phinonic.network.AuthRepository;
import com.solsalia.phinonic.network.AuthRepositoryFactory;
import com.solsalia.phinonic.network.api.ApiErrorHelperFactory;
import com.solsalia.phinonic.network.feedback.AddBarcodeRequestFactory;
import com.solsalia.phinonic.network.feedback.ImageUploadRequestFactory;
import com.solsalia.phinonic.network.feedback.EditProfileRequestFactory;
import com.solsalia.phinonic.network.feedback.FeedbackRequestFactory;
import com.solsalia.phinonic.network.feedback.GpsBinInfoRequestFactory;
import com.solsalia.phinonic.network.feedback.GpsBinInfoSecondaryRequestFactory;
import com.solsalia.phinonic.network.feedback.IScanBinInfoRequestFactory;
import com.solsalia.phinonic.network.feedback.LoginApiRequestFactory;
import com.solsalia.phinonic.network.feedback.ProfileRequestFactory;
import com.solsalia.phinonic.network.feedback.RedemptionApiRequestFactory;
import com.solsalia.phinonic.network.feedback.SignupApiRequestFactory;
import com.solsalia.phinonic.network.feedback.IpAddressRequestFactory;
import com.solsalia.phinonic.network.interceptor.AuthInterceptor;
import com.solsalia.phinonic.network.interceptor.AuthInterceptorMembersInjector;
import com.solsalia.phinonic.profile.ProfileRepository;
import com.solsalia.phinonic.profile.ProfileRepositoryFactory;
import com.solsalia.phinonic.ui.barcode.add.AddBarCodeActivity;
import com.solsalia.phinonic.ui.barcode.add.AddBarcodeViewModel;
import com.solsalia.phinonic.ui.barcode.add.AddBarcodeViewModel_Factory;
import com.solsalia.phinonic.ui.feedback.FeedbackFragment;
import com.solsalia.phinonic.ui.feedback.FeedbackViewModelFactory;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.home.MainViewModelFactory;
import com.solsalia.phinonic.ui.imageviewer.ImageViewerActivity;
import com.solsalia.phinonic.ui.imageviewer.ImageViewerViewModel;
import com.solsalia.phinonic.ui.imageviewer.ImageViewerViewModelFactory;
import com.solsalia.phinonic.ui.login.LoginActivity;
import com.solsalia.phinonic.ui.login.LoginInteractor;
import com.solsalia.phinonic.ui.login.LoginInteractorFactory;
import com.solsalia.phinonic.ui.login.LoginViewModelFactory;
import com.solsalia.phinonic.ui.profile.ProfileFragment;
import com.solsalia.phinonic.ui.profile.ProfilePresenter;
import com.solsalia.phinonic.ui.profile.ProfilePresenterFactory;
import com.solsalia.phinonic.ui.profile.edit.EditProfileActivity;
import com.solsalia.phinonic.ui.profile.edit.EditProfileViewModelFactory;
import com.solsalia.phinonic.ui.rewards.RedeemFragment;
import com.solsalia.phinonic.ui.rewards.RedeemFragmentInjector;
import com.solsalia.phinonic.ui.rewards.RedeemViewModel;
import com.solsalia.phinonic.ui.rewards.RedeemViewModelFactory;
import com.solsalia.phinonic.ui.signup.SignupActivity;
import com.solsalia.phinonic.ui.signup.SignupViewModelFactory;
import com.solsalia.phinonic.ui.signup.SignupViewModel;
import com.solsalia.phinonic.ui.views.BaseFragmentActivity;
import com.solsalia.phinonic.ui.zoomimage.ZoomImageActivity;
import com.solsalia.phinonic.ui.zoomimage.ZoomImageViewModel;
import com.solsalia.phinonic.ui.zoomimage.ZoomImageViewModelFactory;
import com.solsalia.phinonic.util.EventBus;
import com.solsalia.phinonic.util.EventBusFactory;
import com.solsalia.phinonic.util.LanguageManager;
import com.solsalia.phinonic.util.LanguageManagerFactory;
import com.solsalia.phinonic.util.PreferenceStore;
import com.solsalia.phinonic.util.PreferenceStoreFactory;
import com.solsalia.phinonic.util.UserSession;
import com.solsalia.phinonic.util.UserSessionFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Application component wiring the activities, fragments and network layer together.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of the nine builder-provider fields returns a brand-new subcomponent builder on every
   * get(), so no builder or child component is shared between two activity instances. All nine are
   * assigned in initialize and read by getActivityInjectorMap.
   */
  private Provider<LauncherActivitySubcomponent.Builder> launcherActivityBuilderProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private Provider<LoginActivitySubcomponent.Builder> loginActivityBuilderProvider;

  private Provider<SignupActivitySubcomponent.Builder> signupActivityBuilderProvider;

  private Provider<ImageViewerActivitySubcomponent.Builder> imageViewerActivityBuilderProvider;

  private Provider<ZoomImageActivitySubcomponent.Builder> zoomImageActivityBuilderProvider;

  private Provider<EditProfileActivitySubcomponent.Builder> editProfileActivityBuilderProvider;

  private Provider<AddBarCodeActivitySubcomponent.Builder> addBarCodeActivityBuilderProvider;

  private Provider<BaseFragmentActivitySubcomponent.Builder> baseFragmentActivityBuilderProvider;

  /**
   * The Application, typed as Context and wrapped as a provider so that factories expecting a
   * Provider<Context> can take it. Each get() returns that same Application object.
   */
  private Provider<Context> applicationProvider;

  /**
   * Wrapped in DoubleCheck in initialize. The first get() creates the BoxStoreHolder, and every
   * later get(), from the root or any child, returns that same instance for the life of this
   * component. The four provider fields below use the same caching.
   */
  private Provider<BoxStoreHolder> boxStoreHolderProvider;

  /**
   * The one shared PreferenceStore. It is also captured by the UserSession and LanguageManager
   * factories, by the main view-model factory and by both profile repository bindings.
   */
  private Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Yields the one shared UserSession. Activities, fragments, several view-model factories and the
   * AuthInterceptor's lazy token provider all read this cached instance.
   */
  private Provider<UserSession> appUtilsProvider;

  /**
   * The one shared LanguageManager, injected as the locale helper of each of the nine activities.
   */
  private Provider<LanguageManager> languageManagerProvider;

  /**
   * The one shared EventBus, passed to every ApiErrorHelperFactory created below and injected into
   * each activity as its rx helper.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * A plain factory, not wrapped in DoubleCheck, so whether its get() reuses an ObjectMapper
   * depends on ObjectMapperFactory itself. It is passed to both API service factories, to each
   * error helper, to the profile repositories and to the redeem view models.
   */
  private ObjectMapperFactory objectMapperProvider;

  /**
   * The raw Application. The children's createApplicationHelper methods need it because the
   * ViewModelProvider constructor takes the Application itself, not a provider.
   */
  private Application application;

  /**
   * First client chain, built from apiModule and the Application provider. It feeds
   * apiServiceProvider and, through that, retrofitProvider.
   */
  private OkHttpClientFactory okHttpClientProvider;

  /**
   * Combines okHttpClientProvider with objectMapperProvider. Like them it is not cached here; only
   * retrofitProvider on top of it is.
   */
  private ApiServiceFactory apiServiceProvider;

  /**
   * Cached ApiRepository built on apiServiceProvider. The profile, redeem, feedback, edit-profile,
   * image-upload and add-barcode request factories in the children take this one.
   */
  private Provider<ApiRepository> retrofitProvider;

  /**
   * Second client chain, built from apiModule alone without the Application provider. It feeds
   * defaultApiServiceProvider.
   */
  private OkHttpClientNoInterceptorsFactory okHttpClientNoInterceptorsProvider;

  /**
   * Combines the no-interceptors client with the same objectMapperProvider the first chain uses.
   */
  private DefaultApiServiceFactory defaultApiServiceProvider;

  /**
   * Cached AuthRepository on the second chain. Only the login and signup children use it, through
   * the LoginApi, IpAddress and SignupApi request factories.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * Private, so the only way in is DaggerAppComponentBuilder.build(), which has already ensured
   * that an Application was set. Every provider field is assigned before the constructor returns.
   */
  private DaggerAppComponent(DaggerAppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Callers set the Application with setApplication and then call build(). build() throws
   * IllegalStateException if setApplication was never called.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponentBuilder();
  }

  /**
   * Builds a new map on every call, sized for its nine entries and keyed by activity class. The
   * dispatching injector finds a factory only for an activity whose runtime class is one of these
   * keys. The raw Provider casts let each typed builder provider sit under the map's wildcard
   * value type.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getActivityInjectorMap() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(9)
        .put(LauncherActivity.class, (Provider) launcherActivityBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivityBuilderProvider)
        .put(SignupActivity.class, (Provider) signupActivityBuilderProvider)
        .put(ImageViewerActivity.class, (Provider) imageViewerActivityBuilderProvider)
        .put(ZoomImageActivity.class, (Provider) zoomImageActivityBuilderProvider)
        .put(EditProfileActivity.class, (Provider) editProfileActivityBuilderProvider)
        .put(AddBarCodeActivity.class, (Provider) addBarCodeActivityBuilderProvider)
        .put(BaseFragmentActivity.class, (Provider) baseFragmentActivityBuilderProvider)
        .build();
  }

  /**
   * For each activity it is asked to inject, the DispatchingAndroidInjector looks up the
   * activity's class in this map, takes a new builder from the matching provider, seeds it with
   * the activity, builds the child component and calls that child's inject. A fresh injector and
   * map are made on each call.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingActivityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(getActivityInjectorMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponentBuilder builder) {
    // The anonymous providers below each return a new builder per get(). Because the builders are
    // inner classes, the children they build can read this component's fields, which is why these
    // fields are filled before anything asks for a builder.
    this.launcherActivityBuilderProvider =
        new Provider<LauncherActivitySubcomponent.Builder>() {
          @Override
          public LauncherActivitySubcomponent.Builder get() {
            return new LauncherActivitySubcomponentBuilder();
          }
        };
    this.mainActivityBuilderProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.loginActivityBuilderProvider =
        new Provider<LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.signupActivityBuilderProvider =
        new Provider<SignupActivitySubcomponent.Builder>() {
          @Override
          public SignupActivitySubcomponent.Builder get() {
            return new SignupActivitySubcomponentBuilder();
          }
        };
    this.imageViewerActivityBuilderProvider =
        new Provider<ImageViewerActivitySubcomponent.Builder>() {
          @Override
          public ImageViewerActivitySubcomponent.Builder get() {
            return new ImageViewerActivitySubcomponentBuilder();
          }
        };
    this.zoomImageActivityBuilderProvider =
        new Provider<ZoomImageActivitySubcomponent.Builder>() {
          @Override
          public ZoomImageActivitySubcomponent.Builder get() {
            return new ZoomImageActivitySubcomponentBuilder();
          }
        };
    this.editProfileActivityBuilderProvider =
        new Provider<EditProfileActivitySubcomponent.Builder>() {
          @Override
          public EditProfileActivitySubcomponent.Builder get() {
            return new EditProfileActivitySubcomponentBuilder();
          }
        };
    this.addBarCodeActivityBuilderProvider =
        new Provider<AddBarCodeActivitySubcomponent.Builder>() {
          @Override
          public AddBarCodeActivitySubcomponent.Builder get() {
            return new AddBarCodeActivitySubcomponentBuilder();
          }
        };
    this.baseFragmentActivityBuilderProvider =
        new Provider<BaseFragmentActivitySubcomponent.Builder>() {
          @Override
          public BaseFragmentActivitySubcomponent.Builder get() {
            return new BaseFragmentActivitySubcomponentBuilder();
          }
        };
    // build() has already thrown when application was missing, so a non-null Application arrives
    // here. Every later factory in this method that takes a Context receives this provider.
    this.applicationProvider = InstanceFactory.<Context>create(builder.application);
    // BoxStoreFactory keeps the applicationProvider handed to it, so that field must be assigned
    // on the line above. DoubleCheck then holds off creating the holder until the first get() and
    // caches the result.
    this.boxStoreHolderProvider = DoubleCheck.provider(BoxStoreFactory.create(applicationProvider));
    // Assigned before appUtilsProvider and languageManagerProvider, both of whose factories
    // capture it.
    this.preferenceStoreProvider =
        DoubleCheck.provider(PreferenceStoreFactory.create(applicationProvider));
    // Needs preferenceStoreProvider and boxStoreHolderProvider, which are both assigned above.
    this.appUtilsProvider =
        DoubleCheck.provider(UserSessionFactory.create(
            applicationProvider, preferenceStoreProvider, boxStoreHolderProvider));
    // Takes the same cached PreferenceStore as the session, so language settings and session read
    // one store.
    this.languageManagerProvider =
        DoubleCheck.provider(LanguageManagerFactory.create(applicationProvider, preferenceStoreProvider));
    // The event-bus factory takes no inputs. The wrapper makes all consumers share one bus.
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create());
    // Kept alongside applicationProvider because ViewModelProvider needs the Application object
    // rather than a provider.
    this.application = builder.application;
    // objectMapperProvider feeds apiServiceProvider, defaultApiServiceProvider, the error helpers
    // and the repositories, so it is built before all of them.
    this.objectMapperProvider = ObjectMapperFactory.create(builder.apiModule);
    // Takes the apiModule from the builder, which build() always fills in, plus the Application
    // provider assigned above.
    this.okHttpClientProvider = OkHttpClientFactory.create(builder.apiModule, applicationProvider);
    // Needs okHttpClientProvider and objectMapperProvider from the two lines above.
    this.apiServiceProvider = ApiServiceFactory.create(okHttpClientProvider, objectMapperProvider);
    // DoubleCheck makes one ApiRepository per component even though the service and client
    // factories beneath it are not cached themselves. Repeated requests for the repository
    // therefore reach apiServiceProvider at most once.
    this.retrofitProvider = DoubleCheck.provider(ApiRepositoryFactory.create(apiServiceProvider));
    // Built from apiModule only. It is separate from okHttpClientProvider, so requests through
    // authRepositoryProvider do not go through the first client chain.
    this.okHttpClientNoInterceptorsProvider = OkHttpClientNoInterceptorsFactory.create(builder.apiModule);
    // Needs okHttpClientNoInterceptorsProvider from the line above, plus objectMapperProvider.
    this.defaultApiServiceProvider = DefaultApiServiceFactory.create(okHttpClientNoInterceptorsProvider, objectMapperProvider);
    // Cached like retrofitProvider. The AuthRepository is made on its first get() and then shared
    // by every login and signup child.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(defaultApiServiceProvider));
  }

  /**
   * Fills the app's activity injector and storage holder through injectMyApplication. It needs a
   * component that build() has returned.
   */
  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  /**
   * Gives an AuthInterceptor created outside the graph its token provider.
   */
  @Override
  public void inject(AuthInterceptor interceptor) {
    injectAuthInterceptor(interceptor);
  }

  /**
   * The dispatching injector built here carries a fresh map of the nine activity builder
   * providers. The boxStoreHolderProvider.get() call creates the BoxStoreHolder now if nothing has
   * asked for it yet, otherwise it returns the cached one. Returns the same instance it was given.
   */
  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplicationInjector.injectActivityInjector(instance, getDispatchingActivityInjector());
    MyApplicationInjector.injectBoxStoreHolder(instance, boxStoreHolderProvider.get());
    return instance;
  }

  /**
   * The UserSession is handed over as a Lazy, so it is fetched only when the interceptor first
   * calls get(). Because appUtilsProvider is itself cached, that Lazy yields the same UserSession
   * the activities receive.
   */
  private AuthInterceptor injectAuthInterceptor(AuthInterceptor instance) {
    AuthInterceptorMembersInjector.injectTokenProvider(instance, DoubleCheck.lazy(appUtilsProvider));
    return instance;
  }

  /**
   * Builder protocol shared by every builder in this class: seedInstance is called with the
   * activity and then build(). build() throws IllegalStateException when seedInstance was skipped,
   * and seedInstance throws NullPointerException on a null activity through
   * Preconditions.checkNotNull.
   */
  private final class LauncherActivitySubcomponentBuilder
      extends LauncherActivitySubcomponent.Builder {
    private LauncherActivity activity;

    @Override
    public LauncherActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LauncherActivity.class.getCanonicalName() + " must be set");
      }
      return new LauncherActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LauncherActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Child for the launcher activity. It has no fields of its own and reads every dependency from
   * the enclosing component.
   */
  private final class LauncherActivitySubcomponentImpl implements LauncherActivitySubcomponent {
    private LauncherActivitySubcomponentImpl(LauncherActivitySubcomponentBuilder builder) {
    }

    /**
     * Empty map, so the launcher's fragment injector holds no factories and can find none for any
     * fragment it is given.
     */
    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    @Override
    public void inject(LauncherActivity arg0) {
      injectLauncherActivity(arg0);
    }

    /**
     * Fills the base-activity members first and then the launcher's own session field. Both
     * session calls return the same cached UserSession, since appUtilsProvider is a DoubleCheck
     * provider.
     */
    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      LauncherActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public MainActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Child for the main activity. Besides the activity's members, it owns builder providers for the
   * three fragments it hosts, and its nested fragment components reuse its apiHelper field.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;

    private Provider<RedeemFragmentSubcomponent.Builder> redeemFragmentBuilderProvider;

    private Provider<FeedbackFragmentSubcomponent.Builder> feedbackFragmentBuilderProvider;

    /**
     * Not cached. It is created in initialize and captured by the main view-model factory and by
     * the nested profile, redeem and feedback components.
     */
    private ApiErrorHelperFactory apiHelper;

    /**
     * Plain view-model factory. injectMainActivity wraps it in a fresh Lazy for each injection.
     */
    private MainViewModelFactory presenter;

    @SuppressWarnings("unchecked")
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Like the activity providers, each fragment builder provider returns a new builder per
      // get(). Every injected fragment therefore gets its own nested component, with its own
      // cached repositories and view models.
      this.profileFragmentBuilderProvider =
          new Provider<ProfileFragmentSubcomponent.Builder>() {
            @Override
            public ProfileFragmentSubcomponent.Builder get() {
              return new ProfileFragmentSubcomponentBuilder();
            }
          };
      this.redeemFragmentBuilderProvider =
          new Provider<RedeemFragmentSubcomponent.Builder>() {
            @Override
            public RedeemFragmentSubcomponent.Builder get() {
              return new RedeemFragmentSubcomponentBuilder();
            }
          };
      this.feedbackFragmentBuilderProvider =
          new Provider<FeedbackFragmentSubcomponent.Builder>() {
            @Override
            public FeedbackFragmentSubcomponent.Builder get() {
              return new FeedbackFragmentSubcomponentBuilder();
            }
          };
      // Must precede presenter on the next line, which captures it. The nested fragment components
      // built later also read this field.
      this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
      this.presenter = MainViewModelFactory.create(applicationProvider, preferenceStoreProvider, apiHelper);
    }

    /**
     * Same shape as the activity map: rebuilt on each call, three keys, each fragment class mapped
     * to its builder provider.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getInjectorMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(
              3)
          .put(
              ProfileFragment.class,
              (Provider) profileFragmentBuilderProvider)
          .put(
              RedeemFragment.class,
              (Provider) redeemFragmentBuilderProvider)
          .put(
              FeedbackFragment.class,
              (Provider) feedbackFragmentBuilderProvider)
          .build();
    }

    /**
     * Called once per injectMainActivity, so each MainActivity instance holds its own fragment
     * injector bound to this component's three builder providers.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(getInjectorMap());
    }

    /**
     * Returns a new ViewModelProvider on every call, built from the stored Application. The nested
     * profile, redeem and feedback components call this same method through the enclosing
     * instance.
     */
    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Order used by the view-model activities: fragment injector, locale helper, event bus and
     * session from the base, then the ViewModelProvider and the Lazy factory. DoubleCheck.lazy
     * calls presenter.get() once, on this activity's first get(), and keeps the result, so a
     * second MainActivity gets a separate value.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenter));
      return instance;
    }

    private final class ProfileFragmentSubcomponentBuilder
        extends ProfileFragmentSubcomponent.Builder {
      private ProfileFragment fragment;

      @Override
      public ProfileFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Child of the main-activity component for ProfileFragment. Its repository and presenter are
     * cached per fragment component, so two injected ProfileFragments get separate ones.
     */
    private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
      private ProfileRequestFactory remoteService;

      private Provider<ProfilePresenter> presenterProvider;

      private Provider<ProfileRepository> profileRepositoryProvider;

      @SuppressWarnings("unchecked")
      private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileFragmentSubcomponentBuilder builder) {
        // remoteService must exist before profileRepositoryProvider, which captures it.
        this.remoteService = ProfileRequestFactory.create(retrofitProvider);
        // Combines remoteService with the root's application, session, preference and mapper
        // providers. DoubleCheck gives this fragment component a single ProfileRepository.
        this.profileRepositoryProvider =
            DoubleCheck.provider(
                ProfileRepositoryFactory.create(
                    applicationProvider, remoteService, appUtilsProvider, preferenceStoreProvider, objectMapperProvider));
        // Takes the main activity's apiHelper rather than one of its own, plus the repository
        // provider assigned above.
        this.presenterProvider = DoubleCheck.provider(
            ProfilePresenterFactory.create(applicationProvider, apiHelper, profileRepositoryProvider));
      }

      @Override
      public void inject(ProfileFragment arg0) {
        injectProfileFragment(arg0);
      }

      /**
       * The Lazy wraps a provider that is already cached, so its first get() builds the
       * ProfilePresenter and later get() calls return that one.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
        return instance;
      }
    }

    private final class RedeemFragmentSubcomponentBuilder extends RedeemFragmentSubcomponent.Builder {
      private RedeemFragment fragment;

      @Override
      public RedeemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(RedeemFragment.class.getCanonicalName() + " must be set");
        }
        return new RedeemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Redeem child of the main-activity component. Four request factories, all built on
     * retrofitProvider, feed one cached RedeemViewModel.
     */
    private final class RedeemFragmentSubcomponentImpl implements RedeemFragmentSubcomponent {
      private GpsBinInfoRequestFactory gpsBinInfoService;

      private GpsBinInfoSecondaryRequestFactory gpsBinInfoSecondaryService;

      private IScanBinInfoRequestFactory iScanBinInfoService;

      private RedemptionApiRequestFactory redemptionService;

      private Provider<RedeemViewModel> presenterProvider;

      @SuppressWarnings("unchecked")
      private RedeemFragmentSubcomponentImpl(RedeemFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RedeemFragmentSubcomponentBuilder builder) {
        this.gpsBinInfoService = GpsBinInfoRequestFactory.create(retrofitProvider);
        this.gpsBinInfoSecondaryService = GpsBinInfoSecondaryRequestFactory.create(retrofitProvider);
        this.iScanBinInfoService = IScanBinInfoRequestFactory.create(retrofitProvider);
        this.redemptionService = RedemptionApiRequestFactory.create(retrofitProvider);
        // Eight inputs in the order the redeem view-model factory takes them. The four request
        // factories must be assigned above, because the factory keeps the references it is given
        // at this point.
        this.presenterProvider =
            DoubleCheck.provider(
                RedeemViewModelFactory.create(
                        applicationProvider, apiHelper, objectMapperProvider, appUtilsProvider, gpsBinInfoService, gpsBinInfoSecondaryService, iScanBinInfoService, redemptionService));
      }

      @Override
      public void inject(RedeemFragment arg0) {
        injectRedeemFragment(arg0);
      }

      /**
       * Besides the common fragment members, the redeem fragment also receives the shared
       * UserSession directly.
       */
      private RedeemFragment injectRedeemFragment(RedeemFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
        RedeemFragmentInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
        return instance;
      }
    }

    private final class FeedbackFragmentSubcomponentBuilder extends FeedbackFragmentSubcomponent.Builder {
      private FeedbackFragment fragment;

      @Override
      public FeedbackFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(FeedbackFragment.class.getCanonicalName() + " must be set");
        }
        return new FeedbackFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FeedbackFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Feedback child of the main-activity component. Its view-model factory is not cached; only
     * the Lazy made in each injection keeps a value.
     */
    private final class FeedbackFragmentSubcomponentImpl implements FeedbackFragmentSubcomponent {
      private FeedbackRequestFactory remoteService;

      private FeedbackViewModelFactory presenter;

      @SuppressWarnings("unchecked")
      private FeedbackFragmentSubcomponentImpl(FeedbackFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FeedbackFragmentSubcomponentBuilder builder) {
        this.remoteService = FeedbackRequestFactory.create(retrofitProvider);
        // apiHelper here is the main activity's field, and this.remoteService is the request
        // factory assigned on the line above.
        this.presenter = FeedbackViewModelFactory.create(applicationProvider, apiHelper, appUtilsProvider, this.remoteService);
      }

      @Override
      public void inject(FeedbackFragment arg0) {
        injectFeedbackFragment(arg0);
      }

      private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenter));
        return instance;
      }
    }
  }

  private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity activity;

    @Override
    public LoginActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Login child. Its login requests go through authRepositoryProvider, the no-interceptors chain,
   * not through retrofitProvider.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginApiRequestFactory loginService;

    private Provider<LoginInteractor> loginInteractorProvider;

    private LoginViewModelFactory presenter;

    private ApiErrorHelperFactory apiHelper;

    @SuppressWarnings("unchecked")
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      // Login makes its own error helper because it has no enclosing activity component to share
      // one with.
      this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
      this.loginService = LoginApiRequestFactory.create(authRepositoryProvider);
      // Cached per login component, so the interactor seen by the view-model factory is created
      // once per injected LoginActivity.
      this.loginInteractorProvider =
          DoubleCheck.provider(LoginInteractorFactory.create(applicationProvider, appUtilsProvider));
      // Captures all four fields assigned above, which therefore have to be set first.
      this.presenter = LoginViewModelFactory.create(applicationProvider, apiHelper, loginService, appUtilsProvider, loginInteractorProvider);
    }

    /**
     * Login hosts no mapped fragments, so its fragment injector has an empty map.
     */
    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    /**
     * Same member order as the main activity. The Lazy around the uncached login view-model
     * factory calls its get() once, on first use.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenter));
      return instance;
    }
  }

  private final class SignupActivitySubcomponentBuilder extends SignupActivitySubcomponent.Builder {
    private SignupActivity activity;

    @Override
    public SignupActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SignupActivity.class.getCanonicalName() + " must be set");
      }
      return new SignupActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignupActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Signup child. Like login, it sends its requests through authRepositoryProvider and keeps its
   * own error helper and LoginInteractor.
   */
  private final class SignupActivitySubcomponentImpl implements SignupActivitySubcomponent {
    private Provider<LoginInteractor> loginInteractorProvider;

    private Provider<SignupViewModel> presenterProvider;

    private IpAddressRequestFactory remoteService;

    private ApiErrorHelperFactory apiHelper;

    private SignupApiRequestFactory signupService;

    @SuppressWarnings("unchecked")
    private SignupActivitySubcomponentImpl(SignupActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignupActivitySubcomponentBuilder builder) {
      this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
      // Both signup request factories use authRepositoryProvider, the same AuthRepository that
      // login uses.
      this.remoteService = IpAddressRequestFactory.create(authRepositoryProvider);
      this.signupService = SignupApiRequestFactory.create(authRepositoryProvider);
      // A separate cached LoginInteractor from the one in any login component, made once per
      // signup component.
      this.loginInteractorProvider =
          DoubleCheck.provider(LoginInteractorFactory.create(applicationProvider, appUtilsProvider));
      // Six inputs, the last read explicitly from the root component. The resulting
      // SignupViewModel is cached once per signup component.
      this.presenterProvider =
          DoubleCheck.provider(
              SignupViewModelFactory.create(
                      applicationProvider,
                      signupService,
                      apiHelper,
                      remoteService,
                      loginInteractorProvider,
                      DaggerAppComponent.this.appUtilsProvider));
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(SignupActivity arg0) {
      injectSignupActivity(arg0);
    }

    private SignupActivity injectSignupActivity(SignupActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
      return instance;
    }
  }

  private final class ImageViewerActivitySubcomponentBuilder
      extends ImageViewerActivitySubcomponent.Builder {
    private ImageViewerActivity activity;

    @Override
    public ImageViewerActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            ImageViewerActivity.class.getCanonicalName() + " must be set");
      }
      return new ImageViewerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageViewerActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Image-viewer child. Its only binding of its own is a cached view model built from the
   * Application provider.
   */
  private final class ImageViewerActivitySubcomponentImpl
      implements ImageViewerActivitySubcomponent {
    private Provider<ImageViewerViewModel> presenterProvider;

    @SuppressWarnings("unchecked")
    private ImageViewerActivitySubcomponentImpl(ImageViewerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ImageViewerActivitySubcomponentBuilder builder) {
      this.presenterProvider =
          DoubleCheck.provider(
              ImageViewerViewModelFactory.create(applicationProvider));
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(ImageViewerActivity arg0) {
      injectImageViewerActivity(arg0);
    }

    /**
     * Same order as the other view-model activities, with a Lazy over the cached
     * ImageViewerViewModel provider.
     */
    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
      return instance;
    }
  }

  private final class ZoomImageActivitySubcomponentBuilder
      extends ZoomImageActivitySubcomponent.Builder {
    private ZoomImageActivity activity;

    @Override
    public ZoomImageActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ZoomImageActivity.class.getCanonicalName() + " must be set");
      }
      return new ZoomImageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZoomImageActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Zoom-image child. Its view-model factory takes no inputs and is cached per component.
   */
  private final class ZoomImageActivitySubcomponentImpl
      implements ZoomImageActivitySubcomponent {
    private Provider<ZoomImageViewModel> presenterProvider;

    @SuppressWarnings("unchecked")
    private ZoomImageActivitySubcomponentImpl(ZoomImageActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ZoomImageActivitySubcomponentBuilder builder) {
      this.presenterProvider = DoubleCheck.provider(
          ZoomImageViewModelFactory.create());
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(ZoomImageActivity arg0) {
      injectZoomImageActivity(arg0);
    }

    private ZoomImageActivity injectZoomImageActivity(ZoomImageActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
      return instance;
    }
  }

  private final class EditProfileActivitySubcomponentBuilder
      extends EditProfileActivitySubcomponent.Builder {
    private EditProfileActivity activity;

    @Override
    public EditProfileActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Edit-profile child: two request factories on retrofitProvider, its own error helper and an
   * uncached view-model factory.
   */
  private final class EditProfileActivitySubcomponentImpl
      implements EditProfileActivitySubcomponent {
    private ImageUploadRequestFactory imageUploadRequestProvider;

    private EditProfileRequestFactory remoteService;

    private ApiErrorHelperFactory apiHelper;

    private EditProfileViewModelFactory presenter;

    @SuppressWarnings("unchecked")
    private EditProfileActivitySubcomponentImpl(EditProfileActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditProfileActivitySubcomponentBuilder builder) {
      this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
      this.remoteService = EditProfileRequestFactory.create(retrofitProvider);
      this.imageUploadRequestProvider = ImageUploadRequestFactory.create(retrofitProvider);
      // Five inputs. apiHelper, remoteService and imageUploadRequestProvider must be assigned on
      // the lines above.
      this.presenter = EditProfileViewModelFactory.create(applicationProvider, apiHelper, remoteService, appUtilsProvider, imageUploadRequestProvider);
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfileActivity(arg0);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenter));
      return instance;
    }
  }

  private final class AddBarCodeActivitySubcomponentBuilder
      extends AddBarCodeActivitySubcomponent.Builder {
    private AddBarCodeActivity activity;

    @Override
    public AddBarCodeActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AddBarCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new AddBarCodeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddBarCodeActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Add-barcode child: one request factory on retrofitProvider, its own error helper and a cached
   * view model.
   */
  private final class AddBarCodeActivitySubcomponentImpl
      implements AddBarCodeActivitySubcomponent {
    private Provider<AddBarcodeViewModel> presenterProvider;

    private AddBarcodeRequestFactory remoteService;

    private ApiErrorHelperFactory apiHelper;

    @SuppressWarnings("unchecked")
    private AddBarCodeActivitySubcomponentImpl(AddBarCodeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddBarCodeActivitySubcomponentBuilder builder) {
      this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
      this.remoteService = AddBarcodeRequestFactory.create(retrofitProvider);
      // Four inputs, cached once per add-barcode component. The session provider is read from the
      // root explicitly.
      this.presenterProvider =
          DoubleCheck.provider(
              AddBarcodeViewModel_Factory.create(
                      applicationProvider, apiHelper, remoteService, DaggerAppComponent.this.appUtilsProvider));
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private ViewModelProvider createApplicationHelper() {
      return new ViewModelProvider(application);
    }

    @Override
    public void inject(AddBarCodeActivity arg0) {
      injectAddBarCodeActivity(arg0);
    }

    private AddBarCodeActivity injectAddBarCodeActivity(AddBarCodeActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getFragmentInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      ActivityInjector.injectProvider(instance, createApplicationHelper());
      ActivityInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
      return instance;
    }
  }

  private final class BaseFragmentActivitySubcomponentBuilder
      extends BaseFragmentActivitySubcomponent.Builder {
    private BaseFragmentActivity activity;

    @Override
    public BaseFragmentActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            BaseFragmentActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseFragmentActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseFragmentActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Child for BaseFragmentActivity. It maps the same three fragment classes as the main-activity
   * component, but to its own nested builder classes, and it has no error helper or
   * ViewModelProvider method of its own.
   */
  private final class BaseFragmentActivitySubcomponentImpl
      implements BaseFragmentActivitySubcomponent {
    private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;

    private Provider<RedeemFragmentSubcomponent.Builder> redeemFragmentBuilderProvider;

    private Provider<FeedbackFragmentSubcomponent.Builder> feedbackFragmentBuilderProvider;

    @SuppressWarnings("unchecked")
    private BaseFragmentActivitySubcomponentImpl(BaseFragmentActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BaseFragmentActivitySubcomponentBuilder builder) {
      this.profileFragmentBuilderProvider =
          new Provider<ProfileFragmentSubcomponent.Builder>() {
            @Override
            public ProfileFragmentSubcomponent.Builder get() {
              return new ProfileFragmentSubcomponentBuilder();
            }
          };
      this.redeemFragmentBuilderProvider =
          new Provider<RedeemFragmentSubcomponent.Builder>() {
            @Override
            public RedeemFragmentSubcomponent.Builder get() {
              return new RedeemFragmentSubcomponentBuilder();
            }
          };
      this.feedbackFragmentBuilderProvider =
          new Provider<FeedbackFragmentSubcomponent.Builder>() {
            @Override
            public FeedbackFragmentSubcomponent.Builder get() {
              return new FeedbackFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Rebuilt on each call like the main activity's map, but its values build the nested
     * components of this class.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getInjectorMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(
              3)
          .put(
              ProfileFragment.class,
              (Provider) profileFragmentBuilderProvider)
          .put(
              RedeemFragment.class,
              (Provider) redeemFragmentBuilderProvider)
          .put(
              FeedbackFragment.class,
              (Provider) feedbackFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(getInjectorMap());
    }

    @Override
    public void inject(BaseFragmentActivity arg0) {
      injectBaseFragmentActivity(arg0);
    }

    /**
     * Ends after the four base members. Unlike the other activities, no ViewModelProvider or
     * view-model Lazy is injected.
     */
    private BaseFragmentActivity injectBaseFragmentActivity(BaseFragmentActivity instance) {
      BaseActivityInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseActivityInjector.injectLocaleHelper(
          instance, DaggerAppComponent.this.languageManagerProvider.get());
      BaseActivityInjector.injectRxHelper(instance, DaggerAppComponent.this.eventBusProvider.get());
      BaseActivityInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
      return instance;
    }

    private final class ProfileFragmentSubcomponentBuilder
        extends ProfileFragmentSubcomponent.Builder {
      private ProfileFragment fragment;

      @Override
      public ProfileFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Same bindings as the main activity's profile child, except that it makes its own apiHelper
     * and defines its own createApplicationHelper, since the enclosing component has neither.
     */
    private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
      private ApiErrorHelperFactory apiHelper;

      private ProfileRequestFactory remoteService;

      private Provider<ProfilePresenter> presenterProvider;

      private Provider<ProfileRepository> profileRepositoryProvider;

      @SuppressWarnings("unchecked")
      private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Returns a new ViewModelProvider per call from the root's stored Application.
       */
      private ViewModelProvider createApplicationHelper() {
        return new ViewModelProvider(application);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileFragmentSubcomponentBuilder builder) {
        // Created before presenterProvider, which captures it, and kept for this fragment
        // component only.
        this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
        this.remoteService = ProfileRequestFactory.create(retrofitProvider);
        this.profileRepositoryProvider =
            DoubleCheck.provider(
                ProfileRepositoryFactory.create(
                        applicationProvider, remoteService, appUtilsProvider, preferenceStoreProvider, objectMapperProvider));
        this.presenterProvider =
            DoubleCheck.provider(
                ProfilePresenterFactory.create(
                        applicationProvider, apiHelper, profileRepositoryProvider));
      }

      @Override
      public void inject(ProfileFragment arg0) {
        injectProfileFragment(arg0);
      }

      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
        return instance;
      }
    }

    private final class RedeemFragmentSubcomponentBuilder extends RedeemFragmentSubcomponent.Builder {
      private RedeemFragment fragment;

      @Override
      public RedeemFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(RedeemFragment.class.getCanonicalName() + " must be set");
        }
        return new RedeemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Same redeem wiring as under the main activity, except that it has its own apiHelper and
     * createApplicationHelper.
     */
    private final class RedeemFragmentSubcomponentImpl implements RedeemFragmentSubcomponent {
      private ApiErrorHelperFactory apiHelper;

      private GpsBinInfoRequestFactory gpsBinInfoService;

      private GpsBinInfoSecondaryRequestFactory gpsBinInfoSecondaryService;

      private IScanBinInfoRequestFactory iScanBinInfoService;

      private RedemptionApiRequestFactory redemptionService;

      private Provider<RedeemViewModel> presenterProvider;

      @SuppressWarnings("unchecked")
      private RedeemFragmentSubcomponentImpl(RedeemFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private ViewModelProvider createApplicationHelper() {
        return new ViewModelProvider(application);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RedeemFragmentSubcomponentBuilder builder) {
        this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
        this.gpsBinInfoService = GpsBinInfoRequestFactory.create(retrofitProvider);
        this.gpsBinInfoSecondaryService = GpsBinInfoSecondaryRequestFactory.create(retrofitProvider);
        this.iScanBinInfoService = IScanBinInfoRequestFactory.create(retrofitProvider);
        this.redemptionService = RedemptionApiRequestFactory.create(retrofitProvider);
        // Eight inputs in the same order as the main activity's redeem child. All of them are
        // assigned above.
        this.presenterProvider =
            DoubleCheck.provider(
                RedeemViewModelFactory.create(
                        applicationProvider, apiHelper, objectMapperProvider, appUtilsProvider, gpsBinInfoService, gpsBinInfoSecondaryService, iScanBinInfoService,
                        redemptionService));
      }

      @Override
      public void inject(RedeemFragment arg0) {
        injectRedeemFragment(arg0);
      }

      private RedeemFragment injectRedeemFragment(RedeemFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenterProvider));
        RedeemFragmentInjector.injectSession(instance, DaggerAppComponent.this.appUtilsProvider.get());
        return instance;
      }
    }

    private final class FeedbackFragmentSubcomponentBuilder extends FeedbackFragmentSubcomponent.Builder {
      private FeedbackFragment fragment;

      @Override
      public FeedbackFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(FeedbackFragment.class.getCanonicalName() + " must be set");
        }
        return new FeedbackFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FeedbackFragment arg0) {
        this.fragment = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Same feedback wiring as under the main activity, except that it has its own error helper and
     * ViewModelProvider method.
     */
    private final class FeedbackFragmentSubcomponentImpl implements FeedbackFragmentSubcomponent {
      private ApiErrorHelperFactory apiHelper;

      private FeedbackRequestFactory remoteService;

      private FeedbackViewModelFactory presenter;

      @SuppressWarnings("unchecked")
      private FeedbackFragmentSubcomponentImpl(FeedbackFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FeedbackFragmentSubcomponentBuilder builder) {
        this.apiHelper = ApiErrorHelperFactory.create(objectMapperProvider, applicationProvider, eventBusProvider);
        this.remoteService = FeedbackRequestFactory.create(retrofitProvider);
        this.presenter = FeedbackViewModelFactory.create(applicationProvider, apiHelper, appUtilsProvider, remoteService);
      }

      private ViewModelProvider createApplicationHelper() {
        return new ViewModelProvider(application);
      }

      @Override
      public void inject(FeedbackFragment arg0) {
        injectFeedbackFragment(arg0);
      }

      private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        FragmentInjector.injectProvider(instance, createApplicationHelper());
        FragmentInjector.injectLoaderFactory(instance, DoubleCheck.lazy(presenter));
        return instance;
      }
    }
  }

  /**
   * Only the Application is set from outside. apiModule has no setter.
   */
  private static final class DaggerAppComponentBuilder implements AppComponent.Builder {
    /**
     * Defaults to a new ApiModule in build() when null. initialize reads it for the object mapper
     * and both client factories.
     */
    private ApiModule apiModule;

    private Application application;

    /**
     * Returns this builder so that build() can be chained. A null Application throws
     * NullPointerException right away rather than at build().
     */
    @Override
    public DaggerAppComponent.DaggerAppComponentBuilder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // ApiModule takes no arguments, so a default instance is made when none was set.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Checked after the apiModule default. A missing Application fails with
      // IllegalStateException before any provider is wired.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Hands itself to the constructor, whose initialize reads application and apiModule from it.
      return new DaggerAppComponent(this);
    }
  }
}
