/*
 * View contract with a single callback that receives one CompanyInfo object.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface CompanyDetailMvpView extends MvpView {
    void initInfo(CompanyInfo companyInfo);
}
