/*
 * Binds family member rows into a list, one FamilyBean per row, by filling the i_family layout in
 * convert. Each bind reads the logged-in user from UserInfoConfig: its login name stands in when a
 * member has no name, and its member id decides which row shows the low view. The status given to
 * the second constructor only picks a branch for members who have a name. A member without a name
 * always gets the pleaseUserInfo prompt. A click on testRecord opens CheckDataAty with that row's
 * member fields as extras.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    /**
     * Only the two-argument constructor sets this. The one-argument constructor leaves it at 0,
     * which falls to the default branch of the switch in convert.
     */
    private int status;

    public FamilyAdapter(List<FamilyBean> data) {
        super(R.layout.i_family,data);

    }

    public FamilyAdapter(List<FamilyBean> mData, int status) {
        super(R.layout.i_family,mData);
        this.status = status;
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        CircleImageView civ_photo = helper.getView(R.id.civ_photo);
        // A null headImageUrl shows the bundled default header image. An empty but non-null URL is
        // still passed to Glide.
        if (item.headImageUrl!=null)
        GlideUtilsLx.setImgeView(civ_photo,item.headImageUrl);
        else civ_photo.setImageResource(R.mipmap.mo_header_image);

        // A null name shows the logged-in user's login name instead, so the user info must be
        // loaded before the list binds.
        helper.setText(R.id.familyName, item.name==null?
                UserInfoConfig.instance().getUserInfo().getLoginName():item.name);
        TextView tv_sex = helper.getView(R.id.tv_sex);
        // Only sex 1 shows 男. Every other value, 0 included, shows 女.
        if (item.sex==1){
            tv_sex.setText("男");
        }else {
            tv_sex.setText("女");
        }

        TextView tv_age = helper.getView(R.id.tv_age);
        // tv_age shows the age when present and is cleared otherwise.
        if (!EmptyUtils.isEmpty(item.age)) {
            tv_age.setText(MyUtil.getAgeFromBirthTime(item.age) + "岁");
        } else {
            tv_age.setText("");
        }
        // Only the row whose id equals the logged-in member's id shows the low view. item.id is
        // turned into text and parsed, so it must hold a plain integer; for example, item id 42
        // and member id 42 make the view visible.
        long id = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        TextView sub = helper.getView(R.id.low);
        if (id == Long.parseLong(item.id+""))
            sub.setVisibility(View.VISIBLE);
        else {
            sub.setVisibility(View.GONE);
        }
        TextView testRecord = helper.getView(R.id.testRecord);
        // setGone with true makes pleaseUserInfo visible, so a nameless member gets the prompt.
        // For a named member, each status branch below hides both pleaseUserInfo and testRecord.
        if (item.name == null){
            testRecord.setVisibility(View.GONE);
            helper.setGone(R.id.pleaseUserInfo,true);
        }else
        switch (status){
            case 7:
            case 170:
                helper.setGone(R.id.pleaseUserInfo,false);
            testRecord.setVisibility(View.GONE);
                break;
            case 16:
            case 17:
            case 18:
                helper.setGone(R.id.pleaseUserInfo,false);
                testRecord.setVisibility(View.GONE);
                break;
            default:
                helper.setGone(R.id.pleaseUserInfo,false);
                testRecord.setVisibility(View.GONE);
                break;
        }

        // The listener is set again on every bind, so a recycled view always launches CheckDataAty
        // with this row's item. It passes the member id, age, sex, name, height and the whole
        // bean.
        testRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, CheckDataAty.class);
                in.putExtra("memberId",Long.parseLong(item.id+""));
                in.putExtra("isVisitCard",false);
                in.putExtra("age",item.age);
                in.putExtra("sex",item.sex);
                in.putExtra("name",item.name);
                in.putExtra("home",0);
                in.putExtra("height",item.height);
                in.putExtra("testType",0);
                in.putExtra("bean",item);
                in.putExtra("test",0);
                mContext.startActivity(in);
            }
        });
    }
}
