/*
 * Shows one recipe and lets the user toggle its like and its place on the shopping list, writing
 * each toggle to the database. onCreate takes the recipe from IntentHelper, trying a passed Recipe
 * first and then loading one by id, and closes the screen when neither gives a recipe. Both
 * buttons lead to onClick, which flips a flag on the recipe, stores it through SqliteManager's
 * tables and then calls updateButtons so the labels match the flags.
 */
package vn.zenvodor.foodrecipes.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.adapter.DetailAdapter;
import vn.zenvodor.foodrecipes.base.BaseActivity;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.utils.IntentHelper;
import vn.zenvodor.foodrecipes.utils.Utility;

/**
 * One recipe, handed over through IntentHelper as a Recipe under "recipe" or as an id under
 * "recipeId", with its like and shopping-list toggles.
 */
public class DetailActivity extends BaseActivity {

    /**
     * The recipe shown; onClick changes its liked and addedToList flags in place, and
     * updateButtons reads them back from here.
     */
    private Recipe recipe;
    private Button btnLike;
    private Button btnAddToList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are read before either is used, and getObjectForKey removes what it returns,
        // so both entries are cleared even when the first one is enough.
        recipe = (Recipe) IntentHelper.getObjectForKey("recipe");
        Integer recipeId = (Integer) IntentHelper.getObjectForKey("recipeId");
        if (recipe == null && recipeId != null) {
            recipe = SqliteManager.getInstance().getmTbRecipe().getRecipeById(recipeId);
        }
        // With no Recipe and no id that loads one, the activity finishes before setContentView, so
        // none of the lines below run on a null recipe.
        if (recipe == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_detail);
        getSupportActionBar().setTitle(recipe.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showBanner();

        // A sample size of 1 decodes at full size; when no drawable named "image_" plus the image
        // value exists, getBitmap returns null and the view receives that null.
        if (recipe.image != null) {
            ((ImageView) findViewById(R.id.recipePhoto)).setImageBitmap(Utility.getBitmap("image_" + recipe.image, 1));
        }
        ((TextView) findViewById(R.id.recipeName)).setText(recipe.name);
        ((TextView) findViewById(R.id.txtInfo)).setText("Servings: " + recipe.serving
                + "   Prep: " + recipe.preTime + "   Total: " + recipe.totalTime);

        btnLike = (Button) findViewById(R.id.btnLike);
        btnAddToList = (Button) findViewById(R.id.btnAddToList);
        // The activity handles both clicks itself, and onClick tells the buttons apart by
        // identity.
        btnLike.setOnClickListener(this);
        btnAddToList.setOnClickListener(this);
        // Runs only after both buttons are found, because it sets the text on each.
        updateButtons();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.detailListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DetailAdapter adapter = new DetailAdapter(this, recipe);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }

    @Override
    public void onClick(View v) {
        if (v == btnLike) {
            // A liked value of 1 becomes 0, and any other value becomes 1.
            recipe.liked = recipe.liked == 1 ? 0 : 1;
            SqliteManager.getInstance().getmTbRecipe().updateRecipeLoved(recipe, recipe.liked);
        } else if (v == btnAddToList) {
            // The flag is set in memory before updateRecipeAddToList, so the stored recipe already
            // carries its new value; removing deletes the shopping rows by the recipe's id.
            if (recipe.addedToList == 0) {
                SqliteManager.getInstance().getmTbShoppingList().insertShoppingIngredients(ShoppingIngredient.shoppingIngredientArrayList(recipe));
                recipe.addedToList = 1;
                SqliteManager.getInstance().getmTbRecipe().updateRecipeAddToList(recipe, 1);
            } else {
                SqliteManager.getInstance().getmTbShoppingList().deleteAll(recipe.id);
                recipe.addedToList = 0;
                SqliteManager.getInstance().getmTbRecipe().updateRecipeAddToList(recipe, 0);
            }
        }
        updateButtons();
    }

    /**
     * A liked value of 1 gives "Unlike" with the selected heart on the left; an addedToList of 0
     * gives "Add to Shopping List", and any other value gives "Remove".
     */
    private void updateButtons() {
        btnLike.setText(recipe.liked == 1 ? "Unlike" : "Like");
        btnLike.setCompoundDrawablesWithIntrinsicBounds(recipe.liked == 1 ? R.drawable.btn_love_selected : R.drawable.btn_love_unselected, 0, 0, 0);
        btnAddToList.setText(recipe.addedToList == 0 ? "Add to Shopping List" : "Remove from Shopping List");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
