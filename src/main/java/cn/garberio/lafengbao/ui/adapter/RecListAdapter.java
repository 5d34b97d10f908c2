/*
 * Lists queries under a banner header row. Position 0 is the header, and position n from 1 on
 * shows queries[n-1], so the count is one more than the query count. The header holder wraps the
 * view passed to setmHeaderView and only finds its banner, while row holders bind text views.
 * Banner taps open a web page and row taps open the query detail screen, both through
 * CommonUtil.startActivity with a Bundle.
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
import cn.garberio.lafengbao.ui.activity.RecDetailActivity;
import cn.garberio.lafengbao.ui.activity.WebActivity;
import cn.garberio.lafengbao.ui.widget.BannerLayout;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RecListAdapter extends RecyclerView.Adapter<RecListAdapter.RecViewHolder> {

    private Context mContext;
    private List<MyQuery> queries;
    private List<QueryBanner> banners;
    /**
     * onCreateViewHolder reuses this exact instance for view type 0, and RecViewHolder compares
     * against it by identity to pick its lookup path.
     */
    private View mHeaderView;


    public RecListAdapter(Context mContext, List<MyQuery> queries, List<QueryBanner> banners) {
        this.mContext = mContext;
        this.queries = queries;
        this.banners = banners;
    }

    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: position 0 is type 0, the header, and every other
        // position is type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecViewHolder holder;
        if (mHeaderView != null && viewType == 0) {
            holder = new RecViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_query_list, parent, false);
            holder = new RecViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // 轮播图
            if (!banners.isEmpty()) {
                // The image list keeps the order of banners, so the index given to onItemClick
                // picks the matching banner's url.
                List<String> pics = new ArrayList<>();
                for (QueryBanner queryBanner : banners) {
                    pics.add(queryBanner.getImg());
                }
                holder.banner.setViewUrls(pics);

                holder.banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A banner with an empty or null url is still shown but does nothing when
                        // tapped.
                        if (!TextUtils.isEmpty(banners.get(position).getUrl())){
                            Bundle bundle = new Bundle();
                            bundle.putString("url",banners.get(position).getUrl());
                            // mContext must be an Activity here, because it is cast before
                            // WebActivity is started.
                            CommonUtil.startActivity((Activity) mContext,holder.banner,WebActivity.class,bundle);
                        }

                    }
                });
            }
        } else {
            // Removes the header offset.
            holder.onItemClick(position - 1);
            // For example, position 3 reads queries.get(2).
            MyQuery query = queries.get(position - 1);
            holder.txtSP.setText(query.getToCity());
            holder.txtSC.setText(query.getToArea());
            holder.txtEP.setText(query.getGoodCity());
            holder.txtEC.setText(query.getGoodArea());

            holder.txt.setTextColor(mContext.getResources().getColor(R.color.blue));
            // Joins use, amount and unit after a full-width colon, so an amount of 10 with unit kg
            // gives use：10kg.
            holder.txt.setText(query.getGoodUse() + "：" + query.getGoodNum() + query.getGoodUnit());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty query list still shows the banner and zero
        // queries give a count of 1.
        return queries.size() + 1;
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

        /**
         * Only the header holder sets this field, and row holders leave it null. Header holders in
         * turn leave the text fields null.
         */
        BannerLayout banner;

        public RecViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                banner = (BannerLayout) itemView.findViewById(R.id.banner);
            } else {
                ButterKnife.bind(this, itemView);

            }

        }

        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The caller has already removed the header offset from position, so it
                    // indexes queries directly. The id travels under the key id.
                    bundle.putInt("id", queries.get(position).getId());
                    CommonUtil.startActivity((Activity) mContext, v, RecDetailActivity.class, bundle);
                }
            });
        }
    }


}
