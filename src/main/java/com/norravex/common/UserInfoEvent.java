/*
 * Lists the event kinds posted on the app's EventBus through BaseEvent, each able to carry one
 * payload object. Each constant is a single shared instance, so setData on one post replaces the
 * payload any later reader of that constant sees. setData returns this, so a payload can be set
 * and posted in one expression.
 */
package com.norravex.common;

import com.norravex.base.eventbus.BaseEvent;

public enum UserInfoEvent implements BaseEvent {
    DEVICE_DATA_CHANGED,

    MEMBER_CHANGED,
    UP_DATA_APP,

    HEALTH_MEMBER_CHANGED,

    ADD_DEVICE,//添加体征设备

    HEALTH_ACTIVITY_ADD_DEVICE,//添加体征设备

    LOGIN,//登录

    WECHATLOGIN,//微信登陆

    MSG_COUNT_CHANGED,

    LOGOUT,
    BUY_OK,

    APPLY_COUNT,
    PENDING_PAY_ORDER,

    CLICK_BANNER,

    RECEIVE_MEASURE_MSG,

    RECEIVE_END_ORDER_MSG,
    RECEIVE_MEASURE_MSG_SERVER,

    CHANGE_MEMBER,

    //处方数据更新成功
    PRESCRIPTION_UPDATE,

    //刷新智能看护
    HEALTH_HOUSE_ADD_MEMBER,
    //智能看护设置管理员成功
    HOUSE_SET_MANAGE_SUCCESS,

    DELETE_MEMBER_SUCCESS,
    //添加科室疾病成功
    SUCCESS_ADD_DEPART_DIEASE,

    //更新成员数据
    UPDATA_MEMBER_DATA,

    TITLE_CHANGE,

    //医生发消息给用户
    SEND_CUSTOMER_MSG,

    //更新专家列表
    EXPERT_UPDATE,

    PAY_SUCESS,

    SLECT_PRESCRIPTION,
    //选择处方单

    SELECT_ONREFRESH,

    PRESCRIPTION_REQUEST_AGREE,

    PRESCRIPTION_REQUEST_REJECTED,

    //    ---------------------------------------------- Message Event ----------------------------------------------
    USER_APPLY_PRESCRIPTION,

    CHAT_USER_APPLY_PRESCRIPTION,

    CHAT_END_SESSION,   //结束会话服务消息提示
    END_SESSION,   //结束会话服务消息提示

    DOCTORREQUESTEND,   //医生结束会话

    CHAT_DOCTORREQUESTEND,//医生申请结束服务

    USER_TYPE_IS_ORDER_END_SERVICE, //用户申请中 退款并退出
    CHAT_USER_TYPE_IS_ORDER_END_SERVICE,
    REFRESH_DATA,

    REFRESH_DATA_HOT_TEAM,

    REFRESH_SYSTEM_MSG,
    REFRESH_KF_MSG,

    USER_CHANGE,

    REFRESH_HOSPITAL,

    GET_SM_CODE,

    /**
     * QrCodeHandler posts this after a member bind succeeds, without calling setData, so any
     * payload left from an earlier post stays attached.
     */
    REFRESH_HOME,

    REFRESH_FINISH,
    REFRESH_MINE,

    FINISH_CHAT,
    WECHAT_BIND,

    REFRESH_ORDER,

    //提醒患者单独购买
    BUY_SINGLE_NOTIFY_USER,
    //提醒患者购买服务包
    BUY_SERVICE_PACKAGE_NOTIFY_USER,

    LOGIN_SUC,

    GOODS_PAY,

    SEL_DOCTOR,

    REFRESH_CHECK,

    HIDE_BOTTOM,

    REFRESH_PRODUCT,

    BUY_PRODUCT_WITH_COUPON,

    REFRESH_ADDR,

    SHOW_SPLASH,

    SHARE_PRODUCT,

    SELECT_IMG,

    PUT_TITLE,
    
    INIT_VOICE,

    SEL_CALENDAR,

    REFRESH_LOCATION,
    FACE_DIAGNOSIS_APPOINT_PAY_SUCCESS,

    ASK_REQUEST_SUC,
    //面诊选择家庭
    SEL_FAMILY,

    HHC_PAY_SUC,//居家过门诊

    FACE_REFUND_SUC,//面诊退款成功

    HHC_ORDER_REFRESH,//居家过门诊
    COLLECTION_DOCTOR,//收藏医生
    UNCOLLECTION_DOCTOR,//取消收藏医生

    UPDATE_STATUS,
    TO_DEVICE_ORDER,//跳转体征设备

    REFRESH,
    USER_INFO_MSG,//用户新的请求消息
    APPOINTMENT_TO_USER,//用户预约信息
    APPOINTMENT_TO_USER_2,//用户预约信息
    DELETE_USER_TO_LABEL,//删除标签
    USER_HEALTH_REFRESH,//人员管理刷新
    HEALTH_MAP_DISEASE_REFRESH,//刷新引导规划疾病信息
    SHARE_RED_PACKAGE,//分享红包
    HANDLE_WHC_WVALUATING,//评估相关的
    HANDLE_WHC_LOOK,//查看的
    HANDLE_WHC_USE,//使用了
    HANDLE_SEND_FRIEND;//赠送给好友
    /**
     * Shared by all posts of a constant. A payload stays set until replaced, so getData can return
     * a value from an earlier post.
     */
    private Object obj;

    @Override
    public Object getData() {
        return obj;
    }

    @Override
    public UserInfoEvent setData(Object obj) {
        // Overwrites the payload for every holder of this constant, not just the next post.
        this.obj = obj;
        return this;
    }
}
