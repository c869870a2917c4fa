/*
 * Shows a fixed list of other recipe apps in a vertical scrolling list. onCreate inflates the
 * layout, binds the list view, sets up the action bar and banner, builds the app entries in code
 * and hands them to a MoreRecipeAdapter attached to the RecyclerView. The up arrow in the action
 * bar goes back like the system back key.
 */
package vn.zenvodor.foodrecipes.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.adapter.MoreRecipeAdapter;
import vn.zenvodor.foodrecipes.base.BaseActivity;
import vn.zenvodor.foodrecipes.data.App;

public class MoreRecipeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @Bind(R.id.moreRecipesListView)
    RecyclerView recyclerView;

    private MoreRecipeAdapter adapter;
    /**
     * Entries are built in onCreate, and this same list reference is passed to the adapter.
     */
    private ArrayList<App> dataArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recipes);
        // Must come after setContentView, because binding looks the list view up in the inflated
        // layout; without it recyclerView stays null.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("More Recipes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showBanner();

        // Each of the 24 entries carries an id string in package-name form, a title, a
        // recipe-count label and a drawable resource; the list reaches the adapter in the order
        // added here.
        dataArray = new ArrayList<>();
        dataArray.add(new App("vn.zenvodor.slowcooker.free", "Slow Cooker Recipes", "1500+ Recipes", R.drawable.a1068053717));
        dataArray.add(new App("vn.zenvodor.chickenrecipes.free", "Chicken Recipes", "2000+ Recipes", R.drawable.a1053971557));
        dataArray.add(new App("vn.zenvodor.paleorecipes.free", "Paleo Diet Recipes", "2000+ Recipes", R.drawable.a1073535598));
        dataArray.add(new App("vn.zenvodor.saladrecipes.free", "Salad Recipes", "1500+ Recipes", R.drawable.a1071498119));
        dataArray.add(new App("vn.zenvodor.souprecipes.free", "Soup & Stew Recipes", "1500+ Recipes", R.drawable.a1070724695));
        dataArray.add(new App("vn.zenvodor.grillrecipes.free", "Grill Recipes", "1000+ Recipes", R.drawable.a1070111163));
        dataArray.add(new App("vn.zenvodor.seafoodrecipes.free", "Fish & Seafood Recipes", "2000+ Recipes", R.drawable.a1073029657));
        dataArray.add(new App("vn.zenvodor.beefrecipes.free", "Beef Recipes", "700+ Recipes", R.drawable.a1073559577));
        dataArray.add(new App("vn.zenvodor.pastarecipes.free", "Pasta Recipes", "500+ Recipes", R.drawable.a1076049246));
        dataArray.add(new App("vn.zenvodor.eggsrecipes.free", "Eggs Recipes", "600+ Recipes", R.drawable.a1071724408));
        dataArray.add(new App("vn.zenvodor.vegetablerecipes.free", "Vegetable Recipes", "2000+ Recipes", R.drawable.a1071341242));
        dataArray.add(new App("vn.zenvodor.breakfastrecipes.free", "Easy Breakfast Recipes", "2000+ Recipes", R.drawable.a1072039218));
        dataArray.add(new App("vn.zenvodor.fruitrecipes.free", "Fruit Recipes", "2000+ Recipes", R.drawable.a1074636687));
        dataArray.add(new App("vn.zenvodor.sidedishrecipes.free", "Side Dish Recipes", "1000+ Recipes", R.drawable.a1081297688));
        dataArray.add(new App("vn.zenvodor.easyappetizer.free", "Easy Appetizer", "1200+ Recipes", R.drawable.a1079748371));
        dataArray.add(new App("vn.zenvodor.cakerecipes.free", "Cake Recipes", "2000+ Recipes", R.drawable.a1076462154));
        dataArray.add(new App("vn.zenvodor.pierecipes.free", "Delicious Pie Recipes", "1000+ Recipes", R.drawable.a1078805929));
        dataArray.add(new App("vn.zenvodor.easycupcake.free", "Easy Cupcake", "600+ Recipes", R.drawable.a1078191213));
        dataArray.add(new App("vn.zenvodor.cookierecipes.free", "Cookie Recipes", "2000+ Recipes", R.drawable.a1077242153));
        dataArray.add(new App("vn.zenvodor.christmascookie.free", "Christmas Cookies", "500+ Recipes", R.drawable.a1064355230));
        dataArray.add(new App("vn.zenvodor.christmasrecipes.free", "Christmas Recipes", "500+ Recipes", R.drawable.a1066627199));
        dataArray.add(new App("vn.zenvodor.italianrecipes.free", "Italian Recipes", "1500+ Recipes", R.drawable.a1087242088));
        dataArray.add(new App("vn.zenvodor.mexicanrecipes.free", "Mexican Recipes", "1500+ Recipes", R.drawable.a1087210550));
        dataArray.add(new App("vn.zenvodor.frenchrecipes.free", "French Recipes", "1000+ Recipes", R.drawable.a1087737090));

        // The list is complete before the adapter is made, and this class does not change it
        // later.
        adapter = new MoreRecipeAdapter(this, dataArray);

        //Specify layout manager for RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // A LinearLayoutManager with default settings lays items out in one vertical column.
        recyclerView.setLayoutManager(layoutManager);

        //Add animate
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attached after the layout manager and animator are set, so the first layout uses both.
        recyclerView.setAdapter(adapter);
        // Logs the entry count, 24 here, under the "Seven" tag.
        Log.i("Seven", "onCreate: " + dataArray.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; it is handled as back, and the item is still
        // passed to the base class, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
