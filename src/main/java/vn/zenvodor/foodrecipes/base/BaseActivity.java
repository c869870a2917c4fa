/*
 * Base activity that gives subclasses a main-thread Handler and a way to find, show or hide the
 * action bar container inside the window's decor view. The lookup searches for the id name
 * "action_bar_container" in one resource source and then in a second, and returns null when
 * neither resolves to a view. It also listens for clicks with an empty default, so subclasses
 * override onClick to react. showBanner sets up the free users' banner of the layouts that have one.
 */
package vn.zenvodor.foodrecipes.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.utils.Configs;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate, so it is null until that has run.
     */
    protected Handler handler;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    /**
     * Does nothing when no container view is found.
     */
    public void setActionBarVisible(boolean visible) {
        if (getActionBarView() != null) {
            getActionBarView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId;

        // Before Honeycomb the container id is looked up in the app's resources, later in the system's
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            resId = getResources().getIdentifier("action_bar_container", "id", getPackageName());
        } else {
            resId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
        }

        // getIdentifier returns 0 for an unknown name, so a zero id skips the view lookup.
        if (resId != 0 && v.findViewById(resId) != null) {
            return v.findViewById(resId);
        }

        // Always true here because this class extends AppCompatActivity, so the app's own package
        // is searched.
        String packageName = this instanceof AppCompatActivity ? getPackageName() : "android";
        resId = getResources().getIdentifier("action_bar_container", "id", packageName);


        if (resId != 0 && v.findViewById(resId) != null) {
            return v.findViewById(resId);
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * For free users, asks the layout's adView for a banner and shows it once one has loaded.
     */
    protected void showBanner() {
        //Set-up banner
        if (!Configs.getInstance().isPro) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("B8A46A8574E84D1BF8BD5D06E266AB94")
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }


}
