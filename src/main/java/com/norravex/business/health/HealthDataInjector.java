/*
 * Holds the app's session state in one shared instance: the logged-in user and doctor, the current
 * member, studio id, admin and order-doctor records. Login name, token and id come from either
 * loginUser or loginDoctor, depending on BaseApp.isUserApp(). Several getters create an empty
 * object on first access instead of returning null.
 */
package com.norravex.business.health;

import android.text.TextUtils;

import com.norravex.base.entity.OpenOrderDocterEntity;
import com.norravex.entity.CommunityIsAdmin;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;

public class HealthDataInjector {
  /**
   * Created eagerly when the class loads; getInstance always returns this same object.
   */
  private static final HealthDataInjector ourInstance = new HealthDataInjector();
  private CommunityIsAdmin communityIsAdmin;

  private UserInfoBean loginUser;

  private DoctorEntity loginDoctor;

  /**
   * -1 until setCurrentStudioId is called; clearData does not reset it.
   */
  private int currentStudioId = -1;

  private MemberBean currentMember;

  public static HealthDataInjector getInstance() {

    return ourInstance;
  }

  private HealthDataInjector() {
    loginUser = new UserInfoBean();
    loginDoctor = new DoctorEntity();
  }

  /**
   * Resets the member and both login objects to empty ones. It leaves communityIsAdmin,
   * openOrderDocter and currentStudioId as they are.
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

  public void setCommunityIsAdmin(CommunityIsAdmin communityIsAdmin) {
    this.communityIsAdmin = communityIsAdmin;
  }

  /**
   * 获取用户登录信息
   */
  public String getCurrentLoginName() {
    if (BaseApp.isUserApp()) {
      return loginUser.getLoginName();
    } else {
      return loginDoctor.getLoginName();
    }
  }

  /**
   * 当前操作的成员信息
   */
  public MemberBean getCurrentMember() {
    // Lazily creates an empty member, so callers never get null even after clearData or
    // setCurrentMember(null).
    if (currentMember == null) {
      currentMember = new MemberBean();
    }
    return currentMember;
  }

  /**
   * This has a side effect: when the member's name is empty, it shows a toast as well as returning
   * false.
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
    if (BaseApp.isUserApp()) {
      return loginUser.getToken();
    } else {
      return loginDoctor.getToken();
    }
  }

  public String getCurrentUserId() {
    if (BaseApp.isUserApp()) {
      // The id is turned into text by string concatenation.
      return loginUser.getId() + "";
    } else {
      return loginDoctor.getId() + "";
    }
  }

  public DoctorEntity getLoginDoctor() {
    return loginDoctor;
  }

  public UserInfoBean getLoginUser() {
    return loginUser;
  }

  private OpenOrderDocterEntity openOrderDocter;

  public OpenOrderDocterEntity getOpenOrderDocter() {
    if (openOrderDocter == null) {
      openOrderDocter = new OpenOrderDocterEntity();
    }
    return openOrderDocter;
  }

  public void setOpenOrderDocter(OpenOrderDocterEntity openOrderDocter) {
    this.openOrderDocter = openOrderDocter;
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
   * The login getters dereference this field without a check, so callers should pass a non-null
   * value.
   */
  public void setLoginUser(UserInfoBean loginUser) {
    this.loginUser = loginUser;
  }
}
