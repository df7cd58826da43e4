/*
 * Implements DfthService by turning each SDK operation into a Retrofit call on the
 * DfthNetworkRequest interface and returning a DfthServiceCall. Simple requests are passed
 * straight to DfthServiceUtils.createServiceCall. Blood-pressure, ECG-record and ECG-list reads
 * and writes run inside SimpleDfthServiceCall.syncExecute, where the reply is mapped to a
 * DfthServiceResult and its DTOs are transformed into BpResult, BpPlan or ECGResult objects. The
 * OAuth steps and ECG file download drive Retrofit directly, both blocking and enqueued, and store
 * state through OauthManager or write files through ECGFiles. Most methods share one
 * DfthNetworkRequest built in the constructor, while file upload and download build their own from
 * the base URL.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.bluetooth.Action;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.OauthInfo;
import com.elrinex.sdk.dispatch.DfthServiceCall;
import com.elrinex.sdk.dispatch.DfthServiceCallBack;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.dispatch.SimpleDfthServiceCall;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.file.ECGFiles;
import com.elrinex.sdk.listener.ECGFileDownloadListener;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.listener.InnerECGDownloadListener;
import com.elrinex.sdk.listener.InnerECGFileUploadListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.network.requestBody.CreateECGPieceRequestBody;
import com.elrinex.sdk.network.requestBody.CreateECGRequestBody;
import com.elrinex.sdk.network.requestBody.DeviceBindUserRequestBody;
import com.elrinex.sdk.network.requestBody.ECGFileSizeRequestBody;
import com.elrinex.sdk.network.requestBody.ECGPicecFileUploadRequestBody;
import com.elrinex.sdk.network.requestBody.FileUploadRequestBody;
import com.elrinex.sdk.network.requestBody.SmsCodeRequestBody;
import com.elrinex.sdk.network.requestBody.UpdateECGResultRequestBody;
import com.elrinex.sdk.network.requestBody.UploadBpDataRequestBody;
import com.elrinex.sdk.network.requestBody.UploadBpPlanRequestBody;
import com.elrinex.sdk.network.requestBody.UploadECGFileCompleteRequestBody;
import com.elrinex.sdk.network.requestBody.UserLoginRequestBody;
import com.elrinex.sdk.network.requestBody.UserRegisterNoVericodeRequestBody;
import com.elrinex.sdk.network.requestBody.UserRegisterRequestBody;
import com.elrinex.sdk.network.requestBody.UserResetPasswordRequestBody;
import com.elrinex.sdk.network.response.CreateECGResponse;
import com.elrinex.sdk.network.response.DfthConfigResponse;
import com.elrinex.sdk.network.response.DfthDeviceInfoResponse;
import com.elrinex.sdk.network.response.DfthDeviceUseInfoResponse;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.elrinex.sdk.network.response.DownloadBpDataResponse;
import com.elrinex.sdk.network.response.DownloadBpPlanAndAmbpsDataResponse;
import com.elrinex.sdk.network.response.DownloadBpPlanResponse;
import com.elrinex.sdk.network.response.ECGFileSizeResponse;
import com.elrinex.sdk.network.response.GetAccessTokenResponse;
import com.elrinex.sdk.network.response.GetECGGroupResponse;
import com.elrinex.sdk.network.response.LoginResponse;
import com.elrinex.sdk.network.response.MemberListResponse;
import com.elrinex.sdk.network.response.OauthResponse;
import com.elrinex.sdk.network.response.UploadBpPlanResponse;
import com.elrinex.sdk.network.response.UploadBpResultResponse;
import com.elrinex.sdk.network.response.UserInfoResponse;
import com.elrinex.sdk.network.response.UserResponse;
import com.elrinex.sdk.user.DfthUser;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method builds its request from its arguments and state held by the DfthNetwork. In the
 * blocking bodies that catch IOException, a transport failure comes back as a result with code
 * 20000 instead of an exception; other exceptions are not caught there.
 */
public class RealDfthService implements DfthService {

    /**
     * Supplies the Retrofit instance, client id, client secret and base URL that the request
     * builders below read.
     */
    private DfthNetwork mDfthNetwork;
    /**
     * Retrofit proxy created once in the constructor and shared by every method except uploadFile
     * and downloadECGFile, which obtain their own request objects from NetworkUtils.
     */
    private DfthNetworkRequest mRequest;

    /**
     * The network must already hold a configured Retrofit, because the request proxy is created
     * from it right here and never rebuilt.
     */
    public RealDfthService(DfthNetwork dfthNetwork) {
        mDfthNetwork = dfthNetwork;
        mRequest = mDfthNetwork.getRetrofit().create(DfthNetworkRequest.class);
    }

    public DfthNetwork getDfthNetwork() {
        return mDfthNetwork;
    }

    /**
     * Pure pass-through: the Retrofit call is built now and createServiceCall wraps it, so the
     * device lookup happens only when the caller executes the returned call. getDeviceInfo below
     * follows the same pattern.
     */
    @Override
    public DfthServiceCall<DfthDeviceUseInfoResponse> getDeviceUseInfo(String inn) {
        return DfthServiceUtils.createServiceCall(mRequest.getDeviceUseInfo(inn));
    }

    @Override
    public DfthServiceCall<DfthDeviceInfoResponse> getDeviceInfo(String dr) {
        return DfthServiceUtils.createServiceCall(mRequest.getDeviceInfo(dr));
    }

    @Override
    public DfthServiceCall<String> uploadBpData(final String userId, final BpResult bpResult) {
        // Building this call sends nothing; the body is created and the request made only when
        // syncExecute runs, on the calling thread.
        return (new SimpleDfthServiceCall<String>() {
            @Override
            public DfthServiceResult<String> syncExecute() {
                try {
                    UploadBpDataRequestBody body = new UploadBpDataRequestBody(bpResult);
                    Response<DfthServiceResult<UploadBpResultResponse>> response = mRequest.uploadBpData(userId, body).execute();
                    DfthServiceResult<UploadBpResultResponse> result = DfthServiceUtils.generateResultByResponse(response);
                    String id = null;
                    // The id is taken only from a successful reply with data; for example a reply
                    // with result 0 and data id "a1" yields ("a1"), while any nonzero result keeps
                    // its code and message but carries a null id.
                    if (result.mResult == 0 && result.mData!= null) {
                        id = result.mData.id;
                    }
                    DfthServiceResult<String> result1 = new DfthServiceResult<String>(result.mResult, result.mMessage, id);
                    return result1;
                } catch (IOException e) {
                    // IOException from execute, such as a dropped connection, becomes code 20000
                    // with a fixed message instead of propagating.
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Sends all results in one request and returns the server ids of the stored records.
     */
    @Override
    public DfthServiceCall<List<String>> batchUploadBpData(final String userId, final List<BpResult> bpResults) {
        return (new SimpleDfthServiceCall<List<String>>() {
            @Override
            public DfthServiceResult<List<String>> syncExecute() {
                try {
                    // One request body per BpResult, kept in the caller's order; an empty input
                    // list still produces a request with an empty array.
                    List<UploadBpDataRequestBody> list = new ArrayList<UploadBpDataRequestBody>();
                    for(int i = 0; i < bpResults.size(); i++ ) {
                        UploadBpDataRequestBody itemBody = new UploadBpDataRequestBody( bpResults.get(i));
                        list.add(itemBody);
                    }

                    Response<DfthServiceResult<List<UploadBpResultResponse>>> response = mRequest.batchUploadBpData(userId, list).execute();

                    DfthServiceResult<List<UploadBpResultResponse>> result = DfthServiceUtils.generateResultByResponse(response);

                    // Stays null when the server reports an error or returns no data, so callers
                    // must tell a null list (failure) from an empty list (success with no ids).
                    List<String> nids = null;
                    if (result.mResult == 0 && result.mData != null) {

                        nids = new ArrayList<String>();
                        for( UploadBpResultResponse ret : result.mData)
                        {
                            // Ids are added in the order the server lists them, not matched back
                            // to the input items.
                            nids.add(ret.id);
                        }
                    }
                    DfthServiceResult<List<String>> result1 = new DfthServiceResult<List<String>>(result.mResult, result.mMessage, nids);


                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Fetches one stored blood-pressure record by its nid and converts the server DTO into a
     * BpResult.
     */
    @Override
    public DfthServiceCall<BpResult> downloadBpData(final  String userId, final String nid) {
        return (new SimpleDfthServiceCall<BpResult>() {
            @Override
            public DfthServiceResult<BpResult> syncExecute() {
                try {
                    Response<DfthServiceResult<DownloadBpDataResponse>> response = mRequest.downloadBpData(userId, nid).execute();
                    DfthServiceResult<DownloadBpDataResponse> result = DfthServiceUtils.generateResultByResponse(response);
                    BpResult bpResult = null;
                    if (result.mResult == 0 && result.mData != null) {
                        bpResult = new BpResult();
                        // transform copies the DTO fields into the fresh BpResult; the result
                        // stays null whenever the reply is not a successful one with data.
                        bpResult.transform(result.mData);
                    }
                    DfthServiceResult<BpResult> result1 = new DfthServiceResult<BpResult>(result.mResult, result.mMessage, bpResult);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Time bounds and paging are forwarded to the request; each returned DTO becomes one BpResult
     * in server order.
     */
    @Override
    public DfthServiceCall<List<BpResult>> getBpDataList(String userId, long measureStartTime, long measureEndTime, int pageNum, int pageSize, String sort) {
        return (new SimpleDfthServiceCall<List<BpResult>>() {
            @Override
            public DfthServiceResult<List<BpResult>> syncExecute() {
                try {
                    Response<DfthServiceResult<List<DownloadBpDataResponse>>> response = mRequest.getBpDataList(userId, measureStartTime, measureEndTime, pageNum, pageSize).execute();
                    DfthServiceResult<List<DownloadBpDataResponse>> result = DfthServiceUtils.generateResultByResponse(response);
                    List<BpResult> bpResults = null;
                    if (result.mResult == 0 && result.mData!= null) {
                        bpResults = new ArrayList<BpResult>();
                        for( DownloadBpDataResponse res : result.mData) {
                            // transform returns the object it filled, which lets the loop build
                            // and convert in one expression.
                            BpResult bp = new BpResult().transform(res);
                            bpResults.add(bp);
                        }
                    }
                    DfthServiceResult<List<BpResult>> result1 = new DfthServiceResult<List<BpResult>> (result.mResult, result.mMessage, bpResults);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Same shape as uploadBpData: the plan is wrapped in a request body and only the new plan id
     * comes back on success.
     */
    @Override
    public DfthServiceCall<String> uploadBpPlan(String userId, BpPlan bpPlan) {
        return (new SimpleDfthServiceCall<String>() {
            @Override
            public DfthServiceResult<String> syncExecute() {
                try {
                    UploadBpPlanRequestBody body = new UploadBpPlanRequestBody(bpPlan);
                    Response<DfthServiceResult<UploadBpPlanResponse>> response = mRequest.uploadBpPlan(userId, body).execute();
                    DfthServiceResult<UploadBpPlanResponse> result = DfthServiceUtils.generateResultByResponse(response);
                    String id = null;
                    if (result.mResult == 0 && result.mData != null) {
                        id = result.mData.id;
                    }
                    DfthServiceResult<String> result1 = new DfthServiceResult<String> (result.mResult, result.mMessage, id);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Downloads one plan by nid; the BpPlan is created and filled only for a successful reply that
     * carries data.
     */
    @Override
    public DfthServiceCall<BpPlan> downloadBpPlan(final String userId, final String nid) {
        return (new SimpleDfthServiceCall<BpPlan>() {
            @Override
            public DfthServiceResult<BpPlan> syncExecute() {
                try {
                    Response<DfthServiceResult<DownloadBpPlanResponse>> response = mRequest.downloadBpPlan(userId, nid).execute();
                    DfthServiceResult<DownloadBpPlanResponse> result = DfthServiceUtils.generateResultByResponse(response);

                    BpPlan bp = null;
                    if (result.mResult == 0 && result.mData != null) {
                        bp = new BpPlan();
                        bp.transform(result.mData);
                    }
                    DfthServiceResult<BpPlan> result1 = new DfthServiceResult<BpPlan> (result.mResult, result.mMessage, bp);
                    return result1;

                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Paged plan query; a failed reply yields a null list while the server's code and message are
     * kept.
     */
    @Override
    public DfthServiceCall<List<BpPlan>> getBpPlanList(String userId, long measureStartTime, long measureEndTime, int pageNum, int pageSize, String sort) {
        return (new SimpleDfthServiceCall<List<BpPlan>>() {
            @Override
            public DfthServiceResult<List<BpPlan>> syncExecute() {
                try {
                    Response<DfthServiceResult<List<DownloadBpPlanResponse>>> response = mRequest.getBpPlanList(userId, measureStartTime, measureEndTime, pageNum, pageSize).execute();
                    DfthServiceResult<List<DownloadBpPlanResponse>> result = DfthServiceUtils.generateResultByResponse(response);
                    List<BpPlan> bpPlans = null;
                    if (result.mResult == 0 && result.mData!= null) {
                        bpPlans = new ArrayList<BpPlan>();
                        for( DownloadBpPlanResponse res : result.mData) {
                            BpPlan bp = new BpPlan().transform(res);
                            bpPlans.add(bp);
                        }
                    }
                    DfthServiceResult<List<BpPlan>> result1 = new DfthServiceResult<List<BpPlan>> (result.mResult, result.mMessage, bpPlans);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Returns only the bloodPressures entries of the combined reply as BpResult objects; nothing
     * else from that reply reaches the caller.
     */
    @Override
    public DfthServiceCall<List<BpResult>> downloadBpPlanAndAmbpsDataList(String userId, String aid) {
        return (new SimpleDfthServiceCall<List<BpResult>>() {
            @Override
            public DfthServiceResult<List<BpResult>> syncExecute() {
                try {
                    Response<DfthServiceResult<DownloadBpPlanAndAmbpsDataResponse>> response = mRequest.downloadBpPlanAndAmbpsDataList(userId, aid).execute();
                    DfthServiceResult<DownloadBpPlanAndAmbpsDataResponse> result = DfthServiceUtils.generateResultByResponse(response);

                    List<BpResult> bpResults = null;
                    if (result.mResult == 0 && result.mData != null) {
                        bpResults = new ArrayList<BpResult>();
                        // Each blood-pressure DTO is converted in server order.
                        for(DownloadBpDataResponse data : result.mData.bloodPressures) {
                            BpResult bp = new BpResult();
                            bpResults.add(bp.transform(data));
                        }
                    }
                    DfthServiceResult<List<BpResult>> result1 = new DfthServiceResult<List<BpResult>>(result.mResult, result.mMessage, bpResults);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Only posts the task request and returns the raw server outcome; compare
     * createECGServiceTask, which also refreshes local ECG data.
     */
    @Override
    public DfthServiceCall<Void> createServiceTask(String userId, String eid, int serviceType) {
        CreateTaskRequestBody body = new CreateTaskRequestBody(eid, serviceType);
        return DfthServiceUtils.createServiceCall(mRequest.createTask(userId, body));
    }

    /**
     * Creates the analysis task, then reloads the ECG record from the server and may write it into
     * the local database. All steps run in sequence on the thread that calls syncExecute.
     */
    public DfthServiceCall<Void> createECGServiceTask(String userId, String ecgId, int serviceType) {
        return new SimpleDfthServiceCall<Void>() {
            @Override
            public DfthServiceResult<Void> syncExecute() {
                CreateTaskRequestBody body = new CreateTaskRequestBody(ecgId, serviceType);
                Call<DfthServiceResult<Void>> call = mRequest.createTask(userId, body);
                // Runs the task request synchronously here instead of returning it, so the
                // follow-up steps see its outcome.
                DfthServiceResult<Void> result = DfthServiceUtils.createServiceCall(call).syncExecute();
                // Any nonzero task result is turned into code 20000. Only a result of 0 goes on
                // to the ECG refetch.
                if (result.mResult != 0) {
                    result.mResult = 20000;
                    result.mMessage = "生成任务失败";
                    return result;
                }
                // Refetches the record through getECGData; a failure there, or a success with no
                // data, also ends as code 20000.
                DfthServiceResult<ECGResult> localResult = getECGData(userId, ecgId).syncExecute();
                if (localResult.mResult != 0
                        || localResult.mData == null) {
                    result.mResult = 20000;
                    result.mMessage = "生成任务失败";
                    return result;
                }
                // Copies the 0 from the refetch; the message left on result is the one from the
                // task request.
                result.mResult = localResult.mResult;
                ECGResult serverResult = localResult.mData;
                // The local copy written during upload, looked up by the same ecg id.
                ECGResult uploadResult = DfthSDKManager.getManager().getDatabase().getECGResultByEid(ecgId);
                // Only when this download config flag is set is the server record merged with
                // local fields and saved; otherwise the database is left as it was.
                if (DfthConfig.getConfig().ecgConfig.ecgDownloadConfig.updateServerAnalysisData) {
                    // Keeps the local processing state and file path, so the saved server record
                    // still points at the file on this device.
                    serverResult.setProcessDone(uploadResult.getProcessDone());
                    serverResult.setPost(3);
                    // Post is set to 3 before the record replaces the stored one.
                    serverResult.setPath(uploadResult.getPath());
                    DfthSDKManager.getManager().getDatabase().updateECGResult(serverResult);
                }
                return result;
            }
        };
    }

    /**
     * Registers a new ECG record with the insring time and device time; the reply's
     * CreateECGResponse comes back through the wrapped call.
     */
    public DfthServiceCall<CreateECGResponse> createECG(final String userId, int insringtime, long deviceTime) {
        CreateECGRequestBody body = new CreateECGRequestBody(insringtime, deviceTime);
        Call<DfthServiceResult<CreateECGResponse>> call = mRequest.createECG(userId, body);
        return DfthServiceUtils.createServiceCall(call);
    }

    /**
     * Asks the server how much of a named file it already holds for this ECG; the body carries the
     * fixed value "101" and the file name.
     */
    public DfthServiceCall<ECGFileSizeResponse> getECGFileSize(String userId, String eid, String fileName) {
        ECGFileSizeRequestBody body = new ECGFileSizeRequestBody("101", fileName);
        return DfthServiceUtils.createServiceCall(mRequest.getECGFileSize(userId, eid, body));
    }

    /**
     * Uploads one slice as a three-part multipart request: piece metadata, file metadata, then the
     * binary slice preceded by a 12-byte header.
     */
    public DfthServiceCall<CreateECGResponse> uploadECGPiece(String userId, ECGSlice uploadSlice) {
        // The piece metadata is tied to this SDK's client id.
        CreateECGPieceRequestBody.ECGPiece piece = CreateECGPieceRequestBody.ECGPiece.create(uploadSlice,
                mDfthNetwork.getClientId());
        CreateECGPieceRequestBody.ECGFile fileInfo = CreateECGPieceRequestBody.ECGFile.create(uploadSlice);
        // Both metadata parts are serialized to JSON and sent as separate application/json parts.
        Gson gson = new Gson();
        RequestBody pieceBody = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(piece));
        RequestBody fileInfoBody = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(fileInfo));

        File targetFile = new File(uploadSlice.getPath());
        // 12-byte header: marker, slice time in seconds, adunit, lead count, samples per lead
        byte[] head = new byte[12];
        head[0] = 1;
        // The slice time is divided by 1000 before the int cast, so a 30000 value is written as 30
        // into bytes 1 to 4.
        MathUtils.int2bytes((int)(uploadSlice.getSliceTime() / 1000), head, 1, false);
        // The adunit float fills bytes 5 to 8.
        MathUtils.float2bytes(uploadSlice.getAdunit(), head, 5, false);
        // The lead count is cast to one byte, so only its low 8 bits are kept.
        head[9] = (byte)uploadSlice.getLeaderCount();
        // Samples per lead assumes two bytes per sample: a 6000-byte slice with 3 leads gives 6000
        // / 3 / 2 = 1000; the short cast keeps only the low 16 bits of larger values.
        MathUtils.short2bytes((short)(uploadSlice.getSize() / uploadSlice.getLeaderCount() / 2), head, 10, false);

        // The file body gets the header plus the slice's offset and size within the file at the
        // slice path.
        ECGPicecFileUploadRequestBody fileBody = new ECGPicecFileUploadRequestBody(targetFile,
                head, uploadSlice.getOffset(), uploadSlice.getSize());

        // Part names "ecgPiece", "fileMetadata" and "file" are what the request sends; only the
        // file part carries a file name, taken from the file metadata.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.addFormDataPart("ecgPiece", null, pieceBody);
        builder.addFormDataPart("fileMetadata", null, fileInfoBody);
        builder.addFormDataPart("file", fileInfo.getFileName(), fileBody);
        // The multipart/form-data type is set explicitly before build.
        builder.setType(MediaType.parse("multipart/form-data"));
        return DfthServiceUtils.createServiceCall(mRequest.uploadFilePiece(userId, builder.build()));
    }

    /**
     * Sends the ECG result together with this client's id to update the record identified by eid.
     */
    public DfthServiceCall<Void> updateECGResult(String userId, String eid, ECGResult result) {
        UpdateECGResultRequestBody body = new UpdateECGResultRequestBody(result,
                mDfthNetwork.getClientId());
        return DfthServiceUtils.createServiceCall(mRequest.updateECGResult(userId, eid, body));
    }

    /**
     * Builds a streaming body from the file, the offset and the remaining size, and hands it the
     * upload listener. The request object comes from NetworkUtils.generateUploadRequest on the
     * same base URL rather than from the shared mRequest.
     */
    public DfthServiceCall<Void> uploadFile(ECGResult result, String userId, String eid, String filePath,
            long offset, long remainingSize, ECGFileUploadListener listener) {
        File targetFile = new File(filePath);

        FileUploadRequestBody fileBody = new FileUploadRequestBody(result, targetFile, offset, remainingSize,
                listener);
        DfthNetworkRequest request = NetworkUtils.generateUploadRequest(mDfthNetwork.getBaseUrl(),
                mDfthNetwork);
        return DfthServiceUtils.createServiceCall(request.uploadFile(userId, eid, fileBody));
    }

    /**
     * Closes an upload by reporting the total file size and its MD5 string for the record eid.
     */
    public DfthServiceCall<Void> uploadFileComplete(String userId, String eid, long fileSize, String fileMd5) {
        UploadECGFileCompleteRequestBody body = new UploadECGFileCompleteRequestBody(fileSize, fileMd5);
        return DfthServiceUtils.createServiceCall(mRequest.uploadCompleteECGFile(userId, eid, body));
    }

    /**
     * Loads one ECG record and converts it to an ECGResult; createECGServiceTask also calls this
     * synchronously.
     */
    @Override
    public DfthServiceCall<ECGResult> getECGData(String userId, String eid) {
        return (new SimpleDfthServiceCall<ECGResult>() {
            @Override
            public DfthServiceResult<ECGResult> syncExecute() {
                try {
                    Response<DfthServiceResult<GetECGGroupResponse>> response = mRequest.getECGData(userId, eid).execute();
                    DfthServiceResult<GetECGGroupResponse> result = DfthServiceUtils.generateResultByResponse(response);
                    ECGResult ecgResult = null;
                    // A null ECGResult is returned with the server's code whenever the reply is
                    // not a successful one with data.
                    if (result.mResult == 0 && result.mData != null) {
                        ecgResult = new ECGResult();
                        ecgResult.transform(result.mData);
                    }
                    DfthServiceResult<ECGResult> result1 = new DfthServiceResult<ECGResult>(result.mResult, result.mMessage, ecgResult);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });
    }

    /**
     * Downloads whatever file the ECG record still lacks, one format per round, and reports
     * through the listener exactly when it stops: true when nothing remains to fetch, false after
     * a failed request or write.
     */
    @Override
    public void downloadECGFile(String userId, final ECGResult result, final ECGFileDownloadListener downloadListener) {
        // The caller's listener is wrapped; every outcome below is reported through the wrapper,
        // never directly.
        final ECGFileDownloadListener listener = new InnerECGDownloadListener(downloadListener);

        // A file already present ends the download at once with success and no network call.
        if (ECGFiles.isExistFile(result)) {
            listener.onComplete(true, result);
            return;
        }
        // A download request object bound to the base URL and this listener is built for each
        // round.
        DfthNetworkRequest request = NetworkUtils.generateDownloadRequest(mDfthNetwork.getBaseUrl(),
                listener);
        final ECGFileUploadManager.FileType fileType = ECGFiles.getFormat(result);
        // No format left to fetch also counts as success.
        if (fileType == null) {
            listener.onComplete(true, result);
            return;
        }
        // The zip case is a single request; after it is written, the record is reported complete
        // without another round.
        if (fileType.equals(ECGFileUploadManager.FileType.DOWNLOAD_ZIP)) {
            Call<ResponseBody> fileCall = request.downloadECGZip(userId, result.getEid());
            fileCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // A non-2xx status or an empty body goes straight to the failure path.
                    if (!response.isSuccessful() || response.body() == null) {
                        failed();
                        return;
                    }

                    // Writing the stream is moved off the Retrofit callback thread onto the RxJava
                    // io scheduler, so the body is read there.
                    Action downloadAction = new Action(0) {
                        @Override
                        protected void perform() {
                            try {
                                if (fileType.equals(ECGFileUploadManager.FileType.DOWNLOAD_ZIP)) {
                                    ECGFiles.generateECGFile(result, response.body().byteStream());
                                }
                                listener.onComplete(true, result);
                            } catch (IOException e) {
                                failed();
                            }
                        }
                    };
                    DispatchUtils.performAsnycAction(downloadAction, Schedulers.io());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    failed();
                }

                // Removes the partly written file of this type before reporting failure, so the
                // next attempt does not see it as already present.
                private void failed() {
                    ECGFiles.deleteFile(result, fileType);
                    listener.onComplete(false, result);
                }
            });
        } else {
            // Per-format download; the format's toString is sent as the file type.
            Call<ResponseBody> fileCall = request.downloadECGFile(result.getEid(), fileType.toString());
            fileCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        failed();
                        return;
                    }

                    Action downloadAction = new Action(0) {
                        @Override
                        protected void perform() {
                            try {
                                ECGFiles.generateECGFile(result, fileType,
                                        response.body().byteStream());
                            } catch (IOException e) {
                                failed();
                                return;
                            }
                            // After one format is written the record is checked again; if nothing
                            // is missing the download ends with success.
                            if (ECGFiles.getFormat(result) == null) {
                                listener.onComplete(true, result);
                                return;
                            }
                            // Otherwise the whole method runs again for the next format with the
                            // caller's original listener, so each round wraps it afresh and
                            // repeats the existence check.
                            downloadECGFile(userId, result, downloadListener);
                        }
                    };
                    DispatchUtils.performAsnycAction(downloadAction, Schedulers.io());

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    failed();
                }

                // Same cleanup as the zip branch: delete this format's file, then report failure.
                private void failed() {
                    ECGFiles.deleteFile(result, fileType);
                    listener.onComplete(false, result);
                }
            });
        }
    }

    /**
     * Wraps the caller's listener and defers all upload work to ECGFileUploadManager until
     * syncExecute is called.
     */
    @Override
    public DfthServiceCall<Void> uploadECGData(final ECGResult result, ECGFileUploadListener uploadListener) {
        final ECGFileUploadListener listener = new InnerECGFileUploadListener(uploadListener);
        return new SimpleDfthServiceCall<Void>() {

            @Override
            public DfthServiceResult<Void> syncExecute() {
                // The manager's result is returned as is, on the thread calling syncExecute.
                return ECGFileUploadManager.getManager().processECGResult(result, listener);
            }
        };
    }

    /**
     * Direct pass-through of the user-info request for userId.
     */
    @Override
    public DfthServiceCall<UserInfoResponse> getUserInfo(String userId) {
        return DfthServiceUtils.createServiceCall(mRequest.getUserInfo(userId));
    }

    @Override
    public DfthServiceCall<MemberListResponse> getMemberList(String userId) {
        return null;
    }

    /**
     * Sends the whole DfthUser object to the update request.
     */
    @Override
    public DfthServiceCall<Void> updateMember(DfthUser user) {
        return DfthServiceUtils.createServiceCall(mRequest.updateUser(user));
    }

    /**
     * Wraps the id and password into a login body; the reply is returned unchanged as
     * LoginResponse.
     */
    @Override
    public DfthServiceCall<LoginResponse> login(String userId, String pwd) {
        UserLoginRequestBody body = new UserLoginRequestBody(userId, pwd);
        return DfthServiceUtils.createServiceCall(mRequest.login(body));
    }

    /**
     * Fetches several ECG records by id in one request and converts each returned DTO in server
     * order.
     */
    @Override
    public DfthServiceCall<List<ECGResult>> getECGList(final String userId, final List<String> eidList) {
        return new SimpleDfthServiceCall<List<ECGResult>>() {
            @Override
            public DfthServiceResult<List<ECGResult>> syncExecute() {
                try {
                    Response<DfthServiceResult<List<GetECGGroupResponse>>> response = mRequest.getECGList(userId, eidList).execute();
                    DfthServiceResult<List<GetECGGroupResponse>> result = DfthServiceUtils.generateResultByResponse(response);

                    List<ECGResult> result1 = null;
                    // On an error reply the list stays null while code and message are passed on.
                    if (result.mResult == 0 && result.mData != null) {
                        result1 = new ArrayList<ECGResult>();
                        for(GetECGGroupResponse resp : result.mData) {
                            ECGResult ecgResult = new ECGResult().transform(resp);
                            result1.add(ecgResult);
                        }
                    }
                    DfthServiceResult<List<ECGResult>> serviceResult = new DfthServiceResult<List<ECGResult>>(result.mResult, result.mMessage, result1);
                    return serviceResult;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        };
    }

    /**
     * Registers a user with the caller's body and an explicit organization id.
     */
    @Override
    public DfthServiceCall<UserResponse> registerUser(UserRegisterNoVericodeRequestBody body, String orgId) {
        return DfthServiceUtils.createServiceCall(mRequest.registerUser(orgId, body));
    }

    /**
     * Registers by ECG device id through the registerYHJKUser request.
     */
    @Override
    public DfthServiceCall<UserResponse> registerUser(String ecgDeviceId) {
        return DfthServiceUtils.createServiceCall(mRequest.registerYHJKUser(ecgDeviceId));
    }

    /**
     * Registers with nickname, password and verification code, adding this client's id.
     */
    @Override
    public DfthServiceCall<UserResponse> registerUser(String nickName, String password, String code) {
        UserRegisterRequestBody body = new UserRegisterRequestBody(this.mDfthNetwork.getClientId(),
                code, nickName, password);
        // The organization id is read from the OauthInfo held by OauthManager, the record that
        // oauth() stores.
        String orgId = OauthManager.getOauthInfo().getOrgId();
        return DfthServiceUtils.createServiceCall(mRequest.register(orgId, body));
    }

    /**
     * Requests a registration SMS code for the phone number, tagged with this client's id.
     */
    @Override
    public DfthServiceCall<Void> registerSmsCode(String phoneNumber) {
        SmsCodeRequestBody body = new SmsCodeRequestBody(mDfthNetwork.getClientId(), phoneNumber);
        return DfthServiceUtils.createServiceCall(mRequest.smsCode(body));
    }

    /**
     * Binds a device serial number to the user with the given bind time.
     */
    @Override
    public DfthServiceCall<Void> deviceBindUser(String userId, String deviceSN, long bindTime) {
        // The first body field is always passed as null here.
        DeviceBindUserRequestBody body = new DeviceBindUserRequestBody(null, deviceSN, bindTime);
        return DfthServiceUtils.createServiceCall(mRequest.deviceBindUser(userId, body));
    }

    /**
     * Unbinds by sending the user id and device serial number.
     */
    @Override
    public DfthServiceCall<Void> deviceUnBindUser(String userId, String deviceSN) {
        return DfthServiceUtils.createServiceCall(mRequest.deviceUnBindUser(userId, deviceSN));
    }

    /**
     * Requests an SMS code for password reset; the body is built the same way as for registration
     * but goes to a different request.
     */
    @Override
    public DfthServiceCall<Void> resetPasswordSmsCode(String phoneNumber) {
        SmsCodeRequestBody body = new SmsCodeRequestBody(mDfthNetwork.getClientId(), phoneNumber);
        Call<DfthServiceResult<Void>> call = mRequest.retakeSmsCode(body);
        return DfthServiceUtils.createServiceCall(call);
    }

    /**
     * Resets the password with the phone number, the SMS code and the new password.
     */
    @Override
    public DfthServiceCall<Void> resetPassword(String phoneNumber, String code, String newPassword) {
        UserResetPasswordRequestBody body = new UserResetPasswordRequestBody(phoneNumber, code, newPassword);
        return DfthServiceUtils.createServiceCall(mRequest.resetPassword(body));
    }

    /**
     * Loads the app configuration list for this client id.
     */
    @Override
    public DfthServiceCall<List<DfthConfigResponse>> getConfig() {
        return DfthServiceUtils.createServiceCall(mRequest.getAPPConfig(mDfthNetwork.getClientId()));
    }

    /**
     * Exchanges the code for an access token using the authorization_code grant with the client id
     * and secret. A token is stored into the current OauthInfo only when the reply body reports
     * result 0.
     */
    @Override
    public DfthServiceCall<GetAccessTokenResponse> getAccessToken(final String code) {
        return new DfthServiceCall<GetAccessTokenResponse>() {
            @Override
            public DfthServiceResult<GetAccessTokenResponse> syncExecute() {
                // Starts at 0, then becomes the HTTP status for a non-2xx reply or the body's own
                // result code for a 2xx one.
                int returnCode = 0;
                try {
                    String clientId = mDfthNetwork.getClientId();
                    String secret = mDfthNetwork.getClientSecret();
                    Call<GetAccessTokenResponse> call = mRequest.getAccessToken(clientId, secret, code,
                            "authorization_code", "none");
                    Response<GetAccessTokenResponse> response = call.execute();
                    returnCode = getReturnCode(response, 0);
                    if (response.isSuccessful()) {
                        GetAccessTokenResponse tokenResponse = response.body();
                        // Updates the stored OauthInfo in place instead of replacing it, so the
                        // fields oauth() saved are kept alongside the new token.
                        if (tokenResponse.getResult() == 0) {
                            OauthInfo oauthInfo = OauthManager.getOauthInfo();
                            oauthInfo.setAccessToken(tokenResponse.getAccessToken());
                            OauthManager.updateOauthInfo(oauthInfo);
                        }
                        returnCode = tokenResponse.getResult();
                    }
                    DfthServiceResult<GetAccessTokenResponse> result = new DfthServiceResult<GetAccessTokenResponse>(returnCode);
                    // The body is attached whatever the code, so on a non-2xx reply mData is
                    // whatever Retrofit returned as body.
                    result.mData = response.body();
                    return result;
                } catch (IOException e) {
                    // Unlike the fixed-message errors above, the exception's own message is passed
                    // through with code 20000.
                    return DfthServiceUtils.createErrorMessage(GetAccessTokenResponse.class, 20000, e.getMessage());
                }
            }

            // Same exchange as syncExecute, but enqueued; the callback receives exactly one
            // result, from onResponse or onFailure.
            @Override
            public void asyncExecute(final DfthServiceCallBack<GetAccessTokenResponse> callBack) {
                String clientId = mDfthNetwork.getClientId();
                String secret = mDfthNetwork.getClientSecret();
                Call<GetAccessTokenResponse> call = mRequest.getAccessToken(clientId, secret, code,
                        "authorization_code", "none");
                call.enqueue(new Callback<GetAccessTokenResponse>() {
                    @Override
                    public void onResponse(Call<GetAccessTokenResponse> call, Response<GetAccessTokenResponse> response) {
                        int returnCode = 0;
                        if(response.isSuccessful()) {
                            GetAccessTokenResponse tokenResponse = response.body();
                            if(tokenResponse.getResult() == 0) {
                                OauthInfo info = OauthManager.getOauthInfo();
                                info.setAccessToken(tokenResponse.getAccessToken());
                                OauthManager.updateOauthInfo(info);
                            }
                            returnCode = tokenResponse.getResult();
                        } else {
                            // For a non-2xx reply the HTTP status code becomes the result code,
                            // matching getReturnCode.
                            returnCode = response.code();
                        }
                        DfthServiceResult<GetAccessTokenResponse> resultResponse = new DfthServiceResult<GetAccessTokenResponse>(returnCode);
                        resultResponse.mData = response.body();
                        callBack.onResponse(resultResponse);
                    }

                    @Override
                    public void onFailure(Call<GetAccessTokenResponse> call, Throwable t) {
                        // Transport failures report code 20000 with the throwable's message.
                        DfthServiceResult<GetAccessTokenResponse> error = DfthServiceUtils.createErrorMessage(GetAccessTokenResponse.class, 20000, t.getMessage());
                        callBack.onResponse(error);
                    }
                });
            }
        };
    }

    /**
     * Returns retCode for any 2xx reply and the HTTP status otherwise; for example a 401 reply
     * with retCode 0 gives 401.
     */
    public int getReturnCode(Response<?> response, int retCode) {
        if(response.isSuccessful()) {
            return retCode;
        } else {
            return response.code();
        }
    }

    /**
     * Requests an authorization code for this client with response type "code". A reply with
     * result 0 replaces the stored OauthInfo with a new one built from the reply, which
     * getAccessToken and registerUser later read.
     */
    @Override
    public DfthServiceCall<OauthResponse> oauth() {
        return new DfthServiceCall<OauthResponse>() {
            @Override
            public DfthServiceResult<OauthResponse> syncExecute() {
                try {
                    String clientId = mDfthNetwork.getClientId();
                    // The blocking request is made here, on the caller's thread.
                    Call<OauthResponse> response = mRequest.oAuth(clientId, "code", "none");
                    Response<OauthResponse> rsp = response.execute();
                    int returnCode = getReturnCode(rsp, 0);
                    if (rsp.isSuccessful()) {
                        OauthResponse responseBody = rsp.body();
                        if (responseBody.getResult() == 0) {
                            // Client id, code, user id, expiry time and organization id all come
                            // from this reply, so earlier stored values, including any access
                            // token, are replaced.
                            OauthInfo info = new OauthInfo(mDfthNetwork.getClientId(), responseBody.getCode(),
                                    responseBody.getUserId(), responseBody.getExprieTime(),
                                    responseBody.getOrgId());
                            OauthManager.updateOauthInfo(info);
                        }
                        // For a 2xx reply the body's result code replaces 0, so a server-side
                        // refusal surfaces as a nonzero result.
                        returnCode = responseBody.getResult();
                    }
                    DfthServiceResult<OauthResponse> serviceResponse = new DfthServiceResult<OauthResponse>(returnCode);
                    serviceResponse.mData = rsp.body();
                    return serviceResponse;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(OauthResponse.class, 20000, e.getMessage());
                }
            }

            // Enqueued form with the same storing rule and result codes as syncExecute.
            @Override
            public void asyncExecute(final DfthServiceCallBack<OauthResponse> callBack) {
                String clientId = mDfthNetwork.getClientId();
                Call<OauthResponse> rspCall = mRequest.oAuth(clientId, "code", "none");
                rspCall.enqueue(new Callback<OauthResponse>() {
                    @Override
                    public void onResponse(Call<OauthResponse> call, Response<OauthResponse> response) {
                        int returnCode = 0;
                        if(response.isSuccessful()) {
                            OauthResponse res = response.body();
                            if(res.getResult() == 0) {
                                OauthInfo info = new OauthInfo(mDfthNetwork.getClientId(), res.getCode(),
                                        res.getUserId(), res.getExprieTime(),
                                        res.getOrgId());
                                OauthManager.updateOauthInfo(info);
                            }
                            returnCode = res.getResult();
                        } else {
                            // Non-2xx replies carry the HTTP status as the result code.
                            returnCode = response.code();
                        }
                        DfthServiceResult<OauthResponse> result = new DfthServiceResult<OauthResponse>(returnCode);
                        result.mData = response.body();
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onFailure(Call<OauthResponse> call, Throwable t) {
                        // Transport failure becomes code 20000 with the throwable's message.
                        DfthServiceResult<OauthResponse> error = DfthServiceUtils.createErrorMessage(OauthResponse.class, 20000, t.getMessage());
                        callBack.onResponse(error);
                    }
                });
            }
        };
    }

    /**
     * Paged ECG query over a time range; begin and end times are boxed Longs passed as given, and
     * each DTO becomes one ECGResult in server order.
     */
    @Override
    public DfthServiceCall<List<ECGResult>> getECGGroupData(String userId, Long beginTime, Long endTime, int pageNum, int pageSize, String sort) {
        return (new SimpleDfthServiceCall<List<ECGResult>>() {
            @Override
            public DfthServiceResult<List<ECGResult>> syncExecute() {
                try {
                    Response<DfthServiceResult<List<GetECGGroupResponse>>> response = mRequest.getECGGroupData(userId, beginTime, endTime, pageNum, pageSize, sort).execute();
                    DfthServiceResult<List<GetECGGroupResponse>> result = DfthServiceUtils.generateResultByResponse(response);

                    List<ECGResult> list = null;
                    // On an error reply or missing data the list stays null, with the server's
                    // code and message kept.
                    if (result.mResult == 0 && result.mData != null) {
                        list = new ArrayList<ECGResult>();
                        for(GetECGGroupResponse resp : result.mData) {
                            ECGResult ecgResult = new ECGResult().transform(resp);
                            list.add(ecgResult);
                        }
                    }
                    DfthServiceResult<List<ECGResult>> result1 = new DfthServiceResult<List<ECGResult>>(result.mResult, result.mMessage, list);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });

    }

    /**
     * Same query with an extra line argument passed through to the request.
     */
    @Override
    public DfthServiceCall<List<ECGResult>> getECGGroupData(String userId, Long beginTime, Long endTime, int pageNum, int pageSize, int line, String sort) {
        return (new SimpleDfthServiceCall<List<ECGResult>>() {
            @Override
            public DfthServiceResult<List<ECGResult>> syncExecute() {
                try {
                    Response<DfthServiceResult<List<GetECGGroupResponse>>> response = mRequest.getECGGroupData(userId, beginTime, endTime, pageNum, pageSize, line, sort).execute();
                    DfthServiceResult<List<GetECGGroupResponse>> result = DfthServiceUtils.generateResultByResponse(response);

                    List<ECGResult> list = null;
                    // The mapping and the null list on failure are the same as in the overload
                    // above.
                    if (result.mResult == 0 && result.mData != null) {
                        list = new ArrayList<ECGResult>();
                        for(GetECGGroupResponse resp : result.mData) {
                            ECGResult ecgResult = new ECGResult().transform(resp);
                            list.add(ecgResult);
                        }
                    }
                    DfthServiceResult<List<ECGResult>> result1 = new DfthServiceResult<List<ECGResult>>(result.mResult, result.mMessage, list);
                    return result1;
                } catch (IOException e) {
                    return DfthServiceUtils.createErrorMessage(20000, "未知错误");
                }
            }
        });

    }
}
