/*
 * Tests app start and navigation on the main screen with Robolectric, using AppTestCase helpers
 * that reset the app's singletons before each test. The first two tests cover copying the database
 * on first start, including a failed copy that is retried on the next start, and the third checks
 * that a user's change survives a later start. The last two walk the tabs, a category's recipes
 * and a recipe page, checking the top bar, the back stack, and that a screen that was left stops
 * receiving EventBus events while the tabs show fresh data.
 */
package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.activity.SplashActivity;
import vn.zenvodor.foodrecipes.utils.PreferencesHelper;

/**
 * The start from the launcher, and the main screen's tabs, top bar and back.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void firstStartCopiesTheDatabaseAndOpensTheCategories() {
        Context app = RuntimeEnvironment.getApplication();
        // No database file exists before the first start, so startApp below performs the copy.
        assertFalse(app.getDatabasePath("FoodRecipes_DB").exists());

        MainActivity main = startApp();

        assertTrue(app.getDatabasePath("FoodRecipes_DB").exists());
        // The flag is set and the main grid shows the bundled database's three categories in this
        // order.
        assertTrue(PreferencesHelper.getInstance(app).getBoolean("PREF_KEY_FIRST_INIT_DATA", false));
        assertEquals(Arrays.asList("Breakfast", "Soups", "Desserts"), texts(main.findViewById(R.id.mainGridView)));
    }

    @Test
    public void aFirstStartThatCannotMakeTheDatabaseTriesAgainNextTime() {
        Context app = RuntimeEnvironment.getApplication();
        File database = app.getDatabasePath("FoodRecipes_DB");
        assertTrue(database.mkdirs()); // the database's place is taken, so it cannot be made
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // The failed copy leaves the flag false, which is what makes the next start try again.
        assertFalse(PreferencesHelper.getInstance(app).getBoolean("PREF_KEY_FIRST_INIT_DATA", false));

        // With the directory gone the second start can create the file, and it must then match a
        // normal first start.
        assertTrue(database.delete());
        MainActivity main = startApp();
        assertTrue(PreferencesHelper.getInstance(app).getBoolean("PREF_KEY_FIRST_INIT_DATA", false));
        assertEquals(Arrays.asList("Breakfast", "Soups", "Desserts"), texts(main.findViewById(R.id.mainGridView)));
    }

    @Test
    public void laterStartKeepsTheDatabaseThatTheUserChanged() {
        startApp();
        // The like is written to the database, so the check after the second start shows that the
        // start did not copy over the user's data.
        like(1);

        MainActivity main = startApp();

        assertEquals(1, recipes().getRecipeById(1).liked);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.mainGridView)).getChildCount());
    }

    @Test
    public void tabsShowTheirScreensWithTheirTopBarsAndBackPopsFirst() {
        MainActivity main = startApp();
        TextView title = (TextView) main.findViewById(R.id.txtTitle);

        // On a fresh install Favorites is empty, so the empty layout shows and the edit button
        // stays hidden.
        click(main.findViewById(R.id.tabFavorites));
        assertEquals("Favorites", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnEdit).getVisibility());

        click(main.findViewById(R.id.tabShopping));
        assertEquals("Shopping List", title.getText().toString());
        assertTrue(main.findViewById(R.id.shoppingListView).isShown());
        // An empty shopping list hides the share button.
        assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());

        click(main.findViewById(R.id.tabRecipes));
        // Opening a category pushes its recipes screen, whose top bar shows back and search.
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), "Soups");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnSearch).getVisibility());
        assertTrue(texts(main.findViewById(R.id.homeGridView)).contains("Tomato Soup"));

        // The first back pops the pushed screen, removing its grid and the back button while the
        // activity stays.
        main.onBackPressed();
        idle();
        assertEquals(null, main.findViewById(R.id.homeGridView));
        assertEquals(View.GONE, main.findViewById(R.id.btnBack).getVisibility());
        assertFalse(main.isFinishing());

        // The tab root is not on the back stack, so the second back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aScreenThatIsLeftStopsListeningAndShowsTheLatestDataWhenShownAgain() {
        MainActivity main = startApp();
        TextView title = (TextView) main.findViewById(R.id.txtTitle);
        click(main.findViewById(R.id.tabFavorites));
        click(main.findViewById(R.id.tabShopping));
        click(main.findViewById(R.id.tabRecipes));
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), "Soups");
        // The fragment is kept so its EventBus registration can be checked after it is popped.
        Fragment soups = main.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        clickRow((RecyclerView) main.findViewById(R.id.homeGridView), "Tomato Soup");
        Activity detail = follow(main);
        click(detail.findViewById(R.id.btnLike));
        click(detail.findViewById(R.id.btnAddToList));
        // "Food Recipes" is the app name title that the recipes screen keeps after the like and
        // add on the detail page.
        assertEquals("Food Recipes", title.getText().toString());

        main.onBackPressed();
        idle();
        // A popped screen must have left the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(soups));
        // Both tabs were left before the like and the add, so these checks show they reload their
        // data when shown again.
        click(main.findViewById(R.id.tabFavorites));
        assertTrue(texts(main.findViewById(R.id.favGridView)).contains("Tomato Soup"));
        click(main.findViewById(R.id.tabShopping));
        assertTrue(texts(main.findViewById(R.id.shoppingListView)).contains("1 kg tomatoes"));
    }
}
