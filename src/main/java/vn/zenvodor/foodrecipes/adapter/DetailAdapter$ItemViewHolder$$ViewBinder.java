/*
 * Fills a DetailAdapter item holder's txtName and rootLayout fields from its row view. Unbinding
 * nulls both fields again.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class DetailAdapter$ItemViewHolder$$ViewBinder<T extends DetailAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the row layout must contain txtName and a rootLayout whose
    // type fits LinearLayout. Otherwise binding fails and names the field in the message.
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
  }

  /**
   * Unbinding only drops the references; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.rootLayout = null;
  }
}
