/*
 * Shows a list of queries under a single header row that carries an image banner. Position 0 is
 * always the header and every later position maps to the query at position minus one, so the count
 * is one more than the list size even before a header view is set. The header gets the banner
 * image URLs and opens WebActivity for banners that have a link. Each query row shows its route
 * and goods and opens QueryDetailActivity with the query id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.ui.activity.QueryDetailActivity;
import cn.garberio.lafengbao.ui.activity.WebActivity;
import cn.garberio.lafengbao.ui.widget.BannerLayout;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryListAdapter extends RecyclerView.Adapter<QueryListAdapter.RecViewHolder> {
    private Context mContext;
    private List<MyQuery> queries;
    private List<QueryBanner> banners;
    /**
     * Set from outside by setmHeaderView; the position-0 holder wraps this view only when it is
     * non-null at creation time.
     */
    private View mHeaderView;

    public QueryListAdapter(Context context,List<MyQuery> queries,List<QueryBanner> banners){
        mContext=context;
        this.queries=queries;
        this.banners=banners;

    }
    public void setmHeaderView(View headerView){
        mHeaderView=headerView;
        // Reports a change at position 0, not an insert: getItemCount counts that header row
        // whether or not a view has been set.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header slot and type 1 is every query row; e.g. with 5 queries, positions
        // 1 to 5 are type 1.
        return (position == 0) ? 0 : 1;

    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecViewHolder holder;
        // Without a header view, the header slot gets an ordinary item_query_list row.
        if (mHeaderView!=null&&viewType==0){
            holder=new RecViewHolder(mHeaderView);
        }else{
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_query_list,parent,false);
            holder=new RecViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        if (getItemViewType(position)==0){
            // Banner image URLs are collected in banner order, so the index a click reports can be
            // used directly on banners.
            if (!banners.isEmpty()){
                List<String> pics=new ArrayList<>();
                for (QueryBanner queryBanner:banners){
                    pics.add(queryBanner.getImg());
                }
                holder.banner.setViewUrls(pics);

                holder.banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banners without a URL ignore clicks.
                        if (!TextUtils.isEmpty(banners.get(position).getUrl())){
                            Bundle bundle=new Bundle();
                            bundle.putString("url",banners.get(position).getUrl());
                            CommonUtil.startActivity((Activity)mContext,holder.banner, WebActivity.class,bundle);
                        }
                    }
                });

            }

        }else{
            holder.onItemClick(position-1);
            // Shifted by one for the header: position 3 shows queries.get(2).
            MyQuery query=queries.get(position-1);
            holder.txtSP.setText(query.getToCity());
            holder.txtSC.setText(query.getToArea());
            holder.txtEP.setText(query.getGoodCity());
            holder.txtEC.setText(query.getGoodArea());
            // Joins name, goods use and quantity with two spaces; number and unit sit together,
            // e.g. 10 and kg read 10kg.
            holder.txt.setText(query.getName()+"  "+query.getGoodUse()+"  "+query.getGoodNum()+query.getGoodUnit());

        }

    }

    @Override
    public int getItemCount() {
        return queries.size()+1;
    }

    class RecViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.txt_s_p)
         TextView txtSP;
         @BindView(R.id.txt_s_c)
         TextView txtSC;
         @BindView(R.id.txt_e_p)
         TextView txtEP;
         @BindView(R.id.txt_e_c)
         TextView txtEC;
         @BindView(R.id.txt)
         TextView txt;
         BannerLayout banner;

        public RecViewHolder(View itemView) {
            super(itemView);
            // The header view has only the banner looked up; query rows get their five text fields
            // bound by ButterKnife, and banner stays null for them.
            if (itemView==mHeaderView){
                banner= (BannerLayout) itemView.findViewById(R.id.banner);
            }else{
                ButterKnife.bind(this,itemView);
            }

        }
        /**
         * The position given is already the query index, not the adapter position.
         */
        public void  onItemClick(final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",queries.get(position).getId());
                    CommonUtil.startActivity((Activity)mContext,v, QueryDetailActivity.class,bundle);

                }
            });
        }
    }
}
