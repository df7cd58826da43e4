/*
 * Stores integer flags in a properties file on external storage. The constructor loads every entry
 * at once, first creating the file if it is missing. get parses a stored value back to an int. put
 * changes one entry and at once rewrites the whole file through save. ConstactManager uses it to
 * record whether its one contact insert has already succeeded.
 */
package com.elrinex.contacts;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

class DfthProperties {
    private Properties mProperties;
    private FileUtils mFileUtils;

    DfthProperties(Context context) {
        mProperties = new Properties();
        mFileUtils = new FileUtils();
        File file = mFileUtils.getPropertiesFile();
        // The file is created empty so the load below reads no entries instead of failing. Any
        // load error only prints a trace and leaves the set empty.
        if (!file.exists()) {
            mFileUtils.createFile(file);
        }
        try {
            try (FileInputStream fis = new FileInputStream(file)) {
                mProperties.load(fis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key yields null, and parseInt then throws, so defVal is returned. The same happens
     * for a non-numeric value such as "abc", which returns defVal.
     */
    int get(String key, int defVal) {
        String value = (String) mProperties.get(key);
        int ret;
        try {
            ret = Integer.parseInt(value);
        } catch (Exception e) {
            ret = defVal;
        }
        return ret;
    }

    void put(String key, int value) {
        mProperties.put(key, String.valueOf(value));
        save();
    }

    void save() {
        try {
            File file = mFileUtils.getPropertiesFile();
            // store writes every entry held in memory, replacing the file's previous contents,
            // with an empty comment header.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                mProperties.store(fos, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
