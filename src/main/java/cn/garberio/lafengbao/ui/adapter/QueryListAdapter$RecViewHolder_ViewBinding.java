/*
 * Fills the five text fields of a QueryListAdapter.RecViewHolder from an item_query_list row by
 * id, throwing if any view is absent or of the wrong class, and nulls them again on unbind.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class QueryListAdapter$RecViewHolder_ViewBinding implements Unbinder {
  private QueryListAdapter.RecViewHolder target;

  @UiThread
  public QueryListAdapter$RecViewHolder_ViewBinding(QueryListAdapter.RecViewHolder target,
      View source) {
    this.target = target;

    // The banner field is not bound here; the adapter looks it up itself for the header row.
    target.txtSP = Utils.findRequiredViewAsType(source, R.id.txt_s_p, "field 'txtSP'", TextView.class);
    target.txtSC = Utils.findRequiredViewAsType(source, R.id.txt_s_c, "field 'txtSC'", TextView.class);
    target.txtEP = Utils.findRequiredViewAsType(source, R.id.txt_e_p, "field 'txtEP'", TextView.class);
    target.txtEC = Utils.findRequiredViewAsType(source, R.id.txt_e_c, "field 'txtEC'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryListAdapter.RecViewHolder target = this.target;
    // unbind may run only once; after the holder reference is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSP = null;
    target.txtSC = null;
    target.txtEP = null;
    target.txtEC = null;
    target.txt = null;
  }
}
