/*
 * View contract that receives Message lists along with a page value, plus a separate no-argument
 * success callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface MessageMvpView extends MvpView {
    void initMessage(List<Message> messageList, int page);

    void success();
}
