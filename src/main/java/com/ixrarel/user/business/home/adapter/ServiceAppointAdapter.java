/*
 * Lists family members (FamilyBean) with one selectable row. Each bind derives an age text, writes
 * sex and name, marks the signed-in member with '（本人）', loads the avatar and draws the check icon
 * from selId. A tap stores the row's position, rebinds all rows and hands the FamilyBean to the
 * listener when one is set. showPoint decides whether the check icon appears at all.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.uitls.MyUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceAppointAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public ServiceAppointAdapter(List<FamilyBean> data) {
        super(R.layout.item_service_appoint, data);
    }

    /**
     * -1 matches no layout position, so no row is checked until a tap or setSelId.
     */
    private int selId = -1;

    public int getSelId() {
        return selId;
    }

    public void setSelId(int selId) {
        this.selId = selId;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, FamilyBean item) {
        // A non-empty idCardClear wins and is parsed by MyUtil.getBirAgeSex. Otherwise a
        // digit-only age is used as is, except '0', which leaves the text empty. Any other
        // non-empty age is read as a birth time, and getAgeFromBirthTime's result minus one is
        // appended. For example, '35' shows '35岁' and '0' shows '岁'.
        String age = "";
        if (item.idCardClear != null && !item.idCardClear.equals("")) {
            age = MyUtil.getBirAgeSex(item.idCardClear).get("age");
        } else if (item.age != null) {
            if (isNumeric(item.age)) {
                if (!item.age.equals("0"))
                    age = item.age;
            } else if (item.age != null && !item.age.equals("")) {
                age += MyUtil.getAgeFromBirthTime(item.age) - 1;
            }
        }

        helper.setText(R.id.tv_age, age + "岁");
        helper.setText(R.id.tv_sex, item.sex == 0 ? "女" : "男");
        // The signed-in member is read on every bind, so UserInfoConfig must hold user info with a
        // member whenever rows are bound.
        if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == item.id) {
            helper.setText(R.id.tv_name, item.name != null ? item.name + "（本人）" : "（本人）");
        } else {
            helper.setText(R.id.tv_name, item.name != null ? item.name + "" : "");
        }
        ImageView imgv = helper.getView(R.id.iv_head);
        GlideUtilsLx.setImgeView(imgv, item.headImageUrl);

        helper.setGone(R.id.iv_sel, showPoint);

        if (selId == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.iv_sel, R.mipmap.ic_qd_sex_sel);
        } else {
            helper.setImageResource(R.id.iv_sel, R.mipmap.wxz);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selId = helper.getLayoutPosition();
                notifyDataSetChanged();
                if (notifyListener != null) {
                    notifyListener.sexNoty(item);
                }
            }
        });


    }

    private sexNotifyListener notifyListener;
    private boolean showPoint = true;

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * [0-9]* also matches an empty string, so an empty age takes the digit branch above and leaves
     * the text empty.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public interface sexNotifyListener {
        void sexNoty(FamilyBean bean);
    }

    public void setNotifyListener(sexNotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

}
