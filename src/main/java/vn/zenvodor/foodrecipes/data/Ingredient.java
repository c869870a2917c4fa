/*
 * One recipe ingredient, holding the owning recipe id, its position, its name and a shopping-list
 * flag.
 */
package vn.zenvodor.foodrecipes.data;

import android.content.ContentValues;

public class Ingredient extends BaseData{
    public int recipeId;
    public int order;
    public String name;

    public int addedToList;

    /**
     * Column names are literal strings here, so they have to be kept in step with the ingredient
     * table's schema by hand.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put("RECIPEID", recipeId);
        values.put("MYORDER", order);
        values.put("NAME", name);
        values.put("ADDEDTOLIST", addedToList);
        return values;
    }

}
