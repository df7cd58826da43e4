/*
 * Shows one card per service type and routes taps on it. The constructor drops the entry at index
 * 1 from the caller's list. getView sets each card's name and picks the icon and backgrounds by
 * which keyword the name contains, and the card's click listener tests the same keywords to open
 * LongMonitoringActivity or show a toast. Styling and click routing check the keywords in the same
 * order, so a card always looks like the branch that also handles its tap.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.LongMonitoringActivity;
import com.ixrarel.user.business.home.fourhigh.bean.TypeAllBean;

import java.util.ArrayList;
import java.util.List;

public class TypeAllAdapter extends BaseAdapter {
    private Context context;
    ViewHolder viewHolder = null;
    /**
     * Becomes the same list object the caller passed, so the removal in the constructor changes
     * the caller's list as well.
     */
    List<TypeAllBean.ObjectBean>chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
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

    public TypeAllAdapter(Context context, List<TypeAllBean.ObjectBean>chekedList) {
        this.context = context;
        this.chekedList = chekedList;
        // Removes by index, not by value, so it drops whatever entry is second. A caller passing
        // five entries gets four cards, and a list with fewer than two entries makes remove throw
        // IndexOutOfBoundsException.
        this.chekedList.remove(1);
    }
    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_long_monitoring,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the click listener below can capture the entry of this bind.
        final TypeAllBean.ObjectBean bean = chekedList.get(position);

        viewHolder.tvName.setText(bean.getName());

        // Names are matched by substring and checked in this order, so a name holding two keywords
        // takes the first branch. A name with no keyword gets the styling the layout was inflated with.
        if(bean.getName().contains("胎心")){
            viewHolder.img.setImageResource(R.mipmap.tai1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_red12_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_red11_10dp);

        }else if(bean.getName().contains("心电")){
            viewHolder.img.setImageResource(R.mipmap.xindian1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_blue13_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_blue15_10dp);



        }else if(bean.getName().contains("四高")){
            viewHolder.img.setImageResource(R.mipmap.sigao1);
            viewHolder.tvButton.setBackgroundResource(R.drawable.bg_blue14_30dp);
            viewHolder.rv.setBackgroundResource(R.drawable.bg_blue16_10dp);


        }else {
            // Resetting the icon and clearing both backgrounds keeps a recycled card from keeping
            // the look of a keyword card it showed before.
            viewHolder.img.setImageResource(R.mipmap.default_pic);
            viewHolder.tvButton.setBackgroundResource(0);
            viewHolder.rv.setBackgroundResource(0);
        }

        // A new listener replaces the old one on every bind, so a recycled card routes taps for
        // its current entry.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getName().contains("胎心")){
                    // Both branches that open a screen send the same three extras: id and name
                    // from the list entry at this position, and "type" set to the keyword that
                    // matched.
                    context.startActivity(new Intent(context, LongMonitoringActivity.class)
                            .putExtra("id",chekedList.get(position).getId()).putExtra("type","胎心").putExtra("name",chekedList.get(position).getName()));
                }else if (bean.getName().contains("心电")){
                    // Only two of the three keywords open a screen. The middle keyword and names
                    // without any keyword both show the same toast.
                    ToastUtil.showMessage("暂未开通此服务");
                }else if (bean.getName().contains("四高")){
                    // Logs the entry's id under a fixed tag just before the screen opens.
                    Log.e("四高id",""+chekedList.get(position).getId());
                    context.startActivity(new Intent(context, LongMonitoringActivity.class)
                            .putExtra("id",chekedList.get(position).getId()).putExtra("type","四高").putExtra("name",chekedList.get(position).getName()));
                }else {
                    ToastUtil.showMessage("暂未开通此服务");
                }

            }
        });
        return convertView;
    }



    /**
     * Holds the name text, card layout, icon and button text of one card, filled by
     * ButterKnife.bind in the constructor and reused through the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rv)
        RelativeLayout rv;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_button)
        TextView tvButton;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
