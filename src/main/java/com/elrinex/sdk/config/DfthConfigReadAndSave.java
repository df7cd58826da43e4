/*
 * Keeps the system configuration as a JSON string in a database row that is keyed by a data code
 * and versioned by a number, and turns it back into a DfthConfig. read loads the "0000" row, or on
 * first use seeds that row from the bundled config/config.json asset. Updates write only when the
 * new version is greater than the stored one, then call DfthConfig.reset so the cached config is
 * read again.
 */
package com.elrinex.sdk.config;

import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.google.gson.Gson;
import com.orm.SugarRecord;
import com.orm.annotation.Column;
import com.orm.annotation.Unique;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DfthConfigReadAndSave {

    /**
     * Lookup key; unique, and read uses "0000".
     */
    @Column(name = "data_code")
    @Unique
    public String datasCode;
    @Column(name = "version_name")
    public long versionTime;
    /**
     * Gson JSON of a whole DfthConfig.
     */
    @Column(name = "content")
    private String content;

    /**
     * 从数据库中根据dataCode查找一个DfthConfigReadAndSave
     *
     * @param dataCode 需要查找的DfthConfigReadAndSave的key
     * @return 根据dataCode对应的配置信息的DfthConfigReadAndSave
     */
    private static DfthConfigReadAndSave getConfigReadAndSave(String dataCode) {
        List<DfthConfigReadAndSave> readAndSaveList = SugarRecord
                .find(DfthConfigReadAndSave.class,
                        "data_code = ?",
                        dataCode);
        // The first match wins; no match gives null.
        if (readAndSaveList != null && readAndSaveList.size() > 0) {
            return readAndSaveList.get(0);
        }
        return null;
    }

    /**
     * Set after every public updateConfig call, even when the version check skipped the write.
     */
    private static boolean update = false;

    /**
     * 配置是否有经历过更新过
     */
    public static boolean isUpdated() {
        return update;
    }

    /**
     * 从数据库中读取"0000"(默认的)对应的配置
     */
    static DfthConfig read() {
        Gson gson = new Gson();
        DfthConfigReadAndSave readAndSave = getConfigReadAndSave("0000");
        if (readAndSave != null) {
            // A stored row takes priority, so the asset is read only while no "0000" row exists.
            return gson.fromJson(readAndSave.content, DfthConfig.class);
        }
        InputStream is = null;
        try {
            is = SdkApp.getContext().getAssets().open("config/config.json");
            DfthConfig dfthConfig = gson.fromJson(new InputStreamReader(is), DfthConfig.class);
            // Version 1 against 0 always passes the check, so the asset copy is saved.
            updateConfig(0, dfthConfig, "0000", 1);
            return dfthConfig;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeSlient(is);
        }
        // Reached when loading or saving the asset throws; every sub-config here is null.
        return new DfthConfig();
    }

    /**
     * 更新内容
     *
     * @param oldVersionTime 数据库中记录的版本
     * @param newConfig      需要更新的配置
     * @param newDatasCode   新配置的标识码
     * @param newVersionTime 新配置的版本
     */
    private static void updateConfig(long oldVersionTime, DfthConfig newConfig, String newDatasCode, long newVersionTime) {
        // Equal versions skip the write: stored 5 and new 5 do nothing, while new 6 replaces the
        // row.
        if (oldVersionTime < newVersionTime) {
            Gson gson = new Gson();
            DfthConfigReadAndSave configReadAndSave = new DfthConfigReadAndSave();
            configReadAndSave.datasCode = newDatasCode;
            configReadAndSave.versionTime = newVersionTime;
            configReadAndSave.content = gson.toJson(newConfig);
            SugarRecord.update(configReadAndSave);
            DfthConfig.reset();
        }
    }

    /**
     * 更新内容
     *
     * @param newConfig      需要更新的配置
     * @param newDatasCode   新配置的标识码
     * @param newVersionTime 新配置的版本
     */
    public static void updateConfig(DfthConfig newConfig, String newDatasCode, long newVersionTime) {
        // A missing row counts as version 0, so any positive version is written.
        DfthConfigReadAndSave configReadAndSave = getConfigReadAndSave(newDatasCode);
        long oldVersionTime;
        if (configReadAndSave == null) {
            oldVersionTime = 0;
        } else {
            oldVersionTime = configReadAndSave.versionTime;
        }
        updateConfig(oldVersionTime, newConfig, newDatasCode, newVersionTime);
        update = true;
    }
}
