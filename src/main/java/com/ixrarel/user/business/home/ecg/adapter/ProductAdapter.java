/*
 * Feeds a list widget with ECG product rows: getView inflates or reuses a row, fills it through
 * setData and makes the row open the details screen for its product. Each row shows the name, the
 * validity days with the number in its own color, the target users, the list image, the price and
 * the buyer count.
 */
package com.ixrarel.user.business.home.ecg.adapter;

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
import com.ixrarel.user.business.home.ecg.ECGDetailsActivity;
import com.ixrarel.user.business.home.ecg.bean.ECGProductBean;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private Context context;
    public ProductAdapter(Context mcontext, List<ECGProductBean.ObjectBean> CarBeans){
        context=mcontext;
        // The list is kept by reference, so getCount and getView always read its current contents.
        this.chekedList=CarBeans;
    }


    /**
     * getView sets this before setData runs, because setData reads the field instead of taking the
     * holder as an argument.
     */
    ProductAdapter.ViewHolder viewHolder = null;
    List<ECGProductBean.ObjectBean> chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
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
        if (null == convertView) {

            // Inflation and view lookups happen only for new rows. Reused rows get their holder
            // back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_far_heart_rate_list, null);
            viewHolder = new ProductAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductAdapter.ViewHolder) convertView.getTag();
        }
        setData(chekedList.get(position));

        // The listener is reset on each bind so that a reused row opens the product it now shows.
        // The id is read at tap time and passed as the string extra id.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ECGDetailsActivity.class).putExtra("id",""+chekedList.get(position).getId()));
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

    void setData(ECGProductBean.ObjectBean s){
        viewHolder.tvName.setText(s.getName());
        // Only the validity value sits between the braces, so it is drawn in the inner color and
        // the fixed text around it in the outer one. For example, a validity of 30 colors just the
        // 30.
        CharSequence format = ColorPhrase.from("有效期："+"{"+s.getTermOfValidity()+"}"+"天").withSeparator("{}")
                .innerColor(context.getResources().getColor(R.color.red9))
                .outerColor(context.getResources().getColor(R.color.gray))
                .format();
        viewHolder.tvNum.setText(format);
        viewHolder.tvMan.setText("适用人群："+s.getUsers());
        Picasso.with( context ).load(s.getListImgUrl() ).into(viewHolder.img);
        viewHolder.tvPrice.setText("￥"+s.getPrice());
        viewHolder.tvManNum.setText(s.getNumberOfBuyers()+"人已购买");

    }


    /**
     * Holds one row's views, bound through ButterKnife when the holder is created.
     */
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
