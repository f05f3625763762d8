package com.fentavik.polygonareacalculator;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class LibFilePath {

    /**
     * Directory name passed to getDir for single CSV files. Renaming it leaves files saved earlier
     * under the old directory.
     */
    private static final String pathsCsv = "appPathCsv";

    /**
     * Directory name for multi CSV files. It differs from pathsCsv, so the two sets never share a
     * folder.
     */
    private static final String pathsCsvs = "appPathCsvs";

    /**
     * Returns the folder "cache" under the external storage root and creates it if it is missing.
     * The mkdirs result is not checked, so the folder may still not exist. On an exception a toast
     * shows the error, and the method returns whatever it had built so far. That is null if the
     * root lookup itself failed, and GetPathNameESDCsv then fails on toString().
     */
    public final static java.io.File GetCacheDirESD(Context context) {
        File cache = null;
        try {
            cache = Environment.getExternalStorageDirectory();
            cache = new File(cache, "cache");

            if (!cache.exists()) {
                cache.mkdirs();
            }
        }
        catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return cache;
    }

    /**
     * Returns the public "Documents" folder of external storage and creates it if it is missing.
     * On failure it follows the same toast-and-return rule as GetCacheDirESD.
     */
    public final static java.io.File GetCacheDataDir(Context context) {
        File cache = null;
        try {
            cache = new File(Environment.getExternalStoragePublicDirectory("Documents").getAbsolutePath());

            if (!cache.exists()) {
                cache.mkdirs();
            }
        }
        catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

        return cache;

    }

    /**
     * Same pattern as GetCacheDirESD, but under the download cache directory.
     */
    public final static java.io.File GetCacheDirInDownload(Context context) {
        File cache = null;
        try {
            cache = Environment.getDownloadCacheDirectory();
            cache = new File(cache, "cache");

            if (!cache.exists()) {
                cache.mkdirs();
            }
        }
        catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return cache;
    }

    /**
     * Вспомогательный метод, формирует и возвращает объект типа File
     */
    public final static java.io.File GetFile(String path, String _filename) {
        java.io.File dir = new java.io.File(path);
        return new File(dir, _filename);
    }

    /**
     * Вспомогательный метод, формирует и возвращает объект типа File
     */
    public final static java.io.File GetPath(Context context, String _dirname) {
        // getDir creates the private directory if needed, and the exists check below is a second
        // guard.
        File dir = context.getDir(_dirname, Context.MODE_PRIVATE);
        if (!(dir.exists())) {
            dir.mkdirs();
        }
        return dir;
    }

//-------------------------------------------------------------------------------------------------

    /**
     * Метод возвращает путь через объект типа File csv-файлов.
     */
    public final static File GetPathAppCsv(Context context) {
        return GetPath(context, pathsCsv);
    }

    /**
     * Метод возвращает полное имя пути csv-файлов.
     */
    public final static String GetPathNameAppCsv(Context context) {
        return GetPathAppCsv(context).toString();
    }

    /**
     * Метод возвращает имя файла через объект типа File csv-файлов.
     */
    public final static File GetFilePathAppCsv(Context context, String filename) {
        return GetFile(GetPathNameAppCsv(context), filename);
    }

    /**
     * Метод возвращает полное имя файла csv.
     */
    public final static String GetFileNameAppCsv(Context context, String filename) {
        return GetFilePathAppCsv(context, filename).toString();
    }

//-------------------------------------------------------------------------------------------------

    /**
     * Метод возвращает имя пути через объект типа File multi csv-файлов.
     */
    public final static File GetPathAppCsvs(Context context) {
        return GetPath(context, pathsCsvs);
    }

    /**
     * Метод возвращает полное имя пути multi csv-файлов.
     */
    public final static String GetPathNameAppCsvs(Context context) {
        return GetPathAppCsvs(context).toString();
    }

    /**
     * Метод возвращает имя файла через объект типа File multi csv-файлов.
     */
    public final static File GetFilePathAppCsvs(Context context, String filename) {
        return GetFile(GetPathNameAppCsvs(context), filename);
    }

    /**
     * Метод возвращает полное имя файла multi csv.
     */
    public final static String GetFileNameAppCsvs(Context context, String filename) {
        return GetFilePathAppCsvs(context, filename).toString();
    }

//-------------------------------------------------------------------------------------------------

    /**
     * Метод возвращает имя пути через объект типа File csv-файлов на ESD.
     */
    public final static File GetPathESDCsv(Context context) {
        return GetCacheDirESD(context);
    }

    /**
     * Метод возвращает полное имя пути csv-файлов на ESD.
     */
    public final static String GetPathNameESDCsv(Context context) {
        return GetPathESDCsv(context).toString();
    }

    /**
     * Метод возвращает имя файла через объект типа File csv-файлов на ESD.
     */
    public final static File GetFilePathESDCsv(Context context, String filename) {
        return GetFile(GetPathNameESDCsv(context), filename);
    }

    /**
     *  Метод возвращает полное имя файла
     */
    public final static String GetFileNameESDCsv(Context context, String filename) {
        return GetFilePathESDCsv(context, filename).toString();
    }

//-------------------------------------------------------------------------------------------------

    /**
     *  Метод возвращает полное имя пути каталога данных
     */
    public final static String GetPathNameDataDir(Context context) {
        return GetCacheDataDir(context).toString();
    }

    /**
     *  Метод возвращает объект типа File для файла в каталоге данных
     */
    public final static File GetFilePathDataDir(Context context, String filename) {
        return GetFile(GetPathNameDataDir(context), filename);
    }

    /**
     * Вспомогательный метод, формирует и возвращает имя файла
     */
    public final static String GetFileNameInCacheDataDir(Context context, String filename) {
        // The base path is already absolute, so this matches the toString() used by the other
        // getters.
        return GetFilePathDataDir(context, filename).getAbsolutePath();
    }

}
