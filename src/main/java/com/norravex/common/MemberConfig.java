/*
 * Keeps the static list of family members and the currently selected member. Both are saved in
 * preferences, the list as raw JSON and the selection as its id. init restores the cached state
 * and then calls getMembers to refresh the list from the server. setCurrentBean is the single
 * place that changes the selection: it updates HealthDataInjector, persists the id and posts
 * MEMBER_CHANGED.
 */
package com.norravex.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberConfig {
    private static final String MEMBERCONFIG_LIST_KEY = "memberconfig_list_key";
    /**
     * A stored id of 0 means no member has been chosen; clear and init both rely on that value.
     */
    private static final String MEMBERCONFIG_SINGLE_KEY_ID = "memberconfig_single_id";
    /**
     * Replaced as a whole by network responses and by the cached JSON, not merged.
     */
    private static List<MemberBean> allMemberList = new ArrayList<>();
    private static MemberBean currentBean;

    /**
     * Resets memory and both preference entries, so the next init starts with no cached list and
     * no selection.
     */
    public static void clear(){
        allMemberList.clear();
        currentBean = null;
        PreferencesUtil.putString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY, "");
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, 0L);
    }

    /**
     * Sorts the shared list in place, so MemberBean has to be Comparable. Callers get the live
     * list, not a copy.
     */
    public static List<MemberBean> getAllMemberList() {
        Collections.sort(allMemberList);
        return allMemberList;
    }

    /**
     * Lazy default. The first member of the list becomes current through setCurrentBean, which
     * persists it and posts the event. With an empty list, an empty MemberBean is used without
     * saving or posting.
     */
    public static MemberBean getCurrentBean() {
        if(currentBean ==null){
            if(allMemberList!=null&&!allMemberList.isEmpty()){
                setCurrentBean(allMemberList.get(0));
            }else{
                currentBean = new MemberBean();
            }

        }
        return currentBean;
    }

    public static void getMembers(){

        Handler_Http.enqueue(HealthHealthNetAdapter.MEMBERS.getList(),new ResponseCallback(){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if(response.isSuccess()){
                    // The list is replaced and the raw response data is cached, so the next init
                    // can show members before the network answers.
                    allMemberList = response.getList(MemberBean.class);
                    PreferencesUtil.putString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY, response.getData());
                    boolean found = false;
                    // If the current member still has id 0, the first member is selected first.
                    // Then the member whose id matches the current one is selected again, so the
                    // current bean points at the fresh object from the response.
                    for (MemberBean bean : allMemberList) {
                        if(getCurrentBean().getId()==0){
                            setCurrentBean(allMemberList.get(0));
                        }
                        if(bean.getId() ==currentBean.getId()){
                            setCurrentBean(bean);
                            found = true;
                        }
                    }
                    // The previously selected member is no longer in the list, so selection falls
                    // back to the first member; an empty list keeps the old selection.
                    if(!found && !allMemberList.isEmpty()){
                        setCurrentBean(allMemberList.get(0));
                    }
                    EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
                }else{
                    ToastUtil.showMessage(response.getInfo());
                }

            }
        });
    }

    /**
     * Call order matters: the cached list and saved id are restored first, then getMembers
     * replaces them with server data.
     */
    public static void init() {
        String memberListJson = PreferencesUtil.getString(BaseApp.getApp(), MEMBERCONFIG_LIST_KEY);
        if (!TextUtils.isEmpty(memberListJson)) {
            allMemberList = JSON.parseArray(memberListJson, MemberBean.class);
            long singleId = PreferencesUtil.getLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID,0L);
            // With no saved id the first cached member becomes current. The loop below can then
            // pick the member whose id matches the saved one.
            if(singleId==0 && !allMemberList.isEmpty()){
                setCurrentBean(allMemberList.get(0));
            }
            for (MemberBean bean : allMemberList) {
                if(bean.getId() ==singleId){
                    setCurrentBean(bean);
                }
            }
        }
        getMembers();
    }

    /**
     * Each selection change updates the health data injector, saves the id for the next init and
     * notifies subscribers through MEMBER_CHANGED.
     */
    public static void setCurrentBean(MemberBean currentBean) {
        MemberConfig.currentBean = currentBean;
        HealthDataInjector.getInstance().setCurrentMember(currentBean);
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, currentBean.getId());
        EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
    }
}
