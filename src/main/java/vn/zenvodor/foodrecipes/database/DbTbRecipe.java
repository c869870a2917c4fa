/*
 * Reads and writes the TBL_RECIPE table through a shared SQLiteOpenHelper and announces changes on
 * the default EventBus. Readers build a Recipe from each row, then fill its ingredients and
 * directions by querying the other table helpers reached through SqliteManager, so those helpers
 * must be ready before any read. Updates to the liked and added-to-list flags change rows by ID
 * and then post an EventData whose code tells subscribers what changed: 1000 for a favorite, 1001
 * for one recipe's list flag and 1003 for a batch. createTable and dropTable use the database
 * passed in by the caller instead of opening one.
 */
package vn.zenvodor.foodrecipes.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.eventbus.EventData;
import vn.zenvodor.foodrecipes.utils.Configs;

public class DbTbRecipe {
    public static final String TABLE_NAME = "TBL_RECIPE";

    /**
     * Columns in the table
     */

    public static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";
    /**
     * Holds the sort position that the ordered queries use.
     */
    public static final String COLUMN_ORDER = "MYORDER";
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_NOTES = "NOTES";
    public static final String COLUMN_IMAGE = "IMAGE";
    public static final String COLUMN_PRETIME = "PRETIME";
    public static final String COLUMN_SERVING = "SERVING";
    public static final String COLUMN_TOTALTIME = "TOTALTIME";
    public static final String COLUMN_LIKED = "LIKED";
    public static final String COLUMN_ADDEDTOlIST = "ADDEDTOLIST";

    /**
     * Default bus shared across the app; subscribers elsewhere receive the events posted here.
     */
    EventBus eventBus = EventBus.getDefault();


    SQLiteOpenHelper sqliteHelper;

    public DbTbRecipe(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    /**
     * The columns have no primary key or uniqueness constraint, so inserting the same recipe twice
     * gives two rows with the same ID.
     */
    public void createTable(SQLiteDatabase db) {
        String CREATE_TABLE = "create table " + TABLE_NAME + " ( "
                + COLUMN_CATEGORY_ID + " integer, "
                + COLUMN_ID + " integer, "
                + COLUMN_ORDER + " integer, "
                + COLUMN_NAME + " text, "
                + COLUMN_IMAGE + " text, "
                + COLUMN_NOTES + " text, "
                + COLUMN_PRETIME + " text, "
                + COLUMN_SERVING + " text, "
                + COLUMN_TOTALTIME + " text, "
                + COLUMN_LIKED + " integer, "
                + COLUMN_ADDEDTOlIST + " integer"
                + " );";

        db.execSQL(CREATE_TABLE);
    }

    /**
     * Inserts one row per recipe and closes the writable connection once, after all rows; an empty
     * list only closes it.
     */
    public void insertRecipeArray(ArrayList<Recipe> array) {
        for (Recipe recipe : array) {
            sqliteHelper.getWritableDatabase().insert(TABLE_NAME, null,
                    recipe.toContentValue());
        }
        // Close database
        sqliteHelper.getWritableDatabase().close();
    }

    /**
     * Returns the category's recipes sorted by MYORDER ascending, each with its ingredients and
     * directions loaded; if nothing matches, the list is empty.
     */
    public ArrayList<Recipe> getAllRecipeByCategoryId(int categoryId) {
        ArrayList<Recipe> array = new ArrayList<>();

        Cursor cursor = sqliteHelper.getReadableDatabase().query(
                TABLE_NAME, // a. table
                null, // b. column names
                DbTbRecipe.COLUMN_CATEGORY_ID + " = " + categoryId, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                DbTbRecipe.COLUMN_ORDER + " ASC", // g. order by
                null // h. limit
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    Recipe recipe = new Recipe();
                    // Column indexes are looked up by name, so the column order in the table does
                    // not matter.
                    recipe.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    recipe.categoryId = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_ID));
                    recipe.order = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER));
                    recipe.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    recipe.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
                    recipe.notes = cursor.getString(cursor.getColumnIndex(COLUMN_NOTES));
                    recipe.preTime = cursor.getString(cursor.getColumnIndex(COLUMN_PRETIME));
                    recipe.totalTime = cursor.getString(cursor.getColumnIndex(COLUMN_TOTALTIME));
                    recipe.serving = cursor.getString(cursor.getColumnIndex(COLUMN_SERVING));
                    recipe.liked = cursor.getInt(cursor.getColumnIndex(COLUMN_LIKED));
                    recipe.addedToList = cursor.getInt(cursor.getColumnIndex(COLUMN_ADDEDTOlIST));

                    // Runs one query per child table for each recipe, so a category of n recipes
                    // costs 1 + 2n queries.
                    recipe.ingredients.addAll(SqliteManager.getInstance().getmTbIgredient().getAllIngredientByRecipeId(recipe.id));
                    recipe.directions.addAll(SqliteManager.getInstance().getmTbDirection().getAllDirectionByRecipeId(recipe.id));



                    array.add(recipe);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return array;
    }



    /**
     * Returns only the first row with this ID, or null when there is none.
     */
    public Recipe getRecipeById(int recipeId) {


        Cursor cursor = sqliteHelper.getReadableDatabase().query(
                TABLE_NAME, // a. table
                null, // b. column names
                DbTbRecipe.COLUMN_ID + " = " + recipeId, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null // h. limit
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                    Recipe recipe = new Recipe();
                    recipe.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    recipe.categoryId = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_ID));
                    recipe.order = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER));
                    recipe.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    recipe.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
                    recipe.notes = cursor.getString(cursor.getColumnIndex(COLUMN_NOTES));
                    recipe.preTime = cursor.getString(cursor.getColumnIndex(COLUMN_PRETIME));
                    recipe.totalTime = cursor.getString(cursor.getColumnIndex(COLUMN_TOTALTIME));
                    recipe.serving = cursor.getString(cursor.getColumnIndex(COLUMN_SERVING));
                    recipe.liked = cursor.getInt(cursor.getColumnIndex(COLUMN_LIKED));
                    recipe.addedToList = cursor.getInt(cursor.getColumnIndex(COLUMN_ADDEDTOlIST));

                    recipe.ingredients.addAll(SqliteManager.getInstance().getmTbIgredient().getAllIngredientByRecipeId(recipe.id));
                    recipe.directions.addAll(SqliteManager.getInstance().getmTbDirection().getAllDirectionByRecipeId(recipe.id));


                    // Closed here because the early return skips the later close.
                    cursor.close();
                    return recipe;

            }

            cursor.close();
        }

        return null;
    }


    /**
     * Works like the category query but selects rows whose LIKED value is exactly 1.
     */
    public ArrayList<Recipe> getAllFavoriteRecipe() {
        ArrayList<Recipe> array = new ArrayList<>();

        Cursor cursor = sqliteHelper.getReadableDatabase().query(
                TABLE_NAME, // a. table
                null, // b. column names
                DbTbRecipe.COLUMN_LIKED + " = " + 1, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                DbTbRecipe.COLUMN_ORDER + " ASC", // g. order by
                null // h. limit
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    Recipe recipe = new Recipe();
                    recipe.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    recipe.categoryId = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_ID));
                    recipe.order = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER));
                    recipe.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    recipe.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
                    recipe.notes = cursor.getString(cursor.getColumnIndex(COLUMN_NOTES));
                    recipe.preTime = cursor.getString(cursor.getColumnIndex(COLUMN_PRETIME));
                    recipe.totalTime = cursor.getString(cursor.getColumnIndex(COLUMN_TOTALTIME));
                    recipe.serving = cursor.getString(cursor.getColumnIndex(COLUMN_SERVING));
                    recipe.liked = cursor.getInt(cursor.getColumnIndex(COLUMN_LIKED));
                    recipe.addedToList = cursor.getInt(cursor.getColumnIndex(COLUMN_ADDEDTOlIST));

                    recipe.ingredients.addAll(SqliteManager.getInstance().getmTbIgredient().getAllIngredientByRecipeId(recipe.id));
                    recipe.directions.addAll(SqliteManager.getInstance().getmTbDirection().getAllDirectionByRecipeId(recipe.id));



                    array.add(recipe);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return array;
    }


    /**
     * Stores the flag, then changes the favorite count in Configs: 1 adds a favorite and any other
     * value removes one.
     */
    public void updateRecipeLoved(Recipe recipe, int liked) {
        ContentValues values = new ContentValues();
        values.put(DbTbRecipe.COLUMN_LIKED, liked);

// updating row
        sqliteHelper.getWritableDatabase().update(TABLE_NAME, values, DbTbRecipe.COLUMN_ID + "=" + recipe.id, null);
        if (liked == 1) {
            Configs.getInstance().addFavorite();
        } else {
            Configs.getInstance().removeFromFavorite();
        }
        // Code 1000 carries the recipe that was passed in, and this method does not update that
        // object's liked field.
        EventData data = new EventData(1000);
        data.setData(recipe);
        eventBus.post(data);
    }

    /**
     * Posts 1001 only when the flag is cleared to 0; setting the flag sends no event.
     */
    public void updateRecipeAddToList(Recipe recipe, int add) {
        ContentValues values = new ContentValues();
        values.put(DbTbRecipe.COLUMN_ADDEDTOlIST, add);

// updating row
        sqliteHelper.getWritableDatabase().update(TABLE_NAME, values, DbTbRecipe.COLUMN_ID + "=" + recipe.id, null);
        if (add == 0) {
            EventData data = new EventData(1001);
            data.setData(recipe);
            eventBus.post(data);
        }
    }

    public void updateRecipeAddToList(int recipeId, int add) {
        ContentValues values = new ContentValues();
        values.put(DbTbRecipe.COLUMN_ADDEDTOlIST, add);

// updating row
        sqliteHelper.getWritableDatabase().update(TABLE_NAME, values, DbTbRecipe.COLUMN_ID + "=" + recipeId, null);

        // Subscribers get a bare Recipe with only id and addedToList set, not a full row.
        Recipe recipe = new Recipe();
        recipe.id = recipeId;
        recipe.addedToList = add;
        // Unlike the Recipe overload, this one posts for both setting and clearing the flag.
        EventData data = new EventData(1001);
        data.setData(recipe);
        eventBus.post(data);
    }

    /**
     * Updates every listed id in one statement, then posts code 1003 carrying the id list itself.
     */
    public void updateRecipesAddToList(ArrayList<Integer> array, int add) {

        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (Integer recipeId : array) {
            // For ids 3 and 7 the clause becomes "ID=3 OR ID=7".
            builder.append((index > 0 ? " OR " : "") + DbTbRecipe.COLUMN_ID + "=" + recipeId);
            index++;
        }
        // An empty list would leave the where clause empty, which SQLiteDatabase.update applies to
        // every row; "0" matches none.
        if (index == 0) {
            builder.append("0");
        }
        ContentValues values = new ContentValues();
        values.put(DbTbRecipe.COLUMN_ADDEDTOlIST, add);

// updating row
        sqliteHelper.getWritableDatabase().update(TABLE_NAME, values, builder.toString(), null);
        EventData data = new EventData(1003);
        data.setData(array);
        eventBus.post(data);
    }

    /**
     * IF EXISTS makes this a no-op when the table is absent.
     */
    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
