/*
 * Shows the recipes of one category in a staggered grid and narrows them by name when the host
 * activity reports a search. The caller sets the category with setCatId before the view is built.
 * The first onCreateView then loads that category's recipes off the main thread and registers for
 * bus events. Search results go to the adapter as a separate list, and ending a search hands the
 * full list back, while bus events patch the liked and addedToList fields of loaded recipes.
 */
package vn.zenvodor.foodrecipes.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.activity.DetailActivity;
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.adapter.HomeAdapter;
import vn.zenvodor.foodrecipes.adapter.SpacesItemDecoration;
import vn.zenvodor.foodrecipes.base.BaseFragment;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.eventbus.EventData;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.IntentHelper;

public class HomeFragment extends BaseFragment implements HomeAdapter.OnHomeItemClickListener {

    /**
     * Full recipe list for catId. LoadDataTask replaces this reference with the database result,
     * so endSearch and onEvent see the loaded recipes only after that task finishes.
     */
    ArrayList<Recipe> dataArray = new ArrayList<>();
    ArrayList<Recipe> filterDataArray = new ArrayList<>();
    HomeAdapter adapter;
    RecyclerView mRecyclerView;
    private LinearLayout progressLayout;
    /**
     * Read once, when onCreateView builds the adapter; a later change does not reach the adapter
     * that already exists.
     */
    private boolean locked;
    private int catId;
    /**
     * Set on the first onCreateView so that a rebuilt view reuses dataArray instead of loading
     * again and registering on the bus a second time.
     */
    public Boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onCreateView(View rootView) {
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.homeGridView);

        int numColumn = 2;
        if (isTablet(getBaseActivity())) {
            numColumn = 3;
        }

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(numColumn, StaggeredGridLayoutManager.VERTICAL));

        adapter = new HomeAdapter(getBaseActivity(), dataArray, locked);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        if (!initialized) {
            initialized = true;
            // The Handler is created on the main thread, so the AsyncTask is started there 250 ms
            // later, as AsyncTask requires.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadDataTask().execute();
                }
            }, 250);
            EventBus.getDefault().register(this);
        }

        ((MainActivity) getBaseActivity()).setListener(new MainActivity.searchListener() {
            @Override
            public void didSearchWithString(String text) {
                // Each query starts a new FilterDataTask over the full dataArray, not over the
                // previous result, so shortening a query widens the matches again.
                new FilterDataTask(text).execute();
            }

            @Override
            public void endSearch() {
                // Hands the full list back first, then empties the old result, which the adapter
                // no longer shows.
                adapter.setDataArray(HomeFragment.this.dataArray);
                adapter.notifyDataSetChanged();
                filterDataArray.clear();
            }
        });

    }

    public void setCatId(int mCatId) {
        catId = mCatId;
        // Free users get a locked category when its id, as a string, is in Configs.lockCategories:
        // with isPro false and "5" listed, setCatId(5) sets locked to true, and with isPro true it
        // is false whatever the list holds. This must run before onCreateView passes locked to the
        // adapter.
        locked = !Configs.getInstance().isPro && Configs.lockCategories.contains("" + mCatId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHomeItemClick(Recipe model) {
        //Push new DetailActivity
        Intent intent = new Intent(getBaseActivity(), DetailActivity.class);
        // The recipe goes through IntentHelper under the key "recipe" rather than as an Intent
        // extra, so the intent itself carries no data.
        IntentHelper.addObjectForKey(model, "recipe");
        startActivity(intent);

        ((MainActivity) getBaseActivity()).showInterstitialAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_HOME_TYPE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setLocked(boolean mLocked) {
        // Like setCatId, this only takes effect if called before onCreateView builds the adapter.
        locked = mLocked;
    }

    @Subscribe
    public void onEvent(EventData eventData) {
        Log.i("Seven", "onEvent");
        // For 1000, copies the liked flag from the event's recipe onto the first loaded recipe
        // with the same id and redraws the grid.
        if (eventData.getType() == 1000) {
            Recipe model = (Recipe) eventData.getData();
            for (Recipe item : dataArray) {
                if (item.id == model.id) {
                    item.liked = model.liked;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (eventData.getType() == 1003) {
           // Clears addedToList on every loaded recipe whose id is in the list; there is no break
           // because several ids can match.
           ArrayList<Integer> recipeIds = (ArrayList<Integer>) eventData.getData();
            for (Recipe item : dataArray) {
                if (recipeIds.contains(item.id)) {
                    item.addedToList = 0;
                }
            }
        } else if (eventData.getType() == 1001) {
            Recipe model = (Recipe) eventData.getData();
            // Only a recipe whose addedToList is 0 is copied across; other values in this event
            // leave the list alone.
            if (model.addedToList == 0) {
                for (Recipe item : dataArray) {
                    if (item.id == model.id) {
                        item.addedToList = 0;
                        break;
                    }
                }
            }
        } else if (eventData.getType() == 1002) {
            ArrayList<ShoppingIngredient> list = (ArrayList<ShoppingIngredient>) eventData.getData();
            // Every ingredient in the event is taken to share one recipe, so the first item's
            // recipeId picks the recipe to mark; an empty list would throw
            // IndexOutOfBoundsException.
            ShoppingIngredient obj = list.get(0);
            for (Recipe item : dataArray) {
                if (item.id == obj.recipeId) {
                    item.addedToList = 1;
                    break;
                }
            }
        } else if (eventData.getType() == 1004) {
            adapter.notifyDataSetChanged();
        }

    }

    private class LoadDataTask extends AsyncTask<Void, Long, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread and swaps in a new list; the adapter keeps the old one until
            // onPostExecute passes this one on the main thread.
            dataArray = SqliteManager.getInstance().getmTbRecipe().getAllRecipeByCategoryId(catId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            adapter.setDataArray(dataArray);
            adapter.notifyDataSetChanged();

            progressLayout.setVisibility(View.GONE);
        }
    }

    private class FilterDataTask extends AsyncTask<Void, Long, Void> {

        String searchStr;
        ProgressDialog progDailog;
        ArrayList<Recipe> filtered = new ArrayList<>();

        public FilterDataTask(String search) {
            searchStr = search;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);

            progDailog = new ProgressDialog(getBaseActivity());
            progDailog.setMessage("Loading...");
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(true);
            progDailog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread while the adapter may still be showing filterDataArray from
            // an earlier search, so it fills a list of its own.
            for (Recipe obj : dataArray) {
                // Case-insensitive substring match on the name: the query "pie" matches "Apple
                // Pie" but not "Pasta".
                if (obj.name.toLowerCase().contains(searchStr.toLowerCase())) {
                    filtered.add(obj);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The previous result is replaced, not merged, so only the latest search's matches are
            // shown.
            filterDataArray = filtered;
            adapter.setDataArray(filterDataArray);
            adapter.notifyDataSetChanged();

            progressLayout.setVisibility(View.GONE);
            progDailog.dismiss();
        }
    }
}
