/*
 * Declares the local storage contract for users, the OAuth record, ECG file uploads, ECG results
 * and slices, and blood pressure results and plans; it gives only signatures and no behavior.
 * Lookups come either by row id or key, or by user with paging or a time range. Writes and deletes
 * return a boolean.
 */
package com.elrinex.sdk.database;

import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.ecg.ECGFileUpload;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.user.DfthUser;

import java.util.List;

public interface DfthLocalDatabase {

    boolean isExistEcgResult(ECGResult ecgResult);

    boolean isExistBpResult(BpResult bpResult);

    boolean isExistBpPlan(int planId);


    DfthUser getUser(String id);

    boolean saveUser(DfthUser user);

    boolean updateUser(DfthUser user);

    boolean deleteUser(DfthUser user);

    List<DfthUser> getAllUsers();


    boolean saveOauthInfo(OauthInfo oauthInfo);

    boolean updateOAuthInfo(OauthInfo oauthInfo);

    /**
     * Takes no argument, so the implementation decides which OAuth row to return.
     */
    OauthInfo getOAuthInfo();


    /**
     * Uploads are keyed by a long hash code, and updateECGUpload uses the same key to change the
     * upload state.
     */
    ECGFileUpload getECGUpload(long hashCode);

    boolean updateECGUpload(long hashCode, int upState);

    boolean saveECGUpload(ECGFileUpload ecgFileUpload);

    ECGResult getECGResultByEid(String eid);

    /**
     * Overloaded by id type: a String argument selects this one and a long selects the next, and
     * an int literal widens to the long version.
     */
    ECGResult getECGResult(String id);

    ECGResult getECGResult(long id);

    List<ECGResult> getSingleResult(String userId);

    /**
     * index and nums give paged access, while the overload below filters by start and end time.
     */
    List<ECGResult> getSingleResultNums(String user, long index, int nums);

    List<ECGResult> getSingleResult(String user, long startTime, long endTime);

    List<ECGResult> getTwelveECGResultNums(String user, long index, int nums);

    List<ECGResult> getTwelveECGResult(String user, long startTime, long endTime);

    List<ECGResult> getTwelveECGResult(String userId);

    boolean saveECGResult(ECGResult ecgResult);

    boolean updateECGResult(ECGResult ecgResult);

    boolean deleteAllECGResult(String user);

    boolean deleteECGResult(long id);

    boolean deleteAllECGResult();


    List<ECGSlice> getECGSlice(String eid, long sliceId);

    boolean updateECGSlice(ECGSlice ecgSlice);

    boolean saveECGSlice(ECGSlice ecgSlice);


    /**
     * Overloaded the same way: a long id returns one result, while a user String returns a list.
     */
    BpResult getBPResult(long id);

    List<BpResult> getBPResult(String user);

    boolean saveBPResult(BpResult bpResult);

    boolean deleteBPResult(long id);

    List<BpResult> getBPManualResult(String user);

    List<BpResult> getBPResultByDay(String user, String day);

    boolean updateBPResult(BpResult bpResult);

    List<BpResult> getBPResultByMonth(String user, String month);

    List<BpResult> getBPResultBeforeDay(String user, String day);

    List<BpPlan> getBPPlanByMonth(String user, String month);

    List<BpResult> getBPPlanResult(String user);

    List<BpResult> getBPResultByPlanTime(String user, BpPlan bpPlan);

    List<BpResult> getBPResultByPlan(String user, BpPlan bpPlan);

    List<BpResult> getBPResultNotUpload(String user);

    List<BpPlan> getBPPlan(String user);

    List<BpPlan> getBPPlanFinished(String user);

    boolean saveBPPlan(BpPlan bpPlan);

    BpPlan getDefaultBPPlan(String userId);

    BpPlan getBPPlan(long id);

    boolean updateBPPlan(BpPlan plan);

    List<ECGResult> getAllNoUploadECGResults();
}
