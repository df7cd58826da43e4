/*
 * Shows a list of purchasable products, one per FourHighProuductBean.ObjectBean. getView inflates
 * or reuses a row and keeps its holder in the shared viewHolder field. setData then writes the
 * bean's name, coloured count, target users, image, price and buyer count, and a click on the
 * row's rv layout opens FourHighDetailsActivity with the product id as a String extra.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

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
import com.ixrarel.user.business.home.fourhigh.FourHighDetailsActivity;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighProuductBean;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;

import java.util.ArrayList;
import java.util.List;

public class FourHighProductAdapter extends BaseAdapter {
    ViewHolder viewHolder = null;
    /**
     * Replaced by the constructor's list; the adapter only reads it.
     */
    List<FourHighProuductBean.ObjectBean> chekedList = new ArrayList<>();
    private Context context;
    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public FourHighProductAdapter(Context context, List<FourHighProuductBean.ObjectBean> chekedList) {
        this.context = context;
        this.chekedList = chekedList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_far_heart_rate_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder stored in its tag, so no new lookups happen.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setData writes through viewHolder, so it must come after the assignment above.
        setData(chekedList.get(position));
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id goes under the key "id", while the order list adapter uses
                // "orderId".
                context.startActivity(new Intent(context, FourHighDetailsActivity.class)
                        .putExtra("id", chekedList.get(position).getId() + ""));
            }
        });
        return convertView;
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


    void setData(FourHighProuductBean.ObjectBean objectBean) {
        viewHolder.tvName.setText(objectBean.getName());
        // ColorPhrase splits the text at the braces: for example, unscrambleNum 5 puts 5 and its
        // unit inside {}, which is coloured red9, and the label outside is coloured gray.
        CharSequence format = ColorPhrase.from("解读数据条数：{" + objectBean.getUnscrambleNum() + "条}")
                .withSeparator("{}")
                .innerColor(context.getResources().getColor(R.color.red9))
                .outerColor(context.getResources().getColor(R.color.gray))
                .format();
        viewHolder.tvNum.setText(format);
        viewHolder.tvMan.setText("适用人群：" + objectBean.getUsers());
        // Picasso loads listImgUrl into img asynchronously.
        Picasso.with(context).load(objectBean.getListImgUrl()).into(viewHolder.img);
        // The price is shown with a currency sign in front of it.
        viewHolder.tvPrice.setText("￥" + objectBean.getPrice());
        viewHolder.tvManNum.setText(objectBean.getNumberOfBuyers() + "人已购买");
    }


    class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvNum;
        TextView tvMan;
        TextView tvPrice;
        TextView tvManNum;
        RelativeLayout rv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
