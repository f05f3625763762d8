/*
 * Looks up a string resource by ID through the given context's resources.
 */
package com.fentavik.polygonareacalculator;

import android.content.Context;

public class libResources {
    public static String getResString(Context context, int StrResID){
        return context.getResources().getString(StrResID);
    }
}
