/*
 * Keeps the app-wide choice of a household member for health features: a static list of
 * households, each with its members, plus the current member. getMembers (also run by init)
 * rebuilds the list from the server, then picks the current member from scratch or from household
 * and member indices saved in preferences. setCurrentBean stores those indices and the member id.
 * When a member becomes current, setMemberDeviceList loads its devices if it has none, hands the
 * member to HealthDataInjector and posts MEMBER_CHANGED. getCurrentBean rechecks the saved indices
 * against the list, since households or members can disappear between refreshes.
 */
package com.norravex.business.health;

import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserMemberConfig {
    /**
     * Households in the order the server sent them, the created list first and then the managed
     * list; the saved household index points into this list.
     */
    private static List<CreateListBean> allMemberList = new ArrayList<>();
    private static ArrayList<DeviceBean> deviceList = new ArrayList<>();
    private static MemberBean currentBean;
    /**
     * Set only by setMemberSelectPopActivity and cleared by CleanActivity; getMembers posts
     * UPDATA_MEMBER_DATA only while it is non-null.
     */
    private static BaseTitlebarActivity mActvity;
    private static final String USER_MEMBER_HOUSR_INDEX = "user_member_houser_index";
    private static final String USER_MEMBER_HOUSR_MEMBER_INDEX = "user_member_houser_member_index";
    private static final String MEMBERCONFIG_LIST_KEY = "memberconfig_list_key";
    private static final String MEMBERCONFIG_SINGLE_KEY_ID = "memberconfig_single_id";

    public static void CleanActivity() {
        mActvity = null;
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        allMemberList.clear();
        deviceList.clear();
        currentBean = null;
        // Saved values are set to 0 rather than removed, so a later selection starts at household
        // 0, member 0; the registered activity is not cleared.
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, 0);
        PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX, 0);
        PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
    }

    public static List<CreateListBean> getAllMemberList() {
        return allMemberList;
    }


    /**
     * With no current member, takes the first member of the first household, or an empty
     * MemberBean when there are no households, and publishes it. With one, it re-validates the
     * saved indices: for example, saved (2, 1) when only two households remain gives 2 >= 2, so
     * both indices are reset to 0 and the first household's first member is used.
     */
    public static MemberBean getCurrentBean() {
        if (currentBean == null) {
            if (allMemberList == null || allMemberList.isEmpty()) {
                currentBean = new MemberBean();
            } else {
                setCurrentBean(0, 0);
            }
            HealthDataInjector.getInstance().setCurrentMember(currentBean);
        } else {
            int parentIndex = PreferencesUtil.getInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX);
            int childIndex = PreferencesUtil.getInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX);
            // A saved -1 is read as 0.
            if (parentIndex == -1) {
                parentIndex = 0;
            }
            if (childIndex == -1) {
                childIndex = 0;
            }
            if (parentIndex >= getAllMemberList().size()) {//居家已经删除 人员根节点索引超出了list大小 需要重设索引为0
                PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX, 0);
                PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                if (getAllMemberList().size() > 0) {
                    parentIndex = 0;
                    currentBean = getAllMemberList().get(0).getMemberList().get(0);
                } else {
                    currentBean = new MemberBean();
                    HealthDataInjector.getInstance().setCurrentMember(currentBean);
                }
            } else if (childIndex >= getAllMemberList().get(parentIndex).getMemberList().size()) { //child超出成员子节点 说明此成员已经删除 需要重设此索引
                PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                currentBean = getAllMemberList().get(parentIndex).getMemberList().get(0);
            } else {
                MemberBean bean = getAllMemberList().get(parentIndex).getMemberList().get(childIndex);
                // The comparison is against the in-memory currentBean, not the id saved under
                // MEMBERCONFIG_SINGLE_KEY_ID; on a match the fresh object from the list replaces
                // the cached one.
                if (bean.getId() == currentBean.getId()) {
                    currentBean = bean;
                } else { //索引已经对应不上 重置
                    PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, 0);
                    currentBean = getAllMemberList().get(parentIndex).getMemberList().get(0);
                }
            }
            if (currentBean != null && !allMemberList.isEmpty()) {
                // Uses the household's creater id as the user id for the device lookup; the
                // lookup is skipped when the list is empty.
                setMemberDeviceList(allMemberList.get(parentIndex).getCreaterId() +"");
            }
        }
        return currentBean;
    }

    public static ArrayList<DeviceBean> getDeviceList() {
        return deviceList;
    }

    /**
     * 获取所有的成员信息
     */
    public static void getMembers() {
        // Asynchronous: the list changes inside the subscriber, so a caller can't read the new
        // data right after this returns. Errors are only printed and leave the list and current
        // member unchanged.
        CommonApiHelper.getHealthHouseMainData().subscribe(entity -> {
            // Cleared before the null check, so a null response empties the list but leaves
            // currentBean as it was.
            allMemberList.clear();
            if (entity != null) {
                allMemberList.clear();
                if (entity.getCreateList() != null && entity.getCreateList().size() > 0) {
                    allMemberList.addAll(entity.getCreateList());
                }
                if (entity.getMangedList() != null && entity.getMangedList().size() > 0) {
                    allMemberList.addAll(entity.getMangedList());
                }
                if (allMemberList.isEmpty()) {
                    currentBean = null;
                } else if (currentBean == null || currentBean.getId() == 0) {
                    setCurrentBean(0, 0);
                } else {
                    // Restores the saved position; the two-argument setCurrentBean pulls indices
                    // that no longer fit the new list back to 0.
                    int parentIndex = PreferencesUtil.getInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX);
                    int childIndex = PreferencesUtil.getInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX);
                    setCurrentBean(parentIndex, childIndex);
                }
                if (mActvity != null) {
                    EventBusUtils.post(UserInfoEvent.UPDATA_MEMBER_DATA);
                }
            }
        }, Throwable::printStackTrace);
    }

    public static void init() {
        getMembers();
    }

    /**
     * Appends without clearing, so calling it twice with the same list duplicates households.
     */
    public static void setAllMemberList(List<CreateListBean> list) {
        if (list != null) {
            allMemberList.addAll(list);
        }
    }

    public static void setCurrentBean(MemberBean bean) {
        currentBean = bean;
    }

    /**
     * Loads devices only for a member whose device list is null or empty; otherwise it publishes
     * at once. On success the fetched devices replace the current member's list, and both success
     * and failure publish the member and post MEMBER_CHANGED. The callbacks read currentBean when
     * they run, so a member chosen in the meantime is the one that receives the devices.
     */
    public static void setMemberDeviceList(String userId) {
        if (currentBean != null && (currentBean.getDeviceList() == null || currentBean.getDeviceList().size() == 0)) {
            CommonApiHelper.getMemberBaseInfo(currentBean.getId(), userId)
                    .subscribe(memberBean -> {
                        currentBean.getDeviceList().clear();
                        currentBean.getDeviceList().addAll(memberBean.getDeviceList());
                        HealthDataInjector.getInstance().setCurrentMember(currentBean);
                        EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
                    }, throwable -> {
                        throwable.printStackTrace();
                        HealthDataInjector.getInstance().setCurrentMember(currentBean);
                        EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
                    });
            // A second request by member id runs alongside the first; its callback only closes the
            // progress dialog and does not touch the member.
            Handler_Http.enqueue(Handler_Http.getDeviceByMemberId(currentBean.getId()), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    response.isSuccess();
                    ProgressDialogUtil.closeProgressDialog();
                }
            });
        } else {
            HealthDataInjector.getInstance().setCurrentMember(currentBean);
            EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED);
        }
    }

    public static void setMemberSelectPopActivity(BaseTitlebarActivity baseActivity) {
        mActvity = baseActivity;
    }


    /**
     * An out-of-range household index falls back to (0, 0) and an out-of-range member index falls
     * back to 0; an empty list throws on get(0).
     */
    public static void setCurrentBean(int parentIndex, int childIndex) {
        if (parentIndex >= allMemberList.size()) {
            parentIndex = 0;
            childIndex = 0;
        }
        if (childIndex >= allMemberList.get(parentIndex).getMemberList().size()) {
            childIndex = 0;
        }
        // Indices are saved after the range checks, so the stored position matches the member
        // picked below.
        PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX, parentIndex);
        PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, childIndex);
        currentBean = getAllMemberList().get(parentIndex).getMemberList().get(childIndex);
        PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, currentBean.getId());
        setMemberDeviceList(allMemberList.get(parentIndex).getCreaterId()+"");
    }

    /**
     * Unlike the two-argument form, this does no range checks and takes the user id for the device
     * lookup from the caller; with an empty list nothing changes.
     */
    public static void setCurrentBean(int parentIndex, int childIndex, String userId) {

        if (allMemberList != null && allMemberList.size() > 0) {
            PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_INDEX, parentIndex);
            PreferencesUtil.putInt(BaseApp.getApp(), USER_MEMBER_HOUSR_MEMBER_INDEX, childIndex);
            currentBean = allMemberList.get(parentIndex).getMemberList().get(childIndex);
            PreferencesUtil.putLong(BaseApp.getApp(), MEMBERCONFIG_SINGLE_KEY_ID, currentBean.getId());
            setMemberDeviceList(userId);
        }

    }

}
