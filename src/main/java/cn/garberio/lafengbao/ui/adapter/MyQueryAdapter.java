/*
 * Binds a list of MyQuery records to item_my_query cards, one row per record and no extra rows.
 * onBindViewHolder writes each field into a Chinese-labelled TextView, leaving the label with
 * nothing after it when an optional value is empty, and formats times through DateFormatter and
 * codes through SBUtil. It also builds a nested six-column grid of small pictures from the cover
 * string and attaches three click listeners per row: the card opens MyQueryDetailActivity, the
 * modify text opens QueryS1Activity, and the delete text hands the query id to the listener given
 * at construction, leaving removal to that listener's owner.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.activity.MyQueryDetailActivity;
import cn.garberio.lafengbao.ui.activity.QueryS1Activity;
import cn.garberio.lafengbao.util.SBUtil;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.DateFormatter;

import java.util.List;

public class MyQueryAdapter extends RecyclerView.Adapter<MyQueryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference; the positions passed to the click listeners index into
     * it.
     */
    private List<MyQuery> queries;
    /**
     * Receives the id from a delete tap; the adapter itself never removes rows.
     */
    private onDeleteClickListener listener;
    public MyQueryAdapter(Context context,List<MyQuery> queries,onDeleteClickListener listener){
        mContext=context;
        this.queries=queries;
        this.listener=listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_my_query,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.onItemClick(position);
        MyQuery query=queries.get(position);
        // The route reads "toCity toArea->goodCity goodArea".
        holder.txtTitle.setText(query.getToCity()+" "+query.getToArea()+"->"+query.getGoodCity()+" "+query.getGoodArea());
        holder.txtName.setText("货物名称："+query.getGoodUse());
        holder.txtNum.setText("数量："+query.getGoodNum());
        holder.txtUnit.setText("单位："+query.getGoodUnit());
        // Each optional text field follows the same pattern: with a value, the label is followed
        // by it; without one, only the label is set, so a recycled row never keeps the previous
        // query's text.
        if (!TextUtils.isEmpty(query.getDetailAddress())){
            holder.txtDetailAddress.setText("装货详址："+query.getDetailAddress());
        }else{
            holder.txtDetailAddress.setText("装货详址：");
        }
        if (!TextUtils.isEmpty(query.getToAddress())){
            holder.txtToAddress.setText("导航地址："+query.getToAddress());
        }else{
            holder.txtToAddress.setText("导航地址：");
        }

        // Arrive type, freight and pay type are codes turned into display text by SBUtil; only
        // freight is checked for null first.
        holder.txtArrive.setText("到达方式："+ SBUtil.getArriveType(query.getArriveType()));
        if (query.getFreight()!=null){
            holder.txtFare.setText("运费包括："+SBUtil.getFreight(query.getFreight()));
        }else{
            holder.txtFare.setText("运费包括：");
        }

        holder.txtPay.setText("付款方式："+SBUtil.getPayType(query.getPayType()));
        // Counts of zero or below show the bare label, e.g. a total of 0 gives just the label
        // rather than 总件数：0.
        if (query.getTotalNum()>0){
            holder.txtTotalNum.setText("总件数："+query.getTotalNum());
        }else{
            holder.txtTotalNum.setText("总件数：");
        }

        // Load time and publish time both go through DateFormatter.getLongTime.
        holder.txtTime.setText("装车时间："+DateFormatter.getLongTime(query.getGoodTime()));
        if (!TextUtils.isEmpty(query.getTitle())){
            holder.txtSupplement.setText("补充部分："+query.getTitle());
        }else{
            holder.txtSupplement.setText("补充部分：");
        }

        holder.txtPublish.setText("发布时间："+ DateFormatter.getLongTime(query.getCreated()));
        // The picture grid is set only when a cover string is present, using six columns. A new
        // layout manager and SmallPicAdapter are made on every bind; without covers a recycled row
        // drops the grid of the query it showed before.
        if (!TextUtils.isEmpty(query.getGoodCover())){
            GridLayoutManager layoutManager=new GridLayoutManager(mContext,6);
            holder.recycler.setLayoutManager(layoutManager);
            SmallPicAdapter adapter=new SmallPicAdapter(mContext,query.getGoodCover());
            holder.recycler.setAdapter(adapter);
        }else{
            holder.recycler.setAdapter(null);
        }
        // The message badge shows leaveNum, while the line below joins askerNum with the words for
        // messages and unread.
        holder.txtMsgNum.setText(String.valueOf(query.getLeaveNum()));
        holder.txtReadnum.setText("留言"+String.valueOf(query.getAskerNum())+"  未读");
        // The delete and modify listeners are replaced on every bind so they use the position of
        // the query now shown.
        holder.onDeleteClick(position);
        holder.onEditClick(position);
    }

    @Override
    public int getItemCount() {
        return queries.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_num)
        TextView txtNum;
        @BindView(R.id.txt_unit)
        TextView txtUnit;
        @BindView(R.id.txt_detail_address)
        TextView txtDetailAddress;
        @BindView(R.id.txt_to_address)
        TextView txtToAddress;
        @BindView(R.id.txt_arrive)
        TextView txtArrive;
        @BindView(R.id.txt_fare)
        TextView txtFare;
        @BindView(R.id.txt_pay)
        TextView txtPay;
        @BindView(R.id.txt_total_num)
        TextView txtTotalNum;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_supplement)
        TextView txtSupplement;
        @BindView(R.id.txt_publish)
        TextView txtPublish;
        @BindView(R.id.img_call)
        ImageView imgCall;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.txt_readnum)
        TextView txtReadnum;
        @BindView(R.id.txt_msg_num)
        TextView txtMsgNum;
        @BindView(R.id.ll_message)
        LinearLayout llMessage;
        @BindView(R.id.txt_modify)
        TextView txtModify;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MyQueryAdapter$ViewHolder_ViewBinding, which
            // throws if the layout lacks any of the ids.
            ButterKnife.bind(this,itemView);
        }

        public void  onItemClick(final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the query id under id and its title under topic.
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",queries.get(position).getId());
                    bundle.putString("topic",queries.get(position).getTitle());
                    CommonUtil.startActivity((Activity) mContext,view,MyQueryDetailActivity.class,bundle);
                }
            });
        }
        public void onDeleteClick(final int position){
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record id, not the row position, to the listener.
                    listener.onDeleteClick(queries.get(position).getId());

                }
            });
        }
        public void onEditClick(final int position){
            txtModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",queries.get(position).getId());
                    // Only the id is passed to the edit screen.
                    CommonUtil.startActivity((Activity)mContext,v, QueryS1Activity.class,bundle);
                }
            });
        }
    }

    /**
     * Implemented by the adapter's owner to act on a delete request for the given query id.
     */
    public interface onDeleteClickListener{
        public void onDeleteClick(int id);
    }
}
