/*
 * Looks up administrative regions in the SQLite file named by DatabaseUtil.DB_NAME. Every level,
 * from province to town, runs the same query for rows whose parentcode equals a given code.
 * getProvince starts at ROOT_CODE, and each deeper call passes a code taken from the previous
 * list. Each call opens the file read-only and closes it again.
 */
package com.fenlenix.agriculturaltechnologycloud.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fenlenix.agriculturaltechnologycloud.utils.DatabaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers: reads the region database xzqh1.db
 * (downloaded by MainContentActivity, or copied from the assets by DatabaseUtil). Each region is a
 * row of table xzqh (code, name, parentcode); the provinces have parentcode "0". Without the
 * database the lists are empty.
 */
public class AddressDao {
    public static final String ROOT_CODE = "0";
    private final Context context;

    public AddressDao(Context context) {
        this.context = context;
    }

    public List<CityInfoBean> getProvince() {
        return getChildren(ROOT_CODE);
    }

    public List<CityInfoBean> getCity(String provinceCode) {
        return getChildren(provinceCode);
    }

    public List<CityInfoBean> getCounty(String cityCode) {
        return getChildren(cityCode);
    }

    public List<CityInfoBean> getTown(String countyCode) {
        return getChildren(countyCode);
    }

    /** The regions directly under parentCode, in code order. */
    public List<CityInfoBean> getChildren(String parentCode) {
        List<CityInfoBean> list = new ArrayList<>();
        File file = context.getDatabasePath(DatabaseUtil.DB_NAME);
        // Checking the file first avoids opening a path that does not exist.
        if (!file.exists()) {
            return list;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // The parent code is bound as a parameter, and ORDER BY code gives a stable list
            // order.
            cursor = db.rawQuery("SELECT code, name FROM xzqh WHERE parentcode = ? ORDER BY code", new String[]{parentCode});
            while (cursor.moveToNext()) {
                // The bean takes the name first and the code second, the reverse of the column
                // order.
                list.add(new CityInfoBean(cursor.getString(1), cursor.getString(0)));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }
}
