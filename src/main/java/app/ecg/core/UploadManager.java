/*
 * Uploads recorded ECG data and device logs to a cloud HTTP API through long-lived upload managers
 * kept per record and per device. Each RecordUploadManager compares a record's three data streams
 * (ECG, ANN, ACT) with the ranges already stored as uploaded and the jobs in flight, queues
 * DataUploadJobs that zip a slice of the data file and POST it, then merges each finished range
 * back into the stored state. Each DeviceUploadManager feeds up to four state-log jobs and four
 * battery-log jobs for one device and completes once the device is disconnected with no logs left.
 * Bookkeeping runs on the shared serial executor `handler`, while the manager maps are guarded by
 * `lock` and maintained through onManagerCompleted, stopAll and resumePendingUploads. Failures are
 * mapped by fromException and analyzeError into a retry with backoff, a suspend until the network
 * returns, or a shutdown.
 */
package app.ecg.core;

import app.ecg.data.upload.DeviceBatteryLogEntity;
import app.ecg.data.upload.DeviceStateLogEntity;
import app.ecg.data.upload.KnownDeviceEntity;
import app.ecg.data.upload.RecordStoreStateEntity;
import app.ecg.data.upload.RecordUploadStateEntity;
import app.store.dao.BaseDao;
import app.store.dao.KnownDeviceDao;
import app.store.dao.RecordUploadStateDao;
import app.store.dao.StoreDao;
import app.ecg.core.AbstractTask.CompletionStatus;
import app.http.Body;
import app.http.ContentType;
import app.http.HttpClient2;
import app.http.HttpTask;
import app.http.JsonPath;
import app.http.Request2;
import app.http.RequestException;
import app.http.RequestFactory;
import app.http.RequestQueue2;
import app.http.Response2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.SdkException;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.UserCredentials;
import com.obrofen.ecg.sdk.event.AuthErrorEvent;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the completion listener for every manager it creates, so managers that finish, shut down
 * or abort all report back here.
 */
public class UploadManager implements AbstractTask.Listener {
    private static final String TAG = "c";

    /**
     * Uploads one record. The usual flow is start, an optional gap fetch, startTask, then execute
     * and processJobs; each finished job goes through onJobDone and mergeUploadedRange, which
     * either queues more work or calls completeIfDone. Completion takes two passes: the first pass
     * refetches server ranges through finish, and the second pass reports COMPLETED.
     */
    public class RecordUploadManager extends AbstractTask {

        public final RecordStoreStateEntity stateEntity;
        /**
         * Wraps the same stateEntity and supplies the record id and active flag used for signing,
         * URLs and status events.
         */
        public final RecordEntry recordState;

        /**
         * Indexed by data type in the order of getDataTypes(), so index 0 is ECG, 1 is ANN and 2
         * is ACT throughout this class.
         */
        public final DataStream[] dataStreams;

        /**
         * Built with the retry interval chosen in buildRecordManager. It is cancelled by abort,
         * shutdown and finish so it cannot start new work after those calls.
         */
        public final Runnable startTask;

        // State variables
        public boolean started = false;
        /**
         * While false, the next processJobs rebuilds every stream's uploadStates from the
         * database. reloadRanges clears it after saveGaps has replaced the stored ranges with the
         * server's view.
         */
        public boolean rangesLoaded = false;
        /**
         * Set by finish. It switches completeIfDone from "refetch and recheck" to "report
         * completion".
         */
        public boolean draining = false;

        public RecordUploadManager(RecordStoreStateEntity stateEntity, DataStream[] dataStreams, long retryInterval) {
            super(UploadManager.this);
            this.recordState = new RecordEntry(stateEntity);
            this.stateEntity = stateEntity;
            this.dataStreams = dataStreams;
            this.startTask = new RescheduleTask(this, UploadManager.this, retryInterval);
        }

        @Override
        public void setPaused(boolean paused) {
            synchronized (this) {
                if (this.failed != paused) {
                    this.failed = paused;
                    for (int i = 0; i < getDataTypes().length; i++) {
                        dataStreams[i].jobQueue.setSuspended(paused);
                    }
                }
            }
        }

        /**
         * A repeated call is a no-op because of the early return. The ABORTED status is ignored by
         * onManagerCompleted, so whoever calls this (stopAll, resumePendingUploads) must clear the
         * maps itself. Open file channels are released through the shared FileChannelCache.
         */
        public void abort() {
            synchronized (this) {
                if (cancelled || finished) return;

                finished = true;
                FileChannelCache cache = FileChannelCache.instance;
                for (int i = 0; i < getDataTypes().length; i++) {
                    if (failed) dataStreams[i].jobQueue.setSuspended(false);
                    dataStreams[i].jobQueue.shutDown();
                    cache.closeChannel(dataStreams[i].dataFile);
                }
                handler.cancelPending(startTask);
                listener.onManagerCompleted(this, CompletionStatus.ABORTED);
            }
        }

        /**
         * Does the same teardown as abort, but notifies the listener outside the monitor with
         * SHUTDOWN. That status removes the manager and adds the record to shutdownRecords, so
         * getRecordManager returns null for the record until stopAll or a resume clears the set.
         */
        public void shutdown() {
            synchronized (this) {
                if (cancelled || finished) return;

                finished = true;
                FileChannelCache cache = FileChannelCache.instance;
                for (int i = 0; i < getDataTypes().length; i++) {
                    if (failed) dataStreams[i].jobQueue.setSuspended(false);
                    dataStreams[i].jobQueue.shutDown();
                    cache.closeChannel(dataStreams[i].dataFile);
                }
                handler.cancelPending(startTask);
            }
            listener.onManagerCompleted(this, CompletionStatus.SHUTDOWN);
        }

        /**
         * Cancels any pending startTask and asks the server which ranges it holds. The later
         * reload makes processJobs work from that server view, and with draining set, its next
         * completeIfDone finishes the manager.
         */
        public final void finish() {
            draining = true;
            handler.cancelPending(startTask);
            fetchGaps(this::postReload);
        }

        /**
         * Hops back onto the handler thread, because the gap-fetch callback may run on a network
         * thread.
         */
        private void postReload() {
            handler.post(this::reloadRanges);
        }

        private void reloadRanges() {
            // Forces processJobs to reload uploadStates, which saveGaps has just rewritten in the
            // database.
            rangesLoaded = false;
            execute();
        }

        private void postStart() {
            handler.post(startTask);
        }

        @Override
        public void execute() {
            synchronized (this) {
                if (finished || cancelled || paused) return;
            }
            Runnable processJobsTask = this::processJobs;
            if (Thread.currentThread() == handler.thread) processJobsTask.run();
            else handler.post(processJobsTask);
        }

        /**
         * Only the first call starts the manager: with fetchGaps true it syncs ranges from the
         * server before posting startTask. Every later call just runs execute.
         * updateRecordSuspended passes its suspend flag as fetchGaps.
         */
        public synchronized void start(boolean fetchGaps) {
            if (!started) {
                started = true;
                if (fetchGaps) fetchGaps(this::postStart);
                else handler.post(startTask);
            } else {
                execute();
            }
        }

        private void processJobs() {
            // Reloads stored ranges only after construction or after a reload request, not on
            // every pass.
            if (!rangesLoaded) {
                for (int i = 0; i < getDataTypes().length; i++) {
                    dataStreams[i].uploadStates.clear();

                    List<RecordUploadStateEntity> allStates = database.getRecordData(stateEntity, i);
                    dataStreams[i].uploadStates.addAll(allStates);

                    Log.d(TAG, String.format(dataStreams[i].uploadStates.size() + " ranges loaded for dataType %s", getDataTypes()[i]));
                }
                rangesLoaded = true;
            }
            // Refreshes counters and the complete/active flags, which the recording side keeps
            // changing while data is still arriving.
            database.storeDao.recordStoreStateDao.reload(stateEntity);
            boolean complete = stateEntity.complete;
            int activeJobCount = 0;
            for (int i = 0; i < getDataTypes().length; i++) {
                List<DataUploadJob> uploadJobs = dataStreams[i].uploadJobs;
                List<RecordUploadStateEntity> uploadStates = dataStreams[i].uploadStates;
                Log.d(TAG, getDataTypes()[i] + " uploadStates: " + uploadStates);
                Log.d(TAG, getDataTypes()[i] + " uploadJobs:   " + uploadJobs);
                // Counts existing jobs before the cap check, so a type that is at its cap still
                // stops the record from completing.
                activeJobCount += uploadJobs.size();
                if (uploadJobs.size() >= maxJobsPerType[i]) continue;

                // counterIndex is how many units of this type the record holds so far, and it is
                // the upper end of the data that can be uploaded.
                int counterIndex;
                switch (i) {
                    case 0:
                        counterIndex = stateEntity.ecgIndex;
                        break;
                    case 1:
                        counterIndex = stateEntity.annIndex;
                        break;
                    case 2:
                        counterIndex = stateEntity.actIndex;
                        break;
                    default:
                        throw new AssertionError(i < getDataTypes().length);
                }
                // Nothing to upload
                if (counterIndex == 0) continue;


                // Starts from the whole span 0..counterIndex and subtracts every stored range and
                // every in-flight job interval. For example, counter 1000 with stored 0–300 and a
                // job at 300–500 leaves the single gap 500–1000.
                List<Interval> gaps = new ArrayList<>();
                gaps.add(new Interval(0, counterIndex));
                for (RecordUploadStateEntity state : uploadStates) {
                    Interval s = new Interval(state.fromIndex, state.toIndex);
                    Interval.subtract(s, gaps);
                }
                for (DataUploadJob job : dataStreams[i].uploadJobs) {
                    Interval s = new Interval(job.startIndex, job.endIndex);
                    Interval.subtract(s, gaps);
                }
                Log.d(TAG, getDataTypes()[i] + " gaps:         " + gaps);

                int remaining = maxJobsPerType[i] - uploadJobs.size();
                // Creates at most as many jobs as the free slots under maxJobsPerType, and stops
                // early when no gap qualifies.
                for (int j = 0; j < remaining; j++) {
                    DataUploadJob job = null;
                    // Take the first gap reaching the start threshold; once the record is complete,
                    // the first gap is taken as it is
                    Interval chosen = null;
                    for (Interval gap : gaps) {
                        int gapLength = gap.length;
                        if (gapLength >= dataStreams[i].startThreshold) {
                            int maxLength = Math.min(gapLength, dataStreams[i].maxWindow);
                            int alignment = dataStreams[i].alignment;
                            // The job length is min(gap length, maxWindow) rounded down to a
                            // multiple of alignment. For example, a gap 0–5000 with maxWindow 3000
                            // and alignment 256 gives 3000/256 = 11, so the job covers 0–2816.
                            chosen = new Interval(gap.start, gap.start + (maxLength / alignment) * alignment);
                            break;
                        } else if (complete) {
                            // Once the record is complete, a short tail gap below startThreshold
                            // is still uploaded as it is. Otherwise it waits until it grows.
                            chosen = gap;
                            break;
                        }
                    }
                    if (chosen != null) {
                        // Removes the chosen interval from the gap list so the next iteration
                        // picks a different stretch.
                        Interval.subtract(chosen, gaps);
                        job = new DataUploadJob(dataStreams[i].jobQueue, this, i, chosen, dataStreams[i].dataFile);
                    }

                    if (job != null) {
                        // The job is added to uploadJobs before being enqueued, so a gap
                        // computation that overlaps it will subtract it.
                        uploadJobs.add(job);
                        job.scheduler.enqueue(job);
                        activeJobCount++;
                    } else break;
                }
            }
            // Completion needs zero jobs across all types, counting the ones just queued, and
            // either the complete flag or an inactive record that is not in skippedRecordIds.
            if ((complete || !stateEntity.active && !skippedRecordIds.contains(recordState.recordId)) && activeJobCount == 0) {
                completeIfDone();
            }
        }

        /**
         * Called twice in the normal flow. The first call, with draining unset, goes through
         * finish, which refetches gaps and reruns processJobs. The second call reports COMPLETED,
         * after setting paused so execute returns early and closing every stream's file channel.
         */
        public final void completeIfDone() {
            if (!draining) {
                finish();
            } else {
                // Refresh the record state from the database
                database.storeDao.recordStoreStateDao.reload(stateEntity);
                // If all ranges have been uploaded, send a completion signal to the cloud
                if (stateEntity.complete && !stateEntity.uploadCompleted) {
                    // The completion request is sent only once: uploadCompleted is persisted when
                    // the server accepts it, so later passes skip it.
                    uploadCompletion();
                }

                paused = true;
                FileChannelCache cache = FileChannelCache.instance;
                for (int i = 0; i < getDataTypes().length; i++) {
                    cache.closeChannel(dataStreams[i].dataFile);
                }
                listener.onManagerCompleted(this, CompletionStatus.COMPLETED);
            }

        }

        /**
         * Does nothing without credentials. It posts recId and the current time as JSON, with a
         * sign value computed over those two fields.
         */
        public final void uploadCompletion() {
            if (credentials == null) return;
            String url = httpBaseUrl + "api/v2/ecg-records/data-uploaded";

            Map params = new LinkedHashMap();
            params.put("recId", recordState.recordId);
            params.put("time", System.currentTimeMillis());
            // The signature is computed before "sign" is put into the map, so it covers only the
            // earlier entries.
            params.put("sign", signParams(params));

            HttpClient2 client = httpClient;
            Request2.Builder2 builder = new Request2.Builder2();
            builder.url = url;
            builder.method = Request2.Method2.POST;
            builder.addHeader("Accept", ContentType.JSON.toString());
            builder.addHeader("X-Obrofen-Auth", credentials.token);
            Body.Builder2 body = new Body.Builder2();
            body.setJsonBody(params);
            builder.body = body.build();
            if (builder.method == null) {
                builder.method = Request2.Method2.POST;
            }
            HttpTask task = new HttpTask(client, builder.build());
            task.responseHandler = this::onRangeUploaded;
            task.enqueue();
        }

        /**
         * Only a server code of 0 persists uploadCompleted. Any other code leaves the flag false,
         * so a later completeIfDone sends the request again.
         */
        private void onRangeUploaded(Request2 request, Response2 response) {
            try {
                ChannelRef result = parseResponse(response);
                if (result.index == 0) {
                    stateEntity.uploadCompleted = true;
                    database.storeDao.recordStoreStateDao.update(stateEntity);
                }
            } catch (SdkException e) {
                // The record stays marked as not uploaded
                e.getErrorCode();
                e.getMessage();
            }
        }

        /**
         * Builds one signed GET per data type to the record's blanks endpoint and chains them in a
         * RequestQueue2: the fixed ECG request first, then each step parses its response into
         * `responses` and returns the next request. The final handler stores ACT and saves the
         * result. onCompleteTask runs on a request error as well, so the caller continues even
         * when the fetch fails.
         */
        public final void fetchGaps(Runnable onCompleteTask) {
            String url = httpBaseUrl + fillPlaceholders("api/v2/ecg-records/{recId}/blanks", recordState.recordId);

            Map<Integer, List<Interval>> responses = new HashMap<>();
            Map<Integer, Request2> requests = new HashMap<>();

            for (int i = 0; i < getDataTypes().length; i++) {
                Map params = new LinkedHashMap();
                params.put("type", getDataTypes()[i]);
                params.put("time", String.valueOf(System.currentTimeMillis()));
                params.put("sign", signParams(params));

                Request2.Builder2 builder = new Request2.Builder2();
                builder.url = url;
                builder.queryParams.putAll(params);
                builder.addHeader("Accept", ContentType.JSON.toString());
                builder.addHeader("X-Obrofen-Auth", credentials.token);
                requests.put(i, builder.build());
            }

            RequestQueue2 rq = new RequestQueue2(httpClient);
            // Returns the server's code field, or -1 when the body cannot be parsed as the
            // expected JSON.
            rq.checker = (request, response) -> {
                Log.d(TAG, "Validating response: " + response);
                try {
                    ChannelRef result = parseResponse(response);
                    return result.index;
                } catch (SdkException e) {
                    return -1;
                }
            };
            // ECG gaps first, then ANN, then ACT
            rq.queue.add(new RequestQueue2.FixedRequestFactory(requests.get(0)));
            RequestFactory ecgStep = (request, response) -> handleEcgGaps(responses, requests, request, response);
            rq.queue.add(ecgStep);
            RequestFactory annStep = (request, response) -> handleAnnGaps(responses, requests, request, response);
            rq.queue.add(annStep);
            rq.responseHandler = (request, response) -> handleActGaps(responses, onCompleteTask, request, response);
            rq.errorHandler = (request, e) -> {
                Log.e(TAG, "Request Error", e);
                onCompleteTask.run();
            };
            rq.transport.submit(rq);
        }

        /**
         * Records the ECG ranges and hands back the ANN request. On a parse failure it logs and
         * returns null instead of a next request.
         */
        private Request2 handleEcgGaps(Map<Integer, List<Interval>> responses, Map<Integer, Request2> requests, Request2 request, Response2 response) throws Exception {
            try {
                parseGaps(0, parseResponse(response).payload, responses);
                return requests.get(1);
            } catch (Exception e) {
                Log.e(TAG, "Bad Response", e);
                return null;
            }
        }

        private Request2 handleAnnGaps(Map<Integer, List<Interval>> responses, Map<Integer, Request2> requests, Request2 request, Response2 response) throws Exception {
            try {
                parseGaps(1, parseResponse(response).payload, responses);
                return requests.get(2);
            } catch (Exception e) {
                Log.e(TAG, "Bad Response", e);
                return null;
            }
        }

        /**
         * Saves the collected ranges only when the ACT response has code 0. The posted flag makes
         * onCompleteTask run exactly once: either from saveGaps' finally block, or here when
         * nothing was posted or parsing threw.
         */
        private void handleActGaps(Map<Integer, List<Interval>> responses, Runnable onCompleteTask, Request2 request, Response2 response) {
            boolean posted = false;
            try {
                ChannelRef result = parseResponse(response);
                if (result.index == 0) {
                    parseGaps(2, result.payload, responses);
                    Log.d(TAG, "Cloud uploaded ranges = " + responses);
                    if (!responses.isEmpty()) {
                        posted = true;
                        handler.post(() -> saveGaps(responses, onCompleteTask));
                    }
                } else {
                    Log.e(TAG, "Error getting ACT gaps: code=" + result.index + ", msg=" + result.name);
                }
            } catch (Exception e) {
                Log.e(TAG, "Bad Response", e);
            } finally {
                // saveGaps runs the completion task once it has been posted
                if (!posted) {
                    onCompleteTask.run();
                }
            }
        }

        /**
         * Turns the server's answer into uploaded ranges: the received span recvStart–recvEnd
         * minus each listed blank. For example, recvStart 0, recvEnd 1000 and one blank 200–300
         * give 0–200 and 300–1000. A null data object records an empty list, which saveGaps stores
         * as nothing uploaded for that type.
         */
        public final void parseGaps(int dataType, JsonPath data, Map<Integer, List<Interval>> responses) throws JSONException {
            if (data == null) {
                responses.put(dataType, Collections.emptyList());
                return;
            }

            int recvStart = data.getInt("recvStart");
            int recvEnd = data.getInt("recvEnd");
            Object blanksValue = JsonPath.resolve(data.value, JsonPath.parsePath("blanks"), 0, JsonPath.ValueType.ARRAY);
            // A missing blanks entry leaves blanksValue null and the whole received span counts as
            // uploaded; any value that is not an array is rejected.
            if (blanksValue != null && !(blanksValue instanceof JSONArray)) {
                throw new JSONException("wrong type: " + String.valueOf(blanksValue.getClass()) + ", JSONArray expected");
            }
            JSONArray blanks = (JSONArray) blanksValue;
            Log.d(TAG, ">>>>>>>" + getDataTypes()[dataType] + " Data Gaps Response: recvStart=" + recvStart + ", recvEnd=" + recvEnd + ", blanks=" + blanks);
            int numBlanks = (blanks == null ? 0 : blanks.length());
            ArrayList<Interval> response = new ArrayList<>(numBlanks + 1);
            response.add(new Interval(recvStart, recvEnd));
            for (int i = 0; i < numBlanks; i++) {
                int start = data.getInt("blanks[" + i + "].start");
                int end = data.getInt("blanks[" + i + "].end");
                Interval.subtract(new Interval(start, end), response);
            }
            responses.put(dataType, response);
        }

        /**
         * In one transaction, replaces the stored ranges of each type present in the map with the
         * server's ranges. Types absent from the map keep their local rows. onCompleteTask runs in
         * the finally block, so it runs even if a database call throws.
         */
        private void saveGaps(Map gaps, Runnable onCompleteTask) {
            database.storeDao.db.beginTransaction();
            try {
                Iterator it = gaps.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry e = (Map.Entry) it.next();
                    int dataType = (int) e.getKey();
                    List<Interval> gapList = (List<Interval>) e.getValue();
                    List<RecordUploadStateEntity> localStates = database.getRecordData(stateEntity, dataType);
                    if (!localStates.isEmpty()) {
                        Log.d(TAG, ">>>>>>>Deleting " + getDataTypes()[dataType] + " local upload states: " + localStates);
                        database.storeDao.recordUploadStateDao.deleteAll(localStates);
                    }
                    if (!gapList.isEmpty()) {
                        List<RecordUploadStateEntity> saveStates = new ArrayList<>(gapList.size());
                        for (Interval gap : gapList) {
                            RecordUploadStateEntity state = new RecordUploadStateEntity();
                            state.recordEntityId = stateEntity.id;
                            state.dataType = dataType;
                            state.fromIndex = gap.start;
                            state.toIndex = gap.end;
                            saveStates.add(state);
                        }
                        database.storeDao.recordUploadStateDao.saveAll(saveStates);
                        Log.d(TAG, ">>>>>>>Inserted " + getDataTypes()[dataType] + " cloud upload states: " + saveStates);
                    } else {
                        Log.d(TAG, ">>>>>>>Empty " + getDataTypes()[dataType] + " cloud upload states");
                    }
                }
                database.storeDao.db.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                onCompleteTask.run();
            }
        }

        @Override
        public void onJobDone(TimedJob job, UploadError error) {
            if (isFinished() || isCancelled()) return;

            Log.d(TAG, "RecordUploadManager.onUploadJobCompletion(): job=" + job + ", error=" + error);
            if (error.errorCode != 0) {
                Log.d(TAG, job + " completed with error: " + error);
                ErrorAnalysis errorRes = analyzeError(UploadManager.this, error);
                if (errorRes.authErrorCode != 0) {
                    // Auth-related cloud codes are also published on the SDK event bus so the app
                    // can react to them.
                    ObrofenEcg.getInstance().getEventBus().post(new AuthErrorEvent(errorRes.authErrorCode, errorRes.getAuthMessage()));
                }
                if (errorRes.shouldShutdown) {
                    shutdown();
                } else if (errorRes.shouldSuspend) {
                    // The job goes back to its queue with pushBack, and the manager stays
                    // suspended until refreshNetworkState resumes it.
                    this.setPaused(true);
                    job.scheduler.pushBack(job);
                    return;
                } else if (errorRes.retryable) {
                    // Backoff is min(960, 15·2^runCount) seconds, with runCount = getRunCount() −
                    // 1. getRunCount 1 gives 15 s, 4 gives 120 s, and 7 or more is capped at 960
                    // s; at getRunCount 21 the job is given up.
                    int runCount = job.getRunCount() - 1;
                    if (runCount < 20) {
                        final int base = 15;
                        final int max = 960;
                        int seconds = Math.min(max, (int) (base * Math.pow(2.0, runCount)));
                        job.remainingMs = seconds * 1000L;
                        job.scheduler.pushBack(job);
                        return;
                    }
                    Log.d(TAG, "Give up! - max retry count reached for job " + job);
                }
            }

            // This manager is the observer only of DataUploadJobs, which processJobs creates, so
            // the cast holds for jobs reported to it.
            DataUploadJob ulJob = (DataUploadJob) job;
            List<RecordUploadStateEntity> states = this.dataStreams[ulJob.dataType].uploadStates;
            // The merge is posted so that uploadStates and uploadJobs are changed only on the
            // handler thread.
            handler.post(() -> mergeUploadedRange(states, ulJob));
        }

        /**
         * Keeps each type's stored ranges ordered by fromIndex and as few as possible. A job that
         * touches an existing range extends it; otherwise a new row is inserted before the first
         * range starting after the job's end. For example, with 0–200 and 300–400 stored, job
         * 200–300 extends the first range to 0–300, and the join step below makes it 0–400 and
         * deletes the second row.
         */
        private void mergeUploadedRange(List<RecordUploadStateEntity> states, DataUploadJob job) {
            StoreDao storeDao = database.storeDao;
            RecordUploadStateDao dao = storeDao.recordUploadStateDao;
            int insertIndex = 0;
            /* Try to merge with an existing state */
            storeDao.db.beginTransaction();
            try {
                int mergedIndex = -1;
                for (int i = 0; i < states.size(); i++) {
                    RecordUploadStateEntity state = states.get(i);
                    if (state.toIndex == job.startIndex) {
                        state.toIndex = job.endIndex;
                        dao.updateIndexes(state);
                        mergedIndex = i;
                        break;
                    } else if (state.fromIndex == job.endIndex) {
                        state.fromIndex = job.startIndex;
                        dao.updateIndexes(state);
                        mergedIndex = i;
                        break;
                    } else if (state.fromIndex > job.endIndex) {
                        // insertIndex ends as the position of the first range starting after the
                        // job, or as the list size when none does. For example, with 0–100 and
                        // 300–400 stored, job 500–600 is appended at index 2.
                        insertIndex = i;
                        break;
                    }
                    insertIndex++;
                }
                /* Try to merge consecutive */
                if (mergedIndex >= 0) {
                    // After extending a range, it tries once to join the extended range with a
                    // later range that now touches it. Only the first touching pair is joined on
                    // each call.
                    RecordUploadStateEntity mergedState = states.get(mergedIndex);
                    int indexToDelete = -1;
                    for (int i = mergedIndex + 1; i < states.size(); i++) {
                        RecordUploadStateEntity nextState = states.get(i);
                        if (mergedState.toIndex == nextState.fromIndex) {
                            Log.d(TAG, "will merge " + mergedState + "\n==== with ====\n" + nextState);
                            mergedState.toIndex = nextState.toIndex;
                            dao.updateIndexes(mergedState);
                            indexToDelete = i;
                            break;
                        }
                    }
                    if (indexToDelete != -1) {
                        dao.delete(states.remove(indexToDelete));
                    }
                } else {
                    RecordUploadStateEntity newState = new RecordUploadStateEntity();
                    newState.recordEntityId = stateEntity.id;
                    newState.dataType = job.dataType;
                    newState.fromIndex = job.startIndex;
                    newState.toIndex = job.endIndex;
                    dao.saveAll(Collections.singletonList(newState));
                    states.add(insertIndex, newState);
                    Log.d(TAG, "inserted new range: " + newState);
                }

                Log.d(TAG, "removing " + job + " from jobs...");
                // Removing the job frees a slot under maxJobsPerType for the next processJobs.
                dataStreams[job.dataType].uploadJobs.remove(job);
                Log.d(TAG, "jobs.size()=" + dataStreams[job.dataType].uploadJobs.size());

                database.storeDao.recordStoreStateDao.reload(stateEntity);
                // After recording stops, a type with data is done only when it holds exactly one
                // range starting at 0 and reaching at least its counter. Any other shape means
                // more jobs are needed.
                if (!stateEntity.active) {
                    boolean hasMoreDuties = false;
                    int[] indexLimits = new int[]{stateEntity.ecgIndex, stateEntity.annIndex, stateEntity.actIndex};
                    for (int i = 0; i < 3; i++) {
                        if (indexLimits[i] > 0) {
                            if (dataStreams[i].uploadStates.size() != 1 || dataStreams[i].uploadStates.get(0).fromIndex != 0 || dataStreams[i].uploadStates.get(0).toIndex < indexLimits[i]) {
                                hasMoreDuties = true;
                                break;
                            }
                        }
                    }
                    Log.d(TAG, "record upload has " + (hasMoreDuties ? "more duties" : "no more duties"));
                    // If we have nothing else to do, remove this manager from the running list
                    if (hasMoreDuties) execute();
                    else if (!skippedRecordIds.contains(recordState.recordId)) completeIfDone();
                } else if (dataStreams[job.dataType].uploadJobs.isEmpty()) {
                    // While recording, once this type has no jobs left, new work starts only if
                    // the unuploaded tail exceeds startThreshold. For example, counter 40000 with
                    // last end 20000 and threshold 15360 starts more jobs.
                    int lastUploadedIndex = 0;
                    int[] indexLimits = new int[]{stateEntity.ecgIndex, stateEntity.annIndex, stateEntity.actIndex};
                    for (RecordUploadStateEntity uploadState : states) {
                        if (uploadState.toIndex > lastUploadedIndex) {
                            lastUploadedIndex = uploadState.toIndex;
                        }
                    }
                    if (indexLimits[job.dataType] - lastUploadedIndex > dataStreams[job.dataType].startThreshold) {
                        execute();
                    }
                }
                // The in-memory states list is changed before the commit and is not restored if
                // the transaction is rolled back.
                database.storeDao.db.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

    }

    /**
     * Holds the per-type upload state: the type's job queue, its data file, the stored uploaded
     * ranges, the in-flight jobs, and the sizing limits in that type's data units. The lists are
     * plain LinkedLists and are changed on the handler thread.
     */
    public static class DataStream {
        public final JobQueue jobQueue;
        public final FileChannel dataFile;
        public final List<RecordUploadStateEntity> uploadStates = new LinkedList<>();
        public final List<DataUploadJob> uploadJobs = new LinkedList<>();
        public final int alignment;
        /**
         * startThreshold is the smallest gap processJobs uploads while the record is not yet
         * complete, and maxWindow is the largest job it creates.
         */
        public final int startThreshold;
        public final int maxWindow;

        public DataStream(JobQueue jobQueue, FileChannel dataFile, int alignment, int startThreshold, int maxWindow) {
            this.jobQueue = jobQueue;
            this.dataFile = dataFile;
            this.alignment = alignment;
            this.startThreshold = startThreshold;
            this.maxWindow = maxWindow;
        }
    }

    /**
     * Uploads one interval of one data type. Its name is the type name followed by the interval,
     * which is what the logs show.
     */
    public class DataUploadJob extends TimedJob {
        public final int dataType;
        public final RecordUploadManager manager;
        public final int startIndex;
        public final int endIndex;
        public final FileChannel dataFile;

        public DataUploadJob(JobQueue jobQueue, RecordUploadManager manager, int dataType, Interval interval, FileChannel dataFile) {
            super(UploadManager.getDataTypes()[dataType] + interval, jobQueue, manager);
            this.manager = manager;
            this.dataType = dataType;
            this.startIndex = interval.start;
            this.endIndex = interval.end;
            this.dataFile = dataFile;
        }

        @Override
        public void execute(Completion completion) {
            if (credentials == null) {
                handler.post(() -> completion.onComplete(new UploadError(4, "User not logged in", null)));
                return;
            }

            try {
                switch (dataType) {
                    case 0:
                        uploadEcg(completion);
                        break;
                    case 1:
                        uploadAnn(completion);
                        break;
                    case 2:
                        uploadAct(completion);
                        break;
                    default:
                        throw new AssertionError(dataType < getDataTypes().length);
                }
            } catch (Exception e) {
                handler.post(() -> completion.onComplete(new UploadError(9, e.getMessage(), null)));
            }
        }

        public final void uploadAct(Completion completion) throws IOException {
            // ACT data uses 24 bytes per unit. For example, job 100–150 reads 1200 bytes from
            // offset 2400, zips them as act_100-150.dat and names the upload 100_50_v2.zip.
            ByteBuffer buffer = ByteBuffer.allocate(1536);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos);) {
                zip.putNextEntry(new ZipEntry(String.format(Locale.ROOT, "act_%d-%d.dat", startIndex, endIndex)));
                try (WritableByteChannel out = Channels.newChannel(zip)) {
                    int remaining = (endIndex - startIndex) * 24;
                    long filePosition = (long) startIndex * 24;
                    copyChunk(out, buffer, filePosition, remaining);
                    zip.closeEntry();
                }
            }

            byte[] data = bos.toByteArray();

            String recordId = manager.recordState.recordId;
            // The ACT start time adds 1000 per index to the record's startTime.
            long startTime = manager.stateEntity.startTime + ((long) startIndex) * 1000;
            String filename = startIndex + "_" + (endIndex - startIndex) + "_v2.zip";
            HttpTask task = buildDataUploadRequest(UploadManager.this, recordId, 2, startTime, filename, data);
            task.responseHandler = (request, response) -> handleUploadResponse("ACT data upload", response, completion);
            task.errorHandler = (request, exception) -> handleUploadError("ACT data upload", exception, completion);
            task.enqueue();
        }

        public final void uploadEcg(Completion completion) throws IOException {
            // ECG data uses 2 bytes per sample, so job 25600–28160 reads 5120 bytes from offset
            // 51200.
            ByteBuffer buffer = ByteBuffer.allocate(16384);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos);) {
                zip.putNextEntry(new ZipEntry(String.format(Locale.ROOT, "ecg_%d-%d.dat", startIndex, endIndex)));
                try (WritableByteChannel out = Channels.newChannel(zip)) {
                    int remaining = (endIndex - startIndex) * 2;
                    long filePosition = (long) startIndex * 2;
                    copyChunk(out, buffer, filePosition, remaining);
                    zip.closeEntry();
                }
            }

            byte[] data = bos.toByteArray();

            String recordId = manager.recordState.recordId;
            // The ECG start time scales the index by 1000/256: startIndex 25600 adds 100000 to the
            // record's startTime.
            long startTime = manager.stateEntity.startTime + ((long) startIndex) * 1000 / 256;
            String filename = startIndex + "_" + (endIndex - startIndex) + ".zip";
            HttpTask task = buildDataUploadRequest(UploadManager.this, recordId, 0, startTime, filename, data);
            task.responseHandler = (request, response) -> handleUploadResponse("ECG data upload", response, completion);
            task.errorHandler = (request, exception) -> handleUploadError("ECG data upload", exception, completion);
            task.enqueue();
        }

        public final void uploadAnn(Completion completion) throws IOException {
            // ANN data uses 16-byte entries. The first 4 bytes of the first entry are read as a
            // big-endian int (ByteBuffer's default order) and used as a counter on the same
            // 1000/256 scale to time the upload.
            ByteBuffer crcBuff = ByteBuffer.wrap(new byte[4]);
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            long startTime;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos);) {
                zip.putNextEntry(new ZipEntry(String.format(Locale.ROOT, "ann_%d-%d.dat", startIndex, endIndex)));
                try (WritableByteChannel out = Channels.newChannel(zip)) {
                    int remaining = (endIndex - startIndex) * 16;
                    long filePosition = (long) startIndex * 16;
                    if (dataFile.read(crcBuff, filePosition) == 4) {
                        crcBuff.flip();
                        int firstECGCounter = crcBuff.asIntBuffer().get();
                        startTime = manager.stateEntity.startTime + ((long) firstECGCounter) * 1000 / 256;
                    } else {
                        Log.w(TAG, "Fail to read first ANN position");
                        // If fewer than 4 bytes come back, the time is estimated from the entry
                        // index at 800 per entry instead.
                        startTime = manager.stateEntity.startTime + ((long) startIndex) * 800;
                    }
                    copyChunk(out, buffer, filePosition, remaining);
                    zip.closeEntry();
                }
            }

            byte[] data = bos.toByteArray();

            String recordId = manager.recordState.recordId;
            String filename = startIndex + "_" + (endIndex - startIndex) + ".zip";
            HttpTask task = buildDataUploadRequest(UploadManager.this, recordId, 1, startTime, filename, data);
            task.responseHandler = (request, response) -> handleUploadResponse("ANN data upload", response, completion);
            task.errorHandler = (request, exception) -> handleUploadError("ANN data upload", exception, completion);
            task.enqueue();

        }

        /**
         * Copies `remaining` bytes starting at filePosition into `out` using positional reads, so
         * the channel's own position is never moved and the shared channel can serve several jobs.
         * The limit caps each read to the bytes still owed, and compact keeps any bytes the
         * channel did not write. The loop at the end drains the leftovers. Hitting end of file
         * throws, and execute reports it as error 9.
         */
        public final void copyChunk(WritableByteChannel out, ByteBuffer buffer, long filePosition, int remaining) throws IOException {
            while (remaining > 0) {
                buffer.limit(Math.min(buffer.capacity(), buffer.position() + remaining));
                int n = dataFile.read(buffer, filePosition);
                if (n == -1) {
                    Log.e(TAG, "BUG: unexpected end of file");
                    throw new EOFException("BUG: unexpected end of file");
                }
                remaining -= n;
                filePosition += n;
                buffer.flip();
                out.write(buffer);
                buffer.compact();
            }
            if (buffer.position() != 0) {
                buffer.flip();
                while (buffer.hasRemaining()) {
                    out.write(buffer);
                }
            }
        }
    }

    /**
     * Uploads one stored device state log. An igniting log first posts a record start and uploads
     * the state only after that succeeds. A change from lastState 2 to currentState 1 also fires a
     * stop request, whose outcome is only logged, before the state upload.
     */
    public class StateLogJob extends TimedJob {
        public final KnownDeviceEntity device;
        public final DeviceStateLogEntity stateLog;

        public StateLogJob(JobQueue jobQueue, TimedJob.JobCallback observer, KnownDeviceEntity device, DeviceStateLogEntity stateLog) {
            super("state-log-" + stateLog.id, jobQueue, observer);
            this.device = device;
            this.stateLog = stateLog;
        }

        @Override
        public void execute(Completion completion) {
            if (credentials == null) {
                handler.post(() -> completion.onComplete(new UploadError(4, "User not logged in", null)));
                return;
            }

            try {
                boolean stopAction = stateLog.lastState == 2 && stateLog.currentState == 1;
                if (stateLog.igniting) {
                    assert stateLog.recordId != null;
                    HttpTask task = buildStartRequest(UploadManager.this, device, stateLog.recordId, stateLog.userId, stateLog.recordStartTime);
                    task.responseHandler = (request, response) -> onStateUploadResponse(completion, request, response);
                    task.errorHandler = (request, exception) -> {
                        Log.e(TAG, "Request error", exception);
                        completion.onComplete(fromException(exception));
                    };
                    task.enqueue();
                } else {
                    if (stopAction) {
                        HttpTask task = buildStopRequest(UploadManager.this, device, stateLog.recordId, stateLog.userId, stateLog.recordStartTime, stateLog.timestamp);
                        task.responseHandler = (request, response) -> {
                            try {
                                ChannelRef result = parseResponse(response);
                                int code = result.index;
                            } catch (SdkException e) {
                                Log.e(TAG, "Stop record request Failed");
                            }
                        };
                        task.errorHandler = (request, exception) -> Log.e(TAG, "Request error", exception);
                        task.enqueue();
                    }
                    uploadDeviceState(completion);
                }
            } catch (Exception e) {
                handler.post(() -> completion.onComplete(new UploadError(9, e.getMessage(), null)));
            }
        }

        private void uploadStateLater(Completion completion) {
            uploadDeviceState(completion);
        }

        /**
         * On code 0 the state upload is posted, and that later upload reports the completion. A
         * non-zero code reports error 8 with the server code as extra, so auth codes can shut the
         * manager down.
         */
        private void onStateUploadResponse(Completion completion, Request2 request, Response2 response) {
            UploadError errorOrNull = null;
            try {
                ChannelRef result = parseResponse(response);
                if (result.index == 0 /* success */) {
                    handler.post(() -> uploadStateLater(completion));
                } else {
                    errorOrNull = new UploadError(8, result.name, result.index);
                }
            } catch (SdkException e) {
                errorOrNull = new UploadError(e.getErrorCode(), e.getMessage(), null);
            } catch (Exception e) {
                errorOrNull = new UploadError(-1, e.getMessage(), null);
            } finally {
                if (errorOrNull != null) {
                    completion.onComplete(errorOrNull);
                }
            }
        }

        /**
         * Request-building failures are reported directly as error 9; buildStatusRequest reads the
         * credentials token, so cleared credentials fail here.
         */
        public final void uploadDeviceState(Completion completion) {
            try {
                HttpTask task = buildStatusRequest(UploadManager.this, device, this.stateLog);
                task.responseHandler = (request, response) -> handleUploadResponse("Upload device state", response, completion);
                task.errorHandler = (request, exception) -> handleUploadError("Upload device state", exception, completion);
                task.enqueue();
            } catch (Exception e) {
                completion.onComplete(new UploadError(9, e.getMessage(), null));
            }
        }

    }

    /**
     * Uploads one battery log as a single signed POST. DeviceUploadManager does not analyze its
     * errors, so a failed battery log is never retried.
     */
    public class BatteryLogJob extends TimedJob {
        public final KnownDeviceEntity device;
        public final DeviceBatteryLogEntity batteryLog;

        public BatteryLogJob(JobQueue jobQueue, TimedJob.JobCallback observer, KnownDeviceEntity device, DeviceBatteryLogEntity batteryLog) {
            super("battery-log-" + batteryLog.id, jobQueue, observer);
            this.device = device;
            this.batteryLog = batteryLog;
        }

        @Override
        public void execute(Completion completion) {
            if (credentials == null) {
                handler.post(() -> completion.onComplete(new UploadError(4, "User not logged in", null)));
                return;
            }

            try {
                HttpTask task = buildBatteryRequest(UploadManager.this, device, batteryLog);
                task.responseHandler = (request, response) -> handleUploadResponse("Upload battery level", response, completion);
                task.errorHandler = (request, exception) -> handleUploadError("Upload battery level", exception, completion);
                task.enqueue();
            } catch (Exception e) {
                handler.post(() -> completion.onComplete(new UploadError(9, e.getMessage(), null)));
            }
        }
    }

    /**
     * Schedules the log uploads for one device, with at most four state jobs and four battery jobs
     * pending at once. Pending jobs are tracked by log id so the same row is not queued twice. It
     * completes itself once the device is disconnected and no log rows remain.
     */
    public class DeviceUploadManager extends AbstractTask {

        public final KnownDeviceEntity device;
        public final JobQueue jobQueue;

        /**
         * These sets hold the ids of logs whose jobs are queued, and entries are removed in
         * handleJobResult after the row is deleted.
         */
        public final Set<Long> pendingStateJobIds = new HashSet<>(4);
        public final Set<Long> pendingBatteryJobIds = new HashSet<>(4);

        public final Runnable refillTask;
        public long lastUploadTime = 0;

        public DeviceUploadManager(KnownDeviceEntity device) {
            super(UploadManager.this);
            this.jobQueue = new JobQueue("device-" + device.deviceId, getHandler(UploadManager.this), true);
            this.device = device;
            Log.d(TAG, "Device upload manager crated for device: [" + device.address + "], id=" + device.deviceId);
            refillTask = new PeriodicFlushTask(this, UploadManager.this, device);
            // The periodic flush is first posted 300000 ms (five minutes) after construction;
            // abort, shutdown and completion cancel it.
            getHandler(UploadManager.this).postDelayed(refillTask, 300000L);
        }

        @Override
        public synchronized void setPaused(boolean paused) {
            if (this.failed == paused) return;

            Log.d(TAG, "Device upload manager " + (paused ? "suspended" : "resumed"));
            this.failed = paused;
            jobQueue.setSuspended(paused);
        }

        /**
         * Unlike the record manager, this sets cancelled rather than finished. It notifies ABORTED
         * while still holding the monitor.
         */
        public synchronized void abort() {
            if (cancelled || finished) return;

            cancelled = true;
            handler.cancelPending(refillTask);
            if (failed) jobQueue.setSuspended(false);
            jobQueue.shutDown();
            listener.onManagerCompleted(this, CompletionStatus.ABORTED);
        }

        public void shutdown() {
            synchronized (this) {
                if (cancelled || finished) return;

                finished = true;
                handler.cancelPending(refillTask);
                if (failed) jobQueue.setSuspended(false);
                jobQueue.shutDown();
            }
            listener.onManagerCompleted(this, CompletionStatus.SHUTDOWN);
        }

        @Override
        public void onJobDone(TimedJob job, UploadError error) {
            if (isFinished() || isCancelled()) return;

            if (error.errorCode != 0) {
                Log.d(TAG, job + " completed with error: " + error);
                if (!(job instanceof BatteryLogJob)) {
                    ErrorAnalysis errorRes = analyzeError(UploadManager.this, error);
                    if (errorRes.authErrorCode != 0) {
                        ObrofenEcg.getInstance().getEventBus().post(new AuthErrorEvent(errorRes.authErrorCode, errorRes.getAuthMessage()));
                    }
                    if (errorRes.shouldShutdown) {
                        shutdown();
                    } else if (errorRes.shouldSuspend) {
                        this.setPaused(true);
                        job.scheduler.pushBack(job);
                        return;
                    } else if (errorRes.retryable) {
                        int runCount = job.getRunCount() - 1;
                        if (runCount < 20) {
                            final int base = 15;
                            final int max = 960;
                            int seconds = Math.min(max, (int) (base * Math.pow(2.0, runCount)));
                            job.remainingMs = seconds * 1000L;
                            job.scheduler.pushBack(job);
                            return;
                        }
                        Log.d(TAG, "Give up! - max retry count reached for job " + job);
                    }
                }

            }

            handler.post(() -> handleJobResult(job, error));
        }

        /**
         * Deletes the log row for any result that reaches here, including errors that were given
         * up, so each log is uploaded at most as far as its retries allow. A successful igniting
         * log also starts uploading that record through setRecordSuspended(recordId, false).
         */
        private void handleJobResult(TimedJob job, UploadError error) {
            if (job instanceof StateLogJob) {
                StateLogJob stateLogJob = (StateLogJob) job;
                DeviceStateLogEntity log = stateLogJob.stateLog;

                if (error.errorCode == 0 && log.igniting) {
                    setRecordSuspended(log.recordId, false);
                }

                lastUploadTime = System.currentTimeMillis();

                long id = log.id;
                pendingStateJobIds.remove(id);
                boolean deleted = database.storeDao.deviceStateLogDao.delete(log) == 1;
                if (!deleted) Log.w(TAG, "WARNING: state log not found for id: " + id);
            } else if (job instanceof BatteryLogJob) {
                DeviceBatteryLogEntity log = ((BatteryLogJob) job).batteryLog;
                long id = log.id;
                pendingBatteryJobIds.remove(id);
                database.storeDao.deviceBatteryLogDao.delete(log);
            } else Log.e(getLogTag(), "BUG: Unknown job class: " + job.getClass().getName());

            // The device row is reloaded because the connection side updates privateState while
            // uploads run.
            database.storeDao.knownDeviceDao.reload(device);
            DeviceStateClass currentState = DeviceStateClass.values[device.privateState];
            if (currentState == DeviceStateClass.Disconnected) {
                String[] stateArgs = {String.valueOf(device.id)};
                // Completion needs a disconnected device and zero rows for it in both log tables.
                // Setting paused makes later refills return early.
                if (DatabaseUtils.queryNumEntries(database.storeDao.deviceStateLogDao.db, "DEVICE_STATE_LOG", "device_entity_id=?", stateArgs) == 0L) {
                    String[] batteryArgs = {String.valueOf(device.id)};
                    if (DatabaseUtils.queryNumEntries(database.storeDao.deviceBatteryLogDao.db, "DEVICE_BATTERY_LOG", "device_entity_id=?", batteryArgs) == 0L) {
                        paused = true;
                        handler.cancelPending(refillTask);
                        listener.onManagerCompleted(this, CompletionStatus.COMPLETED);
                        return;
                    }
                }

            }

            // A refill runs when either pending set has become empty.
            if (pendingStateJobIds.isEmpty() || pendingBatteryJobIds.isEmpty()) {
                execute();
            }
        }

        @Override
        public void execute() {
            synchronized (this) {
                if (finished || cancelled) return;
            }
            Runnable refillTask = this::refillJobs;
            if (Thread.currentThread() == handler.thread) refillTask.run();
            else handler.post(refillTask);
        }

        /**
         * Tops up each log kind to four pending jobs in the order the database returns them,
         * skipping ids already queued. For example, with two state ids pending and five rows
         * returned, including those two, it queues two more and stops at four.
         */
        private void refillJobs() {
            if (paused) {
                Log.w(TAG, "trying to refill a completed upload manager!");
                return;
            }

            // Process state logs
            List<DeviceStateLogEntity> stateLogs;
            if (pendingStateJobIds.size() < 4 && (stateLogs = database.getDeviceEvents(device)) != null) {
                for (DeviceStateLogEntity log : stateLogs) {
                    if (pendingStateJobIds.contains(log.id)) continue;

                    TimedJob job = new StateLogJob(jobQueue, this, device, log);
                    pendingStateJobIds.add(log.id);
                    job.scheduler.enqueue(job);
                    if (pendingStateJobIds.size() >= 4) break;
                }
            }

            // Process battery logs
            List<DeviceBatteryLogEntity> batteryLogs;
            if (pendingBatteryJobIds.size() < 4 && (batteryLogs = database.getBatteryLogs(device)) != null) {
                for (DeviceBatteryLogEntity log : batteryLogs) {
                    if (pendingBatteryJobIds.contains(log.id)) continue;

                    TimedJob job = new BatteryLogJob(jobQueue, this, device, log);
                    pendingBatteryJobIds.add(log.id);
                    job.scheduler.enqueue(job);
                    if (pendingBatteryJobIds.size() >= 4) break;
                }
            }
        }

    }

    /**
     * Internal error codes are 0 for success, 1 for a network failure, 4 when logged out, 6 for an
     * HTTP status, 7 for a bad response, 8 for a cloud code, 9 for an internal or request-building
     * failure, 10 for the RequestException code 2 case and -1 for unknown cases. Codes of 10000
     * and above are passed through from the API.
     */
    public static class UploadError {
        public final int errorCode;
        public final String message;
        /**
         * extra carries the HTTP status for code 6 and the cloud code for code 8; analyzeError
         * reads it only when it is a Number.
         */
        public final Object extra;

        public UploadError(int errorCode, String message, Object extra) {
            this.errorCode = errorCode;
            this.message = message;
            this.extra = extra;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "errorCode=" + errorCode +
                    ", message='" + message + '\'' +
                    ", extra=" + extra +
                    '}';
        }
    }

    /**
     * Holds the decision analyzeError makes for one error: whether to retry, suspend, shut down,
     * and which auth code to report.
     */
    public static class ErrorAnalysis {

        public final boolean retryable;
        public final boolean shouldSuspend;
        public final boolean shouldShutdown;
        public final int authErrorCode;

        public ErrorAnalysis(boolean retryable, boolean shouldSuspend, boolean shouldShutdown, int authErrorCode) {
            this.retryable = retryable;
            this.shouldSuspend = shouldSuspend;
            this.shouldShutdown = shouldShutdown;
            this.authErrorCode = authErrorCode;
        }

        /**
         * Returns a fixed message for each known auth code and a generic message for any other
         * value.
         */
        public String getAuthMessage() {
            String authErrorMessage;
            switch (authErrorCode) {
                case 0:
                    authErrorMessage = "成功";
                    break;
                case 5:
                    authErrorMessage = "认证信息缺失";
                    break;
                case 6:
                    authErrorMessage = "无效认证信息";
                    break;
                case 7:
                    authErrorMessage = "认证信息与用户不匹配";
                    break;
                case 20000:
                    authErrorMessage = "错误的机构用户代码";
                    break;
                case 20001:
                    authErrorMessage = "错误的机构代码";
                    break;
                case 20002:
                    authErrorMessage = "用户与机构不匹配";
                    break;
                default:
                    authErrorMessage = "其它认证错误";
                    break;
            }
            return authErrorMessage;
        }

        @Override
        public String toString() {
            return "ErrorAnalysis{" +
                    "retryable=" + retryable +
                    ", shouldSuspend=" + shouldSuspend +
                    ", shouldShutdown=" + shouldShutdown +
                    ", authErrorCode=" + authErrorCode +
                    '}';
        }
    }

    /**
     * retryIntervals and retryTimeouts are read at the same index chosen in buildRecordManager;
     * the timeout is converted to milliseconds for startTask.
     */
    public static final int[] retryIntervals = new int[]{20, 30, 40, 50, 60, 120, 240, 300, 600, 900};
    public static final int[] retryTimeouts = new int[]{10, 15, 20, 25, 30, 60, 60, 60, 120, 180};
    /**
     * These are units per retry-interval step for each data type, multiplied by the chosen
     * interval to size startThreshold and maxWindow.
     */
    public static int[] gapUnits = new int[]{256, 1, 1};
    public static final String[] dataTypes = new String[]{"ECG", "ANN", "ACT"};
    public static final int[] maxJobsPerType = new int[]{5, 5, 5};


    public static final String[] uploadPaths = new String[]{"api/v2/ecg-records/ecg-raw", "api/v2/ecg-records/ann-dat",
            "api/v2/ecg-records/act-dat"};

    /**
     * The serial executor on which gap saving, merging and job scheduling run; the managers
     * compare against its thread to decide whether to run a task directly or post it.
     */
    public final SingleThreadExecutor handler;

    public final RecordStoreManager database;
    public final EventBus eventBus;
    public final HttpClient2 httpClient = new HttpClient2();
    public final String httpBaseUrl;
    public final String wsUrlTemplate;
    public final ConnectivityManager connectivityManager;

    /**
     * Keyed by deviceId and recordId and guarded by `lock`. The shutdown sets block re-creation
     * through getOrCreateDeviceManager and getRecordManager until stopAll or a resume clears them.
     */
    public final Map<String, DeviceUploadManager> deviceManagers = new HashMap<>();
    public final Map<String, RecordUploadManager> recordManagers = new HashMap<>();
    public final Set<String> shutdownDevices = new HashSet<>();
    public final Set<String> shutdownRecords = new HashSet<>();
    public final Object lock = new Object();
    public final String appId;
    /**
     * Records in this set are not completed automatically by processJobs or mergeUploadedRange.
     * The copy-on-write set allows reads from the handler thread without locking.
     */
    public final Set<String> skippedRecordIds = new CopyOnWriteArraySet<>();
    public final Object eventListener = new ExtractionStateListener(this);

    /**
     * Null means logged out; every job checks it before it runs, and setCredentials stops or
     * resumes all managers when it changes.
     */
    public volatile UserCredentials credentials;
    /**
     * Written by refreshNetworkState and read by analyzeError, which suspends on a network error
     * only when this is false.
     */
    public volatile boolean networkAvailable = true;

    /**
     * Matches a single {name} placeholder whose name contains no braces.
     */
    public static final Pattern placeholderPattern = Pattern.compile("\\{([^{}]*)\\}");

    public UploadManager(int env, String appId, RecordStoreManager database, ConnectivityManager connectivityManager) {
        // The base URL can be overridden through a system property; otherwise it is chosen by the
        // environment flag.
        this.httpBaseUrl = System.getProperty("ixrarel.server", env == ObrofenEcg.ENV_PRODUCTION ? "https://app-access.ecg-vendor.example:8443/sdk-api/"
                : "https://cloud.ecg-vendor.example:8443/sdk-api/");
        this.wsUrlTemplate = env == ObrofenEcg.ENV_PRODUCTION ? "wss://app-access.ecg-vendor.example:8443/ms-demo/ws/v2/data/receive/sdk/{serialNo}"
                : "wss://cloud.ecg-vendor.example:8443/ms-demo/ws/v2/data/receive/sdk/{serialNo}";

        this.appId = appId;
        this.handler = ObrofenEcg.getInstance().getSerialExecutor();
        this.eventBus = ObrofenEcg.getInstance().getInternalEventBus();
        this.database = database;
        this.connectivityManager = connectivityManager;
        // Network changes reach this manager through a callback registered for networks with the
        // INTERNET capability.
        ConnectivityManager.NetworkCallback networkCallback = new NetworkChangeCallback(this);
        this.connectivityManager.registerNetworkCallback(
                new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(), networkCallback
        );
        ObrofenEcg.getInstance().getEventBus().register(eventListener);
    }

    /**
     * Clearing the credentials aborts every manager at once; setting them rebuilds the managers
     * from the database on the handler thread.
     */
    public void setCredentials(UserCredentials credentials) {
        this.credentials = credentials;
        if (credentials == null) {
            stopAll();
        } else {
            scheduleResume();
        }
    }

    /**
     * Builds a request with only the URL set; method, headers and body are left to the builder's
     * defaults.
     */
    public HttpTask buildRequest(String url) {
        HttpClient2 client = httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        Request2 request = builder.build();
        HttpTask task = new HttpTask(client, request);
        return task;
    }

    /**
     * Puts the serial number into the first placeholder of the WebSocket template; a
     * URISyntaxException is rethrown unchecked.
     */
    public URI buildWebSocketUri(String serialNo) {
        try {
            return new URI(fillPlaceholders(wsUrlTemplate, serialNo));
        } catch (URISyntaxException e) {
            Log.e(TAG, "Unable to build WebSocket URI", e);
            throw new RuntimeException(e);
        }
    }

    public void scheduleResume() {
        handler.post(this::resumePendingUploads);
    }

    /**
     * Rebuilds all managers from the database. It first selects devices that are not in state 0 or
     * that still have state or battery logs, then selects records that need upload, are ready and
     * are not completed. The new managers start before the old ones are aborted and replaced under
     * `lock`, and the shutdown sets are cleared.
     */
    private void resumePendingUploads() {
        Map<String, DeviceUploadManager> newManagers = new HashMap<>();
        BaseDao knownDeviceDao = database.storeDao.knownDeviceDao;
        // Devices not disconnected or still having state or battery logs
        String selection = "d." + BaseDao.quote("state") + "!=0 OR (SELECT COUNT(*) FROM "
                + BaseDao.quote("DEVICE_STATE_LOG") + " WHERE " + BaseDao.quote("device_entity_id")
                + "=d._id) > 0 OR (SELECT COUNT(*) FROM " + BaseDao.quote("DEVICE_BATTERY_LOG") + " WHERE "
                + BaseDao.quote("device_entity_id") + "=d._id) > 0";
        List<KnownDeviceEntity> devices;
        try (Cursor cursor = knownDeviceDao.db.query("KNOWN_DEVICE AS d", KnownDeviceDao.ALL_COLUMNS, selection, null, null, null, null)) {
            if (cursor.getCount() == 0) {
                devices = Collections.emptyList();
            } else {
                devices = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    devices.add((KnownDeviceEntity) knownDeviceDao.fromCursor(cursor));
                }
            }
        }
        Log.d(TAG, devices.size() + " devices to resume upload");
        for (KnownDeviceEntity device : devices) {
            List<DeviceStateLogEntity> deviceEvents = database.getDeviceEvents(device);
            List<DeviceBatteryLogEntity> batteryLogs = database.getBatteryLogs(device);
            int deviceEventsCount = deviceEvents.size();
            int batteryEventsCount = batteryLogs.size();

            // No pending logs: record the device as disconnected
            if (deviceEventsCount == 0 && batteryEventsCount == 0) {
                DeviceStateLogEntity log = new DeviceStateLogEntity();
                log.deviceEntityId = device.id;
                log.igniting = false;
                log.timestamp = System.currentTimeMillis();
                log.lastState = device.state;
                log.currentState = 0;
                log.recordId = device.recordId;
                // The record start time sent with this synthetic log is derived from the record id
                // itself, or 0 when there is no record.
                log.recordStartTime = device.recordId != null ? ByteUtils.parseLong(device.recordId) : 0L;
                log.userId = device.userId;
                database.storeDao.deviceStateLogDao.insert(log);
                device.privateState = 0;
                device.state = 0;
                BaseDao deviceDao = database.storeDao.knownDeviceDao;
                ContentValues values = new ContentValues();
                values.put("state", device.state);
                values.put("private_state", device.privateState);
                String[] args = {String.valueOf(device.id)};
                values.put("last_updated", device.lastUpdated = System.currentTimeMillis());
                deviceDao.db.update("KNOWN_DEVICE", values, "_id=?", args);
            }

            DeviceUploadManager um = new DeviceUploadManager(device);
            newManagers.put(device.deviceId, um);
            um.execute();
        }

        final Map<String, RecordUploadManager> newRecords = new HashMap<>();
        List<RecordStoreStateEntity> pendingRecords = (List<RecordStoreStateEntity>) database.storeDao.recordStoreStateDao
                .queryList("upload_required=1 AND ready_to_upload=1 AND upload_completed=0", null, null, null, null);
        Log.d(TAG, ">>>>>>>>records to resume uploading: " + pendingRecords);
        for (RecordStoreStateEntity r : pendingRecords) {
            RecordUploadManager recordManager = tryCreateRecordManager(r.recordId, false);
            if (recordManager != null) {
                newRecords.put(r.recordId, recordManager);
                // Resumed records fetch server ranges before their first processJobs, so ranges
                // uploaded but never merged locally are not sent again.
                recordManager.start(true);
            }
        }

        synchronized (lock) {
            if (!recordManagers.isEmpty()) {
                for (RecordUploadManager rm : recordManagers.values()) {
                    String recordId = rm.recordState.recordId;
                    // These aborts report ABORTED, which onManagerCompleted ignores, so they do
                    // not touch the maps being replaced.
                    rm.abort();
                }
            }
            if (!deviceManagers.isEmpty()) {
                for (DeviceUploadManager dm : deviceManagers.values()) {
                    String address = dm.device.address;
                    dm.abort();
                }
            }
            recordManagers.clear();
            recordManagers.putAll(newRecords);
            shutdownRecords.clear();
            deviceManagers.clear();
            deviceManagers.putAll(newManagers);
            shutdownDevices.clear();
            postStatus();
        }
    }

    /**
     * Publishes how many record managers exist and the first active record found. Because the map
     * is a HashMap, which active record is reported is not fixed when several are active.
     */
    public final void postStatus() {
        int recordUploadCount = recordManagers.size();
        RecordEntry active = null;
        if (recordUploadCount > 0) for (RecordUploadManager rm : recordManagers.values())
            if (rm.recordState.active) {
                active = rm.recordState;
                break;
            }
        eventBus.post(new RecordRef(recordUploadCount, active));
    }

    /**
     * API 23 and later checks only that an active network exists; older versions also require it
     * to be connected or connecting. A lost network does not pause managers here, and resuming
     * happens only when the network is available.
     */
    public final void refreshNetworkState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            networkAvailable = connectivityManager.getActiveNetwork() != null;
        else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            networkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        if (networkAvailable) {
            synchronized (lock) {
                for (AbstractTask rm : recordManagers.values()) {
                    rm.setPaused(false);
                }
                for (AbstractTask dm : deviceManagers.values()) {
                    dm.setPaused(false);
                }
            }
        }
    }

    @Override
    public void onManagerCompleted(AbstractTask task, CompletionStatus reason) {
        Log.d(TAG, "Upload manager " + task + " completed with status: " + reason);
        synchronized (lock) {
            if (reason == CompletionStatus.ABORTED) return;

            if (task instanceof RecordUploadManager) {
                RecordUploadManager r = (RecordUploadManager) task;
                String recordId = r.recordState.recordId;
                recordManagers.remove(recordId);
                postStatus();
                if (reason == CompletionStatus.SHUTDOWN) shutdownRecords.add(recordId);
            } else if (task instanceof DeviceUploadManager) {
                DeviceUploadManager d = (DeviceUploadManager) task;
                String deviceId = d.device.deviceId;
                String address = d.device.address;
                deviceManagers.remove(deviceId);
                if (reason == CompletionStatus.SHUTDOWN) shutdownDevices.add(deviceId);
            }
        }
    }

    /**
     * Returns null for a device that was shut down. A new manager is registered but not executed
     * here; its first refill comes from the delayed flush unless the caller calls execute.
     */
    public AbstractTask getOrCreateDeviceManager(KnownDeviceEntity device) {
        synchronized (lock) {
            if (shutdownDevices.contains(device.deviceId)) return null;
            DeviceUploadManager result = deviceManagers.get(device.deviceId);
            if (result != null) {
                return result;
            }
            Log.d(TAG, "Creating device upload manager for deviceId:" + device.deviceId + ", S/N: " + device.serialNo);
            result = new DeviceUploadManager(device);
            deviceManagers.put(device.deviceId, result);
            return result;
        }
    }

    public AbstractTask getRecordManager(String recordId) {
        synchronized (lock) {
            if (shutdownRecords.contains(recordId)) return null;
            return recordManagers.get(recordId);
        }
    }

    /**
     * Blocks until buildRecordManager has run on the handler; any exception there, such as a
     * failure to open a data file, yields null.
     */
    public final RecordUploadManager tryCreateRecordManager(String recordId, boolean updateReadyState) {
        try {
            return handler.callSync(() -> buildRecordManager(recordId, updateReadyState));
        } catch (Exception e) {
            return null;
        }
    }

    // To be called from handler
    private RecordUploadManager buildRecordManager(String recordId, boolean markPending) throws Exception {
        // Only records that still need upload and are not yet completed qualify. Without
        // markPending, a record that is not ready is skipped; with it, the ready flag is persisted
        // so resumePendingUploads picks the record up later.
        RecordStoreStateEntity state = (RecordStoreStateEntity) database.storeDao.recordStoreStateDao.queryOne("record_id=? AND upload_required=1 AND upload_completed=0", new String[]{recordId});
        if (state == null) return null;

        if (!state.readyToUpload && !markPending) {
            // Wait until we are explicitly called to resume or mark
            return null;
        }

        if (markPending) {
            state.readyToUpload = true;
            database.storeDao.recordStoreStateDao.update(state);
        }

        KnownDeviceEntity device = database.storeDao.knownDeviceDao.findByAddress(state.deviceAddress);
        // Devices not found by address are treated as having an interval of 300.
        int interval = device != null ? device.interval : 300;
        int rescheduleIndex;
        // Picks the retryIntervals entry nearest to the device interval by comparing against
        // midpoints. For example, interval 45 fails thresholds 25, 35 and 45 and stops at 55,
        // giving 50 s with a 25 s timeout. Interval 300 gives 300 s with 60 s, and anything from
        // 750 up gives 900 s with 180 s.
        for (rescheduleIndex = 0; rescheduleIndex < retryIntervals.length - 1; rescheduleIndex++) {
            int threshold = (retryIntervals[rescheduleIndex] + retryIntervals[rescheduleIndex + 1]) / 2;
            if (interval < threshold) break;
        }
        int rescheduleInterval = retryIntervals[rescheduleIndex];
        long rescheduleTimeout = retryTimeouts[rescheduleIndex] * 1000L;


        DataStream[] dataStreams = new DataStream[getDataTypes().length];
        FileChannelCache cache = FileChannelCache.instance;
        for (int i = 0; i < getDataTypes().length; i++) {
            // For interval 300 this gives a threshold of 76800 for ECG and 300 for ANN and ACT.
            int startThreshold = gapUnits[i] * rescheduleInterval;

            // Maximum number of data units per upload
            int maxWindow = gapUnits[i] * ((rescheduleInterval <= 300 ? 1200 : 1800) / rescheduleInterval * rescheduleInterval);
            dataStreams[i] = new DataStream(
                    new JobQueue(getDataTypes()[i], handler, true),
                    cache.openChannel(database.getDataFile(recordId, i)),
                    startThreshold,
                    startThreshold,
                    maxWindow
            );
        }
        RecordUploadManager recordManager = new RecordUploadManager(state, dataStreams, rescheduleTimeout);

        return recordManager;
    }

    /**
     * Aborts every manager and clears both maps and both shutdown sets, then posts a status with a
     * count of zero.
     */
    public void stopAll() {
        synchronized (lock) {
            if (!recordManagers.isEmpty()) {
                for (RecordUploadManager rm : recordManagers.values()) {
                    String recordId = rm.recordState.recordId;
                    rm.abort();
                }
            }
            if (!deviceManagers.isEmpty()) {
                for (DeviceUploadManager dm : deviceManagers.values()) {
                    String address = dm.device.address;
                    dm.abort();
                }
            }
            recordManagers.clear();
            shutdownRecords.clear();
            deviceManagers.clear();
            shutdownDevices.clear();
            postStatus();
        }
    }

    /**
     * Replaces placeholders from left to right, one per argument. Extra arguments are ignored and
     * missing ones leave placeholders in place. Each argument is used as a Matcher replacement
     * string, so a '$' or backslash in it is treated specially. For example,
     * "api/v2/devices/{deviceId}/status" with "D1" becomes "api/v2/devices/D1/status".
     */
    public static String fillPlaceholders(String source, String... params) {
        for (String param : params) {
            Matcher matcher = placeholderPattern.matcher(source);
            if (matcher.find()) {
                source = matcher.replaceFirst(param);
            } else break;
        }
        return source;
    }

    /**
     * Sends the state change as signed JSON. recId is included and signed only when the log has
     * one, and the lead-off flag is sent as 1 or 0.
     */
    public static HttpTask buildStatusRequest(UploadManager manager, KnownDeviceEntity device, DeviceStateLogEntity stateLog) {
        String url = manager.httpBaseUrl + fillPlaceholders("api/v2/devices/{deviceId}/status", device.deviceId);
        Map params = new LinkedHashMap();
        if (stateLog.recordId != null) params.put("recId", stateLog.recordId);
        params.put("lastStatus", stateLog.lastState);
        params.put("currStatus", stateLog.currentState);
        params.put("etlost", stateLog.leadOff ? 1 : 0);
        params.put("occurTime", stateLog.timestamp);
        params.put("sign", signParams(params));

        HttpClient2 client = manager.httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", manager.credentials.token);
        Body.Builder2 body = new Body.Builder2();
        body.setJsonBody(params);
        builder.body = body.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        return new HttpTask(client, builder.build());
    }

    /**
     * Sends the battery level and its time as signed JSON.
     */
    public static HttpTask buildBatteryRequest(UploadManager manager, KnownDeviceEntity device, DeviceBatteryLogEntity log) {
        String url = manager.httpBaseUrl + fillPlaceholders("api/v2/devices/{deviceId}/battery", device.deviceId);
        Map params = new LinkedHashMap();
        params.put("level", log.batteryLevel);
        params.put("occurTime", log.timestamp);
        params.put("sign", signParams(params));

        HttpClient2 client = manager.httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", manager.credentials.token);
        Body.Builder2 body = new Body.Builder2();
        body.setJsonBody(params);
        builder.body = body.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        return new HttpTask(client, builder.build());
    }

    /**
     * orgCode is added before the signature is computed, so it is signed whenever it is present.
     */
    public static HttpTask buildStartRequest(UploadManager manager, KnownDeviceEntity device, String recordId, String userId, long startTime) {
        String url = manager.httpBaseUrl + "api/v2/ecg-records/start";
        Map params = new LinkedHashMap();
        params.put("appId", manager.appId);
        params.put("recId", recordId);
        params.put("userId", userId);
        params.put("deviceId", device.deviceId);
        params.put("deviceMac", device.address);
        params.put("startTime", startTime);
        String orgCode = ObrofenEcg.getInstance().userInfo.getOrgCode();
        if (orgCode != null) {
            params.put("orgCode", orgCode);
        }
        params.put("sign", signParams(params));

        HttpClient2 client = manager.httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", manager.credentials.token);
        Body.Builder2 body = new Body.Builder2();
        body.setJsonBody(params);
        builder.body = body.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        return new HttpTask(client, builder.build());
    }

    /**
     * Sends the same fields as the start request plus endTime, signed the same way.
     */
    public static HttpTask buildStopRequest(UploadManager manager, KnownDeviceEntity device, String recordId, String userId, long startTime, long endTime) {
        String url = manager.httpBaseUrl + "api/v2/ecg-records/stop";
        Map params = new LinkedHashMap();
        params.put("appId", manager.appId);
        params.put("recId", recordId);
        params.put("userId", userId);
        params.put("deviceId", device.deviceId);
        params.put("deviceMac", device.address);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        String orgCode = ObrofenEcg.getInstance().userInfo.getOrgCode();
        if (orgCode != null) {
            params.put("orgCode", orgCode);
        }
        params.put("sign", signParams(params));

        HttpClient2 client = manager.httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", manager.credentials.token);
        Body.Builder2 body = new Body.Builder2();
        body.setJsonBody(params);
        builder.body = body.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        return new HttpTask(client, builder.build());
    }


    /**
     * Builds a multipart POST with text fields recId, time and sign, followed by a file part
     * holding the zip bytes. The signature also covers the pair file=filename, even though that
     * pair is not sent as a text field.
     */
    public static HttpTask buildDataUploadRequest(UploadManager manager, String recordId, int dataType, long startTime, String filename, byte[] zipData) {
        String url = manager.httpBaseUrl + uploadPaths[dataType];
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("recId", recordId);
        params.put("time", startTime);
        params.put("sign", signParams(params, "file", filename));

        HttpClient2 client = manager.httpClient;
        Request2.Builder2 builder = new Request2.Builder2();
        builder.url = url;
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", manager.credentials.token);
        Body.Builder2 body = new Body.Builder2();
        // Multipart form fields
        if (body.built) {
            throw new IllegalStateException("Already built");
        }
        body.startMultipart();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.writer.append("--").append(body.boundary).append("\r\n").append("Content-Disposition: form-data; name=\"")
                        .append(entry.getKey()).append("\"\r\n\r\n")
                        .append(String.valueOf(entry.getValue())).append("\r\n");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Zipped data file part
        String zipType = ContentType.ZIP.toString();
        if (body.built) {
            throw new IllegalStateException("Already built");
        }
        body.startMultipart();
        try {
            body.writer.append("--").append(body.boundary).append("\r\n").append("Content-Disposition: form-data; name=\"")
                    .append("file").append("\"; filename=\"").append(filename).append("\"\r\n").append("Content-Type: ")
                    .append(zipType).append("\r\n\r\n");
            // The writer is flushed before the raw zip bytes are written to body.buffer, so the
            // part header text is written ahead of the data.
            body.writer.flush();
            body.buffer.write(zipData);
            body.writer.append("\r\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        builder.body = body.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        return new HttpTask(client, builder.build());
    }

    /**
     * Expects a JSON body carrying code, msg and data, returned as the ChannelRef index, name and
     * payload. A missing data field or a JSON null gives a null payload. A non-JSON content type
     * or a malformed body raises SdkException with code 7.
     */
    public static ChannelRef parseResponse(Response2 response) throws SdkException {
        if (response.contentType != ContentType.JSON) {
            throw new SdkException("Unexpected response content type", 7);
        }
        try {
            JsonPath json = new JsonPath(response.content);
            int code = json.getInt("code");
            String message = json.getString("msg");
            Object payload = JsonPath.resolve(json.value, JsonPath.parsePath("data"), 0, JsonPath.ValueType.OBJECT);
            return new ChannelRef(code, message, payload == null || JSONObject.NULL.equals(payload) ? null : new JsonPath(payload));
        } catch (JSONException e) {
            throw new SdkException("JSON Error", e, 7);
        }
    }

    /**
     * Maps RequestException codes onto internal error codes. A null exception means success; codes
     * 4, 5, 6, 7 and 10 keep the default 9. HTTP failures keep their status as extra, so for
     * example a 503 becomes (6, extra 503), which analyzeError retries. API codes of 10000 and
     * above pass through, and smaller ones become 8 with the code as extra.
     */
    public static UploadError fromException(RequestException e) {
        int errorCode = 9;
        Integer extra = null;
        String message;
        if (e != null) {
            switch (e.code) {
                case 1:
                    errorCode = 6;
                    message = "HTTP Status Code = " + e.getRetryCode();
                    extra = e.getRetryCode();
                    break;
                case 2:
                    errorCode = 10;
                    message = e.getMessage();
                    break;
                case 3:
                    errorCode = 1;
                    message = e.getMessage();
                    break;
                case 4:
                case 5:
                case 6:
                    message = e.getMessage();
                    break;
                case 7:
                    message = "Bad Request";
                    break;
                case 8:
                    errorCode = 7;
                    message = "Bad Response";
                    break;
                case 9:
                    errorCode = e.getApiCode();
                    if (errorCode >= 10000) {
                        message = e.getMessage();
                        break;
                    }
                    errorCode = 8;
                    message = "Cloud Error Code = " + e.getApiCode();
                    extra = e.getApiCode();
                    break;
                case 10:
                    message = "Error building request";
                    break;
                default:
                    errorCode = -1;
                    message = "HttpClient Error Code=" + e.code + ", Message=" + e.getMessage();
                    break;
            }
        } else {
            errorCode = 0;
            message = "success";
        }
        return new UploadError(errorCode, message, extra);
    }

    /**
     * Reports code 0 with the server message on success and code 8 with the server code as extra
     * otherwise. Parse failures carry the SdkException's own code. The completion is reached
     * through finally, so it runs even if something unexpected is thrown.
     */
    public static void handleUploadResponse(String tag, Response2 response, TimedJob.Completion completion) {
        UploadError error = null;
        try {
            ChannelRef result = parseResponse(response);
            if (result.index == 0 /* success */) {
                Log.d(TAG, tag + " succeeded");
                error = new UploadError(0, result.name, null);
            } else {
                Log.d(TAG, String.format(tag + " failed: code=%d, msg=%s", result.index, result.name));
                error = new UploadError(8, result.name, result.index);
            }
        } catch (SdkException e) {
            error = new UploadError(e.getErrorCode(), e.getMessage(), null);
        } catch (Exception e) {
            error = new UploadError(-1, e.getMessage(), null);
        } finally {
            if (error != null) {
                completion.onComplete(error);
            } else {
                completion.onComplete(new UploadError(9, "SDK Internal Error", null));
            }
        }
    }

    public static void handleUploadError(String tag, RequestException e, TimedJob.Completion completion) {
        Log.e(TAG, tag + " error!", e);
        UploadError error = fromException(e);
        completion.onComplete(error);
    }

    /**
     * Network errors retry and suspend only when the network is known to be down. Logged-out and
     * HTTP 401 or 403 errors shut the manager down; 408, 425, 429 and 5xx retry, and other
     * statuses do not. Cloud auth codes shut down with that code, cloud code 9999 retries, and all
     * other or unknown codes are not retried. For example, (8, extra 6) yields a shutdown with
     * auth code 6.
     */
    public static ErrorAnalysis analyzeError(UploadManager manager, UploadError sample) {
        boolean retryable = true;
        boolean suspend = false;
        boolean shutdown = false;
        int authErrorCode = 0;
        switch (sample.errorCode) {
            case 1:
                suspend = !manager.networkAvailable;
                break;
            case 2:
                suspend = true;
                break;
            case 4:
                retryable = false;
                shutdown = true;
                break;
            case 7:
            case 10:
                break;
            case 6: {
                if (sample.extra instanceof Number) {
                    int statusCode = ((Number) sample.extra).intValue();
                    if (statusCode == 401 || statusCode == 403) {
                        retryable = false;
                        shutdown = true;
                    } else if (!(statusCode == 408 || statusCode == 425 || statusCode == 429 || statusCode >= 500)) {
                        retryable = false;
                    }
                } else {
                    retryable = false;
                }
            }
            break;
            case 8: {
                retryable = false;
                if (sample.extra instanceof Number) {
                    int code = ((Number) sample.extra).intValue();
                    if (code == 5 || code == 6 || code == 7 || code == 20000 || code == 20001 || code == 20002) {
                        authErrorCode = code;
                        shutdown = true;
                    } else if (code == 9999) {
                        retryable = true;
                    }
                }
            }
            break;
            default:
                retryable = false;
                break;
        }
        return new ErrorAnalysis(retryable, suspend, shutdown, authErrorCode);
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String[] getDataTypes() {
        return dataTypes;
    }

    public static SingleThreadExecutor getHandler(UploadManager manager) {
        return manager.handler;
    }

    /**
     * Posted so that the lookup and creation run on the handler; the flag is later passed to start
     * as its fetchGaps argument.
     */
    public void setRecordSuspended(String recordId, boolean suspend) {
        handler.post(() -> updateRecordSuspended(recordId, suspend));
    }

    /**
     * An existing manager is started or re-executed. Otherwise a manager is created with
     * markPending set, which persists the record as ready, and is then registered and started.
     */
    private void updateRecordSuspended(String recordId, boolean suspend) {
        synchronized (lock) {
            RecordUploadManager manager = recordManagers.get(recordId);
            if (manager != null) {
                manager.start(suspend);
                postStatus();
                return;
            }
            RecordUploadManager temp = tryCreateRecordManager(recordId, true);
            if (temp != null) {
                recordManagers.put(recordId, temp);
                temp.start(suspend);
                postStatus();
            }
        }
    }

    /**
     * Sorts the params by key (they must be mutually comparable strings) and adds the extra name
     * and value pairs, ignoring a trailing unpaired element. It joins them as "k=v&" and appends
     * the key entry before hashing to hex. Arrays, Collections and JSONArrays become comma-joined
     * values, and null or JSONObject.NULL becomes "null". For example, {time=5, recId=R1} signs
     * "recId=R1&time=5&key=…".
     */
    public static String signParams(Map<String, ?> params, Object... memberNamesAndValues) {
        TreeMap signParams = new TreeMap(params);
        for (int i = 0; i + 1 < memberNamesAndValues.length; i += 2) {
            signParams.put(String.valueOf(memberNamesAndValues[i]), memberNamesAndValues[i + 1]);
        }
        StringBuilder builder = new StringBuilder();
        Iterator iterator = signParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry e = (Map.Entry) iterator.next();
            builder.append((String) e.getKey()).append('=');
            Object value = e.getValue();
            StringBuilder valuesOut = new StringBuilder();
            if (value != null && value != JSONObject.NULL) {
                if (value.getClass().isArray()) {
                    int length = Array.getLength(value);
                    boolean first = true;
                    for (int vi = 0; vi < length; vi++) {
                        if (first) first = false;
                        else valuesOut.append(',');
                        valuesOut.append(Array.get(value, vi));
                    }
                } else if (value instanceof Collection) {
                    boolean first = true;
                    for (Object obj : (Collection) value) {
                        if (first) first = false;
                        else valuesOut.append(',');
                        valuesOut.append(obj);
                    }
                } else if (value instanceof JSONArray) {
                    boolean first = true;
                    JSONArray array = (JSONArray) value;
                    int length = array.length();
                    for (int vi = 0; vi < length; vi++) {
                        try {
                            if (first) first = false;
                            else valuesOut.append(',');
                            valuesOut.append(array.get(vi));
                        } catch (JSONException jse) {
                            Log.e(TAG, "Error converting param value to string", jse);
                            break;
                        }
                    }
                } else {
                    valuesOut.append(value);
                }
            } else {
                valuesOut.append("null");
            }
            builder.append(valuesOut.toString()).append('&');
        }
        builder.append("key=<SIGN_KEY>");
        String sign = ByteUtils.toHex(ByteUtils.digest(builder.toString()));
        return sign;
    }
}
