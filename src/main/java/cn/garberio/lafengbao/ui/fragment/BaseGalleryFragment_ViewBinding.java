package cn.garberio.lafengbao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class BaseGalleryFragment_ViewBinding implements Unbinder {
  private BaseGalleryFragment target;

  @UiThread
  public BaseGalleryFragment_ViewBinding(BaseGalleryFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGalleryFragment target = this.target;
    // unbind may run only once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding never touches the fragment again.
    this.target = null;

    // Nulling each view lets the fragment let go of its view hierarchy.
    target.img = null;
  }
}
