/*
 * Stores recipe steps in TBL_DIRECTION, linked to a recipe id and ordered by MYORDER. DbTbRecipe
 * calls getAllDirectionByRecipeId for every recipe it loads, so this query runs once per recipe
 * read. Bulk inserts come from Direction.toContentValue, and creating and dropping the table use
 * the caller's database.
 */
package vn.zenvodor.foodrecipes.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.data.Direction;

public class DbTblDirection {
    public static final String TABLE_NAME = "TBL_DIRECTION";

    /**
     * Columns in the table
     */

    public static final String COLUMN_RECIPEID = "RECIPEID";
    public static final String COLUMN_ORDER = "MYORDER";
    public static final String COLUMN_DES = "DES";

    SQLiteOpenHelper sqliteHelper;


    public DbTblDirection(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    /**
     * There is no key, so a recipe can have any number of rows and two steps can share an order
     * value.
     */
    public void createTable(SQLiteDatabase db) {
        String CREATE_TABLE = "create table " + TABLE_NAME + " ( "
                + COLUMN_RECIPEID + " integer, "
                + COLUMN_ORDER + " integer, "
                + COLUMN_DES + " text"
                + " );";

        db.execSQL(CREATE_TABLE);
    }

    /**
     * IF EXISTS makes this a no-op when the table is absent.
     */
    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Inserts one row per direction and closes the writable connection once, after the loop; an
     * empty list only closes it.
     */
    public void insertDirectionArray(ArrayList<Direction> array) {
        for (Direction direction : array) {
            sqliteHelper.getWritableDatabase().insert(TABLE_NAME, null,
                    direction.toContentValue());
        }
        // Close database
        sqliteHelper.getWritableDatabase().close();
    }

    /**
     * Returns the recipe's steps sorted by order ascending; a recipe with no steps gives an empty
     * list. Steps that share an order value come back in whatever order SQLite chooses.
     */
    public ArrayList<Direction> getAllDirectionByRecipeId(int recipeId) {
        ArrayList<Direction> array = new ArrayList<>();

        Cursor cursor = sqliteHelper.getReadableDatabase().query(
                TABLE_NAME, // a. table
                null, // b. column names
                DbTblDirection.COLUMN_RECIPEID + " = " + recipeId, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                DbTblDirection.COLUMN_ORDER + " ASC", // g. order by
                null // h. limit
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    Direction direction = new Direction();
                    direction.recipeId = cursor.getInt(cursor.getColumnIndex(COLUMN_RECIPEID));
                    direction.order = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER));
                    direction.des = cursor.getString(cursor.getColumnIndex(COLUMN_DES));


                    array.add(direction);
                } while (cursor.moveToNext());
            }

            // The cursor is closed whether rows were found or not.
            cursor.close();
        }

        return array;
    }

}
