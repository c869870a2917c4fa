/*
 * Binds the name, checkbox image, two root layouts and line view of a shopping item holder to
 * views in the item layout by id, and nulls all five on unbind.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class ShoppingAdapter$ItemViewHolder$$ViewBinder<T extends ShoppingAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    // The layout id is checkbox while the field is checkBox; the quoted name in the error message
    // follows the field.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is declared as a plain View, so the found view is assigned without castView.
    target.lineView = view;
  }

  @Override
  public void unbind(T target)
  {
    target.txtName = null;
    target.checkBox = null;
    target.rootLayout = null;
    target.rootView = null;
    target.lineView = null;
  }
}
