/*
 * Copies the seven views of a home-screen recipe row into the matching fields of a HomeAdapter
 * holder, and nulls them all on unbind. Every lookup is required, so item_home must contain each
 * id with a type that fits its field.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class HomeAdapter$HomeItemViewHolder$$ViewBinder<T extends HomeAdapter.HomeItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // The view id recipePhoto fills the field imgRecipe, and recipeName below fills txtRecipeName.
    view = finder.findRequiredView(source, R.id.recipePhoto, "field 'imgRecipe'");
    target.imgRecipe = finder.castView(view, R.id.recipePhoto, "field 'imgRecipe'");
    view = finder.findRequiredView(source, R.id.imvLove, "field 'imvLove'");
    target.imvLove = finder.castView(view, R.id.imvLove, "field 'imvLove'");
    view = finder.findRequiredView(source, R.id.recipeName, "field 'txtRecipeName'");
    target.txtRecipeName = finder.castView(view, R.id.recipeName, "field 'txtRecipeName'");
    view = finder.findRequiredView(source, R.id.txtPreTime, "field 'txtPreTime'");
    target.txtPreTime = finder.castView(view, R.id.txtPreTime, "field 'txtPreTime'");
    view = finder.findRequiredView(source, R.id.txtTotalTime, "field 'txtTotalTime'");
    target.txtTotalTime = finder.castView(view, R.id.txtTotalTime, "field 'txtTotalTime'");
    // imvLock is the overlay that HomeAdapter shows on locked rows.
    view = finder.findRequiredView(source, R.id.imvLock, "field 'imvLock'");
    target.imvLock = finder.castView(view, R.id.imvLock, "field 'imvLock'");
  }

  /**
   * Click listeners added in the holder's constructor are not removed here.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.imgRecipe = null;
    target.imvLove = null;
    target.txtRecipeName = null;
    target.txtPreTime = null;
    target.txtTotalTime = null;
    target.imvLock = null;
  }
}
