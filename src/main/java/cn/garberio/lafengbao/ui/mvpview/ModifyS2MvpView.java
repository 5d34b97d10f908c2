/*
 * View contract with an uploadImg callback taking AliOss and a no-argument success callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface ModifyS2MvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void success();
}
