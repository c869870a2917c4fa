/*
 * Stores shopping-list rows, each an ingredient tagged with its recipe's id and name, a checked
 * flag and a numeric shopping order. Inserting a batch writes the rows, closes the shared
 * connection and then posts an EventData of type 1002 on the default EventBus carrying the
 * inserted list. Rows can be read back sorted by shopping order, deleted per recipe or all at
 * once, and have their checked flag updated by recipe id and shopping order.
 */
package vn.zenvodor.foodrecipes.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.eventbus.EventData;

public class DbTblShoppingIngredient {

    public static final String TABLE_NAME 		    = "TBL_SHOPPING_LIST" ;
    // STRUCT
    public static final String COLUMN_RECIPE_ID 	    = "RECIPE_ID"       ;
    public static final String COLUMN_RECIPE_NAME 	    = "RECIPE_NAME"       ;
    /**
     * Declared numeric and read as a double; together with the recipe id it selects the rows that
     * updateIngredienChecked changes.
     */
    public static final String COLUMN_SHOPPING_ORDER  = "SHOPPING_ORDER"    ;
    public static final String COLUMN_NAME 	        = "NAME"           ;
    /**
     * Integer flag written from ingredient.checked.
     */
    public static final String COLUMN_CHECKED       = "CHECKED";

    SQLiteOpenHelper sqliteHelper;

    EventBus eventBus = EventBus.getDefault();

    public DbTblShoppingIngredient(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    public void createTable(SQLiteDatabase db){
        String SQL = "create table " + TABLE_NAME + " ( "
                + COLUMN_CHECKED       + " integer, "
                + COLUMN_RECIPE_ID 	   + " integer, "
                + COLUMN_NAME 		   + " text, "
                + COLUMN_RECIPE_NAME    + " text, "
                + COLUMN_SHOPPING_ORDER    + " numeric"
                + " );";
        db.execSQL(SQL);
    }

    public void dropTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * The event is posted only after the rows are written and the connection closed, so
     * subscribers that read the table see the new rows. An empty list still posts an event with
     * that empty list.
     */
    public void insertShoppingIngredients(ArrayList<ShoppingIngredient> arrayList) {
        for (ShoppingIngredient ingredient: arrayList) {
            sqliteHelper.getWritableDatabase().insert(TABLE_NAME, null, ingredient.toContentValue());
        }

        sqliteHelper.getWritableDatabase().close();

        EventData data = new EventData(1002);
        data.setData(arrayList);

        eventBus.post(data);
    }

    /**
     * Removes every row of one recipe; the overload below empties the whole table.
     */
    public void deleteAll(int recipeId){
        sqliteHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_RECIPE_ID + "=" + recipeId, null);
    }

    public void deleteAll(){
        sqliteHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    public ArrayList<ShoppingIngredient> getAllShoppingIngredient() {
        ArrayList<ShoppingIngredient> arrayResult = new ArrayList<ShoppingIngredient>();

        // No selection, so every row is returned, sorted by shopping order ascending.
        Cursor cursor = sqliteHelper.getReadableDatabase().query(TABLE_NAME, null,
                null, null, null, null,
                COLUMN_SHOPPING_ORDER + " ASC", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ShoppingIngredient ingredient = new ShoppingIngredient();
                    ingredient.recipeId = cursor.getInt(cursor.getColumnIndex(COLUMN_RECIPE_ID));
                    ingredient.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    ingredient.recipeName = cursor.getString(cursor.getColumnIndex(COLUMN_RECIPE_NAME));
                    ingredient.checked = cursor.getInt(cursor.getColumnIndex(COLUMN_CHECKED));
                    ingredient.recipeId = cursor.getInt(cursor.getColumnIndex(COLUMN_RECIPE_ID));
                    ingredient.shoppingOrder = cursor.getDouble(cursor.getColumnIndex(COLUMN_SHOPPING_ORDER));

                    arrayResult.add(ingredient);

                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return arrayResult;
    }

    /**
     * Writes only the checked column, for example recipeId 4 and shoppingOrder 2.5 give
     * "RECIPE_ID=4 AND SHOPPING_ORDER=2.5". With no key on the table, every row with both values
     * is updated.
     */
    public void updateIngredienChecked(ShoppingIngredient ingredient) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CHECKED, ingredient.checked);
        sqliteHelper.getWritableDatabase().update(TABLE_NAME, values, COLUMN_RECIPE_ID + "=" + ingredient.recipeId
                + " AND " + COLUMN_SHOPPING_ORDER + "=" + ingredient.shoppingOrder, null);
    }
}
