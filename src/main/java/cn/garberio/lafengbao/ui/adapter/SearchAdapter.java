/*
 * Shows AMap PoiItem search results, with getTitle in the upper text and getSnippet below it. Each
 * bind fills the two texts and makes the whole row clickable. A tap reads the item at the bound
 * position and passes only its title to the listener; the snippet shown under it is not passed.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * POI search results: the place name over its street address. A tap hands the place name to the
 * listener as the chosen address.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; the caller refills this list for a new search and notifies the adapter.
     */
    private List<PoiItem> items;
    private onAddressSelectListener listener;

    public SearchAdapter(Context context, List<PoiItem> items, onAddressSelectListener listener) {
        mContext = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position maps straight to items, with no header offset.
        PoiItem item = items.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtAddress.setText(item.getSnippet());
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
        }

        public void onItemClick(final int position) {
            // The listener goes on itemView rather than a child view, so a tap anywhere in the row
            // selects it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddressSelected(items.get(position).getTitle());
                }
            });
        }
    }

    /**
     * Receives the title of the tapped place.
     */
    public interface onAddressSelectListener {
        public void onAddressSelected(String address);
    }
}
