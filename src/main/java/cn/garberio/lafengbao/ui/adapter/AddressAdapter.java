/*
 * Shows saved loading addresses as rows of region and street text. Each bind sets the row's text
 * and attaches click handlers through the ViewHolder that look up the address by the bound
 * position. Selecting and deleting both go out through the two listener interfaces, so the caller
 * owns the list and must refresh the adapter after changing it.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.Address;

import java.util.List;

/**
 * Saved loading addresses. A row tap hands the address to the select listener, and delete hands
 * its id to the delete listener; the adapter changes nothing itself.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private Context mContext;
    private List<Address> addresses;
    /**
     * Both listeners are called without a null check, so the caller must pass non-null ones.
     */
    private onSelectListener selectListener;
    private onDeleteListener deleteListener;

    public AddressAdapter(Context context, List<Address> addresses, onSelectListener selectListener,
                          onDeleteListener deleteListener) {
        mContext = context;
        this.addresses = addresses;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Address address = addresses.get(position);
        // Joins province, city and area with single spaces, e.g. "A B C".
        holder.txtName.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
        holder.txtAddress.setText(address.getAddress());
        // Handlers are set again on every bind, so a recycled row always refers to its current
        // position.
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtAddress;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }

        /**
         * The handlers read addresses.get(position) at click time, so they see whatever item is at
         * that index then.
         */
        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onItemSelect(addresses.get(position));
                }
            });
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemDelete(addresses.get(position).getId());
                }
            });
        }
    }

    /**
     * Receives the whole Address for the tapped row.
     */
    public interface onSelectListener {
        public void onItemSelect(Address address);
    }

    /**
     * Receives only the address id; removing the row is the caller's job.
     */
    public interface onDeleteListener {
        public void onItemDelete(int id);
    }
}
