/*
 * Hosts the app's tabs under a top bar drawn from its own layout. A tab click calls showTab, which
 * colours the tab strip and presents that tab's fragment after emptying the back stack; deeper
 * screens are added with pushFragment and leave with popFragment or the back key. The fragment
 * shown calls setToolbarType to pick the title and buttons, and registers with setListener,
 * setBtnEditListener and setBtnShareListener to get search and top-bar actions. Submitted search
 * text goes to the registered listener, and closing the search or changing toolbar type calls its
 * endSearch.
 */
package vn.zenvodor.foodrecipes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.base.BaseActivity;
import vn.zenvodor.foodrecipes.fragment.FavoriteFragment;
import vn.zenvodor.foodrecipes.fragment.MainFragment;
import vn.zenvodor.foodrecipes.fragment.ShoppingListFragment;
import vn.zenvodor.foodrecipes.utils.Configs;

/**
 * The main screen: its own top bar, whose buttons follow the ToolBarType of the fragment shown,
 * the content area where the fragments are pushed and presented, and the tabs.
 */
public class MainActivity extends BaseActivity {

    /**
     * In setToolbarType, HOME shows back and search, FAVORITE shows search and edit, and SHOPPING
     * shows share; MAIN and the two _EMPTY types show the title alone.
     */
    public enum ToolBarType {
        TOOLBAR_MAIN_TYPE,
        TOOLBAR_HOME_TYPE,
        TOOLBAR_FAVORITE_TYPE,
        TOOLBAR_FAVORITE_EMPTY_TYPE,
        TOOLBAR_SHOPPING_TYPE,
        TOOLBAR_SHOPPING_EMPTY_TYPE
    }

    /**
     * Only the last listener passed to setListener gets submitted text and the end of a search.
     */
    public interface searchListener {
        void didSearchWithString(String text);

        void endSearch();
    }

    // One instance of each tab's root for the activity's life; a tab that is left loads again when
    // it is shown.
    private Fragment[] tabFragments = {new MainFragment(), new FavoriteFragment(), new ShoppingListFragment()};

    private TextView txtTitle;
    private EditText edtSearch;
    private View btnBack, btnSearch, btnCloseSearch, btnShare;
    private ImageButton btnEdit;
    /**
     * Four tab views: the first three match tabFragments by index, and the fourth opens
     * MoreRecipeActivity instead of a fragment.
     */
    private View[] tabs;

    /**
     * The type last set, which setToolbarType compares against to see a change of screen; it is
     * null until the first call, so that call always counts as a change.
     */
    private ToolBarType toolBarType;
    private searchListener listener;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The top bar comes from the layout, so the support action bar is turned off.
        setActionBarVisible(false);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        btnBack = findViewById(R.id.btnBack);
        btnSearch = findViewById(R.id.btnSearch);
        btnCloseSearch = findViewById(R.id.btnCloseSearch);
        btnShare = findViewById(R.id.btnShare);
        btnEdit = (ImageButton) findViewById(R.id.btnEdit);
        tabs = new View[]{findViewById(R.id.tabRecipes), findViewById(R.id.tabFavorites),
                findViewById(R.id.tabShopping), findViewById(R.id.tabMore)};

        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnCloseSearch.setOnClickListener(this);
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Every editor action, whatever its id or key event, submits the whole field text;
        // returning true consumes it even when no listener is registered.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.didSearchWithString(edtSearch.getText().toString());
                }
                return true;
            }
        });

        // Pro users get no interstitial, and the field stays null, which showInterstitialAd
        // checks.
        if (!Configs.getInstance().isPro) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // The recipes tab is the screen shown at start.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            popFragment(true);
        } else if (v == btnSearch) {
            showSearch(true);
        } else if (v == btnCloseSearch) {
            closeSearch();
        } else if (v == tabs[3]) {
            startActivity(new Intent(this, MoreRecipeActivity.class));
        } else {
            for (int i = 0; i < tabFragments.length; i++) {
                if (v == tabs[i]) {
                    showTab(i);
                }
            }
        }
    }

    /**
     * Marks the tab and shows its root fragment.
     */
    private void showTab(int index) {
        // The selected tab turns orange and the others grey; showTab(1), for example, marks
        // Favorites and leaves Recipes, Shopping and More grey.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(i == index ? 0xFFE24203 : 0xFF5C5C5C);
        }
        // The tab root is never added to the back stack, so the back key on a tab root leaves the
        // activity.
        presentFragment(tabFragments[index], false, false);
    }

    /**
     * Shows the title and the buttons that the screen of this type uses; leaving a type closes
     * an open search.
     */
    public void setToolbarType(ToolBarType type) {
        // Setting the current type again keeps an open search; any other type, even the _EMPTY
        // variant of the same screen, closes it and calls endSearch.
        if (type != toolBarType) {
            // This runs before the buttons are set below, because showSearch(false) makes the
            // search button visible and the lines below must be able to hide it again.
            closeSearch();
        }
        toolBarType = type;
        switch (type) {
            case TOOLBAR_FAVORITE_TYPE:
            case TOOLBAR_FAVORITE_EMPTY_TYPE:
                txtTitle.setText("Favorites");
                break;
            case TOOLBAR_SHOPPING_TYPE:
            case TOOLBAR_SHOPPING_EMPTY_TYPE:
                txtTitle.setText("Shopping List");
                break;
            default:
                txtTitle.setText(R.string.app_name);
        }
        btnBack.setVisibility(type == ToolBarType.TOOLBAR_HOME_TYPE ? View.VISIBLE : View.GONE);
        // Goes through setBtnSearchVisible so the button stays hidden while the search field is
        // open.
        setBtnSearchVisible(type == ToolBarType.TOOLBAR_HOME_TYPE || type == ToolBarType.TOOLBAR_FAVORITE_TYPE);
        btnEdit.setVisibility(type == ToolBarType.TOOLBAR_FAVORITE_TYPE ? View.VISIBLE : View.GONE);
        btnShare.setVisibility(type == ToolBarType.TOOLBAR_SHOPPING_TYPE ? View.VISIBLE : View.GONE);
    }

    public void setListener(searchListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces the previous listener; nothing here clears it when the fragment goes
     * away.
     */
    public void setBtnEditListener(View.OnClickListener onClickListener) {
        btnEdit.setOnClickListener(onClickListener);
    }

    public void setBtnShareListener(View.OnClickListener onClickListener) {
        btnShare.setOnClickListener(onClickListener);
    }

    public void changeBtnEditImage(int drawable) {
        btnEdit.setImageResource(drawable);
    }

    public void setBtnSearchVisible(boolean visible) {
        // The button shows only when asked for and the search field is closed.
        btnSearch.setVisibility(visible && edtSearch.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Opening swaps the title and search button for the field and close button, and only opening
     * takes focus.
     */
    private void showSearch(boolean show) {
        edtSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        btnCloseSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        txtTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        btnSearch.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            edtSearch.requestFocus();
        }
    }

    /**
     * Hides the search field and, when it was open, tells the listener so it restores its list.
     */
    private void closeSearch() {
        // The visibility check makes a second call do nothing, so endSearch reaches the listener
        // once per open search; the text is cleared first so a reopened field starts empty.
        if (edtSearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
            showSearch(false);
            if (listener != null) {
                listener.endSearch();
            }
        }
    }

    /**
     * replace swaps out whatever the content area holds; with addToBackStack the back key later
     * brings the previous fragment back, and the fade animations cover entering, leaving and
     * popping.
     */
    public void pushFragment(Fragment fragment, boolean isAnimation, boolean addToBackStack, boolean isAddNavigationController) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAnimation) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }
        transaction.replace(R.id.contentLayout, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void popFragment(boolean isAnimation) {
        // popBackStack is asynchronous, so the previous fragment returns when the main looper next
        // runs.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Shows a tab's root fragment with the back stack emptied.
     */
    public void presentFragment(Fragment fragment, boolean isAnimation, boolean isAddNavigationController) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        pushFragment(fragment, isAnimation, false, isAddNavigationController);
    }

    /**
     * Shows the interstitial to free users when one has loaded.
     */
    public void showInterstitialAd() {
        // isPro is checked again so a user who turned pro after start sees no ad.
        if (!Configs.getInstance().isPro && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
