/*
 * View contract with one uploadImg callback that receives an AliOss object.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface UpgradeS3MvpView extends MvpView {
    void uploadImg(AliOss aliOss);
}
