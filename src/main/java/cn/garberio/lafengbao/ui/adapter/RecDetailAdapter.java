/*
 * Lists companies below one header row that holds a four-column grid of cities. setmHeaderView
 * supplies the header view. onCreateViewHolder uses that view for view type 0, and the ViewHolder
 * constructor compares its itemView with mHeaderView to decide which set of views to look up. The
 * companies and cities lists are kept by reference and shared with the screen, which changes them
 * and notifies this adapter.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.CityModel;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;

import java.util.List;

/**
 * Position 0 is the header, whose RecyclerView shows the city chips through RecCityAdapter; every
 * later position maps to companies at position - 1. The call button hands the company's phone to
 * the listener.
 */
public class RecDetailAdapter extends RecyclerView.Adapter<RecDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<CompanyInfo> companies;
    private List<CityModel> cities;
    private onCallClickListener listener;
    /**
     * Set by setmHeaderView; onCreateViewHolder uses it only when it is non-null.
     */
    private View mHeaderView;

    public RecDetailAdapter(Context context, List<CompanyInfo> companies, List<CityModel> cities,
                            onCallClickListener listener) {
        mContext = context;
        this.companies = companies;
        this.cities = cities;
        this.listener = listener;
    }

    public void setmHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at position 0, the position getItemViewType gives to the header.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Three companies give item types 0, 1, 1, 1 for positions 0 to 3.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // The same header view instance becomes the item of the header holder instead of a freshly
        // inflated layout.
        if (mHeaderView != null && viewType == 0) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rec_detail, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // The screen refills cities and calls notifyDataSetChanged, which lands here.
            holder.cityAdapter.notifyDataSetChanged();
        } else {
            // This shifts by one for the header, so position 1 shows companies.get(0).
            CompanyInfo info = companies.get(position - 1);
            holder.txtCompanyName.setText(info.getCompanyName());
            holder.txtName.setText("联系人：" + info.getName());
            // The four address parts are joined with no separator between them, after the address
            // label.
            holder.txtAddress.setText("地址：" + info.getProvince() + info.getCity() + info.getArea() + info.getAddress());
            // The company index is passed, not the adapter position, so the click handler reads
            // companies directly without shifting again.
            holder.onCallClick(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return companies.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        RecCityAdapter cityAdapter;
        TextView txtCompanyName;
        TextView txtName;
        TextView txtAddress;
        TextView txtCall;

        public ViewHolder(View itemView) {
            super(itemView);
            // Identity comparison with the header view picks the branch. A header holder leaves
            // the four text fields null, and a company holder leaves recycler and cityAdapter
            // null.
            if (itemView == mHeaderView) {
                recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
                // Four city chips per row.
                recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
                // The city adapter shares the cities list, so refilling that list and notifying
                // this adapter shows the new chips through the header bind.
                cityAdapter = new RecCityAdapter(mContext, cities);
                recycler.setAdapter(cityAdapter);
            } else {
                txtCompanyName = (TextView) itemView.findViewById(R.id.txt_company_name);
                txtName = (TextView) itemView.findViewById(R.id.txt_name);
                txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
                txtCall = (TextView) itemView.findViewById(R.id.txt_call);
            }
        }

        public void onCallClick(final int position) {
            txtCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is read when the button is pressed, from companies at the index
                    // captured during bind.
                    listener.onCallClick(companies.get(position).getPhone());
                }
            });
        }
    }

    /**
     * Receives the phone string of the company whose call button was pressed.
     */
    public interface onCallClickListener {
        public void onCallClick(String phone);
    }
}
