/*
 * Shows shopping-list ingredients as alternately coloured rows under sticky headers that group
 * them by recipe, and lets the user tick an ingredient off. Every row uses ItemViewHolder; the
 * sticky-header library asks getHeaderId for each position and shows a HeaderViewHolder with the
 * recipe name where the id changes. Tapping a row flips the ingredient's checked flag between 0
 * and 1 in the shared list, redraws that row and writes the flag to the database through
 * SqliteManager.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.data.ShoppingIngredient;
import vn.zenvodor.foodrecipes.database.SqliteManager;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<ShoppingAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ShoppingIngredient> dataArray;

    public ShoppingAdapter(Context context, ArrayList<ShoppingIngredient> dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    /**
     * Only swaps the reference; no change notification is sent here, so visible rows keep their
     * old content until the adapter is notified.
     */
    public void setDataArray(ArrayList<ShoppingIngredient> dataArray){
        this.dataArray = dataArray;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShoppingIngredient ingredient = dataArray.get(position);

        // The cast holds because onCreateViewHolder creates only ItemViewHolder for rows; headers
        // go through onBindHeaderViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        itemHolder.position = position;
        itemHolder.txtName.setText(ingredient.name);
        // checked is an int flag: 1 shows the ticked box and lineView, any other value shows the
        // empty box and hides the line while keeping its space.
        itemHolder.checkBox.setImageResource(ingredient.checked == 1 ? R.drawable.check_box_selected : R.drawable.check_box_unselected);
        itemHolder.lineView.setVisibility(ingredient.checked == 1? View.VISIBLE : View.INVISIBLE);

        // Even positions get colour 1 and odd ones colour 2, so rows 0, 2, 4 alternate with rows
        // 1, 3.
        if(position % 2 == 0){
            itemHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.item_background_color_1));
        } else {
            itemHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.item_background_color_2));
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent ingredients with equal recipeId share one header, so recipe ids 3, 3, 5, 3 in
        // that order give three headers.
        return dataArray.get(position).recipeId;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_shopping, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        ShoppingIngredient ingredient = dataArray.get(position);
        HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
        headerHolder.txtTitle.setText(ingredient.recipeName);
        headerHolder.recipeId = ingredient.recipeId;
    }

    /**
     * View Holder
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ItemViewHolder extends ViewHolder {

        int position;
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.checkbox)
        ImageView checkBox;
        @Bind(R.id.rootLayout)
        RelativeLayout rootLayout;
        @Bind(R.id.rootView)
        LinearLayout rootView;
        @Bind(R.id.lineView)
        View lineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("seven","onClick: ItemViewHolder");
                    // Uses the position saved at bind time and changes the ingredient inside
                    // dataArray itself, so later binds see the new flag.
                    ShoppingIngredient shoppingIngredient = dataArray.get(position);
                    if(shoppingIngredient.checked == 1){
                        shoppingIngredient.checked = 0;
                    } else {
                        shoppingIngredient.checked = 1;
                    }
                    // Rebinds only this row, which picks up the new icon and line visibility.
                    notifyItemChanged(position);
                    //update db
                    SqliteManager.getInstance().getmTbShoppingList().updateIngredienChecked(shoppingIngredient);

                }
            });
        }
    }

    class HeaderViewHolder extends ViewHolder{
        @Bind(R.id.txtHeaderTitle)
        TextView txtTitle;
        @Bind(R.id.imvMeat)
        ImageView imvMeat;
        @Bind(R.id.rootView)
        LinearLayout rootView;
        int recipeId;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
