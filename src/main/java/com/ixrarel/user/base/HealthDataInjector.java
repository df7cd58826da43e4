/*
 * Process-wide holder, created eagerly as a single instance, for the signed-in account and the
 * current session choices: user, doctor, selected member, studio id, community admin info and
 * open-order doctor. The name, token and id getters pick loginUser or loginDoctor based on
 * BaseApp.isUserApp(), so one class serves both kinds of app. The lazy getters create empty
 * objects instead of returning null, so callers can read fields without checking.
 */
package com.ixrarel.user.base;

import android.text.TextUtils;

import com.norravex.base.entity.OpenOrderDocterEntity;
import com.norravex.entity.CommunityIsAdmin;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.bean.MemberBean;

public class HealthDataInjector {
    private static final HealthDataInjector ourInstance = new HealthDataInjector();
    /**
     * Stays -1 until setCurrentStudioId is called.
     */
    private int currentStudioId = -1;
    /**
     * Both accounts start as empty objects, so the name, token and id getters can be called before
     * login.
     */
    private UserInfoBean loginUser = new UserInfoBean();
    private DoctorEntity loginDoctor = new DoctorEntity();
    private MemberBean currentMember;
    private CommunityIsAdmin communityIsAdmin;
    private OpenOrderDocterEntity openOrderDocter;

    public static HealthDataInjector getInstance() {
        return ourInstance;
    }

    private HealthDataInjector() {
    }

    /**
     * Resets the account on logout. The member becomes null, so the next getCurrentMember returns
     * a fresh empty one, and both account objects are replaced with empty ones. Studio id,
     * community admin and open-order doctor keep their values.
     */
    public void clearData() {
        currentMember = null;
        loginUser = new UserInfoBean();
        loginDoctor = new DoctorEntity();
    }

    public CommunityIsAdmin getCommunityIsAdmin() {
        if (communityIsAdmin == null) {
            communityIsAdmin = new CommunityIsAdmin();
        }
        return communityIsAdmin;
    }

    public String getCurrentLoginName() {
        return BaseApp.isUserApp() ? loginUser.getLoginName() : loginDoctor.getLoginName();
    }

    public MemberBean getCurrentMember() {
        if (currentMember == null) {
            currentMember = new MemberBean();
        }
        return currentMember;
    }

    /**
     * Valid means the current member has a non-empty name. Otherwise it shows a toast as a side
     * effect and returns false; because getCurrentMember never returns null, an unset member does
     * not throw here.
     */
    public boolean getCurrentMemberValid() {
        if (!TextUtils.isEmpty(getCurrentMember().getName())) {
            return true;
        }
        ToastUtil.showMessage("未设置当前患者");
        return false;
    }

    public int getCurrentStudioId() {
        return currentStudioId;
    }

    public String getCurrentToken() {
        return BaseApp.isUserApp() ? loginUser.getToken() : loginDoctor.getToken();
    }

    public String getCurrentUserId() {
        // Concatenating with an empty string turns the numeric id into text; for example, 42
        // becomes "42".
        return BaseApp.isUserApp() ? ("" + loginUser.getId()) : ("" + loginDoctor.getId());
    }

    public DoctorEntity getLoginDoctor() {
        return loginDoctor;
    }

    public UserInfoBean getLoginUser() {
        return loginUser;
    }

    public OpenOrderDocterEntity getOpenOrderDocter() {
        if (openOrderDocter == null) {
            openOrderDocter = new OpenOrderDocterEntity();
        }
        return openOrderDocter;
    }

    public void setCommunityIsAdmin(CommunityIsAdmin communityIsAdmin) {
        this.communityIsAdmin = communityIsAdmin;
    }

    public void setCurrentMember(MemberBean currentMember) {
        this.currentMember = currentMember;
    }

    public void setCurrentStudioId(int currentStudioId) {
        this.currentStudioId = currentStudioId;
    }

    public void setLoginDoctor(DoctorEntity loginDoctor) {
        this.loginDoctor = loginDoctor;
    }

    /**
     * Stores the caller's object itself, so later changes the caller makes to it are seen through
     * this holder.
     */
    public void setLoginUser(UserInfoBean loginUser) {
        this.loginUser = loginUser;
    }

    public void setOpenOrderDocter(OpenOrderDocterEntity openOrderDocter) {
        this.openOrderDocter = openOrderDocter;
    }
}
