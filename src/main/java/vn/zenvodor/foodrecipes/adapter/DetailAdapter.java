/*
 * Shows one recipe as a single list: its ingredients come first, then its numbered directions,
 * under sticky section headers. Each adapter position maps into one of the two lists by comparing
 * it with the ingredient count, and the same split picks the header id and the header title. All
 * rows share one layout and holder type, so the casts in the bind methods hold. Headers are
 * created and bound separately through the StickyRecyclerHeadersAdapter callbacks, which use a
 * second layout.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.data.Direction;
import vn.zenvodor.foodrecipes.data.Ingredient;
import vn.zenvodor.foodrecipes.data.Recipe;

/**
 * The recipe's ingredients and directions lists must be non-null, because every count and bind
 * call reads their sizes.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<DetailAdapter.ViewHolder> {

    private Context context;
    private Recipe recipe;

    public DetailAdapter(Context context, Recipe recipeSelected) {
        this.context = context;
        this.recipe = recipeSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses item_detail and is an ItemViewHolder, which the
        // casts below rely on.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 ingredients, positions 0 to 2 show ingredients, and position 3 shows
        // directions.get(0).
        if (position < recipe.ingredients.size()) {
            Ingredient ingredient = recipe.ingredients.get(position);
            ((ItemViewHolder) holder).txtName.setText(ingredient.name);
        } else {
            Direction direction = recipe.directions.get(position -recipe.ingredients.size());
            // The step's order is shown in bold orange before its text, which is grey. The
            // description goes into the markup as it is, so any HTML tags inside it are rendered
            // too.
            String des = "<b><font color=#e24203>"+direction.order+". </font></b> <font color=#5c5c5c>"+direction.des+"</font>";
            ((ItemViewHolder) holder).txtName.setText(Html.fromHtml(des));
        }
        // Parity is taken from the absolute position, so shading alternates across both sections
        // without restarting at the directions.
        if (position %2 == 0) {
            ((ItemViewHolder) holder).rootLayout.setBackgroundColor(context.getResources().getColor(R.color.item_background_color_1));
        } else {
            ((ItemViewHolder) holder).rootLayout.setBackgroundColor(context.getResources().getColor(R.color.item_background_color_2));
        }
    }

    @Override
    public long getItemId(int position) {
        // This defers to RecyclerView's default, which returns NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // For example, 3 ingredients and 4 directions give 7 rows.
        return recipe.ingredients.size() + recipe.directions.size();
    }

    /**
     * Rows that share a header id are grouped under one sticky header: 0 for every ingredient row
     * and 1 for every direction row.
     */
    @Override
    public long getHeaderId(int position) {

        if (position < recipe.ingredients.size()) {
            return 0;
        }

        return 1;
    }

    @Override
    public DetailAdapter.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_detail, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(DetailAdapter.ViewHolder holder, int position) {
        // The header is given the position of a row in its section, so the same split as in
        // getHeaderId chooses the title.
        if (position < recipe.ingredients.size()) {
            ((HeaderViewHolder)holder).txtTitle.setText("Ingredients");
        } else {
            ((HeaderViewHolder)holder).txtTitle.setText("Directions");
        }
    }

    abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    class HeaderViewHolder extends ViewHolder {
        @Bind(R.id.txtHeaderTitle) TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends ViewHolder {

        @Bind(R.id.txtName) TextView txtName;
        @Bind(R.id.rootLayout) LinearLayout rootLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
