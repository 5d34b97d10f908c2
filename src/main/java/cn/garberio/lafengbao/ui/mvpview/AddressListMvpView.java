/*
 * View contract that receives Address lists along with a page value, plus separate no-argument
 * callbacks for add and delete outcomes.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.Address;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface AddressListMvpView extends MvpView {
    void initAddress(List<Address> addressList, int page);

    void addSuccess();

    void deleteSuccess();
}
