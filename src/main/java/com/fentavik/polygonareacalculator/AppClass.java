/*
 * Application-wide state shared by the activities and fragments: view position and scale values,
 * bitmap placement, references to the live activity and fragments, and the polygon points in
 * myPoints. onCreate builds the points object and the holder objects, then loads any saved points
 * from the app's CSV file. saveSchemaToAppCsv writes the points back to the same file name.
 */
package com.fentavik.polygonareacalculator;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

public class AppClass extends Application {

    public double YCenterPoint;
    public double XCenterPoint;

    public ActivityEditPoints activityEditPoints;
    public ListFileDlg listFileDlg;
    public SelNewForm selNewForm;

    public double ValuePosY = 300; // Y position
    public double ValuePosX = 300; // X position
    public double scaleOfScale = 0.3;
    public float factorSizeFig = 1;
    public Boolean showSchema = false;
    public Boolean moveBMP = false;
    public double valueOfScaleBMP = 0.3;
    public Bitmap thumbnailBitmap;
    public double yPosBitmap = 0;
    public double xPosBitmap = 0;

    public LibTypes.MyClassPoints myPoints;

    public int mImageView_VISIBLE = View.INVISIBLE;

    public int selectionPos = 0;

    class Fragment1{
        public PACFragment_1 fragment;
    };

    class SelNewForm{
        public SelectNewForm activity;
    }

    public int coordinateSystem = 0;
    public MainActivity mainActivity;

    public Fragment0 fragment0;
    public Fragment1 fragment1;

    /**
     * The holder exists from onCreate onward, but its fragment field stays null until a fragment
     * stores itself there.
     */
    class Fragment0 {
        public PACFragment_0 fragment;
    }

    public Boolean mainPanel = true;

    public String TextPoints = "";

    public double t_x = 3.0;
    public double t_y = 3.0;

    @Override
    public void onCreate(){
        super.onCreate();

        myPoints = new LibTypes.MyClassPoints();

        fragment0 = new Fragment0();
        fragment1 = new Fragment1();
        selNewForm = new SelNewForm();

        loadSchemaFromAppCsv();

    }

    public void saveSchemaToAppCsv() {
        String Name_File = LibFilePath.GetFileNameAppCsv (this, "points of area.csv");
        LibCSV.SaveTextToFile(this, Name_File, LibTypes.getTextFromMyPoints(myPoints));
    }

    public void loadSchemaFromAppCsv() {
        String Name_File = LibFilePath.GetFileNameAppCsv(this, "points of area.csv");
        String TextPoints = LibCSV.LoadTextFromFile(this, Name_File);
        // An empty load leaves myPoints as freshly constructed. Otherwise the text is parsed first
        // and then converted, in the same order the point editor's OK button uses.
        if (!TextPoints.equals("")){
            LibTypes.setMyPointFromText(TextPoints, myPoints);
            LibTypes.convertRealToVirtualPoints(myPoints);
        }
    }
}
