package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Single callback, so user data reaches this view only as a UserInfo.
 */
public interface PersonalInfoMvpView extends MvpView {
    void initInfo(UserInfo info);
}
