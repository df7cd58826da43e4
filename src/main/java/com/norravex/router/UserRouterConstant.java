/*
 * Route path strings for the user-side screens, adding to the shared set from RouterConstant.
 * Every path here begins with /user/ except GO_USER_DOCTOR_ANALYSER, which uses /go/. Fields named
 * like those in DoctorRouterConstant (LOGIN, HOME, MINE_SETTING, ADD_MEMBER_VERIFY, SET_PWD) carry
 * different paths, so the interface used in a reference selects the screen.
 */
package com.norravex.router;

/**
 * The inherited LINK ("/user/link") is a separate path from HOME_USER_LINK
 * ("/user/home/user/link") declared below.
 */
public interface UserRouterConstant extends RouterConstant {
    String USER_SPLASH = "/user/splash";
    String USER_CERTIFY = "/user/certify";
    String USER_MOBILE_PHONE_BIND = "/user/mobile_phone_bind";
    String LOGIN = "/user/login";
    /**
     * DoctorRouterConstant.HOME is "/doctor/home"; the two resolve independently.
     */
    String HOME = "/user/home";
    String HOME_DEPARTMENT_LIST = "/user/home/department_list";
    String HOME_PIC_DETALIS = "/user/home/doctor_pic";
    String HOME_CENTER_LIST = "/user/home/center_list";
    String HOME_ONEYUAN_ASK = "/user/home/oneyuan_ask";
    String HOME_HOSPITAL_DETAIL = "/user/home/hospital_detail";
    String HOME_DOCTOR_LIST = "/user/home/doctor_list";
    String HOME_DOCTOR_DETAIL = "/user/home/doctor_detail";
    String HOME_SEARCH = "/user/home/search";
    String HOME_SEARCH_TEAM = "/user/home/search_team";
    String HOME_MESSAGE = "/user/home/message"; //消息首页
    String HOME_FOLLOWUP_LIST = "/user/home/followup_list"; //消息随访列表
    String HOME_CHECK_LIST = "/user/home/checklist"; //消息检查列表
    String HOME_EXPERT_LIST = "/user/home/expert_list"; //专家列表 上一页面已知匹配条件
    /**
     * This path skips the /user/home/ segment that the other home routes around it use.
     */
    String HOME_HEALTH_HOUSE = "/user/home_health_house"; //健康小屋
    String HOME_PRIVATE_DOCTOR = "/user/home/private_doctor"; //私人医生
    String HOME_FAMILY_DOCTOR = "/user/home/family_doctor"; //家庭医生
    String FAST_INQUIRY = "/user/home/fast_inquiry";  //立即问诊
    /**
     * The name says home, but the path is grouped under /user/service/, as is
     * SERVICE_PACKAGE_DETAIL.
     */
    String HOME_ASK_MED = "/user/service/ask_med";  //选择地址并且提交问诊
    String HOME_PAY = "/user/home/pay";
    String SERVICE_PACKAGE_DETAIL = "/user/service/service_detail"; //服务包详情
    String HOME_SELECT_DISEASES = "/user/home/select_diseases";//疾病科室三级筛选
    String HOME_SELECT_HOSPITAL = "/user/home/select_hospital";//选择医院
    String HOME_SELECT_CONTENT = "/user/home/select_content";// 选择内容
    String HOSPITAL_DEPART_DIS_LIST = "/user/home/hospital_depart_diease_list";
    String WEB_ACTIVITY = "/user/home/web_activity";
    String HOME_SELECT_TEAM = "/user/home/select_team";//选择团队
    String HOME_USER_LINK="/user/home/user/link";
    String USEFUL="/user/home/useful"; //有用（资讯，科普，故事）
    String MEMBER_SELECT_ACTIVITY="/user/health/member_select_activity"; //成员选择
    /**
     * Differs from the doctor-side "/doctor/health/doctor_add_member_verify" with the same field
     * name.
     */
    String ADD_MEMBER_VERIFY="/user/health/user_add_member_verify"; //验证免登陆添加成员
    String HOUSER_MEMBER_LIST="/user/houser_member_list"; //已绑定(成员+设备)列表
    String FAST_SELECT_MEMBER_ACTIVITY="/user/health/select_member_activity";
    String MINE_SETTING="/user/mine/setting"; //设置
    String MINE_FOLLOWUP_ORDER = "/user/mine/follow_order"; //随访订单
    /**
     * Code that references this field gets a deprecation warning from the compiler, but the string
     * value is unchanged and still usable.
     */
    @Deprecated
    String MINE_MY_ADDRESS = "/user/mine/my_address"; //我的地址列表,废弃
    String MINE_ADD_ADDRESS = "/user/mine/add_address"; //添加住址
    String MINE_BIND_FRIEND = "/user/family/bind_friend"; //绑定朋友
    String MINE_FAMILY_APPLY_LIST = "/user/family/apply_list";
    String MINE_SETTING_CHOOSE_PW_TYPE = "/user/mine/setting_password_chooseType";
    /**
     * Distinct from the inherited USER_SET_PWD ("/common/set_password"), so both constants remain
     * available here.
     */
    String SET_PWD = "/user/set_password"; //密码登录
    /**
     * This is the only path in the interface outside the /user/ prefix.
     */
    String GO_USER_DOCTOR_ANALYSER = "/go/user/doctor/analyser";
    String MINE_FOCUS_LIST = "/user/mine/focus_list"; //关注
    String MY_COUPON_ACTIVITY = "/user/mine/my_coupon_activity"; //我的优惠卷
    String SET_MEMBER_MANANGER = "/user/set_member_manager"; //设置成员为管理员
    String MINE_PRESCRIPTION_PAY_CONFIRM = "/user/prescription/pay"; //处方支付
    String SERVICE_PACKAGE_ASK_DETAIL = "/user/service/service_ask_detail"; //问诊记录 服务包详情
    String HEALTH_FAMILY_MEMBERS="/user/health/family_members"; //成员列表
}
