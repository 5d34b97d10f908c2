package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * uploadImg receives an AliOss object; updateSucceed takes no argument.
 */
public interface ProfileMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void updateSucceed();
}
