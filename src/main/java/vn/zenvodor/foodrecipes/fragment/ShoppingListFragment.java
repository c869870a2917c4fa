/*
 * Shows the saved shopping ingredients in a list under sticky headers supplied by the adapter, and
 * lets the user act on a header's recipe or email the whole list. The first onCreateView loads the
 * ingredients off the main thread and registers for bus events. updateEmptyViewVisible then picks
 * the empty view or the list and sets the toolbar to match. Event 1002 puts new ingredients at the
 * top, and 1001 with addedToList 0 drops a recipe's ingredients, while the share button builds an
 * HTML body grouped by recipe and hands it to an email app.
 */
package vn.zenvodor.foodrecipes.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.activity.DetailActivity;
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.adapter.ShoppingAdapter;
import vn.zenvodor.foodrecipes.base.BaseFragment;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.eventbus.EventData;
import vn.zenvodor.foodrecipes.utils.IntentHelper;

public class ShoppingListFragment extends BaseFragment {

    /**
     * Replaced wholesale by LoadDataTask; after that, the event handlers and Clear All change it
     * in place with clear and addAll.
     */
    ArrayList<ShoppingIngredient> dataArray = new ArrayList<>();
    ShoppingAdapter adapter;
    RecyclerView mRecyclerView;
    public Boolean initialized = false;
    /**
     * Chooses the done or edit image for the toolbar button in updateEmptyViewVisible; a rebuilt
     * view resets it to false.
     */
    private Boolean isEditing = false;
    private LinearLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_list;
    }

    /**
     * The toolbar starts in its empty state, and updateEmptyViewVisible switches it once the data
     * is known.
     */
    @Override
    protected void onCreateView(View rootView) {
        ((MainActivity) getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_SHOPPING_EMPTY_TYPE);
        ((MainActivity) getBaseActivity()).setBtnShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTouched();
            }
        });
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.shoppingListView);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ShoppingAdapter(getBaseActivity(), dataArray);
        mRecyclerView.setAdapter(adapter);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecor);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Each notifyDataSetChanged in this class ends up here, so cached header views are
                // dropped and the headers are redrawn for the new data.
                headersDecor.invalidateHeaders();
            }
        });

        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        // position is the adapter position of the row under the tapped header, so
                        // its recipeId names the recipe that header belongs to.
                        final ShoppingIngredient model = dataArray.get(position);
                        String[] items = {"View", "Delete", "Clear All"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                        // Set the dialog title
                        builder.setTitle("Choose an action")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0: {   //View
                                                Intent intent = new Intent(getBaseActivity(), DetailActivity.class);
                                                // Passes only the recipe id, under the key
                                                // "recipeId", through IntentHelper rather than as an
                                                // Intent extra.
                                                IntentHelper.addObjectForKey(model.recipeId, "recipeId");
                                                getBaseActivity().startActivity(intent);
                                            }
                                            break;
                                            case 1: {   //Delete
                                                // The list on screen follows through the 1001 event
                                                // that updateRecipeAddToList posts.
                                                SqliteManager.getInstance().getmTbRecipe().updateRecipeAddToList(model.recipeId, 0);
                                                SqliteManager.getInstance().getmTbShoppingList().deleteAll(model.recipeId);
                                            }
                                            break;
                                            case 2: {   //Clear All
                                                // Collects each recipe id once: ingredients with
                                                // recipeIds 4, 4, 7 give [4, 7].
                                                ArrayList<Integer> recipeIds = new ArrayList<>();
                                                for (ShoppingIngredient item : dataArray) {
                                                    if (recipeIds.contains(item.recipeId)) {
                                                        continue;
                                                    }
                                                    recipeIds.add(item.recipeId);
                                                }
                                                // The list on screen is emptied before the database
                                                // writes, so the empty view appears without waiting
                                                // for them.
                                                dataArray.clear();
                                                adapter.notifyDataSetChanged();
                                                updateEmptyViewVisible();

                                                SqliteManager.getInstance().getmTbRecipe().updateRecipesAddToList(recipeIds, 0);
                                                SqliteManager.getInstance().getmTbShoppingList().deleteAll();
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                });
                        builder.create();
                        builder.show();
                    }
                });
        mRecyclerView.addOnItemTouchListener(touchListener);

        if (!initialized) {
            initialized = true;
            // The Handler belongs to the main thread, so the AsyncTask is started there after 250
            // ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadDataTask().execute();
                }
            }, 250);
            EventBus.getDefault().register(this);
        } else {
            // A rebuilt view keeps the loaded dataArray and only resets the edit state, the empty
            // view and the toolbar.
            isEditing = false;
            updateEmptyViewVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab that is left stops listening; it loads and registers again when it is next shown.
        EventBus.getDefault().unregister(this);
        initialized = false;
    }

    private void updateEmptyViewVisible() {
        // Called after a load or any change to dataArray, so it also ends the loading state.
        progressLayout.setVisibility(View.GONE);
        // No ingredients shows the empty layout and the empty toolbar; otherwise it shows the list
        // toolbar with an edit button whose image follows isEditing.
        if (dataArray.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((MainActivity) getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_SHOPPING_EMPTY_TYPE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            ((MainActivity) getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_SHOPPING_TYPE);
            ((MainActivity) getBaseActivity()).changeBtnEditImage(isEditing ? R.drawable.btn_done : R.drawable.btn_edit);
        }
    }

    @Subscribe
    public void onEvent(EventData eventData) {
        if (eventData.getType() == 1001) {
            Recipe recipe = (Recipe) eventData.getData();
            // Only a recipe whose addedToList is 0 triggers removal, and every ingredient with
            // that recipe's id goes: recipeIds [3, 5, 3] with recipe 3 leave [5].
            if (recipe.addedToList == 0) {
                ArrayList<ShoppingIngredient> filteredList = new ArrayList<>();
                for (ShoppingIngredient item : dataArray) {
                    if (item.recipeId != recipe.id) filteredList.add(item);
                }
                dataArray.clear();
                dataArray.addAll(filteredList);
                adapter.notifyDataSetChanged();
                updateEmptyViewVisible();
            }
        } else if (eventData.getType() == 1002) {
            ArrayList<ShoppingIngredient> list = (ArrayList<ShoppingIngredient>) eventData.getData();
            ArrayList<ShoppingIngredient> filteredList = new ArrayList<>();
            // New ingredients come first, so existing [a, b] plus event [x, y] gives [x, y, a, b].
            // The copy lets dataArray be cleared and refilled in place.
            filteredList.addAll(list);
            filteredList.addAll(dataArray);
            dataArray.clear();
            dataArray.addAll(filteredList);
            adapter.notifyDataSetChanged();
            updateEmptyViewVisible();
        }
    }

    private void shareTouched() {
        String[] TO = {""};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/html");
        // Each setType replaces the previous one, so the intent goes out with the type
        // message/rfc822.
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
        // Html.fromHtml turns the markup from shareString into styled text, so the email body
        // carries formatting rather than raw tags.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareString()));
        try {
            // The chooser asks for an app each time; if no activity can handle the intent, a short
            // toast is shown instead.
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getBaseActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private String shareString() {
        String packageName = getBaseActivity().getPackageName();
        // Groups ingredients by recipeId, used as a string key, keeping their list order within
        // each recipe.
        HashMap<String, ArrayList<ShoppingIngredient>> dataMap = new HashMap<>();
        for (ShoppingIngredient item : dataArray) {
            if (dataMap.containsKey("" + item.recipeId)) {
                ArrayList<ShoppingIngredient> list = dataMap.get("" + item.recipeId);
                list.add(item);
                dataMap.put("" + item.recipeId, list);
            } else {
                ArrayList<ShoppingIngredient> list = new ArrayList<>();
                list.add(item);
                dataMap.put("" + item.recipeId, list);
            }
        }

        StringBuilder sb = new StringBuilder();
        String cr1 = "<font color=\"#e24203\">";
        String cr2 = "<font color=\"#707070\">";
        String cr3 = "</font>";
        // Recipes come out in HashMap iteration order, not list order. Each group is headed by its
        // first ingredient's recipeName, and each ingredient name follows in its own paragraph in
        // a second color.
        for (ArrayList<ShoppingIngredient> list : dataMap.values()) {
            sb.append("<p>" + cr1 + list.get(0).recipeName + cr3 + "</p>");
            for (ShoppingIngredient item : list) {
                sb.append("<p>" + cr2 + item.name + cr3 + "</p>");
            }
        }

        // The closing paragraph links to this app's store page, built from the package name.
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        String link = "<a href=\"" + url + "\">" + url + "</a>";
        sb.append("<p>Make your delicious food with this android app: " + link + "</p>");
        return sb.toString();
    }

    private LinearLayout progressLayout;

    private class LoadDataTask extends AsyncTask<Void, Long, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread and swaps in the database list; onPostExecute passes it to
            // the adapter and updates the empty view.
            dataArray = SqliteManager.getInstance().getmTbShoppingList().getAllShoppingIngredient();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            adapter.setDataArray(dataArray);
            adapter.notifyDataSetChanged();

            updateEmptyViewVisible();
        }
    }
}
