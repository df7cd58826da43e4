/*
 * Route path strings for screens that both the doctor and user apps reach, inherited by
 * DoctorRouterConstant and UserRouterConstant. Every field is implicitly public static final, so
 * each value is a compile-time constant.
 */
package com.norravex.router;

public interface RouterConstant {
    String GUIDE = "/common/guide"; //引导页
    String BIND_MOBILE = "/common/bind_mobile";
    String USER_SET_PWD = "/common/set_password"; //设置用户密码
    String ADD_MEMBER_SELECT_DEPARTMENT = "/common/health/add_member_select_department";
    String ADD_MEMBER_SELECT_DIEASE = "/common/health/add_member_select_diease";
    /**
     * ADD_HEALTH_MEMBER_INFO further down holds this same "/common/health/member_info" string, so
     * both names resolve to one route.
     */
    String HEALTH_MEMBER_INFO = "/common/health/member_info";
    String HEALTH_MEMBER_INFO_LIST = "/common/health/member_info_list";
    String HEALTH_HEALTH_PAPER = "/common/health/health_paper";
    String HEALTH_CHECK_PAPER = "/common/health/check_paper";
    String HEALTH_SELF_CHECK = "/common/health/self_check";
    String HEALTH_ADD_DEVICE = "/common/health/add_device";
    String ALL_COMMENT_LIST_ACTIVITY = "/common/health/all_comment_list_activity";
    String HEALTH_ADD_CHECK_PAPER = "/common/health/add_check_item";
    String HAS_SELECT_DEIASE_ACTIVITY = "/common/health/has_select_diease_activity";
    String BODY_FAT_ACTIVITY = "/common/health/body_fata";
    String BLOOD_PRESSURE = "/common/health/blood_pressure";
    String OFFICE_CREATED_DETAIL = "/common/office_created_detail";
    String OFFICE_JOINED_DETAIL = "/common/office_joined_detail";
    String STUDIO_INFO = "/common/studio_info";
    String ABOUT_US="/common/about_us";//关于我们
    String NEW_ABOUT_US="/common/new_about_us";//关于我们web
    String QR_CODE = "/common/qrcode";//二维码
    String HELP = "/common/help";
    String COMMUNITY_MEASUR_DETAIL="/common/community/device_measur_detail"; //社区设备详情
    String HOME_LINK="/common/home_link"; //home设备连接
    /**
     * This route is under /user/ even though it sits in the common set, so doctor-side code also
     * sees it as DoctorRouterConstant.LINK.
     */
    String LINK="/user/link"; //设备配网
    /**
     * This is the same path as HEALTH_MEMBER_INFO, so member adding and member info share one
     * route string.
     */
    String ADD_HEALTH_MEMBER_INFO="/common/health/member_info"; //成员添加
    String MINE_FOLLOW_UP_LIST="/common/follow_item_list"; //随访项目
    String MINE_CHECK_ITEM_ORDER="/common/check_item_order"; //检查项目
    String MINE_ASK_RECORD_LIST="/common/ask_record_list"; //问诊记录
    String MINE_PRESCRIPTION_ORDER="/common/prescription_order"; //处方笺
    String REGISTER_AREEMENT = "/common/register_agreement"; //注册协议
    String CHOOSE_CITY = "/common/choose_city"; //选择城市
    String HOME_HEALTH_INFO_LIST="/common/home/health_info_list"; //健康资讯列表
}
