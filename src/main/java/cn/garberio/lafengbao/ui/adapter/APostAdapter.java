package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.PhotoEvent;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The picture grid of a form: one cell per uploaded picture URL, then one "add" cell at
 * urls.size(). The list is held by reference, so the form adds a URL and calls
 * notifyDataSetChanged.
 */
public class APostAdapter extends RecyclerView.Adapter<APostAdapter.ViewHolder> {
    private Context mContext;
    private List<String> urls;

    public APostAdapter(Context context, List<String> urls) {
        mContext = context;
        this.urls = urls;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell takes the position just past the last picture.
        return position == urls.size() ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_a_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.img.setImageResource(R.mipmap.ic_add_pic);
            holder.txt.setVisibility(View.VISIBLE);
            // The forms subscribe to PhotoEvent and open their photo sheet.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppService.getBus().post(new PhotoEvent());
                }
            });
        } else {
            holder.txt.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            Glide.with(mContext).load(urls.get(position)).dontAnimate()
                    .centerCrop()
                    .error(R.mipmap.ic_logo)
                    .into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add cell.
        return urls.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
