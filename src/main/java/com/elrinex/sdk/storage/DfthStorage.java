/*
 * Operations on locally stored ECG files that hand back DfthCall results, plus paths and a
 * database copy helper; deletion can cover every file, one path and its formats, one user, one
 * user and time, or a user's uploaded files only.
 */
package com.elrinex.sdk.storage;

import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.file.ECGFileFormat;

/**
 * Local ECG file store: sizes and deletion of the measured files.
 */
public interface DfthStorage {
    DfthCall<Boolean> deleteAllECGFile();

    DfthCall<Boolean> deleteECGFile(String path, ECGFileFormat... formats);

    DfthCall<Boolean> deleteAllECGFile(String userId);

    DfthCall<Boolean> deleteECGFileUploaded(String userId);

    DfthCall<Boolean> deleteECGFile(String userId, long time);

    DfthCall<Long> getAllECGFileSize();

    DfthCall<Long> getECGFilesSize(String userId);

    void copyDbToPath(String dstPath);

    String getCrashPath();

    String getParentECGPath(String userId);
}
