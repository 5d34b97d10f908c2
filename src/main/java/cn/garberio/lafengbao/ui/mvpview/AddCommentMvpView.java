/*
 * View contract with one callback that takes a list of strings and a no-argument success callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface AddCommentMvpView extends MvpView {
    void initList(List<String> data);

    void success();
}
