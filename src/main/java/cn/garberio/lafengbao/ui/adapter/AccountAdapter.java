/*
 * Shows saved accounts in a RecyclerView, one row per AccountInfo in the caller's list plus one
 * footer row after them. Each account row is widened by 66dp and slid left or back by an
 * ObjectAnimator according to the item's selected flag, which shows or hides a delete area.
 * Tapping delete removes the entry from the list, refreshes every row and posts a
 * DeleteAccountEvent on the app bus. Tapping an account row opens QuickLoginActivity with that
 * account's credentials, and tapping the footer opens LoginActivity.
 */
package cn.garberio.lafengbao.ui.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.event.DeleteAccountEvent;
import cn.garberio.lafengbao.model.pojo.AccountInfo;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.QuickLoginActivity;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {
    /**
     * Held by reference, so removals made here change the caller's list too.
     */
    private List<AccountInfo> infos;
    private Context mContext;
    /**
     * Reassigned to a newly inflated footer layout on every onCreateViewHolder call; the
     * ViewHolder compares its item view against it to tell the footer apart from account rows.
     */
    private View footer;
    /**
     * Row width in pixels from the caller; account rows are laid out 66dp wider than this.
     */
    private int width;



    public AccountAdapter(Context context, List<AccountInfo> infos, int width) {
        mContext = context;
        this.infos = infos;
        this.width=width;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra footer row, type 1; e.g. with 3
        // accounts, positions 0 to 2 are type 0 and position 3 is type 1.
        return position==infos.size()?1:0;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated on every call, even for account rows, so footer always names the view made by
        // this call when the ViewHolder constructor checks it.
        footer=LayoutInflater.from(mContext).inflate(R.layout.footer_account_info,parent,false);
        ViewHolder holder;
        if (viewType==1){
            holder=new ViewHolder(footer);
        }else{
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_account_info,parent,false);
            holder=new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ObjectAnimator objectAnimator;
        // The footer position fails this test and gets only its click listener at the end.
        if (position<infos.size()){
            ViewGroup.LayoutParams params=holder.rl.getLayoutParams();
            // The row is made 66dp wider than the given width so the delete area sits past the
            // right edge.
            params.width=width+ CommonUtil.dpToPixel(66);
            holder.rl.setLayoutParams(params);
            //滑动
            if (infos.get(position).getSelected()==1){
                // Selected value 1 animates from 0 to -66dp over 200 ms, value 2 animates back
                // from -66dp to 0, and any other value starts no animation.
                objectAnimator=ObjectAnimator.ofFloat(holder.rl,"translationX",0f,-CommonUtil.dpToPixel(66));
                objectAnimator.setDuration(200).start();
                //还原操作
            }else if (infos.get(position).getSelected()==2){
                objectAnimator=ObjectAnimator.ofFloat(holder.rl,"translationX",-CommonUtil.dpToPixel(66),0f);
                objectAnimator.setDuration(200).start();
            }
            //item点击删除
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the shared list, then notifyDataSetChanged rebinds every row so
                    // each listener is set again with its row's new position.
                    infos.remove(position);
                    notifyDataSetChanged();
                    // The event carries no data about which account was removed.
                    AppService.getBus().post(new DeleteAccountEvent());
                }
            });

            holder.txtName.setText(infos.get(position).getAccount());
            // Glide runs only when an avatar string is present. A failed load shows ic_logo, and so
            // does an account without an avatar, whatever the recycled row showed before.
            if (!TextUtils.isEmpty(infos.get(position).getAvatar())){
                Glide.with(mContext).load(infos.get(position).getAvatar()).dontAnimate()
                        .centerCrop()
                        .error(R.mipmap.ic_logo)
                        .into(holder.imgAvatar);
            }else{
                Glide.clear(holder.imgAvatar);
                holder.imgAvatar.setImageResource(R.mipmap.ic_logo);
            }
        }
        holder.onItemClick(position);

    }

    @Override
    public int getItemCount() {
        return infos.size()+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
         /**
          * These four stay null for the footer row, so onBindViewHolder touches them only for
          * account positions.
          */
         CircleImageView imgAvatar;
         TextView txtName;
         TextView delete;
         RelativeLayout rl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            if (itemView!=footer){
                imgAvatar= (CircleImageView) itemView.findViewById(R.id.img_avatar);
                txtName = (TextView) itemView.findViewById(R.id.txt_name);
                delete = (TextView) itemView.findViewById(R.id.delete);
                rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            }


        }
        public void  onItemClick(final int position){
            // Account rows open QuickLoginActivity with account, password and status true in the
            // bundle, then call GenApplication.clear(); the footer opens LoginActivity with no
            // bundle.
            if (position<infos.size()){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("account",infos.get(position).getAccount());
                        bundle.putString("password",infos.get(position).getPassword());
                        bundle.putBoolean("status",true);
                        CommonUtil.startActivity((Activity)mContext,v, QuickLoginActivity.class,bundle);
                        GenApplication.clear();

                    }
                });
            }else{
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.startActivity((Activity)mContext, v, LoginActivity.class,null);

                    }
                });
            }


        }
    }
}
