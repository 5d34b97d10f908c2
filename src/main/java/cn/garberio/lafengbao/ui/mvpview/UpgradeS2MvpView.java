/*
 * View contract that receives a Category list through initCates and an AliOss object through
 * uploadImg.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Category;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface UpgradeS2MvpView extends MvpView {
    void initCates(List<Category> categories);

    void uploadImg(AliOss aliOss);
}
