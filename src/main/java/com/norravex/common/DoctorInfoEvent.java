/*
 * Event kinds sent on the app's event bus for doctor-side screens. Each constant can carry one
 * data object through setData and getData. Since enum constants are singletons, that data stays
 * attached to the constant until the next setData call.
 */
package com.norravex.common;

import com.norravex.base.eventbus.BaseEvent;

public enum DoctorInfoEvent implements BaseEvent {
    BINDWXPAY,//绑定微信支付
    ONE_CONSULTATION_NOTIFY_DOCTOR,//单次会诊
    BUY_SINGLE_NOTIFY_DOCTOR,//购买单次服务医生提醒
    BUY_SERVICE_PACKAGE_NOTIFY_DOCTOR,//购买服务包医生提醒
    REPORT_ANALYSE_DOCTOR,//报告分析侧医生购买提醒

    PATIENT_APPLY_PRE,//患者申请处方

    END_SESSION,//结束咨询事件

    LOGIN,//登录
    WECHATLOGIN,//微信登录
    LOGOUT,//登出
    MSG_COUNT_CHANGED,//消息计数变化
    HAVE_APPLY_COUNT,//通知团队
    ADD_PATIENT_OK,//添加患者成功通知
    EDIT_PATIENT_INFO,//修改个人信息通知
    ENDASK,//通知我的处方结束就诊
    CHANGEINQUIR,//转为图文咨询
    CALL_STATE_IDLE,//电话接听
    NOTICE_BLUETOOTH_DISCONNECT,
    UPLOAD_DOCTOR_INFO,
    GET_COMMUNITY_HOSPITAL_ALL_DOCTOR_LIST,
    GET_COMMUNITY_HOSPITAL_ALL_DOCTOR_MAMAGER,
    REFRESH_PRESCRIPTION,
    SEND_CUSTOMER_MSG,
    PRESCRIPTION_UPDATE,
    NOTICE_BLUETOOTH_CONNECT_FAIL,//通知血糖仪连接失败
    SEND_ANALYSER_REPORT_OPINION,
    ANALYSER_CASE_REFRESH,

    //通知
    NOTICE_CANCEL_CLICK,
    NOTICE_TO_PAY,
    NOTICE_TO_PAY_SUCCESS,
    NOTICE_ADD_PATIENT,
    REFRESH_SYSTEM_MSG,
    REFRESH_KF_MSG,
    REFRESH,

    NOTICE_UPDATE_MINE_UI,
    PRESCRIPTION_DRUG_SEND_SUCCESS,
    DOCTOR_AUTH,
    PRESCRIPTION_PAY_DRUG_SUCCESS,//处方寄送成功
    PRESCRIPTION_REVIEW_SUCCESS_TO_REQUEST,//审核通过后静默自动支付，请求待处理处方数据
    MDT_PAY_SUCCESS,//MDT支付成功;

    CHAT_NOTIFY,//有聊天消息通知
    ;

    /**
     * Shared by every post of this constant, so a later setData replaces the payload any earlier
     * subscriber may still read.
     */
    private Object obj;

    @Override
    public Object getData() {
        return obj;
    }

    @Override
    public DoctorInfoEvent setData(Object obj) {
        this.obj = obj;
        return this;
    }

}
