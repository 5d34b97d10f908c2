/*
 * Shows one image, loaded with Glide from the "url" string in the fragment arguments and scaled to
 * fit inside the view. Tapping the image finishes the host activity. The presenter is created here
 * and handed to BaseFragment through obtainPresenter.
 */
package cn.garberio.lafengbao.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseFragment;
import cn.garberio.lafengbao.ui.mvpview.GalleryMvpView;
import cn.garberio.lafengbao.ui.presenter.GalleryPresenter;

import com.bumptech.glide.Glide;

public class BaseGalleryFragment extends BaseFragment<GalleryMvpView, GalleryPresenter>
        implements GalleryMvpView{

    @BindView(R.id.img)
    ImageView img;
    private String url;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_gallery;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null when the views are initialised, or this line throws.
        url=getArguments().getString("url");
        Glide.with(getContext()).load(url).dontAnimate().fitCenter().into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the whole host activity, not just this fragment, is what dismisses the
                // gallery.
                getActivity().finish();
            }
        });

    }

    @Override
    public void goToLogin() {

    }

    @Override
    protected GalleryMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected GalleryPresenter obtainPresenter() {
        // The new presenter is stored in the inherited mPresenter field as well as returned.
        mPresenter=new GalleryPresenter();
        return mPresenter;
    }
}
