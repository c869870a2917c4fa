/*
 * Category row model holding an id, a name and an image.
 */
package vn.zenvodor.foodrecipes.data;

import android.content.ContentValues;

import vn.zenvodor.foodrecipes.database.DbTblCategory;

public class Category extends BaseData {
    public int id;
    public String name;
    public String image;

    /**
     * Maps each field to its DbTblCategory column, so insertCatArray can insert the result
     * directly.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put(DbTblCategory.COLUMN_ID, id);
        values.put(DbTblCategory.COLUMN_NAME, name);
        values.put(DbTblCategory.COLUMN_IMAGE, image);
        return values;
    }
}
