/*
 * Static helpers for ECG recordings that live on disk as one path prefix plus the ECG, DAT and INI
 * suffixes from ECGFileFormat. checkFileValid repairs a recording whose INI file is missing: it
 * writes one through DescriptionFileUtils and, if the ECG file lacks its signature, writes the
 * 100-byte header built by generateECGHeader. fixECGResult uses ECGFormat and the SDK database to
 * repair or delete a record whose end time is not after its start. The other methods build
 * placeholder sample buffers and packets, format durations and clock times, and turn byte arrays
 * into strings. None of them keep state between calls.
 */
package com.elrinex.sdk.Others.Utils;

import android.util.Log;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.mobliemonitor.measure.ecg.ECGStroageResult;
import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.model.ecg.ECGFormat;
import com.elrinex.sdk.model.ecg.ECGMeasureData;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ECGUtils {

    /**
     * True only when both the ECG and DAT files exist for this prefix; the INI file is not checked
     * here.
     */
    public static boolean checkECGFile(String path) {
        File ecgFile = new File(path + ECGFileFormat.ECG);
        File datFile = new File(path + ECGFileFormat.DAT);
        if (ecgFile.exists() && datFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Picks the per-unit value from the lead count, with one constant for single-lead records and
     * another for any other count, and always passes a sampling rate of 250.
     */
    public static void checkFileValid(ECGResult ar) {
        float perUnit;
        if (ar.getLeaders() == 1) {
            perUnit = 81.243f;
        } else {
            perUnit = 54.611668f;
        }
        checkFileValid(ar.getPath(),ar.getMeasureStartTime(),
                perUnit, ar.getLeaders(), 250);
    }
    /**
     * 检查ecg文件合法性，若ini文件不存在，则根据参数生成ini文件并检查ECG文件头
     *
     * @param path
     */
    public static void checkFileValid(String path,long startTime , float perUnit, int leaders ,int sampling) {

        // Nothing is done unless both data files exist, and nothing is done if the INI file
        // already exists; only a recording with data but no INI file gets repaired.
        if (!checkECGFile(path)) {
            return ;
        }
        if (!checkHeaderFile(path)) {

            // The INI file is written before the ECG file is opened, so a failure while patching
            // the ECG header still leaves the INI in place.
            generateIniFile("", startTime, perUnit, leaders, sampling, path);

            RandomAccessFile ecgraf = null;
            try {
                ecgraf = new RandomAccessFile(path + ECGFileFormat.ECG, "rw");
                byte[] res = new byte[7];
                // If the file holds fewer than seven bytes, the unread bytes stay zero, the
                // comparison fails and the header is written.
                ecgraf.read(res);
                String head = new String(res, "utf-8");
                if (!head.equals("DFTHECG")) {
                    ecgraf.seek(0);
                    // Seeks back to 0 and writes the 100-byte header over the first 100 bytes of
                    // the file, replacing whatever was stored there.
                    ecgraf.write(generateECGHeader(leaders, sampling, startTime, perUnit));
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeSlient(ecgraf);
            }
        }

    }

    /**
     * Only checks that the INI file exists; its contents are not read.
     */
    public static boolean checkHeaderFile(String path) {
        File file = new File(path + ECGFileFormat.INI);
        if (file.exists()) {
            return true;
        }
        return false;
    }
    /**
     * 生成ini文件
     */
    public static void generateIniFile(String userName, long mesureTime, float adUnit,
                                       int chan, int sampling, String fileName) {
        try {
            // If createFile returns null, no fields are set and no file is written; every
            // exception is logged and swallowed.
            DescriptionFile descriptionFile = DescriptionFileUtils.createFile(fileName);
            if (descriptionFile != null) {

                descriptionFile.setAdunit(adUnit);
                descriptionFile.setChan(chan);
                // The millisecond timestamp is stored in whole seconds, like the .ecg header.
                descriptionFile.setMeasureTime((int) (mesureTime / 1000));
                descriptionFile.setSampling(sampling);
                descriptionFile.setDeviceName(userName);
                descriptionFile.setAlgorithmVersion("V1.0.0");
                descriptionFile.setLastModifyTime(TimeUtils.getTimeStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                descriptionFile.setLastModifyUser("Phone");
                descriptionFile.setSportSamplingRate(10);
                descriptionFile.setSportCompress("similar");
                descriptionFile.generateFile();
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }


    /**
     * 修正异常数据的endTime，无法修正时删除该记录
     * @return true 需要修改 false不需要修改
     */
    public static boolean fixECGResult(ECGResult ecgResult) {
        // Only records marked processed (processDone == 1) whose end time is not after their start
        // time are touched. The end time becomes start plus the length that ECGFormat reads from
        // the ECG file.
        if (ecgResult.getProcessDone() == 1
                && ecgResult.getMeasureEndTime() <= ecgResult.getMeasureStartTime()) {
            try {
                ECGFormat ecgFormat = new ECGFormat(ecgResult.getPath() + ECGFileFormat.ECG);
                long timeLength;
                try {
                    timeLength = ecgFormat.timeLength();
                } finally {
                    // The reader is closed in finally, so it is released even when timeLength
                    // throws.
                    ecgFormat.close();
                }
                ecgResult.setMeasureEndTime(ecgResult.getMeasureStartTime() + timeLength);
                DfthSDKManager.getManager().getDatabase().updateECGResult(ecgResult);
            } catch (Exception e) {
               // Any failure, such as an unreadable ECG file or a failed update, deletes the
               // database record keyed by its start time instead of fixing it.
               DfthSDKManager.getManager().getDatabase().deleteECGResult(ecgResult.getMeasureStartTime());
            }
            // True means the record was either updated or deleted.
            return true;
        }
        return false;
    }

    /**
     * 数据长度 + ecgInfo内容一起解析
     * @param ecgLength
     * @return
     */
    public static long getEcgMeasureTime(long ecgLength , EcgConfig ecgConfig) {
        // Subtracts 100, the same size as the header built by generateECGHeader, then divides by
        // the lead count before scaling, so integer truncation happens at each step. Example:
        // length 2600, 1 lead, sampling 250 gives 2500 * 1000 / 250 = 10000.
        return (ecgLength - 100) / ecgConfig.getLeadCount() * 1000 /ecgConfig.getSampling();
    }



    /**
     * 生成ECG头文件
     *
     * @param chan     导联数
     * @param sampling 采样率
     * @param pts      时间 毫秒
     * @param adunit   每单位AD的内存
     * @return
     */
    public static byte[] generateECGHeader(int chan, int sampling, long pts, float adunit) {
        // Bytes not set below stay zero; the first seven bytes are a fixed signature.
        byte[] header = new byte[100];
        header[0] = 0x44;
        header[1] = 0x46;
        header[2] = 0x54;
        header[3] = 0x48;
        header[4] = 0x45;
        header[5] = 0x43;
        header[6] = 0x47;

        // The offsets work out to 10, 12, 16 and 20: leads at 10, sampling at 12, the start time
        // at 16, and the per-unit float at 20.
        MathUtils.int2bytes(chan, header, 20 >> 1, true);
        MathUtils.int2bytes(sampling, header, 24 >> 1, true);
        // The millisecond time is stored as whole seconds in an int, matching the value written to
        // the INI file.
        MathUtils.int2bytes((int) (pts / 1000), header, 32 >> 1, true);
        MathUtils.float2bytes(adunit, header, 40 >> 1, true);
        return header;
    }


    /**
     * 判断数组的值是否全都是某值
     *
     * @param values
     * @param val
     * @return
     */
    public static boolean judgeBooleanIs(boolean[] values, boolean val) {
        // An empty array returns true.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != val) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将一个boolean[] 数组 全部设置为指定值
     */
    public static void clearBoolean(boolean[] values, boolean flag) {
        // A null array is ignored instead of throwing.
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = flag;
        }
    }

    public static String getECGStartTime(long startTime) {
        // Formats as hours and minutes in the device's default time zone, with no date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(startTime));
    }

    public static String getECGRecordTime(long recordTime) {
        String binDecrementTime = "";

        // Example: 3725000 ms gives 3725 s, so sec = 5, min = 62, hours = 1 and min1 = 2,
        // producing "01:02:05".
        long Time = recordTime / 1000;

        long sec = Time % 60;

        long min = Time / 60;

        long shi = min / 60;

        long min1 = min % 60;

        // Each part is padded to two digits; hours are not wrapped at 24, so 100 hours prints as
        // "100".
        if (shi < 10) {

            binDecrementTime = "0" + shi;

        } else {

            binDecrementTime = shi + "";

        }

        binDecrementTime = binDecrementTime + ":";

        if (min1 < 10) {

            binDecrementTime = binDecrementTime + "0" + min1;

        } else {

            binDecrementTime = binDecrementTime + min1 + "";

        }

        binDecrementTime = binDecrementTime + ":";

        if (sec < 10) {

            binDecrementTime = binDecrementTime + "0" + sec;

        } else {

            binDecrementTime = binDecrementTime + sec;

        }

        return binDecrementTime;
    }


    public static long getLongTimeByStr(String str, String type) {

        // An empty string returns 0. Any other input must contain a colon followed by numbers, or
        // split and parseInt throw.
        if ("".equals(str)) {
            return 0;
        }
        String[] strings = str.split(":");//如（12:30）
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        // Builds today's date at the given hour and minute in local time, with seconds at zero.
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, which
        // is what Calendar returns.
        Date date1 = new Date(year - 1900, mouth, date, Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        return date1.getTime();
    }

    public static long getLongTimeByweekDay(final int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(); // 此时时间就是当前时间。
        // Only the day of week, hour and minute change; the seconds and milliseconds keep their
        // current values.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Log.e("Test", "---currenttime = " + System.currentTimeMillis());
        Log.e("Test", "---getLongTimeByweekDay  time =" + calendar.getTimeInMillis());
        return calendar.getTimeInMillis();
    }


    public static String toString(ECGStroageResult result) {
        if (result == null) {
            return "null";
        }
        // The fields are joined with no separator between one value and the next label.
        return "rhythm=" + (int) result._Rhythm + "peak=" + result._Peak + "st=" + ArrayUtils.toString(result._ST) + "hr=" + (int) result._hr;
    }


    /**
     * 创建一组ECG点 值全为0
     *
     * @param sampling 采样率
     * @param lenth    数据时长 毫秒
     * @return short[]
     */
    public static short[] createGroupEcgData(int leards, int sampling, int lenth) {
        // Point count per lead is length in milliseconds / 1000 * sampling. Example: 2000 ms at
        // 250 Hz gives 500 points, so 2 leads need 1000 shorts, stored lead after lead.
        int pts = (int) (1.0 * lenth / 1000 * sampling);
        short[] data = new short[pts * leards];
        for (int j = 0; j < leards; j++) {
            for (int i = 0; i < pts; i++) {
                data[j * pts + i] = 0;
            }
        }
        return data;
    }
    public static void createGroupEcgData(ECGMeasureData data)
    {
        // Fills every point of every channel with -100.
        int pts = data.pts();
        for(int i = 0 ; i < data.chan() ;i ++)
        {
            for(int j = 0 ; j < pts ; j ++)
            {
                data.setData(i,j,(short) -100);
            }
        }
    }


    /**
     * 创建一组三轴数据
     *
     * @param sampling 采样率
     * @param lenth    数据时长 毫秒
     * @return short[]
     */
    public static short[] createGroupSportData(int sampling, int lenth) {
        // Holds three interleaved or consecutive axes, so the array is three times the point
        // count; the loop writes only the first pts entries.
        int pts = (int) (1.0 * lenth / 1000 * sampling);
        short[] data = new short[pts * 3];

        for (int i = 0; i < pts; i++) {
            data[i] = 0;
        }

        return data;
    }

    /**
     * 创建一段空ECG数据包，每个点的值为-100，心率为0
     *
     * @return EcgDataTransmitted
     */
    public static EcgDataTransmitted createData(EcgConfig ecgConfig, long time) {
        // The point count is computed in double and truncated. Example: 1500 ms at 250 Hz gives
        // 375 points per lead; the AD unit is narrowed to float.
        ECGMeasureData ecgMeasureData = new ECGMeasureData(ecgConfig.getLeadCount(),(int) ((1.0 * time / 1000) * ecgConfig.getSampling()),
                (float) ecgConfig.getAdUnit() , ecgConfig.getSampling());
        ECGUtils.createGroupEcgData(ecgMeasureData);

        EcgDataTransmitted packet = EcgDataTransmitted.create();
        packet.setEcgData(ecgMeasureData);
        // A heart rate of 0 goes with the -100 samples set above.
        packet.setHeartRate(0);
        return packet;
    }


    /**
     * @param dataLenth      数据长度
     * @param sampling       采样率
     * @return xx时xx分xx秒
     */
    public static String getSampingTimeString(int dataLenth, int sampling) {
        // dataLenth / sampling gives whole seconds. Example: 7500 points at 250 Hz is 30 s,
        // printed as "00:00:30".
        int time = dataLenth / sampling;
        int sec = time % 60;
        int min = time / 60 % 60;
        int hour = time / 60 / 60;

        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * @param offset         起始偏移 秒
     * @param dataLenth      数据长度
     * @param sampling       采样率
     * @return xx时xx分xx秒
     */
    public static String getSampingTimeString(long offset, int dataLenth, int sampling) {
        // The offset is in seconds and is added before the cast to int; hours are not wrapped at
        // 24.
        int time = (int) (offset + dataLenth / sampling);
        int sec = time % 60;
        int min = time / 60 % 60;
        int hour = time / 60 / 60;

        return String.format("%02d:%02d:%02d", hour, min, sec);
    }





    /**
     * 把病史的字节转换为十进制转换为字符串
     */
    public static String diseaseBytestransformString(byte[] diseas) {
        JsonArray array = new JsonArray();
        // Reads exactly the first 39 bytes, so a shorter array throws. Bytes are signed, so a
        // stored 200 prints as "-56".
        for (int i = 0; i < 39; i++) {
            if (diseas[i] != 0) {
                array.add(String.valueOf(diseas[i]));
            }
        }
        // If every byte is zero, the result is ["1"] instead of an empty array.
        if (array.size() == 0) {
            array.add("1");
        }
        return array.toString();
    }

}
