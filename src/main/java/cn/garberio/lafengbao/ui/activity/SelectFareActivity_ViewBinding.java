/*
 * Fills SelectFareActivity's ten view fields from its layout and clears them again. Construction
 * stores the target and assigns each field by a required lookup from the given root, with the
 * decor view as the default root. unbind nulls the same fields and drops the target, so a second
 * unbind throws rather than running twice.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class SelectFareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards.
   */
  private SelectFareActivity target;

  @UiThread
  public SelectFareActivity_ViewBinding(SelectFareActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFareActivity_ViewBinding(SelectFareActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view throws, so the fields
    // after it stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The three ImageView fields and the three LinearLayout fields are separate ids, so each needs
    // its own entry in the layout even though they come in matching sets.
    target.imgQu = Utils.findRequiredViewAsType(source, R.id.img_qu, "field 'imgQu'", ImageView.class);
    target.imgZh = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgZh'", ImageView.class);
    target.imgIn = Utils.findRequiredViewAsType(source, R.id.img_in, "field 'imgIn'", ImageView.class);
    target.llQu = Utils.findRequiredViewAsType(source, R.id.ll_qu, "field 'llQu'", LinearLayout.class);
    target.llZh = Utils.findRequiredViewAsType(source, R.id.ll_zh, "field 'llZh'", LinearLayout.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in, "field 'llIn'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // in this list.
    target.toolbar = null;
    target.txtTitle = null;
    target.imgQu = null;
    target.imgZh = null;
    target.imgIn = null;
    target.llQu = null;
    target.llZh = null;
    target.llIn = null;
    target.edit = null;
    target.txtConfirm = null;
  }
}
