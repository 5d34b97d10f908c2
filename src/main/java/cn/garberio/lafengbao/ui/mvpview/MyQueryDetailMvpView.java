/*
 * View contract for a single MyQuery item that receives the item and a QueryMsg list, with
 * separate no-argument callbacks for success, buySuccess and deleteCommentSuccess.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryMsg;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface MyQueryDetailMvpView extends MvpView {
    void initDetail(MyQuery myQuery);
    void success();
    void buySuccess();
    void initComment(List<QueryMsg> queryMsgList);

    void deleteCommentSuccess();
}
