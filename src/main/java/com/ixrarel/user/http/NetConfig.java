/*
 * Builds request URLs for the user-side HTTP calls from one base address and a catalogue of
 * relative endpoint paths. The base comes from RetrofitManager.getBaseUrl() once, during
 * NetConfig's static initialisation, and is kept in static finals, so a base that changes later is
 * not seen here. getUrl joins the base, the fixed segment cat/ and a relative path, and logs the
 * result each time. The nested classes only group string constants by feature. Every one of their
 * fields is a package-private string, and only SYSTEM_URL.UPLOAD is built from the base rather
 * than being a path relative to the cat/ root.
 */
package com.ixrarel.user.http;

import android.util.Log;

import com.norravex.net.RetrofitManager;

/**
 * All members are static, so the class works as a namespace and holds no per-instance state.
 */
public class NetConfig {

    /**
     * Package-private compile-time constant. The value 3 is copied into every class in this
     * package that reads it when that class is compiled, so a change needs those classes rebuilt.
     * Reading it does not initialise NetConfig.
     */
    static final int UserType = 3;
    /**
     * Computed by a method call, so it is not a compile-time constant. It is evaluated when
     * NetConfig is first initialised, for example on the first call to getUrl or the first read of
     * SYSTEM_URL.UPLOAD. Whatever RetrofitManager returns at that moment stays fixed for the life
     * of the process.
     */
    private static final String SERVER_RELEASE = RetrofitManager.getBaseUrl();

    /**
     * Declared after SERVER_RELEASE because its initialiser reads that field, and static fields
     * initialise in textual order. It holds the same address, with no cat/ segment added.
     */
    private static final String SERVER_UPLOAD_RELEASE = SERVER_RELEASE;

    /**
     * Plain string concatenation with no slash handling. A base of X/ gives X/cat/, and a base
     * without a trailing slash has cat/ run straight onto its last segment.
     */
    private static String getServer() {
        return SERVER_RELEASE + "cat/";
    }

    /**
     * Returns the bare base without cat/; SYSTEM_URL.UPLOAD is built from it.
     */
    private static String getUploadServer() {
        return SERVER_UPLOAD_RELEASE;
    }

    /**
     * 获取请求路径
     *
     * @param url
     * @return
     */
    static String getUrl(String url) {
        // Logs at error level under a fixed tag on every call. getServer runs twice, once for the
        // log and once for the return, and both calls give the same string because the base is
        // final.
        Log.e("请求路径", getServer() + url);
        // Example: getUrl(USER_URL.USER_LOGIN) returns the base followed by cat/user/login3_V2. A
        // null url is concatenated as the text null, giving the base followed by cat/null.
        return getServer() + url;
    }

    /**
     * The only nested class declared public, yet its fields have no modifier. Code outside
     * com.ixrarel.user.http can name the class but cannot read any of its paths.
     */
    public static class USER_URL {
        /**
         * Every path in USER_URL starts with user/ and is relative to the cat/ root, so this one
         * resolves to the base plus cat/user/login3_V2.
         */
        static final String USER_LOGIN = "user/login3_V2";
        static final String GET_APP = "user/getAPP";
        static final String CHECK_BY_WEIXIN = "user/checkBywx";
        static final String GET_ADDRESS_LIST = "user/getAddressList";
        static final String DELETE_LOCATION = "user/deleteLocation";
        /**
         * BIND_WECHAT and UNBIND_WECHAT are a pair of separate endpoints that differ only in their
         * final segment, bindWeChat versus unbindWeChat.
         */
        static final String BIND_WECHAT = "user/bindWeChat";
        static final String UNBIND_WECHAT = "user/unbindWeChat";
        //        ---------------------切换家庭医生接口------------------
        static final String UPDATE_HOSPITALID = "user/updateUserHospitalId";
        static final String UPDATE_USER_INFO = "user/updateUserInfo";
    }

    /**
     * Reading UPLOAD initialises SYSTEM_URL, which calls getUploadServer and so initialises
     * NetConfig. The other fields here are literal constants inlined at compile time, and reading
     * them triggers no initialisation.
     */
    static class SYSTEM_URL {
        static final String GET_VERSION = "appUpgrade/getVersion";
        /**
         * Built at class initialisation from the upload base, so it already holds the base
         * followed by file/upload/uploadAPP. Unlike its siblings it has no cat/ segment and is not
         * a path relative to the cat/ root.
         */
        static final String UPLOAD = getUploadServer() + "file/upload/uploadAPP";
        /**
         * Grouped as a system path, but the string sits under doctor/, while BIND_NUMBER below
         * sits under user/.
         */
        static final String SEND_SMS = "doctor/sendSMS";
        static final String CHAT_GET_USER_FROM_RY = "chat/getUserFromRY";
        static final String BIND_NUMBER = "user/bindNumber";

    }

    /**
     * Holds a single path. Through getUrl it becomes the base plus cat/userAccount/index.
     */
    static class WALLET_URL {
        static final String ACCOUNT_INFO = "userAccount/index";
    }


    //    --------------------------------------- 购买付款 start ---------------------------------------
    static class PAY_URL {
        //        支付宝支付—保存检测相关服务
//        支付支付宝支付报告订单生成成功后需要调用的接口，不是支付接口
        static final String SAVE_DETECT_ALI = "pay/saveDetectForALi";
        //        微信支付—保存检测相关服务
//        支付微信支付报告订单生成成功后需要调用的接口，而不是支付接口
        static final String SAVE_DETECT_WX = "pay/saveDetectForwx";
        /**
         * Like the two SAVE_DETECT paths above it, this one sits under pay/ on the cat/ root, so
         * getUrl(WEI_XIN_PAY) gives the base plus cat/pay/saveForwx.
         */
        static final String WEI_XIN_PAY = "pay/saveForwx"; //微信支付第二版
        /**
         * The zero-amount and general order paths use the orderInfo/ controller rather than pay/.
         */
        static final String PAY_ZERO = "orderInfo/payFreeForZero"; //0元支付
        static final String PAY_ORDER = "orderInfo/uploadInfo"; //支付
        static final String PAY_BY_ALI = "pay/payByALi"; //支付宝支付
        static final String PAY_BY_WX = "pay/payByWX"; //微信支付
        /**
         * Physical-exam payments have their own pair of endpoints, one per payment channel,
         * separate from PAY_BY_ALI and PAY_BY_WX.
         */
        static final String PHYSICAL_EXAMORDER_PAYBYALI = "pay/physicalExamOrderPayByALi";//体检支付
        static final String PHYSICAL_EXAMORDER_PAYBYWX = "pay/physicalExamOrderPayByWX";//体检微信

        //查询用户优惠列表
        static final String PAY_GETCOUPON_LIST = "applyCoupon/getCouponList";
        //上传服药记录
        static final String UPLOAD_INFO_DRUGRECORD = "prescription/uploadInfoForDrugRecord";
        //急问急答支付宝支付
        static final String PAY_ALI_QUICKCONSULTATION = "/pay/quickConsultationOrderPayByALi";
        //急问急答微信支付
        static final String PAY_WX_QUICKCONSULTATION = "/pay/quickConsultationOrderPayByWX";
    }
    //    --------------------------------------- 购买付款 end ---------------------------------------


    static class INVITE_URL {
        /**
         * UPLOAD_INFO, GET_COUNT and GET_LIST share the memberApplyRecord/ prefix, while the
         * member/ entries read member data. GET_APPLY_MEMBER_DATA goes to user/ instead.
         */
        static final String UPLOAD_INFO = "memberApplyRecord/uploadInfo";
        static final String GET_COUNT = "memberApplyRecord/getCount";
        /**
         * MEMBER_GET_LIST and GET_LIST end in the same segment, getList, and differ only in the
         * member/ versus memberApplyRecord/ prefix, so swapping the constants reaches a different
         * resource.
         */
        static final String MEMBER_GET_LIST = "member/getList";//查询成员最新一条测量数据列表
        static final String GET_LIST = "memberApplyRecord/getList";// 查询申请列表
        static final String GET_MEMBER_BY_ID = "member/getMemberByID";//根据member查询成员数据
        //        查询EHM申请成员数据
        static final String GET_APPLY_MEMBER_DATA = "user/getApplyHealthHomeManager";
    }


    /**
     * Catch-all group spanning many feature areas. Every field is a string literal, so reading any
     * of them never initialises this class or NetConfig.
     */
    static class DATA_URL {
        //领取礼品
        static final String RECEIVING_GIFT = "orderInfo/receivingGift";
        //        远程心电服务
//请求列表接口
        static final String ECGProductList = "ecgClient/selectEcgProductList";
        //        创建订单接口
        static final String ECGCreateOrder = "ecgClient/creatEcgOrder";
//远程心电列表
        static final String ECGOrderList = "ecgClient/selectEcgOrder";
        //        远程心电详情
        static final String ECGDeatils = "remoteManage/getRemoteEcgProductById";
        //        远程心电监测数据列表
        static final String FARLIST = "ecgClient/remoteMonitoringList";
        //        特定订单监测数据
        static final String MONITORINGLIST = "fetalHeartRateApp/selectRemoteMonitoringList";
        //        体验服务列表
        static final String GOODSDETAILS = "fetalHeartRate/getFetalHeartRateServiceInfo";
        //        预约列表
        static final String DECIDEDNUM = "goods-device/sale/member/data-detect";
        //        周围医疗机构
        static final String INTHELIST = "prescription/getNearCompanyHospital";
        //        处方列表
        static final String CHUFLIST = "prescription/getUserPrescriptionPage";
        //        处方详情列表
        static final String CHUFDETAILS = "prescription/getNewPrescriptionDetail";
        //        领服务创建订单
        static final String CREATEORDER = "goods-device/sale/welfare/order-create";
        //        五高创建订单
        static final String FOURHIGHCREATEORDER = "fourHigh/creatFourHighOrder";
        //        五高云服务列表
        static final String FOURHIGHPRODUCTLIST = "fourHigh/selectFourHighProductList";
        //        五高接收报告
        static final String FOURHIGHOVER = "fourHigh/selectReadInfo";
        //        五高查看记录
        static final String FOURHIGHRECORD = "fourHigh/selectMonitoringRecords";
        //        五高查看结果
        static final String FOURHIGHRESULT = "fourHigh/monitoringResult";
        //        五高待读
        static final String FOURHIGHWAIT = "fourHigh/selectNoReadInfo";
        //        五高删除监测数据
        static final String FOURHIGHDELETE = "fourHigh/deleteMonitoringData";
        /**
         * These four paths, like DECIDEDNUM and CREATEORDER above, sit under goods-device/sale/.
         * For the first one, getUrl gives the base plus cat/goods-device/sale/member/use-device.
         */
        static final String HAVE200TEN = "goods-device/sale/member/use-device";
        static final String HAVE200OVER = "goods-device/sale/paper-choose/tell";
        static final String HAVE200TIME = "goods-device/sale/data-count/time/arrived";
        static final String MANOVERSEND = "goods-device/sale/data/send-mark";


        /**
         * Uses the goods-type/ prefix, which is distinct from the goods-device/sale/ family just
         * above.
         */
        static final String DEVICESN = "goods-type/device/activity";
        /**
         * Served from remoteManage/ like ECGDeatils, while the order list and order detail paths
         * next to it use fourHigh/.
         */
        static final String FOURHIGHDETAILS = "remoteManage/getRemoteFourHighProductById";
        static final String FOURHIGHORDERList = "fourHigh/selectFourHighOrder";
        static final String FOURHIGHORDERDETAILS = "fourHigh/selectFourHighOrderInfo";
        //        测试项
        static final String Testitems = "detect/getDeviceNameList";
        //        --------------后台接口
//        订单列表
        static final String HeartRateOrderList = "fetalHeartRateApp/selectHeartRateOrderList";
        //        胎心订单退款
        static final String BACKORDER = "fetalHeartRateApp/heartRateRefund";
//        接收报告按钮
        static final String OVERREAD = "heartRateDataRecord/selectReadRateDataDetail";
//查询订单详情
        static final String ORDERDETAILS = "fetalHeartRateApp/getOrderInfoByOrderId";
        //        开启监测记录详情
        static final String MONITORINGRECORDDETAILS = "heartRateDataRecord/getRateDataById";
        //        医生阅读订单
//判断医生看没看过
        static final String RED = "community/getByCheckId";
        /**
         * Shares the community/ prefix with RED above and COMMUNITY_LIST below.
         */
        static final String SENDDOCTORREAD = "community/sendDetectToRead";
        static final String COMMUNITY_LIST = "community/list";
        //        开启监测记录
        static final String MRECORD = "heartRateDataRecord/selectRateDataList";
//待读报告条数
        static final String WAITREAD = "heartRateDataRecord/selectNoReadRateDataDetail";
        //        已读报告列表
        static final String READRATELIST = "heartRateDataRecord/selectReadRateDataList";
        //        搜索订单列表
        static final String HOSPITALB = "fetalHeartRateApp/showHeartRateListByHospitalId";
        //        搜索监测订单列表
        static final String SEARChHOSPITALID = "fetalHeartRateApp/showRemoteMonitoringListByHospitalId";
        //        监测设备序列号
        static final String HEARTSN = "heartRateDataRecord/monitorSN";
        //        添加心率数据记录
        static final String ADDHEART = "heartRateDataRecord/addHeartRateDataRecord";


        /**
         * Follows a type/del pattern that the other per-measurement deletions further down repeat.
         */
        static final String ECG_DEL = "ecg/del";//心电  监测删除

        /**
         * This path takes search conditions, whereas GET_ALL_WDSTUDIO below takes none. Both are
         * under doctor/, while the single-studio lookup uses wdStudio/.
         */
        static final String GET_ALL_STUDDIO = "doctor/getAllWdStudioCondition";//获取全部工作室，且支持按名称搜索

        static final String GET_ALL_WDSTUDIO = "doctor/getAllWdStudio";//获取全部工作室，无条件

        static final String GET_WD_STUDIO_INFO_BYID = "wdStudio/getWdStudioInfoById";//根据ID获取工作室信息


        static final String SHOW_INDEX = "user/showIndex_3_v2";//首页

        static final String GET_HOME_PAGE_DOCTOR = "doctor/getRandomWellChosenDoctors";//首页医生

        static final String ATTENTION_DOCTOR = "user/attentionDoctors";//关注医生追加

        /**
         * CANCEL_ATTENTION2 and CANCEL_ATTENTION reach different user/ endpoints. The trailing 2
         * is only in the constant name, not in the path.
         */
        static final String CANCEL_ATTENTION2 = "user/cancelAttention";
        static final String CANCEL_ATTENTION = "user/cancelAttentionDoctor";//关注医生取消

        static final String SCAN_QR_CODE = "user/scanQRCode";//扫描二维码

        static final String GET_LASTORDER_RECORDS = "user/getLastOrderRecords";
        static final String COUNTRY_CENTER = "user/getNationalCenter";
        static final String GET_DOCTOR_LIST = "doctor/getPageAPP";//医生列表
        static final String GET_DEPARTMENT_LIST = "department/getPageAPP";//科室列表
        static final String GET_HOT_DEPARTMENTLIST = "department/getHotDepartmentList";
        static final String GET_HOTDEPARTMENT_BY_SERVICETYPE = "department/getHotDepartmentByServiceType";
        static final String SCAN_DEVICE_QR = "device/scanDeviceQrCode";//扫描设备二维码
        static final String ADD_ATTENTION = "user/addAttention";//关注
        /**
         * Holds the same string as GET_NEW_DETSIL two lines below, so both constants reach
         * doctor/getNewDetail. GET_DOCTOR_DETAIL4 is a different path.
         */
        static final String GET_DOCTOR_DETAIL = "doctor/getNewDetail";
        static final String GET_DOCTOR_DETAIL4 = "doctor/getDoctorDetail";//获取医生详情(图文/视频)
        static final String GET_NEW_DETSIL = "doctor/getNewDetail";//获取医生信息,支持判断咨询
        static final String GET_PAGE_APP_FOR_DOCTOR = "imageReport/getPageAPPForDoctor";//获取检测报告列表
        static final String DETECT_GET_PAGEAPP = "detect/getPageAPP";

        static final String GET_INTERPRETATION_CONFIG = "interpretation/getUserInterpretationConfig";//获取用户是否采购解读服务
        static final String ADD_USER_FREE_ADVISORY = "interpretation/addUserFreeAdvisory";
        static final String SELECT_FREE_DOTCOR_LIST = "doctor/selectFreeDoctorList";
        static final String SELECT_INTERPRETATION_DOCTOR_LIST = "doctor/selectInterpretationDoctorList";
        static final String GET_INTERROGATION_RECORD = "orderUseRecord/getInterrogationRecord";// 获取问诊记录

        //购买服务创建订单
        static final String CREATORDER = "fetalHeartRateApp/creatHeartRateOrder";


        //---------------------------- 【自测管理】 start -------------------------------------------------

        static final String GET_SELF_TEST_FORDOC = "paper/getSelfTestForDoc"; //通过医生ID获取自测纸
        /**
         * Sibling orderInfo/ paths. getUrl(SET_CURRENT_ORDER) gives the base plus
         * cat/orderInfo/setCurrentOrder.
         */
        static final String SET_CURRENT_ORDER = "orderInfo/setCurrentOrder"; //设置为主工作室
        static final String SET_ORDER_CURRENT_MEMBER = "orderInfo/setOrderCurrentMember";
        static final String DETECTION_GETPAGE = "detectionPrescription/getPageApp";//获取预约处方记录列表
        static final String MEMBER_DEL_BY_LIST = "member/delByList";//用户删除自测成员数据
        static final String UPLOAD_HWDATA = "healthData/uploadHWData"; // 录入血糖 血压 数据
        static final String PREPARE_ORDERDATAS = "doctor/prepareOrderDatas"; // 获取购买页面所需数据
        static final String GET_CHECK_DOCTOR_CONDITION = "doctor/getCheckDoctorCondition"; //查找检测医生
        static final String MEMBER_UPLOAD_INFO = "member/uploadInfo";//上传成员信息
        static final String MEMBER_UPLOAD_DETAIL = "member/uploadDetail";
        static final String GET_MEMBER_BY_PHONE = "member/getMemberByPhone";//查找检测成员
        static final String ORDER_NUM = "user/getUserOrderNum";//查询 已使用数据量，剩余数据量，待分配数据量
        /**
         * The two refund paths share the refund/ prefix and differ only in their final segment.
         */
        static final String ORDER_TRADE_REFUND = "refund/orderTradeRefund"; //解读订单退款
        static final String ORDER_GOODS_TRADE_REFUND = "refund/goodsOrderTradeRefund"; //全产品退款
        //---------------------------- 【自测管理】 end -------------------------------------------------


        //---------------------------- 【处方】 start ------------------------------------------------
        static final String USET_PRESCRIPTION = "prescription/getUserPrescriptionPageAPP"; //查询用户处方列表

        /**
         * This detail path ends in getPrescriptionDetail, while CHUFDETAILS above ends in
         * getNewPrescriptionDetail under the same prescription/ prefix.
         */
        static final String GET_PRESCRIPTION_DETAIL = "prescription/getPrescriptionDetail";//获取处方详情
        static final String PRESCRIPTION_REQUEST_SAVE = "prescriptionRequest/save"; //保存处方申请
        static final String SELECT_PRESCRIPTION_REQUEST_DETAIL = "prescription/selectPrescriptionRequestDetail"; //获取处方申请
        static final String PRE_UPLOAD_INFO = "prescription/uploadInfo";//保存处方信息
        //---------------------------- 【处方】 end --------------------------------------------------


        //---------------------------- 【图文视频】 start -------------------------------------------------

        static final String GET_NEARBY_HOSPITAL = "hospital/getNearbyHospital";//附近医院

        //根据用户屏幕大小，定位以及手机型号获取
        //当前有效广告查询接口
        static final String ADVERTISINGSPACE = "advertisementManager/clientSearchAdvertisement";
        /**
         * The ad-related paths use three different prefixes: advertisementManager/ above,
         * bannerAdvertising/ here and advertising/ for SELECT_DETAIL_HOSPITAL_ID below.
         */
        static final String BANNER_ADVERTISING_GETPAGEAPP = "bannerAdvertising/getPageApp";
        //获取订单详情
        static final String GET_ORDER_DETAIL = "orderInfo/getOrderDetail";
        //获取该类型所有的订单列表
        static final String GET_PAGEAPP = "orderInfo/getPageAPP";
        //        判断订单是否结束问诊
        static final String CHECK_ORDER_ISEND = "orderUseRecord/checkOrderIsEnd";
        /**
         * CHECK_CAN_ENDING and END_DIAGNOSIS sit under orderUseRecord/, together with
         * CHECK_ORDER_ISEND and ADD_ORDER_USERRECORD.
         */
        static final String CHECK_CAN_ENDING = "orderUseRecord/checkCanEnding";
        static final String END_DIAGNOSIS = "orderUseRecord/endDiagnosis";
        //服务流程使用记录表记录
        static final String ADD_ORDER_USERRECORD = "orderUseRecord/addOrderUserRecord";
        /**
         * Reservations use their own orderReserve/ prefix rather than orderUseRecord/.
         */
        static final String ADD_ORDER_RESERVE = "orderReserve/addOrderReserve";

        //热门医院
        static final String SELECT_DETAIL_HOSPITAL_ID = "advertising/selectDetailByHospitalId";
        static final String DOCTOR_SEARCH = "doctor/search";//搜索医生
//        检测视频
static final String GET_DETECT_VIDEO="banner/getDetectVideo";

        //当前账号的咨询记录
        static final String GET_CONSULATATION_LIST = "doctor/getOneConsultationList";
        /**
         * Together with GET_CONSULATATION_LIST above, these extend the doctor/getOneConsultation
         * family, adding a condition query and a detail lookup.
         */
        static final String GET_ONE_CONDITION = "doctor/getOneConsultationListCondition";
        static final String GET_ONE_DETAIL = "doctor/getOneConsultationDetail";
//        专家列表
        static final String GET_EXPERT = "doctor/getExpert";
        static final String GET_HOT_EXPERT = "doctor/getHotExpert";
        static final String MEMBER_MEMBERDETAIL = "member/getMemberDetail";
        static final String GET_HOT_SERVP = "servp/getHotServp";
        static final String GET_BANNER_PAGE = "banner/getBannerPage";
        static final String GET_SINGLE_PAGE = "doctor/getSinglePageAPP";
        static final String GET_HEALTH_PAGE = "advisory/getHealthPage";
        static final String SELECT_PAGE_ALL = "informationType/selectPageAll";
        static final String GET_HOT_DISEASE_LIST = "hotDisease/getHotDiseaseList";
       static final String GET_FEATURED_DOCTOR_LIST = "doctor/getWellChosenDoctorPage";
//       查询精选医生条件搜索
        static final String GET_FEATURED_DOCTOR_SEARCH_LIST = "doctor/getWellChosenDoctorSearchCondition";
        /**
         * Names the same endpoint as GET_DOCTOR_SEARCH_CONDITION below, written without that
         * constant's leading slash.
         */
        static final String GET_DOCTOR_HOSPITAL_LIST_BY_SELECT = "doctor/getDoctorSearchCondition";


        /**
         * Through getUrl this becomes the base plus cat/featureConfig/getFeaturesConfig.
         */
        static final String GETFEATURESCONFIG = "featureConfig/getFeaturesConfig";//获取功能开放配置
        //首页条件查询
        static final String GET_SEARCH_CONDITION = "doctor/getSearchCondition";

        static final String GET_DOCTOR_SEARCH_CONDITION = "/doctor/getDoctorSearchCondition";//医生条件查询

        static final String GET_DOCTOR_DISEASE = "doctor/getDoctorStudioByDisease";
        static final String GET_DOCTOR_SERVP =  "doctor/getDoctorsAndServp";

        /**
         * The three hospital/ lookups here share their prefix with GET_NEARBY_HOSPITAL, while
         * HEALTHCHECK_NEARBYHOSPITALS further down uses hospitalGeo/.
         */
        static final String HOSPITAL_GET_FIND_HOSPITAL =  "hospital/getFindHospital";
        static final String GET_HOSPITAL_LIST_BY_SELECT =  "hospital/getHospitalForSelect";
        static final String GET_HOSPITAL_BYID =  "hospital/getHospitalById";
        /**
         * Scheduling is read from quickConsultationDoctor/, the same controller as the
         * quick-consultation doctor lists below.
         */
        static final String DOCTOR_SCHEDULING = "quickConsultationDoctor/getDoctorScheduling";//排班

        //---------------------------- 【图文视频】 end --------------------------------------------------

        //---------------------------- 【云发药】 start --------------------------------------------------
        static final String COOPERATIONPHARMACY_GETNEARPHARMACYLIST = "cooperationPharmacy/getNearPharmacyList";
        //---------------------------- 【云发药】 end --------------------------------------------------
        static final String GET_DETECT_BY_DEVICEID= "detect/getDetectDataByDeviceIds";
//        ---------------------------- 【视频图文】start -----------------------
        static final String QUICKCONSULTATIONDOCTOR_LIST = "quickConsultationDoctor/getPageApp";//查询订单所有可出售医生列表
        /**
         * Ends in getServiceDoctorDetail, while QUICKCONSULTATIONDOCTOR_DETAIL a few lines down
         * ends in getDoctorDetail. Both live under quickConsultationDoctor/.
         */
        static final String QUICKCONSULTATIONDOCTOR_GETSERVICEDOCTORDETAIL = "quickConsultationDoctor/getServiceDoctorDetail";//获取服务的详情
        static final String QUICKCONSULTATION_GETPAGEAPP = "quickConsultation/getPageApp";//获取所有有序服务
        static final String QUICKCONSULTATION_GETDETAIL = "quickConsultation/getDetail";//获取服务详情
        static final String QUICKCONSULTATION_GETDOCTORLIST = "quickConsultationDoctor/getQuickConsultationDoctorList";//获取急问急答的医生列表
        static final String QUICKCONSULTATIONDOCTOR_DETAIL = "quickConsultationDoctor/getDoctorDetail";//获取急问急答医生详情
        static final String QUICKCONSULTATIONORDER_GETPAGEAPP = "quickConsultationOrder/getPageApp";//获取急问急答订单列表
        static final String QUICKCONSULTATIONORDER_UPLOADINFO = "quickConsultationOrder/uploadInfo";//下急问急答服务
        static final String QUICKCONSULTATIONORDER_GETDETAIL = "quickConsultationOrder/getDetail";//查询急问急答详情
        /**
         * Carries the same trailing note as QUICKCONSULTATION_GETDOCTORLIST but is a different
         * path, getHospitalServiceDoctorList, so the constant names rather than the notes tell
         * them apart.
         */
        static final String QUICKCONSULTATIONDOCTOR_GETHOSPITALSERVICEDOCTORLIST = "quickConsultationDoctor/getHospitalServiceDoctorList";//获取急问急答的医生列表
        static final String HOSPITALBRANCH_GETHOSPITALBRANCHPAGE = "hospitalBranch/getHospitalBranchPage";//查询所有集团医院
        static final String QUICKCONSULTATIONHOSPITAL = "quickConsultationHospital/getPageApp";//查询急问急答订单可下的医院
//        ---------------------------- 【视频图文】end -----------------------

        //---------------------------- 【问诊单】 start ----------------------

       static final String FAST_INQUIRY = "interrogation/newUploadInfo";
        //---------------------------- 【问诊单】 end ------------------------

        //--------------------------【医事服务包】----------------------------

                static final String VISITCARD_UPLOAD_INFO= "visitCard/uploadInfo";

        //--------------------------【体检包】---------------------------------


        static final String PHYSICAL_GETPAGEAPP = "physical/getPageApp";//体检包列表
        /**
         * Package browsing uses physical/, order operations move to physicalExamOrder/, and add-on
         * services use physicalBusiness/.
         */
        static final String PHYSICAL_GETPHYSICALDETAIL = "physical/getPhysicalDetail";//体检包详情
        static final String PHYSICAL_GETRESERVERECORD = "physical/getReserveRecord";//查询预订记录
        static final String PHYSICALEXAMORDER_UPLOADINFO = "physicalExamOrder/uploadInfo";//生成订单
        static final String PHYSICALEXAMORDER_GETPHYSICALEXAMINATIONPAGE = "physicalExamOrder/getPhysicalExaminationPage";//体检包订单列表
        static final String PHYSICALEXAMORDER_GETPHYSICALEXAMINATIONDETAIL = "physicalExamOrder/getPhysicalExaminationDetail";//体检包订单详情
        static final String PHYSICALEXAMORDER_GETHEALTHORDERPAGE = "physicalExamOrder/getHealthOrderPage";//我的/健康报告(体检包)
        static final String PHYSICALEXAMORDER_GETHEALTHORDERDETAIL = "physicalExamOrder/getHealthOrderDetail";//我的/健康报告(体检包)详情
        static final String PHYSICALBUSINESS_GETPAGEAPP = "physicalBusiness/getPageApp";//附加服务列表
        static final String PHYSICALBUSINESS_GETHEALTHDETAIL = "physicalBusiness/getHealthDetail";//体检包健康数据
        /**
         * HEALTHCHECK_GETDETAIL and HEALTHCHECK_GETPAGEAPP share a note but differ in their final
         * segment, getDetail versus getPageApp.
         */
        static final String HEALTHCHECK_GETDETAIL = "healthCheck/getDetail";// 套餐服务
        static final String HEALTHCHECK_GETPAGEAPP = "healthCheck/getPageApp";// 套餐服务
        /**
         * Returns a code used to assemble the Normezo link. GET LASTTIME pairs with it for data
         * sync.
         */
        static final String HEALTHDATA_GETHUAMICODE = "healthData/getNormeZoCode";//域名拼接华米
        static final String HEALTHDATA_GETLASTTIME = "healthData/getLastTime";//获取上次同步时间
        static final String HEALTHRISKTYPE_GETALLTYPELIST = "healthRiskType/getAllTypeList";//健康风险类型列表
        static final String HEALTHCHECK_NEARBYHOSPITALS = "hospitalGeo/getNearbyHospitals";//附近的医院
        /**
         * Health-check orders use healthCheckOrder/, and the three GET_JKFXC_ constants below read
         * from the same controller.
         */
        static final String HEALTHCHECK_ORDER_CREATE = "healthCheckOrder/createOrder";//创建体检包订单
        static final String GET_JKFXC_ORDER_LIST = "healthCheckOrder/getOrderList";
        static final String GET_JKFXC_ORDER_DETAIL = "healthCheckOrder/getOrderDetail";
        static final String GET_JKFXC_ORDER_RECORD = "healthCheckOrder/getDetectRecord";

        //--------------------------【监测包】---------------------------------

        static final String HOSPITALPKG_GETHOSPITALPACKAGELIST = "hospitalPkg/getHospitalPackageList";//监测包列表
        /**
         * Catalogue queries use hospitalPkg/, while every order action from
         * HOSPITALPKGORDER_GETDETAIL down uses hospitalPkgOrder/.
         */
        static final String HOSPITALPKG_SEARCHALL = "hospitalPkg/searchAll";//监测包搜索(医院以及医院包括对应监测包)
        static final String HOSPITALPKG_GETMYHOSPITAL = "hospitalPkg/getMyHospital";//我的医院
        static final String HOSPITALPKG_GETDETAIL = "hospitalPkg/getDetail";//监测包详情
        static final String HOSPITALPKGORDER_GETDETAIL = "hospitalPkgOrder/getDetail";//监测包订单详情
        static final String HOSPITALPKGORDER_GETCHECKORGLIST = "hospitalPkgOrder/getCheckOrgList";// 获取预约报告列表
        static final String HOSPITALPKGORDER_CONFIRMDATE = "hospitalPkgOrder/confirmDate";// 修改预约时间
        static final String HOSPITALPKGORDER_GETUSERPAGEAPP = "hospitalPkgOrder/getUserPageApp";// 用户监测包列表
        static final String HOSPITALPKGORDER_APPLYREADREPORT = "hospitalPkgOrder/applyReadReport";// 下单看报告
        static final String HOSPITALPKGORDER_GETORDERAPPRECIATIONLIST = "hospitalPkgOrder/getOrderAppreciationList";// 获取监测包评价
        static final String HOSPITALPKGORDER_GETAPPLYRECORDLIST = "hospitalPkgOrder/getApplyRecordList";// 获取申请记录
        static final String HOSPITALPKGORDER_EXPIREDSERVICE = "hospitalPkgOrder/expiredService";// 过期退款
        static final String HOSPITALPKGORDER_APPLYSERVICE = "hospitalPkgOrder/applyService";// 申请服务退款
        /**
         * Order creation sits under hospitalPkgOrder/ with the other order actions, not under
         * hospitalPkg/ with the package catalogue.
         */
        static final String CREATEHOSPITALPKGORDER = "hospitalPkgOrder/createHospitalPkgOrder";

        static final String MAALL="detectionIndexReference/getAllFieldCNName";
/**
 * Through getUrl this becomes the base plus cat/hospitalLevel/getHospitalLevel.
 */
static final String GETHOSPITALLEVEL="hospitalLevel/getHospitalLevel";

        //--------------------------【面诊】---------------------------------
        static final String FACECONSULTATION_GETFACECONSULTATIONLIST = "faceConsultation/getFaceConsultationList";
        /**
         * Creating and cancelling a face consultation share the faceConsultation/ prefix with the
         * list query above.
         */
        static final String FACECONSULTATION_UPLOADINFO = "faceConsultation/uploadInfo";
        static final String FACECONSULTATION_CANCELRESERVE = "faceConsultation/cancelReserve";

        //删除影像报告
        static final String IMAGE_REPORT_DELAPP = "imageReport/delAPP";

        static final String DETECTION_PRESCRIPTION_GETDETAIL = "detectionPrescription/getDetail";//获取预约处方记录详情

        /**
         * The segments are kept with their exact casing, such as bPressure, bsugar and
         * SugarUrineChol, so editing one means copying that casing unchanged.
         */
        static final String BPRESSURE_DEL = "bPressure/del";//血压检测   删除
        static final String BSUGAR_DEL = "bsugar/del";//血糖检测    删除
        static final String BLOODOXYGEN_DEL = "bloodOxygen/del";//血氧检测    删除
        static final String FAT_DEL = "fat/del";//体脂检测    删除
        static final String WEIGHT_DEL = "weight/del";//体重检测    删除
        static final String HEARTRATE_DEL = "heartRate/del";//心率检测    删除
        static final String LUNG_DEL = "lung/del";//肺功能检测    删除
        static final String URINE_DEL = "urine/del";//尿常规检测    删除
        static final String SUGARURINECHOL_DEL = "SugarUrineChol/del";//血糖尿酸胆固醇检测    删除


        /**
         * Most save paths here end in saveInfo, but SugarUr_SAVEINFO below ends in uploadInfo.
         */
        static final String ECG_SAVE_INFO = "ecg/saveInfo";//心电            保存
        static final String BSUGAR_SAVEINFO = "bsugar/saveInfo";//血糖            保存
        static final String FAT_SAVE_INFO = "fat/saveInfo";//体脂            保存

        static final String URINE_SAVE_INFO = "urine/saveInfo";//尿常规          保存

        /**
         * Holds the same string as URINE_SAVE_INFO, so both constants reach urine/saveInfo.
         */
        static final String saveUrineRoutine = "urine/saveInfo";//尿常规保存
        static final String SugarUr_SAVEINFO = "SugarUrineChol/uploadInfo";//血糖尿酸胆固醇保存

        static final String USER_ATTENTION_LIST = "user/userAttentionList";
        /**
         * Goods orders are read from goodsOrder/, while the goods catalogue below uses goods/.
         */
        static final String GET_SBDD_ORDER_LIST = "goodsOrder/getPageAppByUser";

        /**
         * getUrl(GET_GOODS_DETAIL) gives the base plus cat/goods/getGoodsDetail, and
         * GET_GOODS_ITEM resolves the same way under goods/.
         */
        static final String GET_GOODS_ITEM = "goods/getGoodsItem";
        static final String GET_GOODS_DETAIL = "goods/getGoodsDetail";

    }

}
