/*
 * Application subclass that keeps a static reference to itself and initializes mobile ads at
 * startup unless the pro flag is set.
 */
package vn.zenvodor.foodrecipes.base;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.utils.Configs;

public class FoodApplication extends Application {

    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static FoodApplication _application;
    @Override
    public void onCreate() {
        super.onCreate();

        _application = this;
        if (!Configs.getInstance().isPro) {
            MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        }
    }

    public static FoodApplication getAppContext() {
        return _application;
    }

    public boolean isTablet(){
        // Counts as a tablet when the smallest screen width is at least 600dp.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
