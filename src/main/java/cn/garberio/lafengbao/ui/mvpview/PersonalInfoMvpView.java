/*
 * View contract with a single callback that receives a UserInfo object.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface PersonalInfoMvpView extends MvpView {
    void initInfo(UserInfo info);
}
