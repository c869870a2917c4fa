/*
 * Shopping-list entry copied from a recipe ingredient, with the recipe's id and name kept
 * alongside it.
 */
package vn.zenvodor.foodrecipes.data;

import android.content.ContentValues;

import java.util.ArrayList;

public class ShoppingIngredient extends BaseData{
    public int recipeId;
    public String recipeName;
    public String name;
    public int checked;
    /**
     * Sort key that combines recipe order with ingredient order.
     */
    public double shoppingOrder;

    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put("CHECKED", checked);
        values.put("NAME", name);
        values.put("RECIPE_ID", recipeId);
        values.put("RECIPE_NAME", recipeName);
        values.put("SHOPPING_ORDER", shoppingOrder);
        return values;
    }

    /**
     * Builds one unchecked entry for each ingredient of the recipe; a recipe with no ingredients
     * gives an empty list.
     */
    public static ArrayList<ShoppingIngredient> shoppingIngredientArrayList(Recipe recipe) {
        ArrayList<ShoppingIngredient> array = new ArrayList<>();
        for (Ingredient ingredient : recipe.ingredients) {
            ShoppingIngredient shopping = new ShoppingIngredient();
            shopping.recipeId = recipe.id;
            shopping.name = ingredient.name;
            shopping.checked = 0;
            shopping.recipeName = recipe.name;
            // Recipe order 3 with ingredient order 12 gives 30012, so entries group by recipe and
            // then by ingredient as long as ingredient orders stay below 10000.
            shopping.shoppingOrder = recipe.order * 10000 + ingredient.order;
            array.add(shopping);
        }

       return array;
    }
}
