/*
 * Binds TestPresBean test orders into the i_test_pres layout, showing the avatar (or a
 * placeholder), a price badge, the patient name, the interpretation status, the creation time and
 * the check item name.
 */
package com.ixrarel.user.business.mine.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class TestPresAdapter extends BaseQuickAdapter<TestPresBean, BaseViewHolder> {

    public TestPresAdapter(List<TestPresBean> data) {
        super(R.layout.i_test_pres, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, TestPresBean bean) {
        CircleImageView userImage = holder.getView(R.id.userImage);
        if(bean.headImageUrl != null){
            GlideUtils.shoImage(userImage.getContext(),userImage,bean.headImageUrl);
        }else {
            userImage.setImageResource(R.mipmap.mo_header_image);
        }

        // Only an exact 0.0 shows the green "free" badge; any other amount, however small, shows a
        // red badge reading "￥ " plus the amount.
        if(bean.money == 0.00){
            TextView status = holder.getView(R.id.freeStatus);
            status.setBackgroundResource(R.drawable.moth_nomol);
            holder.setText(R.id.freeStatus,"免费");
            holder.setTextColor(R.id.freeStatus, Color.parseColor("#06B8A4"));

        }else {
            Log.e("price",""+bean.money);
            TextView status = holder.getView(R.id.freeStatus);
            status.setBackgroundResource(R.drawable.red_or);
            holder.setText(R.id.freeStatus,"￥ "+ bean.money);
            holder.setTextColor(R.id.freeStatus,Color.parseColor("#FF0000"));
        }

        holder.setText(R.id.userName,bean.name);
        // Status 1 shows "interpreted" in grey; any other value shows "awaiting interpretation" in
        // green. The creation time is formatted through TimeUtil.milliToDateEleven in both cases.
        if(bean.status == 1){
            holder.setText(R.id.testStatus,"已解读");
            holder.setText(R.id.testTime,TimeUtil.milliToDateEleven(bean.createTime));

            holder.setTextColor(R.id.testStatus,Color.parseColor("#CCCCCC"));
        }else {
            holder.setTextColor(R.id.testStatus,Color.parseColor("#06B8A4"));

            holder.setText(R.id.testStatus,"待解读");
            holder.setText(R.id.testTime,TimeUtil.milliToDateEleven(bean.createTime));
        }

        holder.setText(R.id.testPres,"检测项: "+bean.checkName);



    }
}
