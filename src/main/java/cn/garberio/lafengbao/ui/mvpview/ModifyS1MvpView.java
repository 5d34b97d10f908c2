/*
 * View contract with two callbacks: one receives a Company object, and the other receives an
 * AliOss object through uploadImg.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface ModifyS1MvpView extends MvpView {
    void initInfo(Company info);
    void uploadImg(AliOss aliOss);
}
