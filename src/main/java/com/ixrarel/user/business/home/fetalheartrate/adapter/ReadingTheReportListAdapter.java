/*
 * Backs a list of report entries, one row per bean in the supplied list. getView reuses or creates
 * a row holder, and setData writes the bean's name, sex, age, photo, check name, time and price
 * into it. A click on the row opens one of four screens, chosen from the bean's check name and
 * interpreting data. The context must be a ReadingTheReportActivity, whose order item id is copied
 * once at construction and forwarded on the default click path.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.ReadingTheReportListBean;
import com.ixrarel.user.business.home.fetalheartrate.EcgUnscrambleActivity;
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity;
import com.ixrarel.user.business.home.fetalheartrate.TestAnswerActivity;
import com.ixrarel.user.business.home.fourhigh.WaitFourHighActivity;
import com.ixrarel.user.business.mine.TestRedActivity;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;

import java.util.ArrayList;
import java.util.List;

public class ReadingTheReportListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This field is shared across calls: getView reassigns it for the row being built and setData
     * reads it, so setData is only correct right after getView sets it.
     */
    ViewHolder viewHolder = null;
    private boolean Change;
    private int ChangeIndex;
    List<ReadingTheReportListBean.ObjectBean> chekedList = new ArrayList<>();
    private int status;
    public long hospitalPackageOrderItemId;

    public ReadingTheReportListAdapter(Context context, List<ReadingTheReportListBean.ObjectBean> chekedList,int status) {
        this.context = context;
        this.chekedList = chekedList;
        this.status = status;
        // The cast throws ClassCastException for any other context type. The id is read once, so
        // later changes in the activity are not seen.
        hospitalPackageOrderItemId = ((ReadingTheReportActivity) context).hospitalPackageOrderItemId;
    }

    private void goEcgAnalyse(String memberId, String id, String orderId) {
        Intent intent = new Intent(context, EcgUnscrambleActivity.class);
        intent.putExtra("memberId",memberId);
        intent.putExtra("id",id);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);

    }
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
        // Ids are positions, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reading_the_report, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry their holder as the view tag set above, so no second binding is
            // needed.
            viewHolder = (ViewHolder) convertView.getTag();
        }



        final ReadingTheReportListBean.ObjectBean objectBean = chekedList.get(position);

        setData(objectBean);

        // A fresh listener is set on every call because a recycled row would otherwise keep one
        // capturing a stale position and bean.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps return early, so one tap cannot open the target screen twice.
                if(MyUtil.isFastClick()) return;
                // Order matters: a check name containing 四高 wins even when the interpreting data
                // contains 0000. The remote ECG check name is tested only after both, and any
                // other entry takes the last branch.
                if (chekedList.get(position).getCheckName().contains("四高")){
                    context.startActivity(new Intent(context,WaitFourHighActivity.class)
                            .putExtra("status",status+"")
                            .putExtra("id",objectBean.getId()+""));
                }else if(chekedList.get(position).getInterpretingData().contains("0000")){
                    context.startActivity(new Intent(context,TestAnswerActivity.class)
                            .putExtra("status",status+"")
                            .putExtra("id",objectBean.getId()+""));
                }else if (chekedList.get(position).getCheckName().contains("远程心电检测")){
                    String memberId=chekedList.get(position).getMemberId()+"";
                    String id=chekedList.get(position).getId()+"";
                    String orderId=chekedList.get(position).getOrderId()+"";
                    goEcgAnalyse(memberId,id,orderId);
                }else {
                    // The default screen receives the whole bean as Gson JSON and the bean's own
                    // status as its own value. The first two branches instead send the adapter's
                    // status as a string.
                    Intent intent = new Intent(context, TestRedActivity.class);
                    intent.putExtra("jsonData", new Gson().toJson(chekedList.get(position)));
                    intent.putExtra("status", objectBean.getStatus());
                    intent.putExtra("id", objectBean.getId());
                    intent.putExtra("hospitalPackageOrderItemId", hospitalPackageOrderItemId);
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }

    /**
     * Change and ChangeIndex are only stored and returned; nothing in this class reads them when
     * drawing rows.
     */
    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    void setData(ReadingTheReportListBean.ObjectBean bean) {
        viewHolder.tvName.setText(bean.getName());

        // Only 1 shows 男; every other value, including 0, shows 女.
        if (bean.getSex()==1){
            viewHolder.tvSex.setText("男");
        }else {
            viewHolder.tvSex.setText("女");
        }

        viewHolder.tvAge.setText(MyUtil.getAge2(bean.getAge()));
        Picasso.with(context).load(bean.getHeadImageUrl()).into(viewHolder.img);

        viewHolder.tvType.setText("检测项："+bean.getCheckName());
        viewHolder.tvTime.setText(DateUtilsLx.getDateToStringHour(bean.getCreateTime()));
        // A money value of 0 or less shows 免费; any positive amount is shown after a ¥ sign.
        if (bean.getMoney()>0){
            viewHolder.tvFree.setText("¥"+bean.getMoney());
        }else {
            viewHolder.tvFree.setText("免费");
        }

    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor, before setData reads them.
     */
    class ViewHolder {
        @BindView(R.id.img)
        CircleImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rv)
        RelativeLayout rv;
        @BindView(R.id.tv_free)
        TextView tvFree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
