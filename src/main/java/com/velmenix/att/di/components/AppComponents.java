/*
 * Declares the dependency graph built from four modules: the inject methods fill fields of the
 * listed view models, the provider list fragment and the base activity, while the two accessors
 * hand out the shared Context and DataManager to code that is not injected.
 */
package com.velmenix.att.di.components;

import android.content.Context;

import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.di.modules.BuildTypeModule;
import com.velmenix.att.di.modules.CommonModule;
import com.velmenix.att.di.modules.LocationModule;
import com.velmenix.att.di.modules.NetworkModule;
import com.velmenix.att.ui.adobelogin.LoginActivityViewModel;
import com.velmenix.att.ui.adobelogin.ProviderListFragment;
import com.velmenix.att.ui.player.monitoring.BlackoutViewModel;
import com.velmenix.att.ui.regions.RegionsViewModel;
import com.velmenix.att.ui.schedule.ScheduleViewModel;

import dagger.Component;

@Component(modules = {CommonModule.class, NetworkModule.class, BuildTypeModule.class, LocationModule.class})
public interface AppComponents {

    // Each overload is picked by the argument's static type, so a subclass of BaseActivity
    // receives only the fields BaseActivity declares.
    void inject(ScheduleViewModel viewModel);
    void inject(RegionsViewModel viewModel);
    void inject(LoginActivityViewModel viewModel);
    void inject(BlackoutViewModel viewModel);
    void inject(ProviderListFragment fragment);
    void inject(BaseActivity activity);

    // exposes objects created by @Provides methods of the modules to other classes.
    Context appContext();
    DataManager getDataManager();
}
