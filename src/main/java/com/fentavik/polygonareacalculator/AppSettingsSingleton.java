/*
 * Holds display and input settings in one lazily created instance reached through getInstance. The
 * fields are plain public members or simple getter and setter pairs, with no persistence or
 * validation.
 */
package com.fentavik.polygonareacalculator;

public class AppSettingsSingleton {

    private boolean showNumber = false;
    public boolean getShowNumber() {return showNumber;}
    public void setShowNumber(boolean showNumber) {this.showNumber = showNumber;}

    private boolean showSizeLen = false;
    public boolean getShowSizeLen() {return showSizeLen;}
    public void setShowSizeLen(boolean showSizeLen) {this.showSizeLen = showSizeLen;}

    public boolean showPoint = true;
    public boolean boxSizeProportionally = true;
    public boolean lockOrientation = false;
    public Boolean geo = false;
    public float stepChange = (float) 0.01;


    private static AppSettingsSingleton mInstance= null;

    private String AppVariable = "This is my Variable";

    private AppSettingsSingleton(){

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppSettingsSingleton getInstance(){
        if(mInstance == null)
        {
            mInstance = new AppSettingsSingleton();
        }
        return mInstance;
    }

    public String getMyVariable(){
        return AppVariable;
    }

    public void setMyVariable(String Variable){
        AppVariable = Variable;
    }

}
