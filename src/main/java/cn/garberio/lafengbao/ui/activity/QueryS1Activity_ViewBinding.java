/*
 * Binds twelve view fields of QueryS1Activity to views found by id in a root view. Those fields
 * include name, unit, start and end rows with their labels, a number input and a whole label. The
 * constructor performs the lookups in order, and unbind nulls every field once. The target field
 * records whether the binding is still live.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class QueryS1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so the null check there rejects repeats.
   */
  private QueryS1Activity target;

  @UiThread
  public QueryS1Activity_ViewBinding(QueryS1Activity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryS1Activity_ViewBinding(QueryS1Activity target, View source) {
    this.target = target;

    // Any missing id or wrong view class throws with the quoted field name, leaving the remaining
    // fields unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Four rows follow the same shape: a TextView label and its RelativeLayout, bound from
    // separate ids.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // The number input must be an EditText or a subclass of it for the type check to pass.
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.rlUnit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rlUnit'", RelativeLayout.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    target.txtWhole = Utils.findRequiredViewAsType(source, R.id.txt_whole, "field 'txtWhole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryS1Activity target = this.target;
    // Rejects a repeated unbind instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twelve fields set in the constructor is nulled here, in the same order.
    target.toolbar = null;
    target.txtTitle = null;
    target.txtName = null;
    target.rlName = null;
    target.editNum = null;
    target.txtUnit = null;
    target.rlUnit = null;
    target.txtStart = null;
    target.rlStart = null;
    target.txtEnd = null;
    target.rlEnd = null;
    target.txtWhole = null;
  }
}
