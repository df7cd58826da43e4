/*
 * Supplies the picker's province and city data from a SQLite file shipped as an asset. copyDBFile
 * must run before any query so the file exists in the app's databases directory; CityHelp.init
 * runs it once. Provinces are the rows whose parent_id is 0, and they are cached in memory. Cities
 * are the rows whose parent_id is the chosen province id, while id 0 yields a fixed hot-city list
 * instead.
 */
package com.norravex.business.city.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrinex.sdk.Others.Utils.IOUtils;
import com.norravex.R;
import com.norravex.business.city.model.City;
import com.norravex.kits.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市DBManger
 */
public class DBManager {

    private static final String DB_NAME = "provinces_cites";  //保存的数据库文件名
    private static final String ASSETS_NAME = "provinces_cites"; // 在asset下面的名字
    private static final int BUFFER_SIZE = 1024;
    private static final String PARENT_ID = "parent_id"; //父id
    private static final String NAME = "name"; //城市名字
    private static final String ID = "id"; //城市id
    /**
     * Directory path with a trailing separator, so DB_NAME can be appended directly.
     */
    private String DB_PATH;
    /**
     * Cached province list with the hot-city entry at index 0. It is built on the first call and
     * reused afterwards.
     */
    private ArrayList<City> provinces;

    public DBManager() {
        // 应用私有的 databases 目录
        DB_PATH = BaseApp.getApp().getDatabasePath(DB_NAME).getParent() + File.separator;
    }

    /**
     * 将数据库文件存到 data目录下
     */
    public void copyDBFile() {
        File dir = new File(DB_PATH);
        if (!dir.exists()) { // 判断文件夹是否存在，不存在就新建一个
            dir.mkdirs();
        }
        // 数据库文件
        File dbFile = new File(DB_PATH + DB_NAME);
        // The asset is copied only once; an existing file is never replaced, and a partial one
        // from a failed copy is removed.
        if (!dbFile.exists()) { // 判断数据库文件是否存在，若不存在则执行导入
            InputStream is = null;
            OutputStream os = null;
            try {
                is = BaseApp.getApp().getResources().getAssets().open(ASSETS_NAME); //欲导入的数据库
                os = new FileOutputStream(dbFile);
                // Copies 1024 bytes at a time.
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                // Reading ends when read returns -1 at end of stream; the streams are closed on
                // every path.
                while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Because the file is gone, the exists check above lets the next call try the copy
                // again.
                dbFile.delete();
            } finally {
                IOUtils.closeSlient(os);
                IOUtils.closeSlient(is);
            }

        }
    }

    /**
     * 获取指定省份下的城市数据（id为0时返回定位项和热门城市）
     */
    public List<City> getAllCities(int provinceId) {
        List<City> cities = new ArrayList<>();
        // Id 0 yields 13 entries: the empty City() that CityAdapter shows as the location row,
        // then 12 hot cities built from names alone, with no database access.
        if (provinceId == 0) {
            cities.add(new City());//定位
            cities.add(new City("北京"));
            cities.add(new City("上海"));
            cities.add(new City("广州"));
            cities.add(new City("深圳"));
            cities.add(new City("杭州"));
            cities.add(new City("南京"));
            cities.add(new City("天津"));
            cities.add(new City("武汉"));
            cities.add(new City("重庆"));
            cities.add(new City("成都"));
            cities.add(new City("厦门"));
            cities.add(new City("西安"));
        } else {
            // 打开数据库文件
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            Cursor cursor = db.rawQuery(
                    "select " + ID + "," + NAME + " from city where " + PARENT_ID + "=?",
                    new String[]{String.valueOf(provinceId)});
            // If no row has this parent id, the row whose own id matches becomes the only city.
            // For example, when no row has parent_id 7, the row with id 7 is returned.
            if (cursor.getCount() == 0) {
                cursor.close();
                cursor = db.rawQuery(
                        "select " + ID + "," + NAME + " from city where " + ID + "=?",
                        new String[]{String.valueOf(provinceId)});
            }
            // Column indexes are looked up by name, so the order of the select list does not
            // matter.
            while (cursor.moveToNext())// 逐行读取查询结果
            {
                int id = cursor.getInt(cursor.getColumnIndex(ID));
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                cities.add(new City(id, name));// 将数据库的一条数据映射称为一个实体赋到集合中
            }
            cursor.close();
            db.close();
        }
        return cities;
    }

    public List<City> getAllProvinces() {
        // The hot entry is added every time this branch runs, so the list is never empty
        // afterwards. A later call never re-queries, even if the table has no top-level rows.
        if (provinces == null || provinces.size() == 0) {
            provinces = new ArrayList<>();
            // 打开数据库文件
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            Cursor cursor = db.rawQuery(
                    "select " + ID + "," + PARENT_ID + "," + NAME + " from city where " + PARENT_ID + "=?",
                    new String[]{"0"});
            while (cursor.moveToNext())// 逐行读取查询结果
            {
                int id = cursor.getInt(cursor.getColumnIndex(ID));
                int parentId = cursor.getInt(cursor.getColumnIndex(PARENT_ID));
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                City city = new City(id, parentId, name);
                provinces.add(city);
            }
            cursor.close();
            db.close();
            City hot = new City(BaseApp.getApp().getString(R.string.city_hot_city));
            // The entry is inserted at index 0 after the query. CityActivity checks that position
            // and loads getAllCities(0) for it.
            provinces.add(0, hot);
        }
        return provinces;
    }
}
