/*
 * Copies the header layout's title TextView into a DetailAdapter header holder's txtTitle field
 * when binding, and sets that field back to null when unbinding.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class DetailAdapter$HeaderViewHolder$$ViewBinder<T extends DetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view has no txtHeaderTitle, ButterKnife's required lookup fails and names txtTitle in
    // its message.
    view = finder.findRequiredView(source, R.id.txtHeaderTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtHeaderTitle, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
  }
}
