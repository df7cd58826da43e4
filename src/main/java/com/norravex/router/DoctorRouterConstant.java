/*
 * Route path strings for the doctor-side screens, inheriting the shared routes of RouterConstant.
 * Several names (LOGIN, HOME, MINE_SETTING, ADD_MEMBER_VERIFY, SET_PWD) also exist in
 * UserRouterConstant with different paths, so the interface a caller names decides which screen
 * the same field opens.
 */
package com.norravex.router;

/**
 * Extending RouterConstant lets callers reach common paths through this interface too, for example
 * DoctorRouterConstant.GUIDE yields "/common/guide".
 */
public interface DoctorRouterConstant extends RouterConstant {

    /**
     * UserRouterConstant.LOGIN is "/user/login"; a class implementing both interfaces cannot refer
     * to LOGIN unqualified, because Java rejects the ambiguous field reference.
     */
    String LOGIN = "/doctor/login";
    String DOCTOR_SPLASH = "/doctor/splash";
    String HOME = "/doctor/home";
    String OGINIZED_DETAIL = "/doctor/health/orgnized_detail";
    String BANKCARD_LIST = "/doctor/mine/bank_card_list";
    String ADD_BANKCARD = "/doctor/mine/add_bank_card";
    String PAYMENT_DETAILS = "/doctor/mine/payment_details";
    String PRESCRIPTION_LIST = "/doctor/mine/prescriptin_list";
    String DOCTOR_MSG = "/doctor/msg";
    String Doctor_MOBILE_PHONE_BIND = "/doctor/mobile_phone_bind";
    String DOCTOR_CHECKING = "/doctor/checking";
    String INFORMATION_WEB = "/doctor/information/web";
    String DOCTOR_SERVER_DETAIL = "/doctor/practice/service_detail";
    /**
     * Patient-facing pages share the /doctor/practice/ prefix, while the home-tab pages below use
     * /doctor/home/.
     */
    String PATIENT_INFO_LIST = "/doctor/practice/patient_info_list";
    String PATIENT_INFO = "/doctor/practice/patient_info";
    String PATIENT_CHECK = "/doctor/practice/patient_check";
    String DOCTOR_ANALYSER_CASE = "/doctor/analyser_case";
    String DOCTOR_MORE_INFORMATION = "/doctor/home/more_information";
    String DOCTOR_ANALYSER_REPORT = "/doctor/home/analyser_report";
    String DOCTOR_CHECK_REPORT = "/doctor/home/check_report";
    String DOCTOR_ONLINE_DETAIL = "/doctor/home/online_detail";
    String DOCTOR_PRESCRIPTION_MANAGE = "/doctor/home/prescription_manage";
    String DOCTOR_REMOTE_CONSULTATION = "/doctor/home/remote_consultation";
    String DOCTOR_PRESCRIPTION = "/doctor/home/prescription";
    String DOCTOR_STUDIO_APPLY_LIST = "/doctor/studio_applylist";
    String PATIENT_SELF_CHECK = "/doctor/practice/patient_self_check";
    String E_NOTE = "/doctor/mine/e_note"; // 电子处方笺
    String CERTIFY = "/doctor/mine/certify"; // 认证
    String CHOOSE_HOSPITAL = "/doctor/mine/choose_hospital"; // 选择医院
    String CHOOSE_SECTION = "/doctor/mine/choose_section"; // 选择科室
    String CHOOSE_TITLE = "/doctor/mine/choose_title"; // 选择职称
    /**
     * Same name as UserRouterConstant.MINE_SETTING, which points to "/user/mine/setting" instead.
     */
    String MINE_SETTING="/doctor/mine/doctor_setting"; //设置
    String DOCTOR_MY_ORDER="/doctor/mine/my_order"; //我的订单
    String DOCTOR_MY_SERVICE="/doctor/mine/doctor_service"; //我的服务包
    String DOCTOR_DEVICE_MANAGE="/doctor/mine/device_manage"; //设备管理
    String WITHDRAW="/doctor/mine/withdraw"; //提现
    String MY_MONEY="/doctor/mine/my_money"; //我的鲨钱
    String COMMUNITY_APPLY_ACTIVITY="/doctor/community/apply";//提交群组申请页面
    String MY_STUDIO="/doctor/mine/my_studio"; //我的工作室
    String COMMUNITY_STUDIO_LIST="/doctor/community/community_studio_list";//加入工作室列表
    /**
     * These two studio paths sit directly under /doctor/ rather than under /doctor/mine/ like
     * MY_STUDIO.
     */
    String CREATE_STUDIO="/doctor/create_studo"; //创建工作室
    String ADD_STUDIO="/doctor/add_studo"; //加入工作室
    String DOCTOR_INFO="/doctor/mine/doctor_info"; //我是医生
    /**
     * Distinct from the user-side "/user/health/user_add_member_verify" under the same field name.
     */
    String ADD_MEMBER_VERIFY="/doctor/health/doctor_add_member_verify"; //验证免登陆添加成员
    String SELECT_ORDER_DOCTOR_ACTIVITY="/doctor/community/select_order_docter_activity"; //选择成员服务包
    String COMMUNITY_AMAIN_PAGE="/doctor/community/main_page_activity"; //群组管理界面
    String COMMUNITY_THREE_TO_ONE="/doctor/community/three_to_one_device_result";//接受三合一消息后展示的结果页
    String MAIN_REPORTER_ANALYSE="/doctor/community/main_reporter_analyse"; //报告分析
    String BED_RECORD_ACTIVITY="/doctor/community/bed_record_layout"; //卧床记录
    String MY_PATIENT="/doctor/my_patient"; //我的病患
    String MY_INVIETE_CODE="/doctor/my_invite_code"; //我的邀请码
    String STUDIO_DOCTOR_INFO="/doctor/studio_doctor_info"; //申请单医生信息
    /**
     * Differs from the inherited USER_SET_PWD ("/common/set_password"), so both password routes
     * are reachable from this interface.
     */
    String SET_PWD = "/doctor/set_password"; //密码登录
}
