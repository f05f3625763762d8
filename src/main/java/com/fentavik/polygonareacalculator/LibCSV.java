/*
 * File and text helpers for point lists: they filter raw text down to coordinate characters, write
 * a string to a file, and read a whole file or content Uri into a string. The write helpers and
 * the file readers report failures with a toast and return false or an empty string. The Uri
 * reader prints the stack trace instead.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class LibCSV {

    /**
     * Removes spaces and upper-cases the text, then keeps only X, Y, CR, LF, comma, digits, dot
     * and minus. Example: "x: 1.5, y = -2" becomes "X1.5,Y-2".
     */
    public static String clearMyTextCSV(String str_text){
        String fresult = "";
        str_text = str_text.replace(" ","");
        String res = str_text.toUpperCase();
        for (int l=0; l<res.length();l++){
            if (res.charAt(l)=="X".charAt(0)|
                    res.charAt(l)=="Y".charAt(0)|
                    res.charAt(l)=="\r".charAt(0)|
                    res.charAt(l)=="\n".charAt(0)|
                    res.charAt(l)==",".charAt(0)|
                    res.charAt(l)=="0".charAt(0)|
                    res.charAt(l)=="1".charAt(0)|
                    res.charAt(l)=="2".charAt(0)|
                    res.charAt(l)=="3".charAt(0)|
                    res.charAt(l)=="4".charAt(0)|
                    res.charAt(l)=="5".charAt(0)|
                    res.charAt(l)=="6".charAt(0)|
                    res.charAt(l)=="7".charAt(0)|
                    res.charAt(l)=="8".charAt(0)|
                    res.charAt(l)=="9".charAt(0)|
                    res.charAt(l)==".".charAt(0)|
                    res.charAt(l)=="-".charAt(0)){
                fresult = fresult+res.charAt(l);
            }
        }
        return fresult;
    }

    public static final Boolean SaveTextToFile(Context context, File file0, String text){
        // The file is opened with append set to false, so any existing content is replaced.
        // try-with-resources closes the writer even when writing fails.
        try (FileWriter fw = new FileWriter(file0, false)) {
            fw.append(text);
            fw.flush();
            return true;
        }catch (Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public static final Boolean SaveTextToFileName(Context context,String file0, String text){
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file0);
            // getBytes uses the platform default charset.
            outputStream.write(text.getBytes());
            outputStream.flush();
            outputStream.close();
            File f = new File(file0);
            // setReadable(true) grants read permission to the owner; its result is not checked.
            f.setReadable(true);
            return true;
        }catch (Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Delegates to SaveTextToFileName, which writes through a FileOutputStream rather than the
     * FileWriter used by the File overload.
     */
    public static final Boolean SaveTextToFile(Context context,String file0, String text){
        return SaveTextToFileName(context, file0, text);
    }

    public static final String LoadTextFromFile(Context context, File file0){
        String text = "";
        // Reads one char at a time until read returns -1; FileReader decodes with the platform
        // default charset. Any failure shows the exception in a toast and returns "", discarding
        // whatever was read so far.
        try (FileReader fr = new FileReader(file0)) {
            int ch = 0;
            do {
                ch = fr.read();
                if (ch == -1) {
                } else {
                    text = text + (char)ch;
                }
            } while (ch != -1);
        }catch (Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            return "";
        }
        return text;
    }

    public static final String LoadTextFromFile(Context context,String url){
        File files ; files = new File(url);
        return LoadTextFromFile(context, files);
    }

    public static final String LoadTextFromUri(Activity activity, Uri currFileURI){
        String text = "";
        // Each byte read becomes one char with a value from 0 to 255, without charset decoding. On
        // an error the stack trace is printed and the text read so far is returned, so a file that
        // cannot be opened gives "".
        try (InputStream inputStream = activity.getContentResolver().openInputStream(currFileURI)) {
            int ch = 0;
            do {
                ch = inputStream.read();
                if (ch == -1) {
                } else {
                    text = text + (char)ch;
                }
            } while (ch != -1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }
}
