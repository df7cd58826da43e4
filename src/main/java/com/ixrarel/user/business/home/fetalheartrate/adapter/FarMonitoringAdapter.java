/*
 * Lists FarMonitoringBean.ObjectBean entries and picks each row's icon, button background, row
 * background and tap action from the keyword its name contains. A name with "胎心" opens
 * LongMonitoringOrderActivity, "心电" opens EcgOrderActivity, "四高" opens FourHighOrderActivity, and
 * any other name shows a toast. The holder of the row being bound sits in the shared viewHolder
 * field. The Change and ChangeIndex values are only stored and returned for callers.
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
import com.ixrarel.user.business.home.bean.FarMonitoringBean;
import com.ixrarel.user.business.home.ecg.EcgOrderActivity;
import com.ixrarel.user.business.home.fetalheartrate.LongMonitoringOrderActivity;
import com.ixrarel.user.business.home.fourhigh.FourHighOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class FarMonitoringAdapter  extends BaseAdapter {
    private Context context;
    /**
     * Shared across calls; it holds the holder of whichever row getView bound last.
     */
    ViewHolder viewHolder = null;

    List<FarMonitoringBean.ObjectBean> chekedList = new ArrayList<>();

    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public FarMonitoringAdapter(Context context, List<FarMonitoringBean.ObjectBean> chekedList ) {
        this.context = context;
        this.chekedList = chekedList;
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
        // The listener below keeps this entry, so a tap acts on the item the row showed when it
        // was bound.
        FarMonitoringBean.ObjectBean bean  = chekedList.get(i);

        viewHolder.tvName.setText(bean.getName());
        // Keywords are tested in a fixed order and the first match wins, so a name containing both
        // "胎心" and "四高" gets the red styling.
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
            // Resetting the image and clearing both backgrounds with 0 keeps a recycled row from
            // showing the previous entry's colors.
            viewHolder.img.setImageResource(R.mipmap.default_pic);
            viewHolder.tvButton.setBackgroundResource(0);
            viewHolder.rv.setBackgroundResource(0);
        }

        // Repeats the styling checks in the same order, so a row's colors and the screen it opens
        // come from the same keyword.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getName().contains("胎心")){
                    context.startActivity(new Intent(context, LongMonitoringOrderActivity.class));
                }else if (bean.getName().contains("心电")){

                    context.startActivity(new Intent(context, EcgOrderActivity.class));
                }else  if (bean.getName().contains("四高")){

                    context.startActivity(new Intent(context, FourHighOrderActivity.class));
                }else {
                    // Shown for any name that matched none of the keywords; such a row also got
                    // the default image.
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
        TextView tvButton;
        ImageView img;
        RelativeLayout rv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
