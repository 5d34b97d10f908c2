/*
 * Turns a list of QueryMsg replies into rows that show the replier's name, text and round avatar,
 * each row with a delete button and an order button. onBindViewHolder fills the views and then
 * calls the holder's onItemClick, which wires both buttons to that row's position. A press looks
 * up comments at that position and passes the uid to the matching listener. The list is kept by
 * reference, so the caller changes it and notifies the adapter itself.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.QueryMsg;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Replies to one of the user's inquiries. Both delete and order hand the replier's user id to
 * their listener: the backend's deleteComment takes the inquiry id and that uid, and an order is
 * placed with the replier as seller.
 */
public class QueryCommentAdapter extends RecyclerView.Adapter<QueryCommentAdapter.ViewHolder> {
    /**
     * Used to inflate rows and as the Glide context.
     */
    private Context mContext;
    /**
     * Row order follows this list one to one, because there is no header; getItemCount is its
     * size.
     */
    private List<QueryMsg> comments;
    private onDeleteClickListener deleteListener;
    private onOrderListener orderListener;

    public QueryCommentAdapter(Context context, List<QueryMsg> comments, onDeleteClickListener deleteListener,
                               onOrderListener orderListener) {
        mContext = context;
        this.comments = comments;
        this.deleteListener = deleteListener;
        this.orderListener = orderListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_query_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes comments directly: position 0 is comments.get(0).
        QueryMsg msg = comments.get(position);
        holder.txtName.setText(msg.getName());
        holder.txtContent.setText(msg.getContent());
        // Glide runs only when an avatar string is present. A failed load shows ic_logo.
        if (!TextUtils.isEmpty(msg.getAvatar())) {
            Glide.with(mContext).load(msg.getAvatar()).dontAnimate()
                    .centerCrop()
                    .error(R.mipmap.ic_logo)
                    .into(holder.imgAvatar);
        } else {
            // Holders are recycled, so the fallback has to be set explicitly; otherwise a row
            // without an avatar could keep the picture of the row it showed before.
            holder.imgAvatar.setImageResource(R.mipmap.ic_logo);
        }
        // Each bind sets both click listeners again, replacing the ones left from the row this
        // holder showed before.
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAvatar;
        TextView txtName;
        TextView txtContent;
        TextView txtDelete;
        TextView txtOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
            txtOrder = (TextView) itemView.findViewById(R.id.txt_order);
        }

        /**
         * The position is captured when the row is bound, and the uid is read from comments only
         * when a button is pressed.
         */
        public void onItemClick(final int position) {
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onDeleteClick(comments.get(position).getUid());
                }
            });
            txtOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListener.onOrderClick(comments.get(position).getUid());
                }
            });
        }
    }

    /**
     * Receives the uid of the replier whose row had its delete button pressed.
     */
    public interface onDeleteClickListener {
        public void onDeleteClick(int uid);
    }

    /**
     * Receives the uid of the replier whose row had its order button pressed.
     */
    public interface onOrderListener {
        public void onOrderClick(int uid);
    }
}
