/*
 * View contract that receives CompanyInfo lists with a page value and a SearchCondition through
 * initCity, matching the shape of QueryNumMvpView.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface RecDetailMvpView extends MvpView {
    void initCompany(List<CompanyInfo> companyInfo, int page);

    void initCity(SearchCondition con);
}
