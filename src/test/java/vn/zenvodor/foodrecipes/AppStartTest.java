package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.utils.PreferencesHelper;

/**
 * Jobs 1 and 12: the start from the launcher, and the main screen's tabs, top bar and back.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void firstStartCopiesTheDatabaseAndOpensTheCategories() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getDatabasePath("FoodRecipes_DB").exists());

        MainActivity main = startApp();

        assertTrue(app.getDatabasePath("FoodRecipes_DB").exists());
        assertTrue(PreferencesHelper.getInstance(app).getBoolean("PREF_KEY_FIRST_INIT_DATA", false));
        assertEquals(Arrays.asList("Breakfast", "Soups", "Desserts"), texts(main.findViewById(R.id.mainGridView)));
    }

    @Test
    public void laterStartKeepsTheDatabaseThatTheUserChanged() {
        startApp();
        like(1);

        MainActivity main = startApp();

        assertEquals(1, recipes().getRecipeById(1).liked);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.mainGridView)).getChildCount());
    }

    @Test
    public void tabsShowTheirScreensWithTheirTopBarsAndBackPopsFirst() {
        MainActivity main = startApp();
        TextView title = (TextView) main.findViewById(R.id.txtTitle);

        click(main.findViewById(R.id.tabFavorites));
        assertEquals("Favorites", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnEdit).getVisibility());

        click(main.findViewById(R.id.tabShopping));
        assertEquals("Shopping List", title.getText().toString());
        assertTrue(main.findViewById(R.id.shoppingListView).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());

        click(main.findViewById(R.id.tabRecipes));
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), "Soups");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnSearch).getVisibility());
        assertTrue(texts(main.findViewById(R.id.homeGridView)).contains("Tomato Soup"));

        main.onBackPressed();
        idle();
        assertEquals(null, main.findViewById(R.id.homeGridView));
        assertEquals(View.GONE, main.findViewById(R.id.btnBack).getVisibility());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
