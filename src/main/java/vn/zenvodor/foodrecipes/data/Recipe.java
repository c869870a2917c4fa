/*
 * Recipe model that holds one TBL_RECIPE row plus its ingredients and directions; DbTbRecipe fills
 * both lists from their own tables.
 */
package vn.zenvodor.foodrecipes.data;

import android.content.ContentValues;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.database.DbTbRecipe;

public class Recipe extends BaseData{
    public int categoryId;
    public int id;
    public String name;
    public String notes;
    public String image;
    public String preTime;
    public String serving;
    public String totalTime;
    public int order;
    /**
     * Stored as an integer; DbTbRecipe treats the value 1 as a favorite.
     */
    public int liked;
    public int addedToList;


    /**
     * Starts empty so readers can call addAll without a null check.
     */
    public ArrayList<Ingredient> ingredients = new ArrayList<>();
    public ArrayList<Direction> directions = new ArrayList<>();
    /**
     * Writes only the scalar columns. Ingredients and directions are not included and have to be
     * stored through their own tables.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put(DbTbRecipe.COLUMN_ID, id);
        values.put(DbTbRecipe.COLUMN_CATEGORY_ID, categoryId);
        values.put(DbTbRecipe.COLUMN_ORDER, order);
        values.put(DbTbRecipe.COLUMN_NAME, name);
        values.put(DbTbRecipe.COLUMN_IMAGE, image);
        values.put(DbTbRecipe.COLUMN_NOTES, notes);
        values.put(DbTbRecipe.COLUMN_PRETIME, preTime);
        values.put(DbTbRecipe.COLUMN_SERVING, serving);
        values.put(DbTbRecipe.COLUMN_TOTALTIME, totalTime);
        values.put(DbTbRecipe.COLUMN_ADDEDTOlIST, addedToList);
        values.put(DbTbRecipe.COLUMN_LIKED, liked);
        return values;
    }
}
