/*
 * File-system side of ECG storage. Each query or delete is wrapped in a SimpleDfthCall, so nothing
 * touches disk until its execute runs. The per-user paths are built by getParentECGPath under
 * FileUtils.ECG_STORE_PATH.
 */
package com.elrinex.sdk.storage;

import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.SimpleDfthCall;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.ECGFiles;

import java.io.File;
import java.util.Locale;

public class RealDfthStorage implements DfthStorage {


    @Override
    public DfthCall<Boolean> deleteAllECGFile() {
        // Removes the whole ECG store, covering every user.
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                final String path = FileUtils.ECG_STORE_PATH;
                boolean result = FileUtils.deleteAllFile(new File(path));
                return new DfthResult<>(result);
            }
        };
    }

    @Override
    public DfthCall<Boolean> deleteECGFile(final String path, final ECGFileFormat... formats) {
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                // Each requested format suffix is appended to the base path; files that do not
                // exist are skipped, and true is returned once the loop completes.
                for (ECGFileFormat format : formats) {
                    final File file = new File(path + format.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                }

                return new DfthResult<>(true);
            }
        };
    }

    @Override
    public DfthCall<Boolean> deleteAllECGFile(final String userId) {
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                // Deletes the user's whole directory as built by getParentECGPath.
                final String path = RealDfthStorage.this.getParentECGPath(userId);
                boolean result = FileUtils.deleteAllFile(new File(path));
                return new DfthResult<>(result);
            }
        };
    }

    @Override
    public DfthCall<Boolean> deleteECGFileUploaded(final String userId) {
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                final String path = RealDfthStorage.this.getParentECGPath(userId);
                // Limits the deletion to FileUtils.deleteFilesUploaded inside the user's
                // directory.
                boolean result = FileUtils.deleteFilesUploaded(new File(path));
                return new DfthResult<>(result);
            }
        };
    }

    @Override
    public DfthCall<Boolean> deleteECGFile(final String userId, final long time) {
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                // Targets the one recording whose path ECGFiles derives from the user id and start
                // time.
                final String path = ECGFiles.getECGStorePath(time, userId);
                boolean result = FileUtils.deleteECGFile(path);
                return new DfthResult<>(result);
            }
        };
    }

    @Override
    public DfthCall<Long> getAllECGFileSize() {
        return new SimpleDfthCall<Long>() {
            @Override
            public DfthResult<Long> execute() {
                final String path = FileUtils.ECG_STORE_PATH;
                // Total size of the whole ECG store, across all users.
                long size = FileUtils.getFileSize(new File(path));

                return new DfthResult<>(size);
            }
        };
    }

    @Override
    public DfthCall<Long> getECGFilesSize(final String userId) {
        return new SimpleDfthCall<Long>() {
            @Override
            public DfthResult<Long> execute() {
                final String path = RealDfthStorage.this.getParentECGPath(userId);
                // Size of one user's directory.
                long size = FileUtils.getFileSize(new File(path));
                return new DfthResult<>(size);
            }
        };
    }

    @Override
    public void copyDbToPath(String dstPath) {

    }

    @Override
    public String getCrashPath() {
        return FileUtils.CRASH_PATH;
    }

    @Override
    public String getParentECGPath(String userId) {
        // Locale.US keeps formatting fixed. User "u1" maps to ECG_STORE_PATH followed by "/u1/",
        // with a trailing slash.
        return String.format(Locale.US, "%s/%s/", FileUtils.ECG_STORE_PATH, userId);
    }
}
