/*
 * Collects constant relative endpoint paths (no leading slash) as interface fields, which Java
 * makes public, static and final. Nested interfaces group them into members, uploaded data and
 * files, device measurements, member invitations, and a versioned "v1/"/"v2/" set. The top-level
 * GET_* constants repeat DEVICE_URL paths and add GET_PAIN_LIST.
 */
package com.norravex.business.health;

public interface HealthNetConfig {


  /**
   * Member records: list, batch delete, save, upload and head-image update.
   */
  interface MEMBERS_URL {

    String GET_LIST = "member/getList";

    String DELETE_INFO = "member/delByList";

    String SAVE_INFO = "member/saveInfo";

    String UPLOAD_INFO = "member/uploadInfo";
    String UPDATE_USER_IMG = "member/updateImage";
  }

  /**
   * Image reports, picture attachments, self-test papers and saved self-test answers.
   */
  interface DATA_URL {
    String VIDEO_GET = "imageReport/getPageAPP";

    String VIDEO_SAVE = "imageReport/saveInfo";

    String VIDEO_DELETE = "imageReport/delAPP";

    String ATTACHE_INFO_PICTURE = "attacheInfo/upPicture";

    String SEND_MES_BY_PLATFORM = "paper/getSelfTestPageApp";

    String SAVE_SELF_TEST = "paperAnswer/saveSelfTest";

  }

  /**
   * Save/list pairs per measurement type follow the "<type>/saveInfo" and "<type>/getPageAPP"
   * pattern, except fat, which uses getList.
   */
  interface DEVICE_URL {
    String UPLOAD_ALT_INFO = "liver/saveInfo";
    String GET_ALT_LIST = "liver/getPageAPP";

    String UPLOAD_BLOOD_INFO = "blood/saveInfo";
    String GET_BLOOD_LIST = "blood/getPageAPP";

    String UPLOAD_ECG_INFO = "ecg/saveInfo";
    String GET_ECG_LIST = "ecg/getPageAPP";

    String GET_URINE_LIST = "urine/getPageAPP";
    String UPLOAD_PAIN_INFO = "pain/saveInfo";

    String UPLOAD_URINE_INFO = "urine/saveInfo";

    String GET_BG_LIST="bsugar/getPageAPP";

    String BG_UPLOAD="bsugar/saveInfo";

    String ADD_DEVICES="userDevice/addDevice";

    String UPLOAD_ELECTROLYTE_INFO = "electrolyte/saveInfo";

    String GET_ELECTROLYTE_LIST = "electrolyte/getPageAPP";

    String UPLOAD_RENAL_INFO = "renal/saveInfo";

    String GET_RENAL_LIST="renal/getPageAPP";

    String GET_BP_LIST="bPressure/getPageAPP";

    String BP_UPLOAD="bPressure/saveInfo";

    String GET_FAT_LIST="fat/getList";

    String GET_BREATHE_LIST="breathRecord/getPageAPP";

  }

  /**
   * Same strings as the matching DEVICE_URL fields, so changing a path means editing both places;
   * GET_PAIN_LIST exists only here.
   */
  String GET_BLOOD_LIST = "blood/getPageAPP";
  String GET_ECG_LIST = "ecg/getPageAPP";
  String GET_URINE_LIST = "urine/getPageAPP";
  String GET_ELECTROLYTE_LIST = "electrolyte/getPageAPP";
  String GET_ALT_LIST = "liver/getPageAPP";
  String GET_RENAL_LIST="renal/getPageAPP";
  String GET_PAIN_LIST="pain/getPageAPP";
  String GET_BP_LIST="bPressure/getPageAPP";


  /**
   * Member apply records: list, pass-or-reject decision and upload.
   */
  interface INVITE_URL {
    String GET_LIST = "memberApplyRecord/getList";

    String PASS_OR_REGECT = "memberApplyRecord/passOrReject";

    String UPLOAD_INFO = "memberApplyRecord/uploadInfo";
  }

  /**
   * Paths here carry a "v1/" or "v2/" prefix, except saveUrineRoutine, which equals
   * DEVICE_URL.UPLOAD_URINE_INFO.
   */
  interface NIAO_URL {

    String GET_IDENTIFYING_CODE = "v1/sms/opencode";
    String BIND_USER = "v1/usersign/binduser";
    String IS_BIND = "v1/usersign/isbind";
    String UPLOAD_IMAGE = "v2/njuserdata/uploadimg";
    String REFRESH_TOKEN = "v1/usersign/refreshtoken";
    String GET_DETAILS = "v1/njuserdata/getdetails";
    String saveUrineRoutine = "urine/saveInfo";
  }

}
