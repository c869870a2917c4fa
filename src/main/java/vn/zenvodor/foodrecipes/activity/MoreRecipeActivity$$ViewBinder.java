/*
 * Fills the activity's recyclerView field from its layout on bind and nulls it on unbind.
 */
package vn.zenvodor.foodrecipes.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class MoreRecipeActivity$$ViewBinder<T extends MoreRecipeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout lacks this id, so the field is never null once bind returns; castView
    // then checks the view's type.
    view = finder.findRequiredView(source, R.id.moreRecipesListView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.moreRecipesListView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
