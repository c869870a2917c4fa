/*
 * Checks the category grid, the recipes in a category with their lock rule, and a recipe's page.
 * Each test starts the app, finds rows by their visible text, and follows the activity that a tap
 * starts. The last test builds DetailActivity directly from a recipe id handed over through
 * IntentHelper and shows that the handover can be used only once.
 */
package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.zenvodor.foodrecipes.activity.DetailActivity;
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.activity.PurchaseActivity;
import vn.zenvodor.foodrecipes.utils.IntentHelper;

/**
 * The categories, a category's recipes with the lock rule, and a recipe's page.
 */
public class RecipesTest extends AppTestCase {

    /**
     * Kept in a field because openCategory starts the app, and the tests need that same activity
     * for later taps and started intents.
     */
    private MainActivity main;

    /**
     * Starts a fresh app, taps the named category, and returns homeGridView, the grid where the
     * category's recipes are listed.
     */
    private RecyclerView openCategory(String name) {
        main = startApp();
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), name);
        return (RecyclerView) main.findViewById(R.id.homeGridView);
    }

    /**
     * Returns View.VISIBLE for a locked row and View.INVISIBLE for an open one; INVISIBLE keeps
     * the icon's space in the layout.
     */
    private static int lockShown(View row) {
        return row.findViewById(R.id.imvLock).getVisibility();
    }

    @Test
    public void categoriesShowInThreeColumnsWithTheLockOnTheLockedOne() {
        main = startApp();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.mainGridView);

        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.INVISIBLE, lockShown(row(grid, "Breakfast")));
        assertEquals(View.VISIBLE, lockShown(row(grid, "Desserts")));
    }

    @Test
    public void aCategoryListsItsRecipesWithTimesAndOpensOne() {
        RecyclerView recipes = openCategory("Breakfast");

        // A recipe row shows its title, then prep time, then total time.
        assertEquals(Arrays.asList("Fluffy Pancakes", "10 mins", "25 mins"), texts(row(recipes, "Fluffy Pancakes")));
        // getChildCount counts laid-out rows, not adapter items.
        assertEquals(3, recipes.getChildCount());

        clickRow(recipes, "Overnight Oats");
        Activity detail = follow(main);
        assertTrue(detail instanceof DetailActivity);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("Overnight Oats"));

        // Back from the recipe list returns to the category grid, which is laid out again with its
        // 3 categories.
        click(main.findViewById(R.id.btnBack));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.mainGridView)).getChildCount());
    }

    @Test
    public void inALockedCategoryRowsFromTheThirdOnOpenGoPro() {
        RecyclerView recipes = openCategory("Desserts");

        assertEquals(View.INVISIBLE, lockShown(row(recipes, "Apple Pie")));
        // The first row here is open and these two later rows are locked.
        assertEquals(View.VISIBLE, lockShown(row(recipes, "Lemon Cheesecake")));
        assertEquals(View.VISIBLE, lockShown(row(recipes, "Banana Bread")));

        clickRow(recipes, "Lemon Cheesecake");
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // one started by the Apple Pie tap.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(recipes, "Apple Pie");
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecipesPageShowsItsDetailsAndBothListsUnderHeaders() {
        openCategory("Breakfast");
        clickRow((RecyclerView) main.findViewById(R.id.homeGridView), "Fluffy Pancakes");
        Activity detail = follow(main);

        // Servings and both times are joined on one line, with three spaces between the parts.
        assertTrue(texts(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "Fluffy Pancakes", "Servings: 4   Prep: 10 mins   Total: 25 mins")));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.detailListView);
        // Six items for this recipe, with ingredients first and then the numbered directions; item
        // 5 is the second direction.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1 1/2 cups flour"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("2. Cook ladlefuls in a hot buttered pan until golden on both sides."),
                texts(list.getChildAt(5)));
        assertEquals(Arrays.asList("Ingredients"), header(list, 3));
        assertEquals(Arrays.asList("Directions"), header(list, 4));
    }

    @Test
    public void theHandOverIsReadOnceAndARecipeIdIsLookedUp() {
        startApp();
        // The recipe id is handed over through IntentHelper instead of the intent, and
        // DetailActivity looks up recipe 8 from it.
        IntentHelper.addObjectForKey(8, "recipeId");
        Activity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("Lemon Cheesecake"));

        // A second DetailActivity finds no handover, because the first one already took it, so it
        // finishes at once.
        assertTrue(Robolectric.buildActivity(DetailActivity.class).setup().get().isFinishing());
    }
}
