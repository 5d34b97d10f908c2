package cn.garberio.lafengbao.ui.fragment;

import android.os.Bundle;

/**
 * One page of the gallery: the picture of BaseGalleryFragment, given its url before it is shown.
 */
public class GalleryFragment extends BaseGalleryFragment {

    public void setImgUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        setArguments(bundle);
    }
}
