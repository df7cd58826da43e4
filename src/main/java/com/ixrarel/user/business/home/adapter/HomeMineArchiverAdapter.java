/*
 * Binds family member records into archive cards. A null entry in the data is drawn as an "add"
 * tail card, and every other entry as a member card with name, age, sex styling and a completeness
 * percentage. Age comes from the ID card number when it is non-empty. Otherwise it comes from the
 * age field, read as a plain number or else as a birth time. Taps go to the OnItem callback, which
 * must be set through setOnItem before any card is tapped.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.uitls.MyUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeMineArchiverAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    private HomeHotTeamAdapter.AttentionCall call;
    private OnItem onItem;

    public void setCall(HomeHotTeamAdapter.AttentionCall call) {
        this.call = call;
    }

    public HomeMineArchiverAdapter(@Nullable List<FamilyBean> data) {
        super(R.layout.item_home_mine_archives, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }
    /**
     * The pattern allows zero digits, so "" counts as numeric. Callers pass non-null strings
     * because Pattern.matcher does not accept null.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, FamilyBean item) {
        // A null item stands for the add card: the member layout is hidden and the tail is shown.
        if (item==null){
            holder.setGone(R.id.rl_other,false);
            holder.setGone(R.id.rl_tail,true);
            holder.itemView.setOnClickListener(v -> {
                onItem.OnAdd();
            });
        }else {
            holder.setGone(R.id.rl_other,true);
            holder.setGone(R.id.rl_tail,false);
            holder.itemView.setOnClickListener(v -> {
                onItem.OnItemClick(item);
            });

            String age = "";
            // A non-empty idCardClear takes priority, and its age comes from the map returned by
            // MyUtil.getBirAgeSex.
            if (item.idCardClear != null && !item.idCardClear.equals("")) {
                Map<String, String> map = MyUtil.getBirAgeSex(item.idCardClear);
                age = map.get("age");
            }else if (item.age!=null){
                // "35" shows 35, while "0" and "" both leave the age blank.
                if (isNumeric(item.age)){
                    age = !item.age.equals("0")?item.age:"";
                }else {
                    if (item.age != null && !item.age.equals("")) {
                        // A non-numeric value is treated as a birth time, and one is subtracted
                        // from the helper's result: if it returns 30, the card shows 29.
                        int a = MyUtil.getAgeFromBirthTime(item.age) - 1;
                        age +=  a;
                    } else {
                        age = "";
                    }
                }
            }

            // Appends the self marker when the card's id equals the logged-in user's member DTO
            // id. User info must already be loaded.
            if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId()==item.id){
                holder.setText(R.id.tv_name,(item.name!=null?item.name:"")+"（本人）");
            }else {
                holder.setText(R.id.tv_name,item.name!=null?item.name:"");
            }
            // A sex value of 0 selects the female styling, and any other value selects the male
            // styling. Both branches set every styled view, so recycled cards never mix styles.
            if (item.sex==0){
                holder.setText(R.id.tv_age_sex,age + "岁  女");
                holder.setBackgroundRes(R.id.rl_other,R.drawable.s_c_home_mine_archives_woman);
                holder.setImageResource(R.id.iv_sex,R.mipmap.ic_mine_w);
                holder.setTextColor(R.id.tv_jd,mContext.getResources().getColor(R.color.home_mine_archives_jd_w));
            }else {
                holder.setText(R.id.tv_age_sex,age + "岁  男");
                holder.setBackgroundRes(R.id.rl_other,R.drawable.s_c_home_mine_archives_man);
                holder.setImageResource(R.id.iv_sex,R.mipmap.ic_mine_m);
                holder.setTextColor(R.id.tv_jd,mContext.getResources().getColor(R.color.home_mine_archives_jd_m));
            }
            // The cast truncates the value, so a perfection of 87.9 shows as 87%.
            holder.setText(R.id.tv_jd,"完善健康档案 "+(int)item.perfection+"%");
        }
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void OnAdd();
        void OnItemClick(FamilyBean item);
    }
}
