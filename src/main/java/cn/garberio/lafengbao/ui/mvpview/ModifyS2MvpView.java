package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * The only callbacks are uploadImg with an AliOss object and argument-free success.
 */
public interface ModifyS2MvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void success();
}
