/*
 * Operations a view offers: showing tips, toggling a progress dialog and jumping to login.
 */
package cn.garberio.lafengbao.ui.base;

/**
 * 用来执行往创建的View上设置监听器，或者视图变化的方法
 *
 */


public interface MvpView {
    void showTipMessage(String msg);
    void autoProgress(boolean show,String msg);
    void goToLogin();
}
