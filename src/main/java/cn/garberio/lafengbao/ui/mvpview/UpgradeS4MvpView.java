package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Like UpgradeS3MvpView, but adds an argument-free success callback.
 */
public interface UpgradeS4MvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void success();
}
