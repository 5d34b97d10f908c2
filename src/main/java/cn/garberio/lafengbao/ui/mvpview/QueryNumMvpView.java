package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

/**
 * The company list and search conditions arrive separately; conditions come as one object.
 */
public interface QueryNumMvpView extends MvpView {
    void initInfo(List<CompanyInfo> companyInfoList, int page);
    void initConditions(SearchCondition searchCondition);
}
