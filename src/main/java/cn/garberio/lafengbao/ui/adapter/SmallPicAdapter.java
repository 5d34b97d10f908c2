/*
 * Shows one thumbnail per URL. The constructor splits the URL string once into pics, whose length
 * is the item count, and each bind loads pics[position] with Glide. A tap starts GalleryActivity
 * through CommonUtil with a Bundle holding the unsplit string under "gallery" and the tapped index
 * under "current". mContext is cast to Activity for that call, so the adapter must be built with
 * an Activity as its context.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.activity.GalleryActivity;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.bumptech.glide.Glide;

/**
 * Small pictures from a comma-joined URL string, "a,b" giving two cells. A tap opens the
 * gallery at that picture.
 */
public class SmallPicAdapter extends RecyclerView.Adapter<SmallPicAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept unsplit, because the gallery bundle carries the original string.
     */
    private String urls;
    private String[] pics;

    public SmallPicAdapter(Context context, String urls) {
        mContext = context;
        this.urls = urls;
        // String.split drops trailing empty parts, so "a,b," also gives two cells, while "a,,b"
        // gives three with an empty middle entry. urls must not be null.
        pics = urls.split(",");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every cell loads its own entry. A failed load, including an empty entry, falls back to
        // ic_logo.
        Glide.with(mContext).load(pics[position]).dontAnimate()
                .centerCrop()
                .error(R.mipmap.ic_logo)
                .into(holder.img);
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return pics.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }

        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets the whole string and splits it again.
                    Bundle bundle = new Bundle();
                    bundle.putString("gallery", urls);
                    bundle.putInt("current", position);
                    // The cast throws ClassCastException unless mContext is an Activity. The
                    // tapped view v is passed along with the bundle.
                    CommonUtil.startActivity((Activity) mContext, v, GalleryActivity.class, bundle);
                }
            });
        }
    }
}
