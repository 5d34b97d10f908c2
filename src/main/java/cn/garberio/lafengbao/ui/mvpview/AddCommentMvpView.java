package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

/**
 * Both callbacks return void, so data flows only from presenter to view.
 */
public interface AddCommentMvpView extends MvpView {
    void initList(List<String> data);

    void success();
}
