/*
 * Lists ShospitalBean.ObjectBean entries styled by the keyword in each name and routes taps to
 * FarHeartRateListActivity, carrying the hid given at construction. A "胎心" name opens that
 * activity with only the id extra, and a "四高" name adds a type extra of "四高". A "心电" name or any
 * other name shows a toast instead. The holder being bound sits in the shared viewHolder field,
 * and Change and ChangeIndex are only stored and returned.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.ShospitalBean;
import com.ixrarel.user.business.home.fetalheartrate.FarHeartRateListActivity;

import java.util.ArrayList;
import java.util.List;

public class LongMonitoringAdapter extends BaseAdapter {
    private Context context;
    ViewHolder viewHolder = null;
    /**
     * Fixed at construction and sent as the int extra id on every navigation, whichever row is
     * tapped.
     */
    private int hid;
    List<ShospitalBean.ObjectBean> chekedList = new ArrayList<>();

    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public LongMonitoringAdapter(Context context, List<ShospitalBean.ObjectBean> chekedList ,int hid) {
        this.context = context;
        this.chekedList = chekedList;
        this.hid = hid;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int i) {
        return chekedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_long_monitoring, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Captured by the listener, so a tap uses the entry bound to this row.
        ShospitalBean.ObjectBean bean  = chekedList.get(i);
        viewHolder.tvName.setText(bean.getName());
        // The first match wins, so a name with both "胎心" and "心电" gets the red styling and its tap
        // opens the list.
        if (bean.getName().contains("胎心")){
            viewHolder.img.setImageResource(R.mipmap.tai1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_red12_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_red11_10dp);
        }else if (bean.getName().contains("心电")){
            viewHolder.img.setImageResource(R.mipmap.xindian1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_blue13_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_blue15_10dp);
        }else if (bean.getName().contains("四高")){
            viewHolder.img.setImageResource(R.mipmap.sigao1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_blue14_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_blue16_10dp);
        }else {
            // Clearing with 0 stops a recycled row from keeping the previous entry's backgrounds.
            viewHolder.img.setImageResource(R.mipmap.default_pic);
            viewHolder.tvButton.setBackgroundResource(0);
            viewHolder.rv.setBackgroundResource(0);
        }
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getName().contains("胎心")){
                    // Unlike the "四高" branch below, no type extra is sent here.
                    context.startActivity(new Intent(context, FarHeartRateListActivity.class).putExtra("id",hid));
                }else if (bean.getName().contains("心电")){

                    // A "心电" row gets blue styling but a tap only shows this toast, the same as an
                    // unmatched name.
                    ToastUtil.showMessage("暂未开通此服务");
                }else  if (bean.getName().contains("四高")){
                    context.startActivity(new Intent(context, FarHeartRateListActivity.class)
                            .putExtra("id",hid)
                    .putExtra("type","四高"));
                }else {
                    ToastUtil.showMessage("暂未开通此服务");

                }
            }
        });
        return view;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }



    class ViewHolder {
        TextView tvName;
        RelativeLayout rv;
        ImageView img;
        TextView tvButton;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
