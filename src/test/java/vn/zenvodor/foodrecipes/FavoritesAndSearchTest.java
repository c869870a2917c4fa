/*
 * Tests the like toggle on a recipe page, its effect on the category grid and the Favorites tab,
 * deletion in edit mode, and search by name in a category and in Favorites. Each test starts the
 * app through AppTestCase and keeps the main activity in main, which grid and names read. Because
 * names sorts the row texts, the checks ignore row order. Recipe id 4 is the one shown as "Tomato
 * Soup".
 */
package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import vn.zenvodor.foodrecipes.activity.MainActivity;

/**
 * The like toggle and the Favorites tab, and the search by name.
 */
public class FavoritesAndSearchTest extends AppTestCase {

    private MainActivity main;

    /**
     * Looks up the list in main's current screen, so a list that is not shown gives null.
     */
    private RecyclerView grid(int id) {
        return (RecyclerView) main.findViewById(id);
    }

    /**
     * The recipe names that a grid of recipes shows, the first text of each row.
     */
    private static List<String> names(RecyclerView grid) {
        // Only rows that are laid out count, not every adapter item; each row's first text is
        // taken as its name.
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = texts(grid.getChildAt(i)).get(0);
        }
        // Sorting makes the checks order-free: rows for "Tomato Soup" and "Chicken Noodle Soup"
        // give [Chicken Noodle Soup, Tomato Soup].
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /**
     * Checks that the like is gone from both the Favorites view and the database.
     */
    private void assertFavoritesEmptyAndSoupUnliked() {
        assertEquals(0, grid(R.id.favGridView).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(0, recipes().getRecipeById(4).liked);
    }

    @Test
    public void likingListsTheRecipeInFavoritesWhereEditModeDeletesIt() {
        main = startApp();
        clickRow(grid(R.id.mainGridView), "Soups");
        clickRow(grid(R.id.homeGridView), "Tomato Soup");
        Activity detail = follow(main);
        Button like = (Button) detail.findViewById(R.id.btnLike);
        // The category grid, still alive behind the detail page, must show the selected heart on
        // that row without being reopened.
        click(like);

        assertEquals("Unlike", like.getText().toString());
        ImageView loveMark = (ImageView) row(grid(R.id.homeGridView), "Tomato Soup").findViewById(R.id.imvLove);
        assertEquals(View.VISIBLE, loveMark.getVisibility());
        assertEquals(R.drawable.btn_love_selected, drawableOf(loveMark));

        click(main.findViewById(R.id.tabFavorites));
        assertEquals(Arrays.asList("Tomato Soup"), names(grid(R.id.favGridView)));
        ImageButton edit = (ImageButton) main.findViewById(R.id.btnEdit);
        // Edit mode swaps the icon to the done image and hides search.
        click(edit);
        assertEquals(R.drawable.btn_done, drawableOf(edit));
        assertEquals(View.GONE, main.findViewById(R.id.btnSearch).getVisibility());

        // Deleting a favourite also sets the recipe's liked value back to 0 in the database.
        click(row(grid(R.id.favGridView), "Tomato Soup").findViewById(R.id.btnDelete));
        assertFavoritesEmptyAndSoupUnliked();
    }

    @Test
    public void unlikingOnARecipesPageTakesItOutOfFavorites() {
        main = startApp();
        // The like is written to the database before the tab opens, so Favorites loads it.
        like(4);
        click(main.findViewById(R.id.tabFavorites));
        clickRow(grid(R.id.favGridView), "Tomato Soup");
        Button like = (Button) follow(main).findViewById(R.id.btnLike);
        click(like);

        assertEquals("Like", like.getText().toString());
        assertFavoritesEmptyAndSoupUnliked();
    }

    @Test
    public void searchFiltersACategoryByNameInAnyCaseAndClosingRestoresIt() {
        main = startApp();
        clickRow(grid(R.id.mainGridView), "Desserts");

        // The upper-case "PIE" finds "Apple Pie", so case is ignored, and the search button stays
        // hidden while the field is open.
        search(main, "PIE");
        assertEquals(Arrays.asList("Apple Pie"), names(grid(R.id.homeGridView)));
        assertEquals(View.GONE, main.findViewById(R.id.btnSearch).getVisibility());

        // An empty search keeps the one shown result until the looper runs, then brings back all
        // four desserts.
        submitSearch(main, "");
        assertEquals("the shown results stay until the new ones are handed over",
                1, grid(R.id.homeGridView).getAdapter().getItemCount());
        idle();
        assertEquals(4, grid(R.id.homeGridView).getChildCount());

        // A text that matches nothing leaves the grid empty, and closing the search brings back
        // all four rows and the title.
        search(main, "zzz");
        assertEquals(0, grid(R.id.homeGridView).getChildCount());
        click(main.findViewById(R.id.btnCloseSearch));
        assertEquals(4, grid(R.id.homeGridView).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtTitle).getVisibility());
    }

    @Test
    public void aLikeDuringAFavoritesSearchJoinsTheResultsOnlyWhenItMatches() {
        main = startApp();
        like(1);
        like(4);
        click(main.findViewById(R.id.tabFavorites));

        search(main, "soup");
        assertEquals(Arrays.asList("Tomato Soup"), names(grid(R.id.favGridView)));
        // Two likes arrive while "soup" is searched; only the one whose name matches joins the
        // results.
        like(5);
        like(9);
        idle();
        assertEquals(Arrays.asList("Chicken Noodle Soup", "Tomato Soup"), names(grid(R.id.favGridView)));
        // The two shown results stay until the looper runs, and "Banana Bread", liked but not
        // matching "soup", then replaces them.
        submitSearch(main, "bread");
        assertEquals(2, grid(R.id.favGridView).getAdapter().getItemCount());
        idle();
        assertEquals(Arrays.asList("Banana Bread"), names(grid(R.id.favGridView)));

        // Closing the search lists all four liked recipes.
        click(main.findViewById(R.id.btnCloseSearch));
        assertEquals(Arrays.asList("Banana Bread", "Chicken Noodle Soup", "Fluffy Pancakes", "Tomato Soup"),
                names(grid(R.id.favGridView)));
    }
}
