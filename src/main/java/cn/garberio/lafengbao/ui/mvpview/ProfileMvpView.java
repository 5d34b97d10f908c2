/*
 * View contract with an uploadImg callback taking AliOss and a no-argument updateSucceed callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface ProfileMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void updateSucceed();
}
