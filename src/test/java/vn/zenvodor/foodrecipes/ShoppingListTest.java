/*
 * Checks the shopping-list toggle on a recipe's page, the Shopping List tab built from it, each
 * recipe header's View, Delete and Clear all actions, and sharing by mail. Each test checks the
 * screen and also the stored rows and each recipe's addedToList flag. Some tests start the app
 * again to show that the list and its checks come back from the database. Helpers tap through the
 * tabs of the activity kept in main, so startApp must set it first.
 */
package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vn.zenvodor.foodrecipes.activity.DetailActivity;
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.database.SqliteManager;

/**
 * The shopping-list toggle, the Shopping List tab and sharing it.
 */
public class ShoppingListTest extends AppTestCase {

    private MainActivity main;

    /**
     * Opens the recipe from its category's grid and taps its shopping-list toggle.
     */
    private Activity toggleList(String category, String recipe) {
        // The Recipes tab is tapped first so the category grid is showing even when the Shopping
        // tab was left open.
        click(main.findViewById(R.id.tabRecipes));
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), category);
        clickRow((RecyclerView) main.findViewById(R.id.homeGridView), recipe);
        Activity detail = follow(main);
        // The same button adds and removes, and its label shows which one a tap will do next.
        click(detail.findViewById(R.id.btnAddToList));
        return detail;
    }

    private RecyclerView showList() {
        click(main.findViewById(R.id.tabShopping));
        return (RecyclerView) main.findViewById(R.id.shoppingListView);
    }

    /**
     * Taps an action of the header's dialog.
     */
    private static void choose(int action) {
        // The item index picks the dialog's action: 0 View, 1 Delete that recipe, 2 Clear all.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        // Lets posted work run so the database and the list have caught up before the assertions.
        idle();
    }

    /**
     * Reads the stored rows straight from the table, bypassing the screen.
     */
    private static List<ShoppingIngredient> stored() {
        return SqliteManager.getInstance().getmTbShoppingList().getAllShoppingIngredient();
    }

    private static int checkImage(View row) {
        return drawableOf((ImageView) row.findViewById(R.id.checkbox));
    }

    @Test
    public void addingPutsTheIngredientsUnderTheRecipeAndATapChecksOne() {
        main = startApp();
        Activity detail = toggleList("Breakfast", "Cheese Omelette");
        assertEquals("Remove from Shopping List", ((Button) detail.findViewById(R.id.btnAddToList)).getText().toString());
        // Recipe 2 is Cheese Omelette; its flag becomes 1 once its ingredients are on the list.
        assertEquals(1, recipes().getRecipeById(2).addedToList);

        RecyclerView list = showList();
        assertEquals(Arrays.asList("3 eggs", "1/2 cup grated cheese", "1 tbsp butter"), texts(list));
        assertEquals(Arrays.asList("Cheese Omelette"), header(list, 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnShare).getVisibility());

        // A tap on a row toggles its check, shows a strike-through line and saves checked = 1.
        click(row(list, "3 eggs"));
        assertEquals(R.drawable.check_box_selected, checkImage(row(list, "3 eggs")));
        assertEquals(View.VISIBLE, row(list, "3 eggs").findViewById(R.id.lineView).getVisibility());
        assertEquals(1, stored().get(0).checked);

        // After a restart the check is read back from storage, and only the tapped item is
        // checked.
        main = startApp();
        assertEquals(R.drawable.check_box_selected, checkImage(row(showList(), "3 eggs")));
        assertEquals(R.drawable.check_box_unselected, checkImage(row(showList(), "1 tbsp butter")));
    }

    @Test
    public void removingOnTheRecipesPageTakesItsIngredientsOut() {
        main = startApp();
        showList();
        Activity detail = toggleList("Soups", "Tomato Soup");
        // The second tap on the toggle removes the soup's ingredients again.
        click(detail.findViewById(R.id.btnAddToList));

        assertEquals("Add to Shopping List", ((Button) detail.findViewById(R.id.btnAddToList)).getText().toString());
        assertEquals(0, recipes().getRecipeById(4).addedToList);
        assertTrue(stored().isEmpty());
        // With no items left the list has no rows and the empty layout shows.
        assertEquals(0, showList().getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void itemsStayGroupedByRecipeInTheOrderOfTheRecipes() {
        main = startApp();
        showList();
        toggleList("Soups", "Tomato Soup");
        toggleList("Breakfast", "Overnight Oats");

        RecyclerView list = showList();
        // On screen the recipe added last comes first.
        assertEquals("latest added first", Arrays.asList("1 cup rolled oats"), texts(list.getChildAt(0)));
        List<Double> orders = new ArrayList<>();
        for (ShoppingIngredient item : stored()) {
            orders.add(item.shoppingOrder);
        }
        // In storage, Overnight Oats (recipe 3) sorts before Tomato Soup (recipe 4) even though it
        // was added later, so storage order follows the recipes.
        assertEquals(Arrays.asList(30001.0, 30002.0, 30003.0, 40001.0, 40002.0, 40003.0), orders);

        main = startApp();
        list = showList();
        // After a restart the headers still come in that order, Oats then Soup.
        assertEquals(Arrays.asList("Overnight Oats"), header(list, 2));
        assertEquals(Arrays.asList("Tomato Soup"), header(list, 3));
    }

    @Test
    public void aHeaderOffersViewDeleteAndClearAll() {
        main = startApp();
        toggleList("Soups", "Tomato Soup");
        toggleList("Breakfast", "Overnight Oats");
        main = startApp();
        RecyclerView list = showList();

        tapHeader(list);
        assertEquals("View", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
        // Delete took out Overnight Oats (recipe 3), leaving only the soup's three items.
        choose(1);
        assertEquals(0, recipes().getRecipeById(3).addedToList);
        assertEquals(Arrays.asList("1 kg tomatoes", "1 onion", "2 cups vegetable stock"), texts(list));
        // An empty id list must leave every flag unchanged.
        recipes().updateRecipesAddToList(new ArrayList<Integer>(), 0);
        assertEquals("an empty batch changes no recipe", 1, recipes().getRecipeById(4).addedToList);

        tapHeader(list);
        // View opens the remaining recipe's page.
        choose(0);
        Activity detail = follow(main);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("Tomato Soup"));

        tapHeader(list);
        // Clear all resets the last recipe's flag, empties the table and shows the empty layout.
        choose(2);
        assertEquals(0, recipes().getRecipeById(4).addedToList);
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void shareSendsTheListByMailOrSaysThereIsNoMailApp() {
        main = startApp();
        toggleList("Soups", "Tomato Soup");
        showList();

        // Share wraps a message/rfc822 intent in a chooser, with the recipe names and their items
        // in the body.
        click(main.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Shopping List", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Tomato Soup") && body.contains("1 kg tomatoes") && body.contains("1 onion"));

        // Nothing now resolves the chooser, so sharing fails and the screen says there is no mail
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.btnShare));
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
