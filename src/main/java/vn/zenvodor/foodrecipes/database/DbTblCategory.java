/*
 * Creates, fills and reads the TBL_CATEGORY table through a shared SQLiteOpenHelper. Categories
 * are inserted in bulk and read back all at once, in whatever order SQLite returns them, because
 * the query gives no ORDER BY. Creating and dropping the table use the database handed in by the
 * caller.
 */
package vn.zenvodor.foodrecipes.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.data.Category;

public class DbTblCategory {
    public static final String TABLE_NAME = "TBL_CATEGORY";

    /**
     * Columns in the table
     */

    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_IMAGE = "IMAGE";

    SQLiteOpenHelper sqliteHelper;


    public DbTblCategory(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    /**
     * There is no key constraint, so repeated inserts of one id are all kept.
     */
    public  void createTable(SQLiteDatabase db) {
        String CREATE_TABLE = "create table " + TABLE_NAME + " ( "
                + COLUMN_ID + " integer, "
                + COLUMN_NAME + " text, "
                + COLUMN_IMAGE + " text"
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
     * Inserts one row per category, then closes the writable connection once; an empty list only
     * closes it.
     */
    public void insertCatArray(ArrayList<Category> array) {
        for (Category category : array) {
            sqliteHelper.getWritableDatabase().insert(TABLE_NAME, null,
                    category.toContentValue());
        }
        // Close database
        sqliteHelper.getWritableDatabase().close();
    }

    /**
     * Returns every category with its id, name and image; an empty table gives an empty list.
     */
    public ArrayList<Category> getAllCategory() {
        ArrayList<Category> array = new ArrayList<>();

        Cursor cursor = sqliteHelper.getReadableDatabase().query(
                TABLE_NAME, // a. table
                null, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null // h. limit
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    Category category = new Category();
                    category.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    category.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    category.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));

                    array.add(category);
                } while (cursor.moveToNext());
            }

            // The cursor is closed whether rows were found or not.
            cursor.close();
        }

        return array;
    }
}
