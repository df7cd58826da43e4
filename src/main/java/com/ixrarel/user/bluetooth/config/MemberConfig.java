/*
 * Keeps the family member list and the selected member in static fields, mirrored to preferences
 * as the list's JSON and the selected id. init restores both from preferences, getMembers
 * refreshes the list from the server and re-selects the member by id, and clear wipes memory and
 * preferences together. Every selection goes through setCurrentBean, which also informs
 * HealthDataInjector, saves the id and posts MEMBER_CHANGED, so listeners may receive several
 * events for one refresh.
 */
package com.ixrarel.user.bluetooth.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.base.HealthDataInjector;
import com.ixrarel.user.bean.MemberBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 家庭成员
 */
public class MemberConfig {
    private static MemberBean currentBean;
    private static List<MemberBean> allMemberList = new ArrayList<>();
    private static final String MEMBERCONFIG_LIST_KEY = "memberconfig_list_key";
    private static final String MEMBERCONFIG_SINGLE_KEY_ID = "memberconfig_single_id";

    public static void clear() {
        allMemberList.clear();
        currentBean = null;
        PreferencesUtil.putString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY, "");
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, 0L);
    }

    public static List<MemberBean> getAllMemberList() {
        // Sorts in place by MemberBean's natural order and returns the same list object that this
        // class keeps, not a copy.
        Collections.sort(allMemberList);
        return allMemberList;
    }

    public static MemberBean getCurrentBean() {
        // With no members, a fresh MemberBean is created without going through setCurrentBean, so
        // it is neither saved nor announced.
        if (currentBean == null) {
            if (allMemberList == null || allMemberList.isEmpty()) {
                currentBean = new MemberBean();
            } else {
                setCurrentBean(allMemberList.get(0));
            }
        }
        return currentBean;
    }

    public static void getMembers() {
        Handler_Http.enqueue(HealthHealthNetAdapter.MEMBERS.getList(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    // The received list replaces the old one, and the raw response data is stored
                    // so that init can rebuild the list after a restart.
                    allMemberList = response.getList(MemberBean.class);

                    PreferencesUtil.putString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY, response.getData());

                    boolean found = false;
                    for (MemberBean memberBean : allMemberList) {
                        // Goes through getCurrentBean so that currentBean is never null at the id
                        // comparison below; an id of 0 means no real selection, so the first
                        // member is taken.
                        if (getCurrentBean().getId() == 0) {
                            setCurrentBean(allMemberList.get(0));
                        }
                        if (memberBean.getId() == currentBean.getId()) {
                            setCurrentBean(memberBean);
                            found = true;
                        }
                    }
                    // If the selected id is no longer in the list, the first member is chosen
                    // instead. With an empty list, the current selection is left as it is.
                    if (!found && !allMemberList.isEmpty()) {
                        setCurrentBean(allMemberList.get(0));
                    }

                    EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
                } else {
                    ToastUtil.showMessage(response.getInfo());
                }

            }
        });
    }

    public static void init() {
        String json = PreferencesUtil.getString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY);
        if (!TextUtils.isEmpty(json)) {
            // Stays empty after clear because it stores "", which TextUtils.isEmpty skips.
            allMemberList = JSON.parseArray(json, MemberBean.class);
            long id = PreferencesUtil.getLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, 0L);
            if (id == 0 && !allMemberList.isEmpty()) {
                setCurrentBean(allMemberList.get(0));
            }
            // A match on the stored id overrides the first-member default above. If there is no
            // match, currentBean keeps its previous value, which is null on a fresh start until
            // getCurrentBean picks the first member.
            for (MemberBean memberBean : allMemberList) {
                if (memberBean.getId() == id) {
                    setCurrentBean(memberBean);
                }
            }
        }
    }

    public static void setCurrentBean(MemberBean bean) {
        currentBean = bean;
        HealthDataInjector.getInstance().setCurrentMember(bean);
        // bean must not be null, because its id is read here to be saved.
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, bean.getId());
        EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
    }
}
