/*
 * View contract that receives NameIndex lists along with a page value, plus separate no-argument
 * callbacks after an add or a delete.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.NameIndex;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface NameListMvpView extends MvpView {
    void initNames(List<NameIndex> nameIndexList, int page);

    void addSuccess();

    void deleteSuccess();
}
