/*
 * Holds string constants naming user notice types, each value being the lowercase form of its
 * constant's name.
 */
package com.ixrarel.user.business.config;

public interface UserNoticeType {
    /** 资讯信息类别*/
    String RESOURCES_INFO = "resources_info";

    /** 开药记录通知*/
    String USER_TYPE_IS_DRUG_RECORD = "user_type_is_drug_record";

    String TYPE_IS_ORDER_USER_RECORD_DOCTOR_ID = "type_is_order_user_record_doctor_id";
    String TYPE_IS_RESOURCES_INFO = "type_is_resources_info";
    /** 随访*/
    String TYPE_IS_SUIFANG = "type_is_suifang";
}
