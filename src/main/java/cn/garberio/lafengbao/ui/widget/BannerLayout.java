/*
 * Wraps a ViewPager whose inner adapter builds one ImageView per entry of mUrls and fills it
 * through Glide. A single self-reposting Runnable drives the auto-play: setViewUrls, attach and
 * detach each remove any pending post before adding one, so at most one loop is queued at a time.
 * The adapter's click handlers read the listener field when tapped, not when pages are built, and
 * mUrls is shared between the adapter's count, each page's image and the timer's wrap-around.
 */
package cn.garberio.lafengbao.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of images loaded by URL with Glide, one page each. While attached it moves to the next
 * page every few seconds and wraps from the last page to the first. A tap on a page reports that
 * page's index to the OnBannerItemClickListener.
 */
public class BannerLayout extends FrameLayout {
    /**
     * Milliseconds between page moves, and also the wait before the first move after any restart.
     */
    private static final long AUTO_PLAY_DURATION = 4000;

    private ViewPager mPager;
    /**
     * Starts empty, so the adapter count is 0 and the timer moves nothing until setViewUrls.
     */
    private List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mOnBannerItemClickListener;

    /**
     * The run always reposts, even with zero or one page, so the loop lasts until removeCallbacks
     * stops it.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Modulo wraps the last page to the first: with 3 pages, item 2 goes to (2 + 1) %
                // 3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            }
            postDelayed(this, AUTO_PLAY_DURATION);
        }
    };

    public BannerLayout(Context context) {
        super(context);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPager = new ViewPager(getContext());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages with one per URL and starts again from the first.
     */
    public void setViewUrls(List<String> urls) {
        // A copy, so changes the caller makes to its own list later do not alter getCount behind
        // the ViewPager.
        mUrls = new ArrayList<>(urls);
        // A new adapter rather than notifyDataSetChanged rebuilds every page and shows page 0
        // again.
        mPager.setAdapter(new BannerAdapter());
        restartAutoPlay();
    }

    /**
     * Read at tap time, so it may be set before or after setViewUrls.
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the runnable, so the loop has to be started again here.
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, since the self-reposting runnable would otherwise go on moving
        // pages while detached.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private void restartAutoPlay() {
        // Removing first keeps one pending runnable; without it each restart would add another
        // loop and pages would advance faster.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, AUTO_PLAY_DURATION);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // position is captured by the listener, so a tap reports the index this page was built
            // for.
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            Glide.with(getContext()).load(mUrls.get(position)).centerCrop().into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, removed from the pager that
            // added it.
            container.removeView((View) object);
        }
    }
}
