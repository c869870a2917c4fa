package vn.zenvodor.foodrecipes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

/**
 * Fills the holder's bound fields from its item view; each view is required, so a layout lacking
 * one of these ids fails at bind time.
 */
public class MoreRecipeAdapter$AppItemViewHolder$$ViewBinder<T extends vn.zenvodor.foodrecipes.adapter.MoreRecipeAdapter.AppItemViewHolder> extends Object implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The description string names the field in the error thrown when the id is absent.
    view = (View)finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout)((View)finder.castView(view, R.id.rootView, "field 'rootView'"));
    view = (View)finder.findRequiredView(source, R.id.appIcon, "field 'appIcon'");
    target.appIcon = (ImageView)((View)finder.castView(view, R.id.appIcon, "field 'appIcon'"));
    view = (View)finder.findRequiredView(source, R.id.appName, "field 'txtAppName'");
    target.txtAppName = (TextView)((View)finder.castView(view, R.id.appName, "field 'txtAppName'"));
    view = (View)finder.findRequiredView(source, R.id.appDes, "field 'txtAppDes'");
    target.txtAppDes = (TextView)((View)finder.castView(view, R.id.appDes, "field 'txtAppDes'"));
  }

  /**
   * Clears the references so a released holder no longer keeps its views alive.
   */
  @Override
  public void unbind(T target)
  {
    target.rootView = null;
    target.appIcon = null;
    target.txtAppName = null;
    target.txtAppDes = null;
  }
}
