/*
 * Binds each DrugsBean to a row with the patient's avatar, name, sex and age from memberDto and
 * the prescribing doctor from doctorDto. Missing member or doctor data blanks those fields and
 * falls back to the default avatar, so a recycled row does not show another record.
 */
package com.ixrarel.user.business.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.DrugsBean;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class DrugsAdapter extends BaseQuickAdapter<DrugsBean, BaseViewHolder> {
    public DrugsAdapter(List<DrugsBean> data) {
        super(R.layout.i_drugs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugsBean item) {
        CircleImageView head = helper.getView(R.id.head);

        // A non-null memberDto fills every patient field; within it, a null headImageUrl falls
        // back to the default head instead of loading an image.
        if (item.memberDto != null) {
            //头像
            if (item.memberDto.headImageUrl != null) {
                GlideUtils.shoImage(head.getContext(), head, item.memberDto.headImageUrl);
            } else {
                head.setImageResource(R.mipmap.icon_default_patient_head);
            }
            helper.setText(R.id.name, item.memberDto.name);
            // Sex 1 shows 男; any other value, including 0, shows 女.
            helper.setText(R.id.sex, item.memberDto.sex == 1 ? "男" : "女");
            if (item.memberDto.age == null) {
                helper.setText(R.id.age, "年龄:" + "未设置");
            } else if (item.memberDto.age.contains("-")) {
                helper.setText(R.id.age, "年龄:" + MyUtil.getAgeFromBirthTime(item.memberDto.age));
            } else {
                helper.setText(R.id.age, "年龄:" + item.memberDto.age);
            }
        } else {
            head.setImageResource(R.mipmap.icon_default_patient_head);
            helper.setText(R.id.name, "");
            helper.setText(R.id.sex, "");
            helper.setText(R.id.age, "");
        }

        if (item.doctorDto != null) {
            helper.setText(R.id.doctorName, "处方医生:" + item.doctorDto.nickName);
        } else {
            helper.setText(R.id.doctorName, "");
        }

        TextView orderStatus = helper.getView(R.id.orderStatus);
        // The status text is fixed, whatever the bean holds.
        orderStatus.setText("查看详情");

    }

}
