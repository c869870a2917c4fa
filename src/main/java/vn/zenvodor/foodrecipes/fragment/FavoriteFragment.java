/*
 * Shows the user's favourite recipes in a staggered grid. On first view creation it loads them
 * from the database on a background task after a short delay and registers on the EventBus. From
 * then on it keeps the list in sync through events of type 1000, which carry a Recipe that was
 * liked or unliked. dataArray holds every favourite and filterDataArray the current search
 * results; isSearching chooses which list the adapter is showing, and each event or search updates
 * that list. A toolbar button toggles edit mode, and tapping an item either leaves edit mode or
 * opens the recipe's detail screen.
 */
package vn.zenvodor.foodrecipes.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.activity.DetailActivity;
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.adapter.FavoriteAdapter;
import vn.zenvodor.foodrecipes.adapter.SpacesItemDecoration;
import vn.zenvodor.foodrecipes.base.BaseFragment;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.eventbus.EventData;
import vn.zenvodor.foodrecipes.utils.IntentHelper;

public class FavoriteFragment extends BaseFragment implements FavoriteAdapter.OnFavoriteItemClickListener {

    RecyclerView mRecyclerView ;
    FavoriteAdapter adapter ;

    private LinearLayout progressLayout;
    private LinearLayout emptyLayout;

    /**
     * Replaced wholesale by LoadDataTask, so the adapter has to be handed the new list through
     * setDataArray.
     */
    ArrayList<Recipe> dataArray       = new ArrayList<>();
    ArrayList<Recipe> filterDataArray = new ArrayList<>();

    /**
     * Set on the first view creation and cleared in onDestroy, so the next creation loads the data
     * and registers on the bus again.
     */
    public Boolean initialized = false;

    private Boolean isEditing = false;
    private Boolean isSearching = false;
    private String  searchString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void onCreateView(View rootView) {
        ((MainActivity)getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_FAVORITE_EMPTY_TYPE);
        ((MainActivity)getBaseActivity()).setBtnEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEditClick();
            }
        });

        progressLayout  = (LinearLayout) rootView.findViewById(R.id.progressLayout);
        emptyLayout     = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        mRecyclerView   = (RecyclerView) rootView.findViewById(R.id.favGridView);

        // Three columns on tablets, two otherwise.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(isTablet(getBaseActivity()) ? 3 : 2, StaggeredGridLayoutManager.VERTICAL));

        // Starts with the empty initial list; LoadDataTask supplies the real data later.
        adapter = new FavoriteAdapter(getBaseActivity(), dataArray);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        // Only the first creation loads and registers. A recreated view keeps the existing
        // dataArray, leaves edit mode and refreshes the empty view.
        if (!initialized){
            initialized = true;

            // Loading starts 250 ms after the view is built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadDataTask().execute();
                }
            }, 250);

            EventBus.getDefault().register(this);

        } else {
            isEditing = false;
            updateEmptyViewVisible();
        }

        ((MainActivity)getBaseActivity()).setListener(new MainActivity.searchListener() {
            @Override
            public void didSearchWithString(String keyword) {
                // Filtering runs asynchronously, while the flags below are set at once, before the
                // results arrive.
                new FilterDataTask(keyword).execute();

                isSearching  = true;
                searchString = keyword;
            }

            @Override
            public void endSearch() {
                // Ending a search shows the full list again and drops the results.
                adapter.setDataArray(dataArray);
                adapter.notifyDataSetChanged();

                isSearching = false;

                filterDataArray.clear();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onFavoriteItemClick(Recipe recipe) {
        // While editing, a tap only leaves edit mode instead of opening the recipe.
        if (isEditing){
            btnEditClick();

        } else {
            Intent detailIntent = new Intent(getBaseActivity(), DetailActivity.class);
            // The recipe is handed to DetailActivity through IntentHelper under the key "recipe",
            // not as an intent extra.
            IntentHelper.addObjectForKey(recipe, "recipe");
            startActivity(detailIntent);

            ((MainActivity)getBaseActivity()).showInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("Seven", "onResume");
    }

    @Override
    public void onPause() {
        Log.i("Seven", "onPause");
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab that is left stops listening; it loads and registers again when it is next shown.
        EventBus.getDefault().unregister(this);
        initialized = false;
    }

    @Subscribe
    public void onEvent(EventData data){
        // Only type 1000 is handled. Its payload is a Recipe whose liked value of 0 means it left
        // the favourites; any other value adds it.
        if (data.getType() == 1000){
            Recipe recipe = (Recipe)data.getData();

            if (recipe.liked == 0) {
                Log.i("Seven", "onEvent unliked");
                int counter = 0;

                // Matches by id, since the event's recipe need not be the same object as the
                // listed one. counter is the match's index, so removing the recipe at index 2
                // notifies position 2.
                for (Recipe recipeObj : dataArray) {
                    if (recipeObj.id == recipe.id) {
                        // The break right after the removal stops the for-each from advancing over
                        // the changed list, which would throw ConcurrentModificationException.
                        dataArray.remove(recipeObj);

                        if (!isSearching) {
                            adapter.notifyItemRemoved(counter);

                        } else {
                            // The removed object from dataArray is looked up in the search results
                            // and dropped only if the current keyword had matched it.
                            if (filterDataArray.contains(recipeObj)) {
                                filterDataArray.remove(recipeObj);

                                adapter.notifyDataSetChanged();
                            }
                        }

                        break;
                    }

                    counter++;
                }

            } else {
                Log.i("Seven", "onEvent liked");
                dataArray.add(0, recipe);

                // Sorts ascending by order: orders 5 and 2 give 5 - 2 = 3, so the recipe with
                // order 2 comes first. Collections.sort is stable, so the newly added recipe stays
                // ahead of others with an equal order.
                Collections.sort(dataArray, new Comparator<Recipe>() {
                    @Override
                    public int compare(Recipe l, Recipe r) {
                        return l.order - r.order;
                    }
                });
                if (!isSearching){
                    adapter.notifyDataSetChanged();

                } else {
                    // Uses the same case-insensitive match as FilterDataTask, so "SOUP" matches
                    // "Tomato soup". A match is put at the front of the results without sorting.
                    if (recipe.name.toLowerCase().contains(searchString.toLowerCase())){
                        filterDataArray.add(0, recipe);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Refreshes the empty view and the toolbar after every like or unlike.
            updateEmptyViewVisible();
        }
    }

    /**
     * Always hides the progress view. An empty list shows the empty layout and toolbar; otherwise
     * the edit button shows done or edit, and search is hidden while editing.
     */
    private void updateEmptyViewVisible(){
        progressLayout.setVisibility(View.GONE);

        if (dataArray.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((MainActivity)getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_FAVORITE_EMPTY_TYPE);
        } else {
            emptyLayout.setVisibility(View.GONE);

            ((MainActivity)getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_FAVORITE_TYPE);
            ((MainActivity)getBaseActivity()).changeBtnEditImage(isEditing ? R.drawable.btn_done : R.drawable.btn_edit);
            ((MainActivity)getBaseActivity()).setBtnSearchVisible(!isEditing);
        }
    }

    /**
     * Flips edit mode on the adapter and the toolbar only; the empty view is not refreshed here.
     */
    private void btnEditClick(){
        isEditing = !isEditing;

        adapter.setIsEditing(isEditing);

        ((MainActivity)getBaseActivity()).changeBtnEditImage(isEditing ? R.drawable.btn_done : R.drawable.btn_edit);
        ((MainActivity)getBaseActivity()).setBtnSearchVisible(!isEditing);
    }

    private class LoadDataTask extends AsyncTask<Void, Long, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread and only swaps the list reference. The adapter is not
            // touched until onPostExecute runs on the main thread.
            dataArray = SqliteManager.getInstance().getmTbRecipe().getAllFavoriteRecipe();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The adapter needs the new list because dataArray now points to a different object.
            adapter.setDataArray(dataArray);
            adapter.notifyDataSetChanged();

            updateEmptyViewVisible();
        }
    }

    private class FilterDataTask extends AsyncTask<Void, Long, Void> {

        ProgressDialog progDailog;

        String searchStr;
        ArrayList<Recipe> filtered = new ArrayList<>();

        public FilterDataTask(String searchStr){
            this.searchStr = searchStr;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressLayout.setVisibility(View.VISIBLE);

            // A cancellable spinner dialog is shown alongside the progress layout while filtering.
            progDailog = new ProgressDialog(getBaseActivity());
            progDailog.setMessage("Loading...");
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(true);
            progDailog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Fills a list of its own, as the adapter may still be showing filterDataArray.
            for (Recipe recipe : dataArray){
                if (recipe.name.toLowerCase().contains(searchStr.toLowerCase())){
                    filtered.add(recipe);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The results replace filterDataArray on the main thread, and the adapter then
            // switches to them.
            filterDataArray = filtered;
            adapter.setDataArray(filterDataArray);
            adapter.notifyDataSetChanged();

            progressLayout.setVisibility(View.GONE);
            progDailog.dismiss();
        }
    }
}
