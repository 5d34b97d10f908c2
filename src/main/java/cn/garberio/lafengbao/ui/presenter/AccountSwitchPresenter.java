/*
 * Presenter for the account-switch view; it adds no requests or state beyond BasePresenter.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.AccountSwitchMvpView;

public class AccountSwitchPresenter extends BasePresenter<AccountSwitchMvpView> {

}
