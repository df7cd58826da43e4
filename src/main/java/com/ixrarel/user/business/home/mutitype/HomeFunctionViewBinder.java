/*
 * Binds the home screen's fixed function-entry row, which has no data of its own. Each entry gets
 * its click handler once, in the ViewHolder constructor. Three entries navigate through ARouter
 * paths. The health-house entry copies the logged-in user's profile into a FamilyBean and starts
 * PresActivity with it.
 */
package com.ixrarel.user.business.home.mutitype;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFunctionViewBinder extends ItemViewBinder<HomeFunctionViewBinder.HomeFunction, HomeFunctionViewBinder.ViewHolder> {
    /**
     * Holds the ll_health_house layout of the most recently created holder. Its context is what
     * the health-house click uses to start PresActivity.
     */
    private LinearLayout ll_health;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.app2_item_home_function, viewGroup, false);
        ll_health = view.findViewById(R.id.ll_health_house);
        return new ViewHolder(view);
    }

    /**
     * Nothing is bound because HomeFunction carries no fields, and all listeners are already
     * attached when the holder is built.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeFunction homeFunction) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_casem_buy;
        LinearLayout ll_home_buy;
        LinearLayout ll_free_ask;
        LinearLayout ll_health_house;
        LinearLayout ll_useful;
        LinearLayout ll_net_section;

        ViewHolder(View itemView) {
            super(itemView);
            ll_casem_buy = itemView.findViewById(R.id.ll_casem_buy);
            ll_home_buy = itemView.findViewById(R.id.ll_home_buy);
            ll_free_ask = itemView.findViewById(R.id.ll_ask_med);
            ll_health_house = itemView.findViewById(R.id.ll_health_house);
            // Opens the follow-up list with isExpertTeamServerPackge set to true. The "more"
            // button in HotServicePackageViewBinder uses the same route.
            ll_casem_buy.setOnClickListener((v) -> {
                ARouter.getInstance().build("/user/home/followup_list").withBoolean("isExpertTeamServerPackge", true).navigation();

            });
            ll_home_buy.setOnClickListener(v -> {
                ARouter.getInstance().build("/user/home/family_doctor").navigation();
            });
            ll_free_ask.setOnClickListener(v -> {
                ARouter.getInstance().build("/user/service/ask_med").navigation();
            });

            //健康屋
            ll_health_house.setOnClickListener(v -> {

                // With no logged-in user info, the tap does nothing.
                if (UserInfoConfig.instance().getUserInfo() != null) {
                    long memId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();//userId
                    String age;
                    // Null age, head image URL and nickname are each replaced by an empty string
                    // before they are copied into the bean.
                    if (UserInfoConfig.instance().getUserInfo().age != null) {
                        age = UserInfoConfig.instance().getUserInfo().age;
                    } else {
                        age = "";
                    }
                    double height = UserInfoConfig.instance().getUserInfo().height;//身高
                    String iconUrl;//头像
                    if (UserInfoConfig.instance().getUserInfo().headImageUrl != null) {
                        iconUrl = UserInfoConfig.instance().getUserInfo().headImageUrl;
                    } else {
                        iconUrl = "";
                    }
                    double weight = UserInfoConfig.instance().getUserInfo().weight;//体重
                    // The sex value is read as a long and narrowed to int for FamilyBean.sex.
                    int headSex = (int) (long) UserInfoConfig.instance().getUserInfo().sex;//性别
                    String nickname;//昵称
                    if (UserInfoConfig.instance().getUserInfo().nickName != null) {
                        nickname = UserInfoConfig.instance().getUserInfo().nickName;
                    } else {
                        nickname = "";
                    }
                    FamilyBean familyBean = new FamilyBean();
                    familyBean.sex = headSex;
                    familyBean.age = age;
                    familyBean.height = height;
                    familyBean.weight = weight;
                    familyBean.headImageUrl = iconUrl;
                    familyBean.name = nickname;
                    // The member id goes through its decimal string into an int. An id beyond the
                    // int range makes parseInt throw NumberFormatException.
                    familyBean.id = Integer.parseInt(memId + "");
                    Intent intent = new Intent(ll_health.getContext(), PresActivity.class);
                    // PresActivity receives status 0, home 1 and source 2. Sex is sent both as its
                    // own extra and inside the bean.
                    intent.putExtra("status", 0);
                    intent.putExtra("sex", familyBean.sex);
                    intent.putExtra("bean", familyBean);
                    intent.putExtra("home", 1);
                    intent.putExtra("source", 2);
                    ll_health.getContext().startActivity(intent);
                }
            });
        }
    }

    public static class HomeFunction {

    }


}
