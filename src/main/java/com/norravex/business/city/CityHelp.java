/*
 * Holds process-wide static state for the city picker: the lazily built DBManager singleton and
 * the last location result with its city name. The state starts as LOCATING with no city and
 * outlives any single activity.
 */
package com.norravex.business.city;

import com.norravex.business.city.db.DBManager;
import com.norravex.business.city.model.LocateState;

public class CityHelp {

    private static DBManager mInstance;
    private static String city;
    private static LocateState locateState = LocateState.LOCATING;

    public static String getCity() {
        return city;
    }

    public static LocateState getLocateState() {
        return locateState;
    }

    /**
     * 获取DBManager 单例
     */
    public static DBManager init() {
        // The unsynchronized check skips locking after the first call. The second check stops two
        // threads from both building an instance.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                    mInstance.copyDBFile();// 复制完数据库文件再返回，首次查询就能打开它
                }
            }
        }
        return mInstance;
    }

    public static void setCity(String city) {
        CityHelp.city = city;
    }

    public static void setLocateState(LocateState locateState, String city) {
        CityHelp.locateState = locateState;
        // The city is overwritten together with the state, so passing null with LOCATING or FAILED
        // clears an earlier city.
        CityHelp.city = city;
    }
}
