/*
 * Defines event names as String constants; by their names they cover Bluetooth discovery and
 * connection, blood-pressure commands and results, ECG measurement, measurement reminders, and
 * upload, messaging and printing. Each is a compile-time constant, so any code using one has the
 * literal compiled in and must be rebuilt if a value changes. Every value in the class is a
 * distinct string, so no two events compare equal by content.
 */
package com.elrinex.sdk.Others.Constant;

/**
 * dfth各种事件定义
 * */
public class DfthEvent
{
    /**
     * Most values repeat the constant name exactly; where the two differ further down, only the
     * string value takes part in equality checks.
     */
    public static final String DeviceDiscovered       = "DeviceDiscovered";

    /** 搜索外围设备超时。 **/
    public static final String DiscoverTimeOut        = "DiscoverTimeOut";

    /** 连接外围设备超时。 **/
    public static final String ConnectTimeOut         = "ConnectTimeOut";

    public static final String ConnectFailed          = "ConnectFailed";

    /**
     * 蓝牙Handshock成功后发出的事件，该时刻可进行蓝牙通迅。
     * */
    public static final String HandShockOk            = "HandShockOk";

    /**
     * 蓝牙设备与手机断开事件。
     * */
    public static final String DeviceDisconnected     = "DeviceDisconnected";

    /**
     * 蓝牙底层已经断开。
     * */
    public static final String DisconnectedOk         = "DisconnectedOk";

    /**
     * Kept separate from DisconnectedOk and DeviceDisconnected; all three hold different strings.
     */
    public static final String DisconnectTimeOut      = "DisconnectTimeOut";

    public static final String StartHandShock         = "StartHandShock";

    /**
     * A pair with distinct values, so one can never be taken for the other.
     */
    public static final String AdapterOff             = "AdapterOff";
    public static final String AdapterOn              = "AdapterOn";

    public static final String UserRegisterResult     = "UserRegisterResult";
    public static final String AuthenticationResult   = "AuthenticationResult";
    /** 设置BP时间同步成功。 **/
    public static final String SyncTimeOk             = "SyncTimeOk";
    // 查询实时血压动作是否成功发送(而非完成).
    public static final String BpMeasureStarted       = "BpMeasureStarted";
    public static final String BpMeasureStopped       = "BpMeasureStopped";
    public static final String BpSleep                = "BpSleep";
    public static final String BpMeasureResult        = "BpMeasureResult";
    public static final String BpManualResult         = "BpManualResult";

    // 当有离线数据时触发事件
    public static final String BpHaveManualData       = "BpHaveManualData";
    public static final String SSCStatus              = "SSCStatus";
    public static final String DeviceVersion          = "DeviceVersion";
    /**
     * Holds a different string from ConnectTimeOut and DiscoverTimeOut, so each timeout stays a
     * separate event.
     */
    public static final String StartMeasureTimeOut    = "StartMeasureTimeOut";
    public static final String StopMeasureTimeOut     = "StopMeasureTimeOut";
    public static final String PowerOff               = "PowerOff";
    public static final String LowBattery             = "LowBattery";
    public static final String BpCurrentPressure      = "BpCurrentPressure";
    public static final String BpBattery              = "BpBattery";
    /** 获取方案成功。 **/
    public static final String BpPlanResult           = "BpPlanResult";

    /** 设置方案成功的回调。 **/
    public static final String BpSetPlanOk            = "BpSetPlanOk";

    /** 设置方案后获取到的是不能识别的数据. **/
    public static final String BpSetPlanError         = "BpSetPlanError";

    public static final String BpMeasureFailed        = "BpMeasureFailed";

    /** 清除血压方案成功。 **/
    public static final String BpClearPlanOk          = "BpClearPlanOk";

    /** 血压返回参数查询ACK. **/
    public static final String QueryPlanAck           = "QueryPlanAck";

    /** 打开血压语音广播. **/
    public static final String BpVoiceOpened          = "BpVoiceOpened";

    /** 关闭血压语音广播. **/
    public static final String BpVoiceClosed          = "BpVoiceClosed";

    /** 查询血压当前语音广播状态. **/
    public static final String BpVoiceStatus          = "BpVoiceStatus";

    /** 血压相关(包括实时和离线)的结果解析时发生异常. **/
    public static final String BpException            = "BpException";

    /**
     * The constant names are upper-case but the values are mixed case, for example SEQIDERROR
     * holds "SeqidError". String.equals is case-sensitive, so the text "SEQIDERROR" would not
     * match.
     */
    public static final String SEQIDERROR             = "SeqidError";
    public static final String SEQIDERRORBEFORE       = "SeqidErrorBefore";
    public static final String SEQIDERRORAFTER        = "SeqidErrorAfter";
    public static final String SSCStopOk              = "SSCStopOk";

    /**
     * The values in this group all start with "Ecg", unlike LeadOut further down.
     */
    public static final String EcgMeasureStarted      = "EcgMeasureStarted";
    public static final String EcgMeasureStopped      = "EcgMeasureStopped";
    public static final String EcgAccel               = "EcgAccel";
    public static final String EcgLeadOff             = "EcgLeadOff";
    public static final String EcgDataArrived         = "EcgDataArrived";

    /**
     * The numeric suffix is part of each value, so the two reminders are separate events.
     */
    public static final String MeasureRemind_120      = "MeasureRemind_120";
    public static final String MeasureRemind_30       = "MeasureRemind_30";
    /**
     * A different string from EcgLeadOff, so the two never compare equal.
     */
    public static final String LeadOut                = "LeadOut";

    /**
     * The names and values differ in spelling here, for example PRINTER_BUFFER holds "PrintBuffer"
     * and MESSAGE_READ holds "MessageRead"; comparisons see the value.
     */
    public static final String UPLOADSUCCESS          = "UploadSuccess";
    public static final String UPLOADFAIL             = "UploadFail";
    public static final String MESSAGE_READ           = "MessageRead";
    public static final String PRINTER_BUFFER         = "PrintBuffer";
    /**
     * The only value that begins in lower case; because comparison is case-sensitive, "adunit"
     * does not equal "Adunit".
     */
    public static final String ADUNIT                 = "adunit";
}
