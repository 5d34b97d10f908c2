/*
 * Binds the city row holder's text view from its item view and clears it on unbind, which may run
 * only once per binding.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class RecCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecCityAdapter.ViewHolder target;

  @UiThread
  public RecCityAdapter$ViewHolder_ViewBinding(RecCityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item view has no TextView with this id, so a row layout without it fails as
    // soon as the holder is created.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecCityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
