/*
 * Opens and owns the three output files of one ECG measurement, which share a base path derived
 * from the start time and user id and differ only in their .ecg, .dat and .sport extensions.
 * Writers take the channels from the getters. initHeaderFile writes the header into the .ecg
 * channel and generates an ini file from the config, passing the base path, and close() flushes
 * and closes everything. Each instance also owns its own LocalSportAlgorithm for the measurement.
 */
package com.elrinex.sdk.model.ecg;

import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Protocol.Ecg.FileWriter.EcgFileWriter;
import com.elrinex.sdk.Protocol.Ecg.LocalSportAlgorithm;
import com.elrinex.sdk.file.ECGFiles;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;

public class EcgStorageInfo implements Serializable {

    /**
     * This is the base path without an extension; each file name appends its extension to it.
     */
    private String          storagePath;
    private FileOutputStream mEcgOS = null;
    private FileOutputStream mDatOs = null;
    private FileOutputStream mSportOs = null;
    private FileChannel mEcgChannel = null;
    private FileChannel mDatChannel = null;
    private FileChannel mSportChannel = null;
    private long            mMeasureStartTime;
    private String          mEcgFileName = null;
    private String          mDatFileName = null;
    private String          mSportFileName = null;
    private EcgConfig       mConfig;
    private LocalSportAlgorithm mSportAlgorithm ;
    private String          mUserId ;
    private String          mDeviceName ;

    public EcgStorageInfo(String deviceName, long startTime, EcgConfig config, String userId) {
        mUserId = userId ;
        mDeviceName = deviceName ;
        mMeasureStartTime = startTime;
        mConfig = config;
        storagePath = ECGFiles.getECGStorePath(startTime, userId);
        mSportAlgorithm = new LocalSportAlgorithm();
        mEcgFileName = storagePath + ".ecg";
        mDatFileName = storagePath + ".dat" ;
        mSportFileName = storagePath + ".sport" ;
        // If any stream fails to open, the error is logged and the streams already opened are
        // closed; the channels stay null, which the writers and close() skip.
        try {
            mEcgOS = new FileOutputStream(FileUtils.getFile(mEcgFileName));
            mDatOs = new FileOutputStream(FileUtils.getFile(mDatFileName));
            mSportOs = new FileOutputStream(FileUtils.getFile(mSportFileName)) ;
            mEcgChannel = mEcgOS.getChannel() ;
            mDatChannel = mDatOs.getChannel() ;
            mSportChannel = mSportOs.getChannel() ;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            IOUtils.closeSlient(mEcgOS);
            IOUtils.closeSlient(mDatOs);
            IOUtils.closeSlient(mSportOs);
        }
    }

    /**
     * force(true) flushes file content and metadata to the storage device. If that fails, the
     * error is logged and the channel is still closed. A null channel, left by a failed
     * constructor, is skipped.
     */
    private static void forceAndClose(FileChannel ch) {
        if (ch == null) return;
        try {
            ch.force(true);
        } catch (Exception e) {
            Logger.e(e, null);
        }
        IOUtils.closeSlient(ch);
    }

    /**
     * The channel fields are not cleared, so after close() the getters return closed channels, and
     * writes through them throw ClosedChannelException.
     */
    public void close(){

        try {
            // Each channel is forced to disk before closing so buffered data survives; an
            // exception on one file is logged and the others are still closed.
            forceAndClose(mEcgChannel);
            forceAndClose(mDatChannel);
            forceAndClose(mSportChannel);
            IOUtils.closeSlient(mEcgOS);
            IOUtils.closeSlient(mDatOs);
            IOUtils.closeSlient(mSportOs);
            Logger.e("File is closed...");
        } catch (Exception e) {
            Logger.e(e, null);
        }
    }

    public EcgConfig getConfig() {
        return mConfig;
    }

    public FileChannel getDatChannel() {
        return mDatChannel;
    }

    /**
     * Returns the .ecg file name; the .dat name comes from getResultFilename.
     */
    public String getDataFilename() {
        return mEcgFileName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public FileChannel getEcgChannel() {
        return mEcgChannel;
    }

    public long getMeasureStartTime() {
        return mMeasureStartTime;
    }
    public String getPath() {
        return storagePath;
    }

    public String getResultFilename() {
        return mDatFileName;
    }

    public LocalSportAlgorithm getSportAlgorithm() {
        return mSportAlgorithm;
    }

    public FileChannel getSportChannel() {
        return mSportChannel;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Needs a non-null config, since it reads the config's adunit, lead count and sampling; adunit
     * is narrowed to float for the ini file.
     */
    public void initHeaderFile() {
        EcgFileWriter.writeHeader(mEcgChannel, mConfig, mMeasureStartTime);
        ECGUtils.generateIniFile(mDeviceName,mMeasureStartTime,(float)mConfig.getAdUnit(),mConfig.getLeadCount(),mConfig.getSampling(),storagePath);
    }
}
