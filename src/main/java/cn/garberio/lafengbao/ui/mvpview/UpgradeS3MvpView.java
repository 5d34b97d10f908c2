package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * uploadImg is the only callback here and receives an AliOss object.
 */
public interface UpgradeS3MvpView extends MvpView {
    void uploadImg(AliOss aliOss);
}
