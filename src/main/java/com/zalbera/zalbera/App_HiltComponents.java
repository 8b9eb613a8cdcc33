/*
 * Defines the app's dependency-injection component tree as nested Dagger types. SingletonC is the
 * root. Each builder module names one child subcomponent and binds its Builder to the matching
 * Hilt builder interface, so installing that module in a parent makes the child creatable from
 * that parent. The chain runs from singleton to activity-retained and service, then activity and
 * view model, then fragment and view, then view with fragment. The injector interfaces on each
 * component fix the level at which each activity, fragment or service receives its fields.
 */
package com.zalbera.zalbera;

import com.zalbera.zalbera.activities.insideapp.HomeApp.HomeAppFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.ImageGrid.ImageGridFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.InsideAppActivity_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Listing.ListingFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.MusicPlayer.MusicPlayerFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Playlists.BottomSheetOptionsPlaylistFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Playlists.PlaylistsFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Profil.ProfilFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Profil.SettingsFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Shared.FragmentMusicPlayerOptions_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Studio.RecordFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.Studio.StudioFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.insideapp.explorer.ExplorerFragment_GeneratedInjector;
import com.zalbera.zalbera.activities.onboarding.OnBoardingActivity_GeneratedInjector;
import com.zalbera.zalbera.activities.onboarding.OnBoardingFragment_GeneratedInjector;
import com.zalbera.zalbera.di.AppModule;
import com.zalbera.zalbera.di.ServiceModule;
import com.zalbera.zalbera.musicPlayer.MusicService_GeneratedInjector;
import com.zalbera.zalbera.viewmodels.MusicPlayerVM_HiltModules;
import com.zalbera.zalbera.viewmodels.SongsListingVM_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the nested component types only, and the private constructor keeps it from being
 * instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Declaring ViewWithFragmentC as a subcomponent here makes it a child of whichever component
   * installs this module, which is FragmentC.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Code that asks for the generic ViewWithFragmentComponentBuilder receives this subcomponent's
     * builder, so a view inside a fragment can build its component without naming
     * ViewWithFragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes FragmentC a child of the activity component and
   * gives fragments access to activity bindings.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module too, so plain views get an activity-level child component that
   * has no fragment bindings.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module rather than ActivityC, so view model components hang
   * off the retained component, which survives activity recreation.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, placing each activity component under the retained
   * component of its activity.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, so every retained component is a child of the
   * application-wide root.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module alongside the retained builder module, which makes services
   * siblings of the activity branch rather than part of it.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * This leaf of the tree has no modules of its own, so it only sees bindings inherited through
   * FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The inject methods for every fragment listed below live here, so a fragment can only be
   * injected once its host activity's component exists. Removing an injector interface from this
   * list leaves that fragment without an inject method. The two entry points expose the fragment's
   * default view model factories and the builder for views created inside the fragment.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements HomeAppFragment_GeneratedInjector,
      ImageGridFragment_GeneratedInjector,
      ListingFragment_GeneratedInjector,
      MusicPlayerFragment_GeneratedInjector,
      BottomSheetOptionsPlaylistFragment_GeneratedInjector,
      PlaylistsFragment_GeneratedInjector,
      ProfilFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FragmentMusicPlayerOptions_GeneratedInjector,
      RecordFragment_GeneratedInjector,
      StudioFragment_GeneratedInjector,
      ExplorerFragment_GeneratedInjector,
      OnBoardingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // This interface extends the Hilt builder interface so that FragmentCBuilderModule can bind
    // it, and every nested Builder follows the same pattern.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The view model factory module and the two BindsModules are installed here, while the matching
   * KeyModules sit in ActivityRetainedC. Each view model therefore appears in two places, and
   * adding a new one needs entries in both components.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MusicPlayerVM_HiltModules.BindsModule.class,
          SongsListingVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * FragmentC and ViewC become children through the two builder modules. The entry points let
   * Hilt's component managers fetch those builders and the default view model factories from an
   * activity component. Only the two activities listed receive inject methods here.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements InsideAppActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Bindings with the ActivityRetainedScoped scope get one instance per retained component, shared
   * by the activity and view model components created beneath it.
   */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MusicPlayerVM_HiltModules.KeyModule.class,
          SongsListingVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ServiceModule is installed only here, so its bindings are visible to the music service
   * injector but not to the activity, fragment or view model branches.
   */
  @Subcomponent(
      modules = {
          ServiceModule.class
      }
  )
  public abstract static class ServiceC implements MusicService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * This is the root component. Singleton-scoped bindings get one instance for the whole tree, and
   * AppModule bindings are inherited by every subcomponent. ApplicationContextModule supplies the
   * application context, and the entry points let Hilt's managers obtain the retained and service
   * builders from this root.
   */
  @Singleton
  @Component(
      modules = {
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
