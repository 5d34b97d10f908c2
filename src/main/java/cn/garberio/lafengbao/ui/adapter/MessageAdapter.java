/*
 * Lists system messages as rows with title, content and a delete button. Each bind sets the text
 * and attaches a delete handler through the ViewHolder; only the delete button gets a handler, so
 * tapping the rest of a row does nothing. Removal is left to the listener, which gets the message
 * id.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.Message;

import java.util.List;

/**
 * System messages. Delete hands the message id to the listener; the adapter changes nothing
 * itself.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the caller must refresh the adapter after removing a message.
     */
    private List<Message> messages;
    private onDeleteClickListener listener;

    public MessageAdapter(Context context, List<Message> messages, onDeleteClickListener listener) {
        mContext = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.txtTitle.setText(message.getTitle());
        holder.txtContent.setText(message.getContent());
        // The handler is reset on every bind, so a recycled row deletes the message now at its
        // position.
        holder.onDeleteClick(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtContent;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }

        /**
         * Only txtDelete gets a listener; the row itself has none.
         */
        public void onDeleteClick(final int position) {
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id at click time from the list's current item at this position.
                    listener.onDeleteClick(messages.get(position).getId());
                }
            });
        }
    }

    /**
     * Receives the message id; the caller decides how to remove it.
     */
    public interface onDeleteClickListener {
        public void onDeleteClick(int id);
    }
}
