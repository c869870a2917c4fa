/*
 * Lists a category's recipes as rows with name, times, a liked heart and a photo. It can also gate
 * all rows after the first two behind a purchase. The same lock rule is applied twice, first when
 * a row is bound, to show the lock icon, and again when it is tapped. The second check decides
 * whether to open PurchaseActivity or pass the recipe to the listener. Holders remember their
 * position so the click handler can look up the recipe in dataArray.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.activity.PurchaseActivity;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.Utility;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeItemViewHolder> {

    private Context context;
    private ArrayList<Recipe> dataArray;
    private OnHomeItemClickListener listener;
    /**
     * Fixed at construction. When false, no row is ever locked, whatever the pro status is.
     */
    private boolean locked;

    public OnHomeItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnHomeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holders' stored positions index into whatever list is current, so the caller must notify
     * the adapter after swapping lists.
     */
    public void setDataArray(ArrayList<Recipe> dataArray) {
        this.dataArray = dataArray;
    }

    public HomeAdapter(Context context, ArrayList<Recipe> recipes, boolean locked) {
        this.context = context;
        this.dataArray = recipes;
        this.locked = locked;
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeItemViewHolder holder, int postion) {
        Recipe recipe = dataArray.get(postion);
        // The click handler reads this index into dataArray, so it must be refreshed on every
        // bind.
        holder.postion = postion;
        holder.txtRecipeName.setText(recipe.name != null ? recipe.name: "");
        holder.txtPreTime.setText(recipe.preTime != null ? recipe.preTime: "");
        holder.txtTotalTime.setText(recipe.totalTime != null ? recipe.totalTime: "");
        holder.imvLove.setVisibility(recipe.liked == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.imvLove.setImageResource(recipe.liked == 1 ? R.drawable.btn_love_selected: R.drawable.btn_love_unselected);

        // For example, for a non-pro user with locked set, rows 0 and 1 are open and row 2 onward
        // shows the lock. If isPro is true, or locked is false, no row is locked.
        boolean locked = (!Configs.getInstance().isPro && this.locked && postion >= 2);
        holder.imvLock.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);

        // For example, an image value of 5 becomes image_5. A null image clears the photo, so a
        // recycled row does not keep an old picture.
        String imageName = recipe.image != null?"image_"+recipe.image:null;
        Log.i("seven", "onBindViewHolder: "+ imageName);
        if (imageName != null) {
            holder.imgRecipe.setImageBitmap(Utility.getBitmap(imageName, 3));
        } else {
            holder.imgRecipe.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    /**
     * All click handling is set up in the constructor and relies on postion being set by
     * onBindViewHolder.
     */
    class HomeItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rootView) RelativeLayout rootView;
        @Bind(R.id.imvLove) ImageView imvLove;
        @Bind(R.id.recipePhoto) ImageView imgRecipe;
        @Bind(R.id.recipeName) TextView txtRecipeName;
        @Bind(R.id.txtPreTime) TextView txtPreTime;
        @Bind(R.id.txtTotalTime) TextView txtTotalTime;
        @Bind(R.id.imvLock) ImageView imvLock;
        public int postion;

        public HomeItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing, even on locked rows.
                    if(listener != null) {
                        // This is recomputed at tap time, so a change to isPro after the row was
                        // bound takes effect without rebinding.
                        boolean locked = (!Configs.getInstance().isPro && HomeAdapter.this.locked &&
                                HomeItemViewHolder.this.postion >= 2);
                        if (locked) {
                            // The activity is started from the adapter's context, so that context
                            // must be able to start activities.
                            Intent purchaseIntent = new Intent(context, PurchaseActivity.class);
                            context.startActivity(purchaseIntent);
                        } else {
                            listener.onHomeItemClick(dataArray.get(HomeItemViewHolder.this.postion));
                        }
                    }
                }
            });
        }
    }

    public interface OnHomeItemClickListener {
        void onHomeItemClick(Recipe recipe);
    }

}
