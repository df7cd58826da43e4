/*
 * Higher-level contract for the server calls. Methods take plain arguments and model objects and
 * return a DfthServiceCall typed by the result, so callers get BpPlan, BpResult or ECGResult
 * rather than raw response wrappers. DfthNetwork builds one implementation and runs getConfig
 * through syncExecute, reading its result code and data list. ECG upload and file download also
 * take a listener, and downloadECGFile returns void instead of a call object.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.dispatch.DfthServiceCall;
import com.elrinex.sdk.listener.ECGFileDownloadListener;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.network.requestBody.UserRegisterNoVericodeRequestBody;
import com.elrinex.sdk.network.response.DfthConfigResponse;
import com.elrinex.sdk.network.response.DfthDeviceInfoResponse;
import com.elrinex.sdk.network.response.DfthDeviceUseInfoResponse;
import com.elrinex.sdk.network.response.GetAccessTokenResponse;
import com.elrinex.sdk.network.response.LoginResponse;
import com.elrinex.sdk.network.response.MemberListResponse;
import com.elrinex.sdk.network.response.OauthResponse;
import com.elrinex.sdk.network.response.UserInfoResponse;
import com.elrinex.sdk.network.response.UserResponse;
import com.elrinex.sdk.user.DfthUser;

import java.util.List;

public interface DfthService {

    DfthServiceCall<Void> registerSmsCode(String phone);

    DfthServiceCall<UserResponse> registerUser(String cooperatorId, String phone, String smsCode);

    DfthServiceCall<Void> resetPasswordSmsCode(String phone);

    DfthServiceCall<Void> resetPassword(String phone, String smsCode, String password);

    DfthServiceCall<LoginResponse> login(String username, String password);

    DfthServiceCall<OauthResponse> oauth();

    DfthServiceCall<GetAccessTokenResponse> getAccessToken(String code);

    DfthServiceCall<BpPlan> downloadBpPlan(String mid, String aid);

    DfthServiceCall<List<BpResult>> downloadBpPlanAndAmbpsDataList(String mid, String aid);

    DfthServiceCall<BpResult> downloadBpData(String mid, String nid);

    /**
     * Unlike the matching request methods, these list methods take a sort argument; their time
     * bounds here are primitive long.
     */
    DfthServiceCall<List<BpPlan>> getBpPlanList(String mid, long measureBeginTime, long measureEndTime, int pageNumber, int pageSize, String sort);

    DfthServiceCall<List<BpResult>> getBpDataList(String mid, long measureBeginTime, long measureEndTime, int pageNumber, int pageSize, String sort);

    DfthServiceCall<String> uploadBpData(String mid, BpResult bpResult);

    DfthServiceCall<List<String>> batchUploadBpData(String mid, List<BpResult> results);

    DfthServiceCall<String> uploadBpPlan(String mid, BpPlan bpPlan);

    DfthServiceCall<Void> uploadECGData(ECGResult bpResult, ECGFileUploadListener pFileUploadListener);

    /**
     * Six int codes from 0 to 5; as interface fields they are implicitly public, static and final,
     * and no method signature here names them.
     */
    static final int SSC = 0;
    static final int BP = 1;
    static final int ALLBP = 2;
    static final int ALLECG = 3;
    static final int ECGPIECE = 4;
    static final int QUESTION = 5;


    DfthServiceCall<Void> createServiceTask(String mid, String nid, int ecgNum);

    DfthServiceCall<Void> updateMember(DfthUser pDfthUser);

    DfthServiceCall<ECGResult> getECGData(String mid, String eid);

    /**
     * The Long bounds are boxed so a caller can pass null; the overload below adds a line value.
     */
    DfthServiceCall<List<ECGResult>> getECGGroupData(String mid, Long measureBeginTime, Long measureEndTime, int pageNumber, int pageSize, String sort);

    DfthServiceCall<List<ECGResult>> getECGList(String pMemberId, List<String> pStringList);

    DfthServiceCall<List<ECGResult>> getECGGroupData(String mid, Long measureBeginTime, Long measureEndTime, int pageNumber, int pageSize, int line, String sort);

    /**
     * Returns void; results are delivered through the listener rather than a call object.
     */
    void downloadECGFile(String pMemberId, ECGResult pECGResult, ECGFileDownloadListener pECGFileDownloadListener);

    /**
     * Takes no arguments; DfthNetwork.getConfig executes this synchronously and treats result code
     * 0 with a non-empty list as success.
     */
    DfthServiceCall<List<DfthConfigResponse>> getConfig();

    DfthServiceCall<DfthDeviceUseInfoResponse> getDeviceUseInfo(String mac);

    DfthServiceCall<DfthDeviceInfoResponse> getDeviceInfo(String mac);

    DfthServiceCall<Void> deviceBindUser(String mid, String mac, long bindTime);

    /**
     * The argument order is mac then mid, the reverse of deviceBindUser; final on interface
     * parameters has no effect on callers.
     */
    DfthServiceCall<Void> deviceUnBindUser(final String pMac, final String pMid);

    /**
     * Three registerUser overloads: by cooperator id, phone and SMS code; by phone alone; and by a
     * no-verification-code body plus org id.
     */
    DfthServiceCall<UserResponse>registerUser(String pPhone);

    DfthServiceCall<UserResponse>registerUser(UserRegisterNoVericodeRequestBody body, String orgid);

    DfthServiceCall<MemberListResponse> getMemberList(String mac);

    DfthServiceCall<UserInfoResponse>getUserInfo(String mid);
}
