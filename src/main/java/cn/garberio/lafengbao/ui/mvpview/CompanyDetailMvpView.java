package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Single callback, so company details reach this view only through initInfo.
 */
public interface CompanyDetailMvpView extends MvpView {
    void initInfo(CompanyInfo companyInfo);
}
