/*
 * Lists saved goods names as rows with a delete button. Each bind sets the name and attaches two
 * click handlers through the ViewHolder: the row passes the whole NameIndex to the select listener
 * and the button passes its id to the delete listener. The caller owns the list and must refresh
 * the adapter after any change.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.NameIndex;

import java.util.List;

/**
 * Saved goods names. A row tap hands the name to the select listener, and delete hands its id to
 * the delete listener; the adapter changes nothing itself.
 */
public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so changes made by the caller show after a refresh.
     */
    private List<NameIndex> names;
    private onSelectListener selectListener;
    private onDeleteListener deleteListener;

    public NameAdapter(Context context, List<NameIndex> names, onSelectListener selectListener,
                       onDeleteListener deleteListener) {
        mContext = context;
        this.names = names;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is shown; the id is used just for delete.
        holder.txtName.setText(names.get(position).getName());
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }

        /**
         * Both handlers look up names.get(position) at click time, and neither listener is
         * null-checked.
         */
        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onItemSelect(names.get(position));
                }
            });
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemDelete(names.get(position).getId());
                }
            });
        }
    }

    /**
     * Receives the whole NameIndex for the tapped row.
     */
    public interface onSelectListener {
        public void onItemSelect(NameIndex nameIndex);
    }

    /**
     * Receives only the id of the name to remove.
     */
    public interface onDeleteListener {
        public void onItemDelete(int id);
    }
}
