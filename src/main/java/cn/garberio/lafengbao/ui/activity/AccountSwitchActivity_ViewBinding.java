package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class AccountSwitchActivity_ViewBinding implements Unbinder {
  private AccountSwitchActivity target;

  @UiThread
  public AccountSwitchActivity_ViewBinding(AccountSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSwitchActivity_ViewBinding(AccountSwitchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.recycler = null;
  }
}
