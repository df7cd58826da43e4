/*
 * Writes one received batch of ECG data to storage when run on a worker thread: samples to the ECG
 * channel, then beat records to the dat channel, then sport records to the sport channel, all
 * through channels held by the shared EcgStorageInfo. The sport algorithm in that storage info
 * keeps a position that each run advances, so the order in which runs happen decides the indexes
 * written. writeTwiceResult later patches the dat file in place with re-analysed beat fields and
 * flags the description file.
 */
package com.elrinex.sdk.Protocol.WorkThread;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Protocol.Ecg.FileWriter.EcgFileWriter;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.model.ecg.EcgSportData;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class EcgFilesWriter implements Runnable {

    private ECGMeasureData mEcgData;
    private List<EcgSportData> mSportData;
    private ECGStroageResult[] mDatData;
    private EcgStorageInfo mStorageInfo;
    private EcgDataTransmitted mData;

    public EcgFilesWriter(EcgDataTransmitted data, EcgStorageInfo storageInfo) {
        mData = data;
        mEcgData = data.getEcgData();
        mDatData = data.getDatData();
        mSportData = data.getSportData();
        mStorageInfo = storageInfo;
    }

    /**
     * Flips the buffer so reading starts at zero, and loops because one channel write may take
     * only part of it; force(true) then pushes content and metadata to the device. Exceptions are
     * logged and swallowed, so callers carry on with the next record.
     */
    private void write(FileChannel channel, byte[] data) {
        try {
            // 创建一个与数据等长的ByteBuffer,作为工作区（相当于缓冲区）
            ByteBuffer write = ByteBuffer.allocate(data.length);
            // 把数据存入到ByteBuffer对象中（相当于把数据写入到缓冲区中）
            ((Buffer) write).clear();
            write.put(data);
            // 切换状态(实际是把Position设置为0，为后面的读做准备)
            ((Buffer) write).flip();
            while (write.hasRemaining()) {
                channel.write(write);
            }
            channel.force(true);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void writeDatFile() {
        if (mDatData == null) {
            return;
        }
        // Records whose _Rhythm or _Rhythm2 equals 10 are skipped; all others are appended in
        // array order.
        for (int i = 0; i < mDatData.length; i++) {
            if (mDatData[i]._Rhythm == 10 || mDatData[i]._Rhythm2 == 10) {
                continue;
            }
            byte[] tempData = mDatData[i].getByte();
            write(mStorageInfo.getDatChannel(), tempData);
        }
    }

    private void writeSportFile() {
        if (mEcgData.chan() == 12) {
            return;
        }
        if (mSportData == null && !mData.isSupplyData()) {
            return;
        }
        if (mData.isSupplyData()) {
            // A supply batch has no sport samples, so the position moves one step per 25 ECG
            // points, e.g. 500 points move it 20, and at most one record is written, tagged with
            // the position from before the move.
            int sportIndex = mStorageInfo.getSportAlgorithm().getCurPos();
            int empty = mEcgData.pts() / 25;
            short result = (short) mStorageInfo.getSportAlgorithm().processEmpty();
            mStorageInfo.getSportAlgorithm().addPos(empty);
            if (result != -1) {
                EcgSportData sportData = new EcgSportData();
                byte[] bytes = sportData.getBuffer(result, sportIndex);        //运动参数
                write(mStorageInfo.getSportChannel(), bytes);
            }
        } else {
            for (EcgSportData sportData : mSportData) {
                // The position is read before addPos(1), so each record carries its own sample's
                // index; a result of -1 writes nothing.
                int sportIndex = mStorageInfo.getSportAlgorithm().getCurPos();
                short result = (short) mStorageInfo.getSportAlgorithm().process(sportData);
                mStorageInfo.getSportAlgorithm().addPos(1);
                if (result != -1) {
                    byte[] bytes = sportData.getBuffer(result, sportIndex);
                    write(mStorageInfo.getSportChannel(), bytes);
                }
            }
        }
    }

    /**
     * 经过二次运算后写入结果
     * @param datPath   工程文件名
     * @param datStorageData    需要写入的内容
     */
    public static void writeTwiceResult(String datPath, ECGStroageResult[] datStorageData) {
        if (datStorageData == null) {
            return;
        }
        if (datStorageData.length <= 0) {
            return;
        }
        try
        {
            // Each dat record is 40 bytes and the rewritten fields start 24 bytes in; the seven
            // fields take 16 bytes and end exactly at the record boundary, e.g. record 2 spans
            // bytes 104 to 119. RandomAccessFile writes big-endian, and "rw" creates the file if
            // it is absent.
            RandomAccessFile datFile = new RandomAccessFile(datPath + ".dat", "rw");
            try {
            for (int i = 0; i < datStorageData.length; i++) {
                datFile.seek(i * 40 + 24);
                datFile.writeShort(datStorageData[i]._Rhythm);
                datFile.writeShort(datStorageData[i]._Classify2);
                datFile.writeShort(datStorageData[i]._Waveform);
                datFile.writeInt(datStorageData[i]._Peak);
                datFile.writeShort(datStorageData[i]._hr);

                datFile.writeShort(datStorageData[i]._beat_type);
                datFile.writeShort(datStorageData[i]._Rhythm2);
            }
            } finally {
                datFile.close();
            }
            // Reached only after every record is written and the file closed; any exception skips
            // the flag and is only printed.
            DescriptionFile file = DescriptionFileUtils.getFile(datPath);
            file.setHaveTwice(true);
            file.generateFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        EcgFileWriter.writeData(mStorageInfo.getEcgChannel(), mEcgData.datas());
        writeDatFile();
        writeSportFile();
    }
}
