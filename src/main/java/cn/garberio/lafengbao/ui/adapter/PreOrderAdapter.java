/*
 * Lists pre-orders below an optional header row. getItemCount adds one for the header,
 * getItemViewType gives type 0 to position 0 only, and binding shifts every later position down by
 * one to index orders. A row tap opens PreOrderDetailActivity with the order id in a Bundle, and
 * delete passes the id to the listener. mHeaderView is read when holders are created, so it should
 * be set before the list first lays out.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.PreOrder;
import cn.garberio.lafengbao.ui.activity.PreOrderDetailActivity;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Position 0 is the header and every later position maps to orders at position - 1. A row opens
 * the order's detail, and delete hands the order id to the listener.
 */
public class PreOrderAdapter extends RecyclerView.Adapter<PreOrderAdapter.ViewHolder> {
    private Context mContext;
    private List<PreOrder> orders;
    private onDeleteListener listener;
    /**
     * Null until setmHeaderView runs; the ViewHolder constructor compares against it to skip the
     * row lookups.
     */
    private View mHeaderView;

    public PreOrderAdapter(Context context, List<PreOrder> orders, onDeleteListener listener) {
        mContext = context;
        this.orders = orders;
        this.listener = listener;
    }

    /**
     * onCreateViewHolder reads mHeaderView for type 0, so it must be set before that holder is
     * created.
     */
    public void setmHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 an order row, whatever the list holds.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // With no header view set, position 0 still gets type 0 but inflates an order row; binding
        // returns early for it, so that row stays unfilled.
        if (mHeaderView != null && viewType == 0) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pre_order, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is left as is, so the header keeps whatever content the caller gave it.
        if (getItemViewType(position) == 0) {
            return;
        }
        // This shifts by one for the header, so position 1 shows orders.get(0).
        PreOrder order = orders.get(position - 1);
        holder.txtName.setText(order.getName());
        holder.txtCompanyName.setText(order.getCompanyName());
        holder.txtOrderNum.setText("订单号：" + order.getOrderNum());
        // Start is the to* fields and destination the good* fields, as in the order detail.
        holder.txtStart.setText(order.getToProvince() + " " + order.getToCity() + "->" + order.getGoodProvince() + " " + order.getGoodCity());
        // Count and unit are joined without a space, e.g. 20 and "吨" give "20吨".
        holder.txtCargo.setText("货物：" + order.getGoodUse() + "  " + order.getGoodNum() + order.getGoodUnit());
        // An empty or null avatar shows the logo directly; a failed load falls back to the logo
        // too.
        if (!TextUtils.isEmpty(order.getAvatar())) {
            Glide.with(mContext).load(order.getAvatar()).dontAnimate()
                    .centerCrop()
                    .error(R.mipmap.ic_logo)
                    .into(holder.imgAvatar);
        } else {
            holder.imgAvatar.setImageResource(R.mipmap.ic_logo);
        }
        // Passes the orders index, not the adapter position, e.g. adapter position 3 passes 2.
        holder.onItemClick(position - 1);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return orders.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAvatar;
        TextView txtName;
        TextView txtCompanyName;
        TextView txtOrderNum;
        TextView txtStart;
        TextView txtCargo;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header has none of the row views.
            if (itemView != mHeaderView) {
                imgAvatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
                txtName = (TextView) itemView.findViewById(R.id.txt_name);
                txtCompanyName = (TextView) itemView.findViewById(R.id.txt_company_name);
                txtOrderNum = (TextView) itemView.findViewById(R.id.txt_order_num);
                txtStart = (TextView) itemView.findViewById(R.id.txt_start);
                txtCargo = (TextView) itemView.findViewById(R.id.txt_cargo);
                txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
            }
        }

        /**
         * Both handlers read orders.get(position) at click time with the already shifted index.
         */
        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", orders.get(position).getId());
                    // mContext is cast to Activity here, so the adapter needs an Activity context
                    // for row taps.
                    CommonUtil.startActivity((Activity) mContext, v, PreOrderDetailActivity.class, bundle);
                }
            });
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(orders.get(position).getId());
                }
            });
        }
    }

    /**
     * Receives the order id; removing it from the list is the caller's job.
     */
    public interface onDeleteListener {
        public void onDelete(int id);
    }
}
