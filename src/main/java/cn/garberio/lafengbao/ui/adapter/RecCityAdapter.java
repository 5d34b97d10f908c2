/*
 * Shows cities as selectable chips, with at most one highlighted. onBindViewHolder paints each row
 * from its model's select flag and installs a click listener. A click rewrites the flags across
 * the whole shared list, redraws every row and posts the chosen model on the app event bus.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.pojo.CityModel;

import java.util.List;

public class RecCityAdapter extends RecyclerView.Adapter<RecCityAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list reference is kept as is, and clicks change the select flags on these same
     * objects.
     */
    private List<CityModel> cities;

    public RecCityAdapter(Context mContext, List<CityModel> cities) {
        this.mContext = mContext;
        this.cities = cities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt.setText(cities.get(position).getCity());
        // Both branches set colour and background because a recycled view keeps the previous row's
        // look. Selected rows get white text on a blue circle, and others get main text on a blue
        // outline.
        if (cities.get(position).isSelect()) {
            holder.txt.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txt.setBackgroundResource(R.drawable.shp_blue_circle);
        } else {
            holder.txt.setTextColor(mContext.getResources().getColor(R.color.main_text));
            holder.txt.setBackgroundResource(R.drawable.bg_blue_line);
        }
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onItemClick(final int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps a single selection. Tapping row 2 after row
                    // 0 leaves only cities[2] selected, and the full redraw repaints row 0 as
                    // unselected.
                    for (CityModel model : cities) {
                        model.setSelect(false);
                    }
                    cities.get(pos).setSelect(true);
                    notifyDataSetChanged();
                    AppService.getBus().post(cities.get(pos));
                }
            });
        }
    }
}
