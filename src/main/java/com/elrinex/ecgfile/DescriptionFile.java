/*
 * Base class for a ".ini" description file of an ECG recording. Subclasses supply the setters and
 * generateFile. The getters here read text values from the section objects held in the protected
 * fields and parse them to numbers where needed. writeString turns one section object into an
 * INI-style block, with a bracketed header followed by name=value lines, for a subclass to write
 * out.
 */
package com.elrinex.ecgfile;

import java.lang.reflect.Field;

public abstract class DescriptionFile {
    public static final String BigEndian = "BE";
    public static final String LittleEndian = "LE";
    protected String path;
    public static final String SUFFIX = ".ini";
    /**
     * These section fields start out null. A getter that reads a section which has not been set
     * throws NullPointerException.
     */
    protected manufactory manufactory;
    protected user_info user_info;
    protected rawdata rawdata;
    protected result result;
    protected annotation annotation;
    protected sport sport;
    protected heartbeat heartbeat;

    DescriptionFile(String path) {
        this.path = path;
    }

    public abstract boolean generateFile();

    public abstract void setCompanyCode(String companyCode);

    public abstract void setDeviceName(String deviceName);

    public abstract void setElectrodeName(String electrodeName);

    public abstract void setGender(int gender);

    public abstract void setAge(int age);

    public abstract void setUserHeight(int height);

    public abstract void setUserWeight(int weight);

    public abstract void setUserName(String userName);

    public abstract void setSampling(int sampling);

    public abstract void setChan(int chan);

    public abstract void setCompress(String compress);

    public abstract void setFilerName(String filterName);

    public abstract void setAdunit(float unit);

    public abstract void setMeasureTime(int measureTime);

    public abstract void setEcgDataBlockSize(int blockSize);

    public abstract void setDatDataBlockSize(int blockSize);

    public abstract void setHaveTwice(boolean haveTwice);

    public abstract void setLastModifyUser(String user);

    public abstract void setLastModifyTime(String time);

    public abstract void setAlgorithmVersion(String version);

    public abstract void setSportSamplingRate(int sportSamplingRate);

    public abstract void setSportCompress(String sportCompress);

    public void print() {
    }

    /**
     * 公司代码
     */
    public String getCompanyCode() {
        return manufactory.corporation;
    }

    public String getDeviceName() {
        return manufactory.device;
    }

    public String getElectrodeName() {
        return manufactory.electrodeName;
    }

    /**
     * 性别
     */
    public int getGender() {
        // The value is stored as text and parsed on each call, so "1" returns 1. A null or
        // non-numeric value throws NumberFormatException, and the same holds for the other int
        // getters.
        return Integer.parseInt(user_info.sex);
    }

    /**
     * 年龄
     */
    public int getAge() {
        return Integer.parseInt(user_info.age);
    }

    public int getUserHeight() {
        return Integer.parseInt(user_info.height);
    }

    public int getUserWeight() {
        return Integer.parseInt(user_info.weight);
    }

    public String getUserName() {
        return user_info.name;
    }

    /**
     * 采样率
     */
    public int getSampling() {
        return Integer.parseInt(rawdata.sampling_rate);
    }

    /**
     * 单双通道
     */
    public int getChan() {
        return Integer.parseInt(rawdata.channel);
    }

    public String getCompress() {
        return rawdata.compress;
    }


    public String getFilerName() {
        return rawdata.filter;
    }

    public float getAdunit() {
        // The unit is parsed as a float, so "0.5" returns 0.5f.
        return Float.parseFloat(rawdata.ad_unit);
    }

    /**
     * 测量时长
     */
    public int getMeasureTime() {
        return Integer.parseInt(rawdata.measure_time);
    }

    public int getEcgDataBlockSize() {
        return Integer.parseInt(rawdata.blocksize);
    }

    public int getDatDataBlockSize() {
        return Integer.parseInt(result.blocksize);
    }

    public boolean isHaveTwice() {
        // Any non-zero integer counts as true: "2" returns true and "0" returns false. A
        // non-numeric value throws instead of returning false.
        return Integer.parseInt(result.is_twice) != 0;
    }

    public String getLastModifyUser() {
        return result.last_modify_user;
    }

    public String getLastModifyTime() {
        return result.last_modify_time;
    }

    public String getAlgorithmVersion() {
        return result.algorithm_version;
    }

    public int getMinHrPeak() {
        return Integer.parseInt(heartbeat.min_heart_rpeak);
    }

    public int getMaxHrPeak() {
        return Integer.parseInt(heartbeat.max_heart_rpeak);
    }

    public int getSportSamplingRate() {
        return Integer.parseInt(sport.sampling_rate);
    }

    public String getSportCompress() {
        return sport.compress;
    }

    /**
     * The header is the object's simple class name in brackets. A name=value line follows for each
     * String field that the class itself declares; inherited fields and non-String fields are
     * skipped, and a null value is written as "null". For example, a rawdata object whose
     * sampling_rate is "250" writes "[rawdata]" and then "sampling_rate=250". Line order follows
     * getDeclaredFields, which Java does not guarantee. Reflection access errors propagate to the
     * caller.
     */
    protected static void writeString(StringBuilder builder, Object obj) throws Exception {
        Class<?> cls = obj.getClass();
        builder.append("[").append(cls.getSimpleName()).append("]").append("\n");
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType().equals(String.class)) {
                String value = (String) field.get(obj);
                builder.append(field.getName()).append("=").append(value).append("\n");
            }
        }
    }
}
