/*
 * Named shopping list that keeps its ingredient entries in memory.
 */
package vn.zenvodor.foodrecipes.data;

import java.util.ArrayList;

public class Shopping {
    public int id;
    public String name;

    public ArrayList<ShoppingIngredient> ingredients = new ArrayList<>();
}
