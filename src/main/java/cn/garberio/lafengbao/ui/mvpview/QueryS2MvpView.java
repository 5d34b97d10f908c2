/*
 * View contract with a no-argument success callback and an uploadImg callback taking AliOss.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface QueryS2MvpView extends MvpView {
    void success();

    void uploadImg(AliOss aliOss);
}
