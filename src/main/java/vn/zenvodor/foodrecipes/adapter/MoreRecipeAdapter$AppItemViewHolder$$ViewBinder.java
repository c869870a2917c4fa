/*
 * Wires the four annotated fields of a more-recipes item holder to views found by id in the item
 * layout, and clears them again on unbind.
 */
package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class MoreRecipeAdapter$AppItemViewHolder$$ViewBinder<T extends MoreRecipeAdapter.AppItemViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.appIcon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.appIcon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.appName, "field 'txtAppName'");
    target.txtAppName = finder.castView(view, R.id.appName, "field 'txtAppName'");
    view = finder.findRequiredView(source, R.id.appDes, "field 'txtAppDes'");
    target.txtAppDes = finder.castView(view, R.id.appDes, "field 'txtAppDes'");
  }

  @Override
  public void unbind(T target)
  {
    // After unbind, the holder no longer references the views of the layout it was bound to.
    target.rootView = null;
    target.appIcon = null;
    target.txtAppName = null;
    target.txtAppDes = null;
  }
}
