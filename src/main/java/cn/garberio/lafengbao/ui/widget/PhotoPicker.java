/*
 * Shows a bottom-anchored, full-width dialog offering a photo option and a gallery option. The
 * caller registers one click listener per option through the setters, and each listener is read
 * only when its text view is tapped, so it can be set before or after the dialog is shown.
 * onCreate inflates the layout, places and animates the window from the bottom, stretches it to
 * the screen width, then wires the two text views. A tap closes the dialog and then hands the
 * tapped view to the matching listener.
 */
package cn.garberio.lafengbao.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garberio.lafengbao.R;

public class PhotoPicker extends Dialog {

    /**
     * Kept from every constructor so that onCreate can read the screen's display metrics when
     * sizing the window.
     */
    private Context context;
    /**
     * Either listener may stay null; its option then ignores taps.
     */
    private View.OnClickListener photoListener,galleryListener;

    public void setPhotoListener(View.OnClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setGalleryListener(View.OnClickListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public PhotoPicker(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PhotoPicker(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Passes the cancel flag and listener to Dialog, but onCreate later calls setCancelable(true),
     * which overrides a false flag given here.
     */
    protected PhotoPicker(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain TextViews with the ids photo and gallery, or the lookups below
        // return null and the listener wiring fails.
        setContentView(R.layout.pop_photo);


        // 从底部显示动画
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.selector_anim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Setting the width to the full screen width in pixels stretches the dialog edge to edge;
        // without this it keeps the theme's default width.
        layoutParams.width = metrics.widthPixels;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView phototv=(TextView) this.findViewById(R.id.photo);
        TextView gallerytv=(TextView) this.findViewById(R.id.gallery);
        phototv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap does nothing and the dialog stays open.
                if (photoListener!=null) {
                    // The dialog is dismissed before the caller's listener runs, so the listener
                    // acts with the picker already closed.
                    dismiss();
                    photoListener.onClick(v);
                }
            }
        });
        gallerytv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryListener!=null) {
                    dismiss();
                    galleryListener.onClick(v);
                }
            }
        });
    }
}
