/*
 * Lists suggested reply phrases as single text rows. Each bind sets the row text and attaches a
 * click handler through the ViewHolder, and a tap passes that row's phrase string to the listener.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;

import java.util.List;

/**
 * Suggested reply phrases. A tap hands the phrase to the listener.
 */
public class LeaveACommentAdapter extends RecyclerView.Adapter<LeaveACommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the caller must refresh the adapter after changing it.
     */
    private List<String> words;
    private onItemClickListener listener;

    public LeaveACommentAdapter(Context context, List<String> words, onItemClickListener listener) {
        mContext = context;
        this.words = words;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt.setText(words.get(position));
        // The handler is reset on every bind, so a recycled row reports its current phrase.
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
        }

        /**
         * Reads words.get(position) at click time, not at bind time.
         */
        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(words.get(position));
                }
            });
        }
    }

    /**
     * Receives the phrase text itself, not its position.
     */
    public interface onItemClickListener {
        public void onItemClick(String info);
    }
}
