/*
 * Copies a category row's root layout, name, photo and lock icon into the matching fields of a
 * MainAdapter holder, and nulls them on unbind. Each lookup is required, so item_main must contain
 * all four ids.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class MainAdapter$MainItemViewHolder$$ViewBinder<T extends MainAdapter.MainItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // The view id categoryName fills the field txtName, and categoryPhoto below fills imgPhoto.
    view = finder.findRequiredView(source, R.id.categoryName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.categoryName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.categoryPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.categoryPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.imvLock, "field 'imvLock'");
    target.imvLock = finder.castView(view, R.id.imvLock, "field 'imvLock'");
  }

  /**
   * The click listener that the holder sets on rootView is not removed here.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.txtName = null;
    target.imgPhoto = null;
    target.imvLock = null;
  }
}
