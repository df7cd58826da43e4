/*
 * Stores and queries the SDK's local records through Sugar ORM: OAuth info, blood-pressure results
 * and plans, users, ECG results, ECG slices and ECG upload records. Each public method builds a
 * SugarRecord where clause with positional arguments, which must be passed as strings. Times are
 * compared in whatever unit each column holds: result times are milliseconds, while BpPlan start
 * and end times are multiplied or divided by 1000 to line up with them. Shared private helpers
 * supply the common filters: done = 1 and, for most blood-pressure lists, type != 100.
 */
package com.elrinex.sdk.database;

import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.ecg.ECGFileUpload;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.model.result.DfthDataResult;
import com.elrinex.sdk.user.DfthUser;
import com.orm.SugarRecord;

import java.util.List;

public class RealLocalDatabase implements DfthLocalDatabase{

    /**
     * Identifies the app; used only as the appid filter when reading OAuth info.
     */
    private String mClientId;

    public RealLocalDatabase(String clientId){
        mClientId = clientId;
        // Called after mClientId is assigned, so the instance passed in already carries its client
        // id.
        ExceptionDataHandle.startHandle(this);
    }

    //***********OAuth信息**********************//

    @Override
    public OauthInfo getOAuthInfo() {
        // If several rows share the appid, the first one returned is used; null when there are
        // none.
        List<OauthInfo> infos = SugarRecord.find(OauthInfo.class, "appid = ?",mClientId);
        return infos.size() > 0 ? infos.get(0) : null;
    }

    @Override
    public boolean updateOAuthInfo(OauthInfo oauthInfo) {
        // Any non-negative update result counts as success, including an update that touched no
        // row.
        return SugarRecord.update(oauthInfo) >= 0;
    }

    @Override
    public boolean saveOauthInfo(OauthInfo oauthInfo) {
        return SugarRecord.save(oauthInfo) > 0;
    }

    //**************血压结果******************//

    @Override
    public boolean isExistBpResult(BpResult bpResult) {
        // Matches on measure_start_time alone, so a result from any user with the same start time
        // counts as existing.
        return SugarRecord.find(BpResult.class, "measure_start_time = ?", String.valueOf(bpResult.getMeasureStartTime())).size() > 0;
    }

    /**
     * 判断某个时间段内是否存在数据,目的为了方式重复提交
     */
    @Override
    public boolean saveBPResult(BpResult bpResult) {
        // Holding the lock across the lookup and the save stops two callers on this instance from
        // both passing the check and inserting the same measurement.
        synchronized (this) {
            // Window is ±30 s around measureTime; for measureTime 1,000,000 ms it spans 970,000 to
            // 1,030,000 inclusive. Only done, non-type-100 rows of the same user block the save.
            List<BpResult> bpResults = getBpDataResult(BpResult.class, bpResult.getMeasureTime() - 30 * 1000, bpResult.getMeasureTime() + 30 * 1000, bpResult.getUserId());
            if (bpResults.size() > 0) {
                return false;
            }
            return SugarRecord.save(bpResult) > 0;
        }
    }

    @Override
    public boolean updateBPResult(BpResult bpResult) {
        synchronized (this) {
            return SugarRecord.update(bpResult) >= 0;
        }
    }

    @Override
    public BpResult getBPResult(long measureStartTime) {
        return getDataResult(BpResult.class, measureStartTime);
    }

    @Override
    public List<BpResult> getBPResult(String userId) {
        return getDataResult(BpResult.class, userId);
    }

    @Override
    public List<BpResult> getBPResultNotUpload(String userId) {
        // Unlike the list helpers, this does not require done = 1; it only drops type 100 and rows
        // already flagged uploaded.
        return SugarRecord.find(BpResult.class, "userId = ? and is_upload = 0 and type != 100", userId);
    }

    @Override
    public boolean deleteBPResult(long measureTime) {
        return deleteDataResult(BpResult.class, measureTime);
    }

    @Override
    public List<BpResult> getBPResultByPlan(String userId, BpPlan bpPlan) {
        // Plan times are in seconds and are scaled to milliseconds; the end is widened by 2
        // minutes (120,000 ms). A plan ending at 5,000 s gives an upper bound of 5,120,000 ms.
        // Only type 1 rows match, newest first.
        return SugarRecord.find(BpResult.class, "userId = ? and measure_time >= ? and measure_time <= ? and type = 1 order by measure_time desc",
                userId, String.valueOf(bpPlan.getStartTime() * 1000L), String.valueOf(bpPlan.getEndTime() * 1000L + 2 * 60 * 1000));
    }

    @Override
    public List<BpResult> getBPPlanResult(String userId) {
        return SugarRecord.find(BpResult.class, "userId = ? and done = 1 and plan_id != 0 and type != 100", userId);
    }

    @Override
    public List<BpResult> getBPManualResult(String userId) {
        return SugarRecord.find(BpResult.class, "userId = ? and done = 1 and plan_id = 0 and type != 100", userId);
    }

    @Override
    public List<BpResult> getBPResultByDay(String dayStr, String userId) {
        // Both bounds are inclusive, so the day runs from 00:00:00.000 to 23:59:59.000 in the zone
        // TimeUtils parses in.
        long startTime = TimeUtils.getTimeByStr(dayStr+" 00:00:00", "yyyy-MM-dd HH:mm:ss");
        long endTime = TimeUtils.getTimeByStr(dayStr+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
        return getBpDataResult(BpResult.class, startTime, endTime, userId);
    }

    @Override
    public List<BpResult> getBPResultByMonth(String dayStr, String userId) {
        long todayTime = TimeUtils.getTimeByStr(dayStr, "yyyy-MM-dd");
        // The first-day and last-day strings are joined with a time and parsed as yyyy-MM-dd
        // HH:mm:ss, so they must come back in yyyy-MM-dd form.
        String firstDayStr = TimeUtils.getFirstDay(todayTime);
        String lastDayStr = TimeUtils.getLastDay(todayTime);
        long startTime = TimeUtils.getTimeByStr(firstDayStr+" 00:00:00", "yyyy-MM-dd HH:mm:ss");
        long endTime = TimeUtils.getTimeByStr(lastDayStr+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
        return getBpDataResult(BpResult.class, startTime, endTime, userId);
    }

    @Override
    public List<BpResult> getBPResultBeforeDay(String dayStr, String userId) {
        // A start of 0 makes this return every finished result up to the end of dayStr.
        long startTime = 0;
        long endTime = TimeUtils.getTimeByStr(dayStr+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
        return getBpDataResult(BpResult.class, startTime, endTime, userId);
    }

    @Override
    public List<BpResult> getBPResultByPlanTime(String userId, BpPlan bpPlan) {
        // Same 2-minute widened window as getBPResultByPlan, but it goes through the range helper,
        // so it also requires done = 1 and excludes type 100, with no type 1 restriction.
        return getBpDataResult(BpResult.class, bpPlan.getStartTime() *1000L, 2*60*1000+bpPlan.getEndTime() *1000L, userId);
    }

    private <T extends DfthDataResult> List<T> getBpDataResult(Class<T> clazz, long measureTime, String userId){
        // Exact-match lookup on measure_time for one user, with no done or type filter.
        return SugarRecord.find(clazz, "measure_time = ? and userId = ? order by measure_time desc", String.valueOf(measureTime), userId);
    }

    private <T extends DfthDataResult> List<T> getBpDataResult(Class<T> clazz, long startTime, long endTime, String userId){
        // Inclusive millisecond range for one user, keeping only finished rows and excluding type
        // 100, newest first.
        return SugarRecord.find(clazz, "measure_time >= ? and measure_time <= ? and userId = ? and done = 1 and type != 100 order by measure_time desc",
                String.valueOf(startTime), String.valueOf(endTime), userId);
    }

    /**
     * Exclusive bounds on both ends, unlike the inclusive range overload, and restricted to one
     * plan id.
     */
    private <T extends DfthDataResult> List<T> getBpDataResult(Class<T> clazz, long startTime, long endTime, long planId, String userId){
        return SugarRecord.find(clazz, "measure_time > ? and measure_time < ? and plan_id = ? and userId = ? order by measure_time desc", String.valueOf(startTime), String.valueOf(endTime), String.valueOf(planId), userId);
    }

    @Override
    public boolean deleteAllECGResult() {
        // Clears every ECG result for all users and reports true whatever was deleted.
        SugarRecord.deleteAll(ECGResult.class);
        return true;
    }

    //*****************血压计划***************//

    @Override
    public BpPlan getDefaultBPPlan(String userId) {
        // The plan with the latest measure_start_time is treated as the default; null when the
        // user has none.
        List<BpPlan> list = SugarRecord.find(BpPlan.class, "userId = ? order by measure_start_time desc", userId);
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public boolean saveBPPlan(BpPlan bpPlan) {
        // Save returns the new row id, and any non-negative id is accepted here.
        return SugarRecord.save(bpPlan) >= 0;
    }

    @Override
    public boolean updateBPPlan(BpPlan bpPlan) {
        // Success needs an update result above zero, which is stricter than the check in
        // updateBPResult.
        return SugarRecord.update(bpPlan) > 0;
    }

    @Override
    public List<BpPlan> getBPPlan(String userId) {
        return SugarRecord.find(BpPlan.class, "userId = ? order by measure_start_time desc", userId);
    }

    @Override
    public BpPlan getBPPlan(long startTime) {
        List<BpPlan> list = SugarRecord.find(BpPlan.class, "measure_start_time = ?", String.valueOf(startTime));
        return list.size() == 0 ? null : list.get(0);
    }

    @Override
    public List<BpPlan> getBPPlanByMonth(String dayStr, String userId) {
        long todayTime = TimeUtils.getTimeByStr(dayStr, "yyyy-MM-dd");
        String firstDayStr = TimeUtils.getFirstDay(todayTime);
        String lastDayStr = TimeUtils.getLastDay(todayTime);
        // Divided by 1000 because BpPlan startTime is stored in seconds. Both bounds are strict,
        // so a plan starting exactly at 00:00:00 on the first day is left out.
        long startTime = TimeUtils.getTimeByStr(firstDayStr+" 00:00:00", "yyyy-MM-dd HH:mm:ss") / 1000;
        long endTime = TimeUtils.getTimeByStr(lastDayStr+" 23:59:59", "yyyy-MM-dd HH:mm:ss") / 1000;
        return SugarRecord.find(BpPlan.class, "startTime > ? and startTime < ? and userId = ? order by measure_start_time desc",
                               String.valueOf(startTime), String.valueOf(endTime), userId);
    }

    @Override
    public List<BpPlan> getBPPlanFinished(String userId) {
        // Status 3 is the only value this query accepts.
        return SugarRecord.find(BpPlan.class, "userId = ? and status = ? order by measure_start_time desc", userId, String.valueOf(3));
    }

    @Override
    public boolean isExistBpPlan(int planId) {
        return SugarRecord.find(BpPlan.class, "planId = ?", String.valueOf(planId)).size() > 0;
    }

    //**********************用户相关***************//

    @Override
    public DfthUser getUser(String userId) {
        List<DfthUser> userList = SugarRecord.find(DfthUser.class, "userId = ?", userId);
        return userList.size() > 0 ? userList.get(0) : null;
    }

    @Override
    public List<DfthUser> getAllUsers() {
        return SugarRecord.find(DfthUser.class, "");
    }

    @Override
    public boolean saveUser(DfthUser dfthUser) {
        return SugarRecord.save(dfthUser) > 0;
    }

    @Override
    public boolean updateUser(DfthUser dfthUser) {
        // Uses save rather than update, which Sugar treats as insert-or-replace, so an unsaved
        // user is inserted here too.
        return SugarRecord.save(dfthUser) >= 0;
    }

    @Override
    public boolean deleteUser(DfthUser dfthUser) {
        return SugarRecord.delete(dfthUser);
    }

    //***********************心电相关**********************//

    @Override
    public boolean saveECGResult(ECGResult ecgResult) {
        return SugarRecord.save(ecgResult) > 0;
    }

    @Override
    public boolean updateECGResult(ECGResult ecgResult) {
        return SugarRecord.update(ecgResult) > 0;
    }

    @Override
    public ECGResult getECGResult(long ecgMeasureTime) {
        return getDataResult(ECGResult.class, ecgMeasureTime);
    }

    @Override
    public boolean isExistEcgResult(ECGResult ecgResult) {
        // Looks up by eid alone, regardless of user.
        return SugarRecord.find(ECGResult.class, "eid = ?", ecgResult.getEid()).size() > 0;
    }

    @Override
    public ECGResult getECGResultByEid(String eid) {
        List<ECGResult> ecgResultList = SugarRecord.find(ECGResult.class, "eid = ?", eid);
        return ecgResultList.size() > 0 ? ecgResultList.get(0) : null;
    }

    @Override
    public ECGResult getECGResult(String localPath) {
        List<ECGResult> ecgResults = SugarRecord.find(ECGResult.class, "path = ?", localPath);
        if (ecgResults.size() > 0){
            return ecgResults.get(0);
        }
        return null;
    }

    @Override
    public List<ECGResult> getAllNoUploadECGResults() {
        String[] args = new String[1];
        args[0] = "2";
        // Matches finished results whose post value is 2 or lower.
        return SugarRecord.find(ECGResult.class, "post <= ? and done = 1", args);
    }

    @Override
    public boolean deleteECGResult(long measureTime) {
        return deleteDataResult(ECGResult.class, measureTime);
    }

    @Override
    public boolean deleteAllECGResult(String uid) {
        // Deletes only that user's ECG results and returns true even when none matched.
        SugarRecord.deleteAll(ECGResult.class, "userId = ?", uid);
        return true;
    }

    @Override
    public List<ECGResult> getSingleResult(String uid) {
        // Bounds 0 and Long.MAX_VALUE are exclusive, so every finished single-lead result of the
        // user is returned, newest first.
        return getDataResult(ECGResult.class, 0, Long.MAX_VALUE, uid, 1);
    }

    @Override
    public List<ECGResult> getTwelveECGResult(String uid) {
        // Same as getSingleResult but for rows whose leaders column is 12.
        return getDataResult(ECGResult.class, 0, Long.MAX_VALUE, uid, 12);
    }

    @Override
    public List<ECGResult> getSingleResult(String uid, long startTime, long endTime) {
        return getDataResult(ECGResult.class, startTime, endTime, uid, 1);
    }

    @Override
    public List<ECGResult> getTwelveECGResult(String uid, long startTime, long endTime) {
        return getDataResult(ECGResult.class, startTime, endTime, uid, 12);
    }

    @Override
    public List<ECGResult> getSingleResultNums(String uid, long startTime, int nums) {
        // startTime acts as the exclusive upper bound, so this pages backwards: at most nums
        // results measured before startTime, newest first.
        return getDataResult(ECGResult.class, 0, startTime, uid, 1, nums);
    }

    @Override
    public List<ECGResult> getTwelveECGResultNums(String uid, long startTime, int nums) {
        return getDataResult(ECGResult.class, 0, startTime, uid, 12, nums);
    }

    //**********************心电切片******************//

    @Override
    public List<ECGSlice> getECGSlice(String userId, long startTime) {
        // Slices of one measurement whose uploaded value is not 2, ordered oldest slice first so
        // they can be processed in sequence.
        return SugarRecord.find(ECGSlice.class, "userId = ? and startTime = ? and uploaded != ? order by slice_time asc",
                userId, String.valueOf(startTime), String.valueOf(2));
    }

    @Override
    public boolean saveECGSlice(ECGSlice ecgSlice) {
        return SugarRecord.save(ecgSlice) > 0;
    }

    @Override
    public boolean updateECGSlice(ECGSlice ecgSlice) {
        return SugarRecord.update(ecgSlice) > 0;
    }

    //**************心电上传记录***************//

    @Override
    public boolean saveECGUpload(ECGFileUpload ecgFileUpload) {
        return SugarRecord.save(ecgFileUpload) > 0;
    }

    @Override
    public boolean updateECGUpload(long eventTime, int status) {
        // Returns false without writing when no upload record has that measure_time.
        ECGFileUpload ecgFileUpload = getECGUpload(eventTime);
        if (ecgFileUpload != null) {
            // Only the status changes; the record is then written back by its id.
            ecgFileUpload.setUploadStatus(status);
            return SugarRecord.update(ecgFileUpload) > 0;
        }
        return false;
    }

    @Override
    public ECGFileUpload getECGUpload(long eventTime) {
        // The first row matching measure_time is used; null when none match.
        List<ECGFileUpload> uploads = SugarRecord.find(ECGFileUpload.class, "measure_time = ?", String.valueOf(eventTime));
        return uploads.size() > 0 ? uploads.get(0) : null;
    }

    //*******************数据公共部分******************//

    /**
     * 获取某个时间段内的数据
     */
    private <T extends DfthDataResult> List<T> getDataResult(Class<T> tag, long startTime, long endTime, String userId, int leadNum){
        // Strict bounds on measure_start_time; leadNum picks single-lead (1) or twelve-lead (12)
        // results, and only finished rows are kept.
        return SugarRecord.find(tag, "measure_start_time > ? and measure_start_time < ? and userId = ? and leaders = ? and done = 1 order by measure_start_time desc",
                String.valueOf(startTime), String.valueOf(endTime), userId ,String.valueOf(leadNum));
    }

    private <T extends DfthDataResult> List<T> getDataResult(Class<T> tag, long startTime, long endTime, String userId, int leadNum, int limit){
        // limit is an int appended straight into the SQL text, so nums = 20 adds "limit 20" to the
        // clause.
        return SugarRecord.find(tag, "measure_start_time > ? and measure_start_time < ? and userId = ? and leaders = ? and done = 1 order by measure_start_time desc limit " + limit,
                String.valueOf(startTime), String.valueOf(endTime), userId ,String.valueOf(leadNum));
    }

    /**
     * 通过measure_start_time获取某一个数据，可以为心电结果、血压结果
     */
    private <T extends DfthDataResult> T getDataResult(Class<T> tag, long measureStartTime){
        // Shared by ECG and blood-pressure lookups; with several matches the first row returned
        // wins.
        List<T> list = SugarRecord.find(tag, "measure_start_time = ?", String.valueOf(measureStartTime));
        return list.size() > 0 ? list.get(0) : null;
    }

    private <T extends DfthDataResult> List<T> getDataResult(Class<T> tag, String userId){
        // Orders by measure_time rather than measure_start_time, and keeps only finished,
        // non-type-100 rows.
        return SugarRecord.find(tag, "userId = ? and done = 1 and type != 100 order by measure_time desc", userId);
    }

    /**
     * 删除指定数据
     */
    private boolean deleteDataResult(Class<?> tag, long time){
        // deleteAll returns the number of deleted rows, so false means nothing had that
        // measure_start_time.
        long result = SugarRecord.deleteAll(tag, "measure_start_time = ?", String.valueOf(time));
        return result > 0;
    }

}
