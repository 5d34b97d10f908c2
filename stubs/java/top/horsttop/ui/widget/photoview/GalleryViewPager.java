/*
 * Stands in for top.horsttop.ui.widget.photoview.GalleryViewPager, which no registry reachable
 * here serves. The app only uses it as the ViewPager of the picture gallery (setAdapter,
 * setCurrentItem, addOnPageChangeListener), so it is a plain support ViewPager.
 */
package top.horsttop.ui.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
