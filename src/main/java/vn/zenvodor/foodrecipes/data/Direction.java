/*
 * One recipe step, holding the owning recipe id, the step's position and its text.
 */
package vn.zenvodor.foodrecipes.data;

import android.content.ContentValues;

import vn.zenvodor.foodrecipes.database.DbTblDirection;

public class Direction extends BaseData{
    public int recipeId;
    public int order;
    public String des;


    /**
     * Keys match DbTblDirection's columns, so insertDirectionArray can insert the result as it is.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put(DbTblDirection.COLUMN_RECIPEID, recipeId);
        values.put(DbTblDirection.COLUMN_ORDER, order);
        values.put(DbTblDirection.COLUMN_DES, des);
        return values;
    }

}
