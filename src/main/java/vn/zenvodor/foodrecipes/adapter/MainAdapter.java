/*
 * Shows recipe categories as rows with a name, a photo and a lock icon. A category counts as
 * locked for a non-pro user when its id, as a string, appears in Configs.lockCategories. Each
 * holder stores its bound position, and a tap reports the category id at that position in
 * dataArray to the registered listener.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import vn.zenvodor.foodrecipes.data.Category;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.Utility;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainItemViewHolder> {

    private Context context;
    private ArrayList<Category> dataArray;
    private OnMainItemClickListener listener;

    public OnMainItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnMainItemClickListener listener) {
        this.listener = listener;
    }

    public MainAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.dataArray = categories;
    }

    public void setDataArray(ArrayList<Category> dataArray) {
        this.dataArray = dataArray;
    }

    @Override
    public MainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new MainItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainItemViewHolder holder, int position) {
        Category category = dataArray.get(position);
        // Read by the click handler as an index into the current dataArray.
        holder.position = position;
        // Unlike the recipe adapters, this passes category.image straight through, with no prefix
        // or null check.
        holder.imgPhoto.setImageBitmap(Utility.getBitmap(category.image, 1));
        holder.txtName.setText(category.name != null ? category.name: "");

        // The id is turned into a string before the lookup. For example, id 7 is locked for a
        // non-pro user only if lockCategories contains "7". Pro users never see the icon.
        boolean locked = !Configs.getInstance().isPro &&  Configs.lockCategories.contains("" + category.id);
        holder.imvLock.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    class MainItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rootView) RelativeLayout rootView;
        @Bind(R.id.categoryName) TextView txtName;
        @Bind(R.id.categoryPhoto) ImageView imgPhoto;
        @Bind(R.id.imvLock) ImageView imvLock;
        public int position;

        public MainItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The id is passed on whether or not the lock icon is visible, so handling
                        // of locked categories falls to the listener.
                        listener.onMainItemClick(dataArray.get(position).id);
                    }
                }
            });
        }
    }

    public interface OnMainItemClickListener {
        void onMainItemClick(int categoryId);
    }
}
