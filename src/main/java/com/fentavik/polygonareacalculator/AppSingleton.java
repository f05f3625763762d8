/*
 * Keeps its own lazily created settings object, with the same fields as AppSettingsSingleton
 * except geo. The two objects share no state, so a value set on one is not seen through the other.
 */
package com.fentavik.polygonareacalculator;

public class AppSingleton {

    private boolean showNumber = false;
    public boolean getShowNumber() {return showNumber;}
    public void setShowNumber(boolean showNumber) {this.showNumber = showNumber;}

    private boolean showSizeLen = false;
    public boolean getShowSizeLen() {return showSizeLen;}
    public void setShowSizeLen(boolean showSizeLen) {this.showSizeLen = showSizeLen;}

    public boolean showPoint = true;
    public boolean boxSizeProportionally = true;
    public boolean lockOrientation = false;

    public float stepChange = (float) 0.01;


    private static AppSingleton mInstance= null;

    private String AppVariable = "This is my Variable";

    private AppSingleton(){

    }

    /**
     * Builds the instance on the first call and returns that same one on every later call.
     */
    public static AppSingleton getInstance(){
        if(mInstance == null)
        {
            mInstance = new AppSingleton();
        }
        return mInstance;
    }

    public String getMyVariable(){
        return AppVariable;
    }

    public void setMyVariable(String Variable){
        this.AppVariable = Variable;
    }

}
