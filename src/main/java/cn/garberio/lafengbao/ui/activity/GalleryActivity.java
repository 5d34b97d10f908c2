/*
 * Pages through full-screen images and shows a "page/total" counter. initGallery reads a
 * comma-separated "gallery" string and a "current" index from the extras, builds one
 * GalleryFragment per URL and hands the list to a FragmentAdapter on the pager. currentPage is
 * shared by the start-up code and the page listener: scroll callbacks update it, and the idle
 * state writes it to the counter. The activity has no presenter or MvpView, so both obtain methods
 * return null.
 */
package cn.garberio.lafengbao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.adapter.FragmentAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.ui.fragment.GalleryFragment;
import cn.garberio.lafengbao.util.common.GenUIUtil;
import cn.garberio.lafengbao.util.common.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import top.horsttop.ui.widget.photoview.GalleryViewPager;

/**
 * 图库
 */
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.status_holder)
    FrameLayout statusHolder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    GalleryViewPager viewPager;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    private String images;
    private String videos;

    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter adapter;
    private int currentPage;
    private int pageCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, false);
        // Sizing the holder to the status bar height keeps the toolbar below the transparent
        // status bar set on the line above.
        statusHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        initGallery();
    }

    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    private void initGallery() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            images = bundle.getString("gallery");
            videos = bundle.getString("video");
            // getInt gives 0 when "current" is absent, so the gallery then opens on the first
            // image.
            currentPage = bundle.getInt("current");
        }
        if (images != null) {
            // For example, "a.jpg,b.jpg,c.jpg" gives three pages and pageCount 3.
            String[] imgs = images.split(",");
            pageCount = imgs.length;
            // One GalleryFragment per URL.
            for (int i = 0; i < pageCount; i++) {
                Fragment fragment = new GalleryFragment();
                ((GalleryFragment)fragment).setImgUrl(imgs[i]);
                fragmentList.add(fragment);
            }

            adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // A current index of -1 leaves the counter unset. Otherwise, for example, index 1 of 3
            // shows "2/3".
            if (currentPage != -1) {
                txtTip.setText((currentPage+1) + "/" + pageCount);
            }
            // Index 0 is already the pager's default, so only a positive index needs a jump; false
            // skips the scroll animation.
            if (currentPage > 0) {
                viewPager.setCurrentItem(currentPage, false);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is the leftmost visible page, so the value held when the pager goes
                    // idle is the page at rest.
                    currentPage = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        // currentPage+1 is added as an int before the string concatenation, so 1
                        // becomes "2/3", not "11/3".
                        txtTip.setText(currentPage+1 + "/" + pageCount);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
