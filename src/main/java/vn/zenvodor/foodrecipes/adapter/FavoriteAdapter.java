/*
 * Lists recipes as rows with name, times, a liked heart, a photo and a delete button. The delete
 * button is shown only while the adapter is in editing mode. Each holder keeps the Recipe it last
 * showed. A tap on the row forwards that Recipe to the registered listener. A tap on delete marks
 * it unliked and writes that through the SqliteManager singleton. Toggling editing rebinds every
 * row so the delete buttons appear or disappear together.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.utils.Utility;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteItemViewHolder> {

    private Context context;
    private ArrayList<Recipe> dataArray;
    private OnFavoriteItemClickListener listener;
    /**
     * Starts as false, so delete buttons stay hidden until setIsEditing(true) is called.
     */
    private boolean isEditing;

    public OnFavoriteItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnFavoriteItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This only swaps the list reference; the caller must notify the adapter so the rows refresh.
     */
    public void setDataArray(ArrayList<Recipe> dataArray) {
        this.dataArray = dataArray;
    }

    public FavoriteAdapter(Context context, ArrayList<Recipe> recipes) {
        this.context = context;
        this.dataArray = recipes;
    }

    @Override
    public FavoriteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new FavoriteItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoriteItemViewHolder holder, int position) {
        Recipe recipe = dataArray.get(position);
        // The row's click handlers read this field, so they act on the recipe most recently bound
        // to the holder.
        holder.recipe = recipe;
        holder.txtRecipeName.setText(recipe.name != null ? recipe.name: "");
        holder.txtPreTime.setText(recipe.preTime != null ? recipe.preTime: "");
        holder.txtTotalTime.setText(recipe.totalTime != null ? recipe.totalTime: "");
        // Only liked == 1 shows the heart; any other value hides it but keeps the space it takes
        // up in the layout.
        holder.imvLove.setVisibility(recipe.liked == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.imvLove.setImageResource(recipe.liked == 1 ? R.drawable.btn_love_selected: R.drawable.btn_love_unselected);
        // GONE rather than INVISIBLE, so outside editing mode the hidden button takes no space in
        // the row.
        holder.btnDelete.setVisibility(isEditing ? View.VISIBLE : View.GONE);

        // For example, an image value of 12 becomes the name image_12. The photo is loaded on the
        // calling thread each time the row is bound.
        String imageName = recipe.image != null ? "image_" + recipe.image : null;
        Log.i("seven", "onBindViewHolder: " + imageName);
        // When the recipe has no image, the recycled row's photo is cleared.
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

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
        notifyDataSetChanged();
    }

    class FavoriteItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rootView) RelativeLayout rootView;
        @Bind(R.id.imvLove) ImageView imvLove;
        @Bind(R.id.recipePhoto) ImageView imgRecipe;
        @Bind(R.id.recipeName) TextView txtRecipeName;
        @Bind(R.id.txtPreTime) TextView txtPreTime;
        @Bind(R.id.txtTotalTime) TextView txtTotalTime;
        @Bind(R.id.btnDelete) ImageButton btnDelete;
        public Recipe recipe;

        public FavoriteItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("Seven", "onClick: rootView");
                    // A listener that is null, or a holder that has not been bound yet, makes the
                    // tap do nothing.
                    if(listener != null && recipe != null)
                        listener.onFavoriteItemClick(recipe);
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the shared Recipe object and its database row change here. The row
                    // stays in dataArray and on screen until the owner replaces the data and
                    // notifies the adapter.
                    if(recipe != null) {
                        recipe.liked = 0;
                        SqliteManager.getInstance().getmTbRecipe().updateRecipeLoved(recipe, recipe.liked);
                    }
                }
            });

        }
    }

    public interface OnFavoriteItemClickListener {
        void onFavoriteItemClick(Recipe recipe);
    }
}
