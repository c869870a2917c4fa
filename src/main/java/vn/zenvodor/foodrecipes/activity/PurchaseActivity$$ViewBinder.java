/*
 * Fills the activity's btnGoPro and btnRestore fields from its layout on bind, and nulls both on
 * unbind so no view is held afterwards.
 */
package vn.zenvodor.foodrecipes.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import vn.zenvodor.foodrecipes.R;

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if either id is missing or is not a Button, so both fields are set once bind returns.
    view = finder.findRequiredView(source, R.id.btnGoPro, "field 'btnGoPro'");
    target.btnGoPro = finder.<Button>castView(view, R.id.btnGoPro, "field 'btnGoPro'");
    view = finder.findRequiredView(source, R.id.btnRestore, "field 'btnRestore'");
    target.btnRestore = finder.<Button>castView(view, R.id.btnRestore, "field 'btnRestore'");
  }

  @Override public void unbind(T target) {
    target.btnGoPro = null;
    target.btnRestore = null;
  }
}
