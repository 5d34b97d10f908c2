/*
 * View contract that receives CompanyInfo lists along with a page value, and a SearchCondition
 * object through a separate initConditions callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface QueryNumMvpView extends MvpView {
    void initInfo(List<CompanyInfo> companyInfoList, int page);
    void initConditions(SearchCondition searchCondition);
}
