/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife
 * and forwards navigation requests to the host activity. The host is captured in onCreate, and
 * push, pop and present act only when that host is a MainActivity; otherwise they do nothing. View
 * creation runs in a fixed order, so bound fields are already set when the subclass's
 * onCreateView(View) hook runs.
 */
package vn.zenvodor.foodrecipes.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.activity.MainActivity;

public abstract class BaseFragment extends Fragment {
    /**
     * Stays null when the host activity is not a BaseActivity.
     */
    private BaseActivity baseActivity;


    /**
     * Gets the layout of the fragment
     *
     * @return The layout id
     */
    protected abstract int getLayoutId();

    /**
     * On create a view
     */
    protected abstract void onCreateView(View view);

    /**
     * Config the actionbar, if override
     */
    protected void configActionBar() {

    }
    /**
     * Create a fragment
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }
    }

    /**
     * The view that shows the fragment
     *
     * @param inflater           The inflater
     * @param container          The container view
     * @param savedInstanceState The saved state of the fragment
     * @return The view
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        configActionBar();
        // Binding comes before the subclass hook so annotated fields are set when it runs;
        // configActionBar runs before both and cannot rely on bound views.
        ButterKnife.bind(this, view);
        onCreateView(view);
        return view;
    }
    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void pushFragment(Fragment fragment, boolean isAnimation, boolean addToBackStack, boolean isAddNavigationController) {
        // instanceof is false for null, so with no captured host the request is dropped.
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).pushFragment(fragment, isAnimation, addToBackStack, isAddNavigationController);
        }
    }
    public void popFragment(boolean isAnimation) {
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).popFragment(isAnimation);
        }
    }


    public synchronized void presentFragment(Fragment fragment, boolean isAnimation, boolean isAddNavigationController) {
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).presentFragment(fragment, isAnimation, isAddNavigationController);
        }
    }
    /**
     * Masks out the size bits of screenLayout; LARGE and XLARGE count as tablet, while NORMAL and
     * SMALL do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
