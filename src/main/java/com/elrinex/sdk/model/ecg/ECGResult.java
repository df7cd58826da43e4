/*
 * Holds the summary of one ECG measurement as fields persisted through @Column mappings: file
 * identifiers, heart-rate and ectopic-beat counts, lead count, index and doctor analysis fields.
 * It also uses the user and measurement-time fields it inherits from DfthDataResult. An instance
 * is filled field by field through the setters, in bulk from a server GetECGGroupResponse via
 * transform, or from another instance via copyOf. Both bulk paths overwrite this object in place
 * instead of building a new one. The nested DoctorResultStatus turns the stored string status code
 * into an enum that supplies user-facing text and tells whether a doctor service applied.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.sdk.listener.ResponseTransformLocalModel;
import com.elrinex.sdk.model.result.DfthDataResult;
import com.elrinex.sdk.network.response.GetECGGroupResponse;
import com.orm.annotation.Column;

import java.util.Locale;

/**
 * 心电数据统计结果类
 */
public class ECGResult extends DfthDataResult implements ResponseTransformLocalModel<GetECGGroupResponse, ECGResult> {

    // 文件相关信息
    @Column(name = "eid")
    private String mEid;

    /**
     * Raw status code string as the server sends it. DoctorResultStatus.create turns it into an
     * enum, and any code it does not list becomes ECG_DATA_NOT_YET_UPLOAD.
     */
    @Column(name = "status")
    private String mDoctorAnalysisStatus;

    /**
     * Neither transform nor copyOf assigns this field, so an instance keeps its own path through
     * both and it changes only via setPath or the persistence layer.
     */
    @Column(name = "path")
    private String mPath; // ECG文件路径

    @Column(name = "mac_address")
    private String mMacAddress;

    // 基本数据统计

    /**
     * 总心跳数
     */
    @Column(name = "beat_count")
    private int mBeatCount;

    /**
     * 房性早搏次数
     */
    @Column(name = "sp_count")
    private int mSpCount;

    /**
     * 最大心率
     */
    @Column(name = "max_hr")
    private int mMaxHr;

    /**
     * 最小心率
     */
    @Column(name = "min_hr")
    private int mMinHr;

    /**
     * 平均心率
     */
    @Column(name = "aver_hr")
    private int mAverHr;

    /**
     * 室性早搏
     */
    @Column(name = "pvc_count")
    private int mPvcCount;

    /**
     * copyOf carries this value over, but transform leaves it untouched.
     */
    @Column(name = "post")
    private int mPost;

    /**
     * transform fills this from the response's analysisTime, which is also the parameter name
     * setServiceTime uses.
     */
    @Column(name = "service_time")
    private long mServiceTime;

    @Column(name = "doctor_id")
    private String mDoctorId;

    @Column(name = "doctor_name")
    private String mDoctorName;

    /**
     * copyOf copies the picture, but transform does not assign it, so a transformed instance keeps
     * its previous picture.
     */
    @Column(name = "doctor_pic")
    private String mDoctorPicture;

    @Column(name = "doctor_result")
    private String mDoctorResult;

    /**
     * Starts non-null, but transform and setDisease can replace it with whatever value they are
     * given, null included.
     */
    @Column(name = "disease")
    private String mDisease = "";

    /**
     * 导联数量
     */
    @Column(name = "leaders")
    private int mLeaders;

    /**
     * ECG指数
     */
    @Column(name = "ecg_index")
    private int mECGIndex;

    /**
     * Like mDoctorPicture, this is copied by copyOf and left unchanged by transform.
     */
    @Column(name = "ecg_eval")
    private String mECGEval;

    /**
     * Persisted under the lastModifyTime column and filled by transform from the response field of
     * that name.
     */
    @Column(name = "lastModifyTime")
    private long mLastNodifyTime;

    /**
     * 上传心电数据成功
     */
    public static final int UPLOAD_ECG_DATA_SUCCESS = 1;

    /**
     * 上传peak数据到服务器成功
     */
    public static final int UPLOAD_DAT_DATA_SUCCESS = 1;

    /**
     * 上传结果文件到服务器成功
     */
    public static final int UPLOAD_RESULT_SUCCESS = 2;

    /**
     * 在服务器上创建任务成功
     */
    public static final int CREATE_TASK_SUCCESS = 3;

    /**
     * Overwrites this instance with the template's doctor, statistics, identifier and time fields,
     * including inherited ones. It leaves mPath alone, so the receiver keeps its own file path. A
     * null template throws on the first field read.
     */
    public void copyOf(ECGResult resultTemplate) {
        mDoctorId = resultTemplate.mDoctorId;
        mDoctorName = resultTemplate.mDoctorName;
        mDoctorPicture = resultTemplate.mDoctorPicture;
        mDoctorResult = resultTemplate.mDoctorResult;
        mDoctorAnalysisStatus = resultTemplate.mDoctorAnalysisStatus;

        // mUserId here and mMeasureStartTime/mMeasureEndTime below are inherited from
        // DfthDataResult and are copied together with this class's own fields.
        mUserId = resultTemplate.mUserId;

        mAverHr = resultTemplate.mAverHr;
        mBeatCount = resultTemplate.mBeatCount;
        mDisease = resultTemplate.mDisease;
        mECGEval = resultTemplate.mECGEval;
        mECGIndex = resultTemplate.mECGIndex;
        mEid = resultTemplate.mEid;
        mLeaders = resultTemplate.mLeaders;
        mMacAddress = resultTemplate.mMacAddress;
        mMaxHr = resultTemplate.mMaxHr;
        mMinHr = resultTemplate.mMinHr;
        mPvcCount = resultTemplate.mPvcCount;
        mPost = resultTemplate.mPost;
        mServiceTime = resultTemplate.mServiceTime;
        mSpCount = resultTemplate.mSpCount;

        mMeasureStartTime = resultTemplate.mMeasureStartTime;
        mMeasureEndTime = resultTemplate.mMeasureEndTime;
        mLastNodifyTime = resultTemplate.mLastNodifyTime;
    }

    /**
     * Server status codes for doctor analysis. Each constant keeps its code string, which getCode
     * returns, and create maps a code back to a constant.
     */
    public enum DoctorResultStatus {
        ECG_DATA_NOT_YET_UPLOAD("0"), ECG_DATA_UPLOADED("1"), ECG_DOCTOR_ANALYSIS_NORMAL("2"), ECG_DOCTOR_ANALYSIS_EXCEPTION("3"), ECG_DOCTOR_OAUTH_EXCEPTION(
                "4"), ECG_DOCTOR_WARN("5"), ECG_DOCTOR_INVALID("9"), ECG_ORGANIZATION_OVER("101"), ECG_SERVICE_OVER("102"), ECG_TIME_LESS_THAN_ANALYSIS_TIME("103"), ECG_SERVICE_ANALYSISING(
                "201");

        private String mCode;

        DoctorResultStatus(String code) {
            mCode = code;
        }

        /**
         * Looks the constant up by exact string match. For example, create("102") gives
         * ECG_SERVICE_OVER. A null code makes the string switch throw NullPointerException.
         */
        public static DoctorResultStatus create(String code) {
            DoctorResultStatus status;

            switch (code) {
                case "0":
                    status = ECG_DATA_NOT_YET_UPLOAD;
                    break;

                case "1":
                    status = ECG_DATA_UPLOADED;
                    break;

                case "2":
                    status = ECG_DOCTOR_ANALYSIS_NORMAL;
                    break;

                case "3":
                    status = ECG_DOCTOR_ANALYSIS_EXCEPTION;
                    break;

                case "4":
                    status = ECG_DOCTOR_OAUTH_EXCEPTION;
                    break;

                case "5":
                    status = ECG_DOCTOR_WARN;
                    break;

                case "9":
                    status = ECG_DOCTOR_INVALID;
                    break;

                case "101":
                    status = ECG_ORGANIZATION_OVER;
                    break;

                case "102":
                    status = ECG_SERVICE_OVER;
                    break;

                case "103":
                    status = ECG_TIME_LESS_THAN_ANALYSIS_TIME;
                    break;

                case "201":
                    status = ECG_SERVICE_ANALYSISING;
                    break;

                // Unlisted codes, such as "7" or "", fall back to ECG_DATA_NOT_YET_UPLOAD instead
                // of failing, so callers cannot tell an unknown code from a real "0".
                default:
                    status = ECG_DATA_NOT_YET_UPLOAD;
                    break;
            }

            return status;
        }

        public String getCode() {
            return mCode;
        }

        /**
         * Picks display text from the status. For the four analysed statuses the argument is
         * returned unchanged, and for ECG_DOCTOR_INVALID it is appended to a prefix, so callers
         * pass the text they want shown rather than only an id.
         */
        public String getDoctorAnalysis(String userId) {
            String analysis;

            switch (this) {
                case ECG_DATA_NOT_YET_UPLOAD:
                    analysis = "数据还未上传，请先上传数据！";
                    break;

                case ECG_DATA_UPLOADED:
                    analysis = "医师分析获取失败，请手动获取";
                    break;

                case ECG_DOCTOR_INVALID:
                    analysis = "无效数据：" + userId;
                    break;

                case ECG_TIME_LESS_THAN_ANALYSIS_TIME:
                    analysis = "测量时长不足25秒，无法进行医师分析！";
                    break;

                // These four statuses return the argument itself, so a null argument gives a null
                // result.
                case ECG_DOCTOR_ANALYSIS_NORMAL:
                case ECG_DOCTOR_ANALYSIS_EXCEPTION:
                case ECG_DOCTOR_OAUTH_EXCEPTION:
                case ECG_DOCTOR_WARN:
                    analysis = userId;
                    break;

                case ECG_ORGANIZATION_OVER:
                case ECG_SERVICE_OVER:
                    analysis = "服务关闭时测量的数据。若需医师分析，请确保服务开启再手动获取！";
                    break;

                // Every other constant has its own case, so only ECG_SERVICE_ANALYSISING reaches
                // this default.
                default:
                    analysis = "分析报告正在生成中，请稍等…";
                    break;
            }

            return analysis;
        }


        /**
         * Returns true for seven of the eleven constants: the analysed, invalid, too-short and
         * in-progress statuses.
         */
        public boolean hasService() {
            boolean hasService;

            switch (this) {
                case ECG_DOCTOR_ANALYSIS_NORMAL:
                case ECG_DOCTOR_ANALYSIS_EXCEPTION:
                case ECG_DOCTOR_OAUTH_EXCEPTION:
                case ECG_DOCTOR_WARN:
                case ECG_DOCTOR_INVALID:
                case ECG_TIME_LESS_THAN_ANALYSIS_TIME:
                case ECG_SERVICE_ANALYSISING:
                    hasService = true;
                    break;

                // Reached by ECG_DATA_NOT_YET_UPLOAD, ECG_DATA_UPLOADED, ECG_ORGANIZATION_OVER and
                // ECG_SERVICE_OVER.
                default:
                    hasService = false;
                    break;
            }
            return hasService;
        }
    }

    public int getAverHr() {
        return mAverHr;
    }

    public int getBeatCount() {
        return mBeatCount;
    }

    public String getDisease() {
        return mDisease;
    }

    public String getDoctorAnalysisStatus() {
        return mDoctorAnalysisStatus;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    public String getDoctorPicture() {
        return mDoctorPicture;
    }

    public String getDoctorResult() {
        return mDoctorResult;
    }

    public String getECGEval() {
        return mECGEval;
    }

    public int getECGIndex() {
        return mECGIndex;
    }

    public String getEid() {
        return mEid;
    }

    public long getLastNodifyTime() {
        return mLastNodifyTime;
    }

    public int getLeaders() {
        return mLeaders;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public int getMaxHr() {
        return mMaxHr;
    }

    public int getMinHr() {
        return mMinHr;
    }

    public String getPath() {
        return mPath;
    }

    public int getPost() {
        return mPost;
    }

    public int getPvcCount() {
        return mPvcCount;
    }

    public long getServiceTime() {
        return mServiceTime;
    }

    public int getSpCount() {
        return mSpCount;
    }

    public void setAverHr(int aver_hr) {
        mAverHr = aver_hr;
    }

    public void setBeatCount(int beat_count) {
        mBeatCount = beat_count;
    }

    public void setDisease(String disease) {
        mDisease = disease;
    }

    public void setDoctorAnalysisStatus(String doctor_analysis_status) {
        mDoctorAnalysisStatus = doctor_analysis_status;
    }

    public void setDoctorId(String w_no) {
        mDoctorId = w_no;
    }

    public void setDoctorName(String w_name) {
        mDoctorName = w_name;
    }

    public void setDoctorPicture(String w_picture) {
        mDoctorPicture = w_picture;
    }

    public void setDoctorResult(String doctor_result) {
        mDoctorResult = doctor_result;
    }

    public void setECGEval(String ecg_eval) {
        mECGEval = ecg_eval;
    }

    public void setECGIndex(int ecg_index) {
        mECGIndex = ecg_index;
    }

    public void setEid(String eid) {
        mEid = eid;
    }

    public void setLastNodifyTime(long lastModifyTime) {
        mLastNodifyTime = lastModifyTime;
    }

    public void setLeaders(int leaders) {
        mLeaders = leaders;
    }

    public void setMacAddress(String mac_address) {
        mMacAddress = mac_address;
    }

    public void setMaxHr(int max_hr) {
        mMaxHr = max_hr;
    }

    public void setMinHr(int min_hr) {
        mMinHr = min_hr;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setPost(int post) {
        mPost = post;
    }

    public void setPvcCount(int pvc_count) {
        mPvcCount = pvc_count;
    }

    public void setServiceTime(long analysisTime) {
        mServiceTime = analysisTime;
    }

    public void setSpCount(int sp_count) {
        mSpCount = sp_count;
    }

    /**
     * Formats only the six heart statistics. With max 120, min 55, average 72 and zero counts, it
     * produces "maxHr = 120,minHr = 55, averHr = 72, spCount= 0, pvcCount= 0,beatCount = 0".
     */
    @Override
    public String toString() {
        return String.format(Locale.CHINESE, "maxHr = %d,minHr = %d, averHr = %d, spCount= %d, pvcCount= %d,beatCount = %d", mMaxHr, mMinHr,
                mAverHr, mSpCount, mPvcCount, mBeatCount);
    }

    /**
     * Copies the server response's fields into this instance and returns this same object rather
     * than a new one. Fields the response does not supply, such as mPath, mPost, mECGEval and
     * mDoctorPicture, keep their previous values. Response values are assigned as they are, nulls
     * included.
     */
    @Override
    public ECGResult transform(GetECGGroupResponse ecgGroupResponse) {
        mEid = ecgGroupResponse.id;
        mUserId = ecgGroupResponse.mId;
        mLeaders = ecgGroupResponse.line;
        mMeasureStartTime = ecgGroupResponse.measuringBegin;
        mMeasureEndTime = ecgGroupResponse.measuringEnd;
        mSpCount = ecgGroupResponse.spCount;
        mPvcCount = ecgGroupResponse.pvcCount;
        mBeatCount = ecgGroupResponse.heartBeatCount;
        mMinHr = ecgGroupResponse.heartRateMin;
        mMaxHr = ecgGroupResponse.heartRateMax;
        mAverHr = ecgGroupResponse.heartRateAvg;
        mDisease = ecgGroupResponse.diseases;
        mECGIndex = ecgGroupResponse.score;
        mDoctorId = ecgGroupResponse.w_no;
        mDoctorName = ecgGroupResponse.wName;
        mServiceTime = ecgGroupResponse.analysisTime;
        mDoctorResult = ecgGroupResponse.analysis;
        mMacAddress = ecgGroupResponse.mac;
        mDoctorAnalysisStatus = ecgGroupResponse.status;

        mLastNodifyTime = ecgGroupResponse.lastModifyTime;

        return this;
    }
}
