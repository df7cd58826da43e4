/*
 * Shows one row per HosptalbBaen.ObjectBean with its image, name, highlighted record count, target
 * users, price and buyer count. Tapping a row opens FarHeartDetailsActivity with that entry's id.
 * getView inflates or reuses a row and stores its holder in the shared viewHolder field. setData
 * then fills whichever holder that field points at, so it relies on getView having set the field
 * first. The Change and ChangeIndex values are only stored and returned for callers, and nothing
 * here reads them.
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

import com.squareup.picasso.Picasso;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.HosptalbBaen;
import com.ixrarel.user.business.home.fetalheartrate.FarHeartDetailsActivity;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;

import java.util.ArrayList;
import java.util.List;

public class FarHeartRateListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the holder of the row bound most recently; setData writes to it instead of taking the
     * holder as a parameter.
     */
    ViewHolder viewHolder = null;
    List<HosptalbBaen.ObjectBean> chekedList = new ArrayList<>();

    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public FarHeartRateListAdapter(Context context, List<HosptalbBaen.ObjectBean> chekedList ) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_far_heart_rate_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        setData(chekedList.get(i));
        int position=i;
        // A new listener replaces the one from the row's previous use, so a recycled row opens the
        // entry it now shows. The entry is looked up in chekedList at click time, not at bind
        // time.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the id into a string extra under the key id.
                context.startActivity(new Intent(context, FarHeartDetailsActivity.class)
                        .putExtra("id",chekedList.get(position).getId()+""));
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

    void setData(HosptalbBaen.ObjectBean chData) {
        viewHolder.tvName.setText(chData.getName());
        // The count sits inside the {} separators, which marks it as the inner part drawn in red9
        // while the label around it is drawn in gray. For example, a total of 12 puts just 12 in
        // red9.
        CharSequence num = ColorPhrase.from("解读数据条数：{"+chData.getTotalNum()+"}条").withSeparator("{}")
                .innerColor(context.getResources().getColor(R.color.red9))
                .outerColor(context.getResources().getColor(R.color.gray))
                .format();
        viewHolder.tvNum.setText(num);
        viewHolder.tvMan.setText("适用人群："+chData.getUsers());
        Picasso.with(context).load(chData.getListImgUrl()).into(viewHolder.img);
        viewHolder.tvPrice.setText("￥"+chData.getPrice());
        viewHolder.tvManNum.setText(chData.getNumberOfBuyers()+"人已购买");

    }


    class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvNum;
        TextView tvMan;
        TextView tvPrice;
        TextView tvManNum;
        RelativeLayout rv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
