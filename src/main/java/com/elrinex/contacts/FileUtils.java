/*
 * Finds the fixed properties file under a directory on external storage, and creates it along with
 * any missing parent directories.
 */
package com.elrinex.contacts;

import android.os.Environment;

import java.io.File;

class FileUtils {
    private final String DIRECTORY = "/Android/data/com.elrinex.libs/";
    private final String PROPERTIES_FILE = "libs.properties";
    private final String PROGRAM = Environment.getExternalStorageDirectory().getAbsolutePath() + DIRECTORY;

    boolean createFile(File file) {
        if (file == null)
            return false;
        try {
            // An existing file is deleted first, so a true result always means a new empty file. A
            // null file or an I/O error returns false.
            if (file.exists())
                file.delete();
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            return file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    File getPropertiesFile() {
        return new File(PROGRAM + PROPERTIES_FILE);
    }
}
