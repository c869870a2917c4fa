/*
 * Binds the title text, image and root layout of a shopping-list header holder to views in the
 * header layout by id, and nulls them on unbind.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class ShoppingAdapter$HeaderViewHolder$$ViewBinder<T extends ShoppingAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The title field is looked up under the id txtHeaderTitle, and the quoted field name appears
    // in the error raised when that id is missing.
    view = finder.findRequiredView(source, R.id.txtHeaderTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtHeaderTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imvMeat, "field 'imvMeat'");
    target.imvMeat = finder.castView(view, R.id.imvMeat, "field 'imvMeat'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override
  public void unbind(T target)
  {
    target.txtTitle = null;
    target.imvMeat = null;
    target.rootView = null;
  }
}
