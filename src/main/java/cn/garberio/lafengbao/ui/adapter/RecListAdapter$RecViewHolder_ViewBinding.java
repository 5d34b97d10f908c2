/*
 * Looks up the five text views of a query row from its item view into the holder's fields, and
 * nulls them all on unbind.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class RecListAdapter$RecViewHolder_ViewBinding implements Unbinder {
  private RecListAdapter.RecViewHolder target;

  @UiThread
  public RecListAdapter$RecViewHolder_ViewBinding(RecListAdapter.RecViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing, so this binding fits only the inflated row
    // layout. The banner header holder never uses it.
    target.txtSP = Utils.findRequiredViewAsType(source, R.id.txt_s_p, "field 'txtSP'", TextView.class);
    target.txtSC = Utils.findRequiredViewAsType(source, R.id.txt_s_c, "field 'txtSC'", TextView.class);
    target.txtEP = Utils.findRequiredViewAsType(source, R.id.txt_e_p, "field 'txtEP'", TextView.class);
    target.txtEC = Utils.findRequiredViewAsType(source, R.id.txt_e_c, "field 'txtEC'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecListAdapter.RecViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSP = null;
    target.txtSC = null;
    target.txtEP = null;
    target.txtEC = null;
    target.txt = null;
  }
}
