/*
 * Shows every recipe category in a three-column grid and opens a HomeFragment for the one that is
 * tapped. The first onCreateView loads the categories off the main thread after a 250 ms delay and
 * registers for bus events. A 1004 event redraws the grid.
 */
package vn.zenvodor.foodrecipes.fragment;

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
import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.adapter.MainAdapter;
import vn.zenvodor.foodrecipes.adapter.SpacesItemDecoration;
import vn.zenvodor.foodrecipes.base.BaseFragment;
import vn.zenvodor.foodrecipes.data.Category;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.eventbus.EventData;

public class MainFragment extends BaseFragment implements MainAdapter.OnMainItemClickListener {

    /**
     * Starts empty; LoadDataTask replaces it with the database result and passes that result to
     * the adapter.
     */
    ArrayList<Category> catArray = new ArrayList<>();
    MainAdapter adapter;
    RecyclerView mRecyclerView;
    /**
     * Keeps a rebuilt view from loading and registering again while this instance still holds its
     * categories.
     */
    public Boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onCreateView(View rootView) {
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mainGridView);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new MainAdapter(getBaseActivity(), catArray);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

        if (!initialized) {
            initialized = true;
            // Created on the main thread, so the AsyncTask is started there 250 ms later, as
            // AsyncTask requires.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadDataTask().execute();
                }
            }, 250);
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab that is left stops listening; it loads and registers again when it is next shown.
        EventBus.getDefault().unregister(this);
        initialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getBaseActivity()).setToolbarType(MainActivity.ToolBarType.TOOLBAR_MAIN_TYPE);
    }

    @Override
    public void onMainItemClick(int catId) {
        HomeFragment newFragment = new HomeFragment();
        // setCatId must run before pushFragment, because HomeFragment reads the lock state when
        // its view builds the adapter.
        newFragment.setCatId(catId);
        pushFragment(newFragment, true, true, false);
    }

    @Subscribe
    public void onEvent(EventData eventData) {
        Log.i("Seven", "onEvent");
        if (eventData.getType() == 1004) {
            // Redraws with the current catArray; nothing is reloaded from the database here.
            adapter.notifyDataSetChanged();
        }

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
            // Runs on a worker thread; the adapter keeps showing the previous list until
            // onPostExecute hands this one over.
            catArray = SqliteManager.getInstance().getmTbCategory().getAllCategory();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            adapter.setDataArray(catArray);
            adapter.notifyDataSetChanged();

            progressLayout.setVisibility(View.GONE);
        }
    }
}
