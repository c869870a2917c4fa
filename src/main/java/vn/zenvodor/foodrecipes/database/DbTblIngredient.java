/*
 * Maps the rows of one SQLite ingredient table to Ingredient objects. It creates and drops the
 * table, bulk-inserts ingredient lists, and reads back the ingredients of one recipe in stored
 * order. Every read and write goes through the SQLiteOpenHelper passed to the constructor, so the
 * connection is shared with the other table classes built on that helper.
 */
package vn.zenvodor.foodrecipes.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.data.Ingredient;

public class DbTblIngredient {

    public static final String TABLE_NAME 		    = "TBL_INGREDIENT" ;
    // STRUCT
    public static final String COLUMN_RECIPEID 	    = "RECIPEID"       ;
    /**
     * Sort key for getAllIngredientByRecipeId, which returns rows in ascending order of this
     * column.
     */
    public static final String COLUMN_ORDER 	    = "MYORDER"        ;

    /**
     * Stored as an integer and read back into the int field addedToList.
     */
    public static final String COLUMN_ADDEDTOLIST   = "ADDEDTOLIST"    ;
    public static final String COLUMN_NAME 	        = "NAME"           ;

    SQLiteOpenHelper sqliteHelper;

    public DbTblIngredient(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    /**
     * The table has no primary key or constraint, so inserting the same ingredient twice stores
     * two rows.
     */
    public void createTable(SQLiteDatabase db){
        String SQL = "create table " + TABLE_NAME + " ( "
                + COLUMN_RECIPEID 	+ " integer, "
                + COLUMN_ORDER      + " integer, "
                + COLUMN_ADDEDTOLIST+ " integer, "
                + COLUMN_NAME 		+ " text"
                + " );";
        db.execSQL(SQL);
    }

    public void dropTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public void insertIngredientArray(ArrayList<Ingredient> arrayList) {
        for (Ingredient ingredient: arrayList) {
            // getWritableDatabase hands back the helper's cached connection, so the loop reuses
            // one open database for every row. An empty list inserts nothing but still reaches the
            // close below.
            sqliteHelper.getWritableDatabase().insert(TABLE_NAME, null, ingredient.toContentValue());
        }

        // Closes the helper's shared connection after the batch; the next call to
        // getWritableDatabase or getReadableDatabase opens it again.
        sqliteHelper.getWritableDatabase().close();
    }

    public ArrayList<Ingredient> getAllIngredientByRecipeId(int id) {
        ArrayList<Ingredient> arrayResult = new ArrayList<Ingredient>();

        // The selection is built from the id, for example id 12 gives "RECIPEID = 12", with rows
        // sorted by MYORDER ascending.
        Cursor cursor = sqliteHelper.getReadableDatabase().query(TABLE_NAME, null,
                COLUMN_RECIPEID + " = " + id, null, null, null,
                COLUMN_ORDER + " ASC", null);

        // When no row matches, the empty list is returned, never null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Ingredient ingredient = new Ingredient();
                    ingredient.recipeId = cursor.getInt(cursor.getColumnIndex(COLUMN_RECIPEID));
                    ingredient.order = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER));
                    ingredient.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    ingredient.addedToList = cursor.getInt(cursor.getColumnIndex(COLUMN_ADDEDTOLIST));

                    arrayResult.add(ingredient);

                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return arrayResult;
    }
}
