/*
 * Shows a splash screen, makes sure the app database exists, then opens MainActivity. A stored
 * preference flag marks a finished first setup. If the flag is set, the switch is posted on the
 * handler; if not, InitDataTask creates the database off the main thread and switches when done.
 * The private helpers read a JSON asset into a string and turn JSON objects into Recipe, Direction
 * and Ingredient objects for a given recipe id, skipping absent keys.
 */
package vn.zenvodor.foodrecipes.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.base.BaseActivity;
import vn.zenvodor.foodrecipes.data.Direction;
import vn.zenvodor.foodrecipes.data.Ingredient;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.PreferencesHelper;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Splash delay in milliseconds, applied only in pro mode; other users go on at once.
     */
    private static final int TIME_DELAY = 1500;

    private Runnable mRunnableFinishLoading = new Runnable() {
        @Override
        public void run() {
            finishLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (PreferencesHelper.getInstance(this).getBoolean("PREF_KEY_FIRST_INIT_DATA", false)) {
            // With the flag set and isPro true, MainActivity opens after 1500 ms; with isPro
            // false, the runnable is posted with 0 delay and runs on the handler's next pass.
            handler.postDelayed(mRunnableFinishLoading, Configs.getInstance().isPro ? TIME_DELAY : 0);
        } else {
            // Runs when the flag is absent or false; onPostExecute calls finishLoading whether or
            // not creation succeeded.
            new InitDataTask(this).execute();
        }
    }

    private void finishLoading() {
        // finish keeps the splash out of the back stack, so back from MainActivity does not return
        // here; overridePendingTransition must follow startActivity for the fades to apply to this
        // switch.
        finish();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Read json file to String
    private String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        // Sizes the buffer from available() and decodes the bytes with the platform default
        // charset; a missing asset throws IOException from open.
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();
        return new String(formArray);
    }

    //Convert json object to Recipe
    private Recipe recipeFromJsonObj(JSONObject obj, int recipeId) {
        Recipe re = new Recipe();
        // addedToList starts at 0, and keys missing from obj leave fields at their defaults.
        re.id = recipeId;
        re.addedToList = 0;

        // One try covers all keys, so a bad value stops the reading. For
        // {"name":"Soup","liked":"x"}, name is set, getInt on liked throws, and category_id and
        // order are never read, yet the partial recipe is still returned.
        try {
            if (obj.has("name")) {
                re.name = obj.getString("name");
            }
            if (obj.has("image_name")) {
                re.image = obj.getString("image_name");
            }
            if (obj.has("servings")) {
                re.serving = obj.getString("servings");
            }
            if (obj.has("prep_time")) {
                re.preTime = obj.getString("prep_time");
            }
            if (obj.has("total_time")) {
                re.totalTime = obj.getString("total_time");
            }
            if (obj.has("liked")) {
                re.liked = obj.getInt("liked");
            }
            if (obj.has("category_id")) {
                re.categoryId = obj.getInt("category_id");
            }
            if (obj.has("order")) {
                re.order = obj.getInt("order");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return re;
    }

    //Convert json object to Directions
    private ArrayList<Direction> directionsFromJsonObj(JSONObject obj, int recipeId) {
        ArrayList<Direction> result = new ArrayList<>();

        // A bad element ends the loop, but directions already added are kept, so the list may be
        // shorter than the JSON array.
        try {
            if (obj.has("directions")) {
                JSONArray auArray = obj.getJSONArray("directions");

                for (int j = 0; j < auArray.length(); j++) {
                    JSONObject oneObject = auArray.getJSONObject(j);
                    Direction di = new Direction();
                    di.recipeId = recipeId;

                    if (oneObject.has("order")) {
                        di.order = oneObject.getInt("order");
                    }
                    if (oneObject.has("des")) {
                        di.des = oneObject.getString("des");
                    }

                    result.add(di);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    //Convert json object to Ingredients
    private ArrayList<Ingredient> ingredientsFromJsonObj(JSONObject obj, int recipeId) {
        ArrayList<Ingredient> result = new ArrayList<>();

        try {
            if (obj.has("ingredients")) {
                JSONArray auArray = obj.getJSONArray("ingredients");

                for (int j = 0; j < auArray.length(); j++) {
                    JSONObject oneObject = auArray.getJSONObject(j);
                    Ingredient in = new Ingredient();
                    in.recipeId = recipeId;
                    in.addedToList = 0;
                    in.name = "";

                    if (oneObject.has("order")) {
                        in.order = oneObject.getInt("order");
                    }
                    if (oneObject.has("value")) {
                        // value and name join with a space: value "2 cups" and name "flour" give
                        // "2 cups flour". With only value the result keeps a trailing space, and
                        // with neither it stays empty.
                        in.name += oneObject.getString("value") + " ";
                    }
                    if (oneObject.has("name")) {
                        in.name += oneObject.getString("name");
                    }


                    result.add(in);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    private class InitDataTask extends AsyncTask<Void, Void, Void> {
        Context context;
        boolean created;

        public InitDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //Create the app database
            try {
                // Exceptions of any kind are logged, not rethrown, so onPostExecute still runs and
                // the user moves on to MainActivity.
                SqliteManager.getInstance().createDataBase();
                created = true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only a database that was made is marked, so a failed first start tries again.
            if (created) {
                PreferencesHelper.getInstance(context).putBoolean("PREF_KEY_FIRST_INIT_DATA", true);
            }
            finishLoading();
        }
    }
}
