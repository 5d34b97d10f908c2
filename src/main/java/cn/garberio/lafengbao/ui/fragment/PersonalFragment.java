/*
 * Personal centre. It shows the stored user's nickname, phone and avatar, and puts a badge with
 * the unread message count on the messages row. Most rows simply open another activity. The
 * messages row also clears a tag on the host MainActivity and hides the badge. updateUserInfo and,
 * for signed-in users, the unread request run both in initViews and again in every onResume, so
 * changes made on other screens appear when the user returns. The logout button goes through the
 * presenter, and the logOut override here clears the stored session, opens the login screen and
 * finishes the host activity.
 */
package cn.garberio.lafengbao.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.activity.AboutUsActivity;
import cn.garberio.lafengbao.ui.activity.AccountSwitchActivity;
import cn.garberio.lafengbao.ui.activity.HappyActivity;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.MessageActivity;
import cn.garberio.lafengbao.ui.activity.ProfileActivity;
import cn.garberio.lafengbao.ui.activity.ResetPwdActivity;
import cn.garberio.lafengbao.ui.activity.VersionActivity;
import cn.garberio.lafengbao.ui.base.BaseFragment;
import cn.garberio.lafengbao.ui.mvpview.PersonalMvpView;
import cn.garberio.lafengbao.ui.presenter.PersonalPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.bumptech.glide.Glide;

public class PersonalFragment extends BaseFragment<PersonalMvpView, PersonalPresenter>
        implements PersonalMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_switch)
    TextView txtSwitch;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_profile)
    RelativeLayout rlProfile;
    @BindView(R.id.txt_my_message)
    TextView txtMyMessage;
    @BindView(R.id.txt_unread)
    TextView txtUnread;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.txt_pwd)
    TextView txtPwd;
    @BindView(R.id.txt_log_out)
    TextView txtLogOut;
    @BindView(R.id.rl_wuliu)
    RelativeLayout rlWuliu;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_personal;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("个人中心");
        // This runs before the listeners are attached, so the header is filled in as soon as the
        // views are bound.
        updateUserInfo();

        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, AboutUsActivity.class, null);
            }
        });
        rlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, VersionActivity.class, null);
            }
        });
        rlProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, ProfileActivity.class, null);
            }
        });
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, MessageActivity.class, null);
                ((MainActivity) getActivity()) .clearTag();
                // The badge is hidden locally straight away, without waiting for the presenter to
                // report a new count.
                initCount(0);
            }
        });
        txtSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, AccountSwitchActivity.class, null);
            }
        });
        txtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, ResetPwdActivity.class, null);

            }
        });
        txtLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local teardown is in the logOut override at the end of this class.
                mPresenter.logOut();
            }
        });

        rlWuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), v, HappyActivity.class, null);
            }
        });

        // The unread request is only sent for a positive uid. A signed-out user keeps the badge as
        // it was laid out.
        if (GenApplication.sUid > 0) {
            mPresenter.getUnReadNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume repeats the unread check and the header refresh, so returning from
        // MessageActivity, ProfileActivity or AccountSwitchActivity shows current data.
        if (GenApplication.sUid > 0) {
            mPresenter.getUnReadNum();
        }
        updateUserInfo();
    }

    private void updateUserInfo() {
        // ModelHelper.fetchUser() must return a non-null User. Its fields are read without a
        // check.
        User user = ModelHelper.fetchUser();

        txtName.setText(user.getNickname());
        txtPhone.setText(user.getPhone());
        // When the avatar string is null or empty, no load is made and imgAvatar keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            // centerCrop fills the avatar view and trims the overflow.
            Glide.with(getActivity()).load(user.getAvatar()).dontAnimate().centerCrop().into(imgAvatar);
        }
    }

    @Override
    public void goToLogin() {

    }

    @Override
    protected PersonalMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PersonalPresenter obtainPresenter() {
        mPresenter = new PersonalPresenter();
        return mPresenter;
    }

    @Override
    public void initCount(int unreadCount) {
        // The count sets the badge: for example, 5 shows the badge with the text "5", and 0 or a
        // negative value hides it with GONE so it takes no space.
        if (unreadCount > 0) {
            txtUnread.setVisibility(View.VISIBLE);
            txtUnread.setText(String.valueOf(unreadCount));
        } else {
            txtUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void logOut() {
        // The teardown order is: clear application state, zero the in-memory uid, persist uid 0,
        // blank the HTTP client token and the stored config value, and only then navigate away.
        GenApplication.clear();
        GenApplication.sUid=0;
        // The uid is saved as 0 in preferences as well as in memory, so a later read of the "uid"
        // config also gives 0.
        AppService.getPreferencesHelper().saveConfig("uid", 0);
        HttpFactory.sHttpClient.setToken("");
        AppService.getPreferencesHelper().saveConfig("lafengbao ","");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // Finishing the host activity removes it from the back stack, so Back from the login
        // screen does not return to this screen.
        getActivity().finish();
    }
}
