/*
 * Shows a list of App entries as RecyclerView rows of icon, name and description, and opens the
 * store page of the tapped app. Each holder binds its views through ButterKnife when it is
 * created, and onBindViewHolder stores the App for the current position on the holder, where the
 * click listener reads it. goAppStore tries a market: link first, falls back to the web store URL,
 * and shows a toast only if neither can be opened.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.data.App;

public class MoreRecipeAdapter extends RecyclerView.Adapter<MoreRecipeAdapter.AppItemViewHolder> {
    private Context context;
    private ArrayList<App> dataArray;

    public MoreRecipeAdapter(Context context, ArrayList<App> dataArray) {
        this.context = context;
        this.dataArray = dataArray;
        // The constructor reads dataArray.size(), so a null list fails here rather than later in
        // getItemCount.
        Log.i("Seven", "MoreRecipeAdapter: " +dataArray.size());
    }

    /**
     * Item Action
     */
    class AppItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rootView)
        LinearLayout rootView;
        @Bind(R.id.appIcon)
        ImageView appIcon;
        @Bind(R.id.appName)
        TextView txtAppName;
        @Bind(R.id.appDes)
        TextView txtAppDes;
        public App app;
        public AppItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // app is assigned in onBindViewHolder, so a click uses whichever App the
                    // recycled holder currently shows, and its appID is used as the store package
                    // name.
                    goAppStore(app.appID);
                }
            });
        }
    }



    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_recipes, parent, false);
        return new AppItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder holder, int position) {
        App app = dataArray.get(position);
        holder.app = app;
        // appIconID is used directly as a drawable resource id, so each App must carry an id
        // bundled with the app.
        holder.appIcon.setImageResource(app.appIconID);
        holder.txtAppName.setText(app.appName);
        holder.txtAppDes.setText(app.appDes);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    private void goAppStore(String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // MyStartActivity turns ActivityNotFoundException into false, so the web URL is tried only
        // when no installed app handles the market: link.
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
            if (!MyStartActivity(intent)) {
                Toast.makeText(context, "Could not open Android market, please install the market app.",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
    private boolean MyStartActivity(Intent aIntent) {
        try {
            context.startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
}
