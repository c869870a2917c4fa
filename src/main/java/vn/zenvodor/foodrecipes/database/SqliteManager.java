/*
 * Opens the app's single SQLite database, which ships as a prebuilt file in the assets and is
 * copied into the app's database directory when createDataBase finds no openable database there.
 * One accessor object per table is built with this helper, so all table classes share its
 * connection. onCreate and onUpgrade do nothing, so the schema and data come from the copied file,
 * not from the helper. getInstance lazily builds one shared instance from the application context.
 */
package vn.zenvodor.foodrecipes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.zenvodor.foodrecipes.base.FoodApplication;

public class SqliteManager extends SQLiteOpenHelper {

    private static SqliteManager instance = null;

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "FoodRecipes_DB";
    /**
     * Computed once, when the class loads, from the application context. It ends with "/" so that
     * DB_NAME can be appended to form the full file path.
     */
    private static String DB_PATH = FoodApplication.getAppContext().getDatabasePath(DB_NAME).getParent() + "/";

    /**
     * Each table object receives this helper, so they all reach the same database file and cached
     * connection.
     */
    private DbTblCategory mTbCategory    = new DbTblCategory(this);
    private DbTbRecipe mTbRecipe         = new DbTbRecipe(this);
    private DbTblDirection mTbDirection  = new DbTblDirection(this);
    private DbTblIngredient mTbIgredient = new DbTblIngredient(this);
    private DbTblShoppingIngredient mTbShoppingList    = new DbTblShoppingIngredient(this);

    public static SqliteManager getInstance(){
        if (instance == null){
            instance = new SqliteManager(FoodApplication.getAppContext());
        }

        return instance;
    }

    public SqliteManager(Context context){
        super(context, DB_NAME , null, DB_VERSION);
    }

    public DbTblCategory getmTbCategory() {
        return mTbCategory;
    }

    public DbTblDirection getmTbDirection() {
        return mTbDirection;
    }

    public DbTblIngredient getmTbIgredient() {
        return mTbIgredient;
    }

    public DbTbRecipe getmTbRecipe() {
        return mTbRecipe;
    }

    public DbTblShoppingIngredient getmTbShoppingList() {
        return mTbShoppingList;
    }

    /**
     * Creates no tables, so a database made by the helper alone stays empty until copyDataBase
     * overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Tests for the database by opening it read-only. Any SQLiteException is swallowed and leaves
     * checkDB null, so a file that exists but cannot be opened counts as missing and is copied
     * over.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB == null ? false : true;
    }

    /**
     * Copies the asset named DB_NAME byte for byte over the database file, in 1024-byte chunks.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = FoodApplication.getAppContext().getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if (!dbExist) {

            // Opening through the helper creates the database directory and an empty file before
            // the copy writes to that path.
            this.getReadableDatabase();

            try {
                copyDataBase();
            } catch (IOException e) {
                // Drops the partial file, so the next start copies again; then turns the IOException
                // into an Error, so callers do not get the IOException that the signature declares.
                FoodApplication.getAppContext().deleteDatabase(DB_NAME);
                throw new Error("Error copying database");
            }
        }
    }

}
