/*
 * Shows a list of fixed shapes and three shape generators. A tap loads the chosen outline into the
 * application's shared point set and closes the screen. onCreate fills a LinesAdapter with items.
 * The fixed shapes get their point lists from get* methods, each called by a matching add* method,
 * and some add* methods also switch off display flags. A tap on a generator item opens a dialog
 * whose callback feeds the entered value to getCircleNN, getSquareSize or getRectangleSize, while
 * a tap on any other item uses that item's stored point list. On both paths
 * App.myPoints.areaPoints is cleared, refilled with TypicalPoint objects in App.coordinateSystem
 * and passed to LibTypes.convertRealToVirtualPoints, and then the activity finishes.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The picker screen keeps no shape state of its own: every selection is written into AppClass
 * fields and AppSettingsSingleton. It therefore only works when the process's Application object
 * is an AppClass; otherwise the cast in onCreate throws ClassCastException.
 */
public class SelectNewForm extends Activity {
    private ListView listView;
    /**
     * Cached in onCreate and used by the click paths for selectionPos, myPoints, coordinateSystem
     * and, for fixed shapes, scaleOfScale.
     */
    private AppClass App;
    /**
     * Null until onCreate builds it. If it is already set when onCreate reaches the check below,
     * setup stops before any item is added.
     */
    public LinesAdapter linesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_new_form);

        // Must run before the listener is registered, because the handler reads App on every tap.
        App = (AppClass) getApplication();
        // Records this instance in App.selNewForm.activity, which is state held by the application
        // object rather than by this screen.
        App.selNewForm.activity = this;

        listView = findViewById(R.id.listView);
        // Taps split by item name. The three names given to the generator entries open a value
        // dialog and leave the screen open until the dialog callback runs. Any other item is
        // applied at once, and the screen closes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                // The cast assumes the adapter returns an ItemMyListText at every position.
                LinesAdapter.ItemMyListText clickItem = (LinesAdapter.ItemMyListText) listView.getItemAtPosition(position);

                // Must match the literal passed to AddItem for the first generator entry in
                // onCreate.
                if (clickItem.name=="buildCircle") {
                    // Saved before the dialog opens, so the position is kept even if the callback
                    // never runs; onCreate scrolls back to it the next time the screen opens.
                    App.selectionPos=position;
                    // The numbers 3 and 100 are handed to the dialog unchanged. Its callback
                    // returns the entered float, which getCircleNN truncates to a vertex count.
                    BuildCircleDialogFragment.setPointPos(SelectNewForm.this, libResources.getResString(SelectNewForm.this,R.string.Enter_the_number_of_points_to_draw_a_polygon),3, 100, new BuildCircleDialogFragment.OnSetPointPos()
                    {
                        @Override
                        public void onSet(Boolean cancel, float nn)
                        {
                            // For example, an entered 5 gives a pentagon with its vertices on
                            // radius 8.
                            ArrayList<LinesAdapter.PointPic> pp = getCircleNN(nn);
                            // Clearing first makes the generated shape replace the previous
                            // outline instead of being appended to it.
                            App.myPoints.areaPoints.clear();
                            for (int i = 0; i <= pp.size()-1; i++) {
                                // Each point is created with the coordinate system active at the
                                // time of the callback.
                                LibTypes.TypicalPoint tp = new LibTypes.TypicalPoint(pp.get(i).x, pp.get(i).y, App.coordinateSystem);
                                App.myPoints.areaPoints.add(tp);
                            }
                            // Called after the loop, so App.myPoints already holds the complete
                            // new outline when it is converted.
                            LibTypes.convertRealToVirtualPoints(App.myPoints);
                            // On the generator paths finish is reached only through this callback,
                            // not through the tap itself.
                            finish();
                        }
                    });
                } else if (clickItem.name=="buildSquare")
                {
                    // Same flow as the polygon entry. Here the entered value becomes the side
                    // length of a square centred on the origin.
                    App.selectionPos=position;
                    // The dialog receives 4 and 100 as its two numeric arguments.
                    BuildCircleDialogFragment.setPointPos(SelectNewForm.this, libResources.getResString(SelectNewForm.this,R.string.Enter_the_size_of_the_side_of_the_square), 4, 100, new BuildCircleDialogFragment.OnSetPointPos() {
                        @Override
                        public void onSet(Boolean cancel, float nn) {
                            // For example, an entered 4 gives corners at plus or minus 2 on both
                            // axes.
                            ArrayList<LinesAdapter.PointPic> pp = getSquareSize(nn);
                            // Cleared before refilling so the old outline is dropped.
                            App.myPoints.areaPoints.clear();
                            for (int i=0; i<=pp.size()-1; i++){
                                LibTypes.TypicalPoint tp = new LibTypes.TypicalPoint(pp.get(i).x, pp.get(i).y, App.coordinateSystem);
                                App.myPoints.areaPoints.add(tp);
                            }
                            // Conversion happens once the four corners are in place.
                            LibTypes.convertRealToVirtualPoints(App.myPoints);
                            finish();
                        }
                    });

                } else if (clickItem.name=="buildRectangle")
                {
                    App.selectionPos=position;
                    // The rectangle dialog takes three numbers (6, 4, 100) and returns two values.
                    // These are passed to getRectangleSize as width, then height.
                    BuildRectangleDialogFragment.setPointPos(SelectNewForm.this, libResources.getResString(SelectNewForm.this,R.string.Enter_the_size_of_the_sides_of_the_rectangle), 6, 4, 100, new BuildRectangleDialogFragment.OnSetPointPos() {
                        @Override
                        public void onSet(Boolean cancel, float nn1, float nn2) {
                            // nn1 spans x and nn2 spans y, so 6 and 4 give corners at (plus or
                            // minus 3, plus or minus 2).
                            ArrayList<LinesAdapter.PointPic> pp = getRectangleSize(nn1, nn2);
                            // Cleared before refilling so the old outline is dropped.
                            App.myPoints.areaPoints.clear();
                            for (int i=0; i<=pp.size()-1; i++){
                                LibTypes.TypicalPoint tp = new LibTypes.TypicalPoint(pp.get(i).x, pp.get(i).y, App.coordinateSystem);
                                App.myPoints.areaPoints.add(tp);
                            }
                            // Conversion happens once all corners are added.
                            LibTypes.convertRealToVirtualPoints(App.myPoints);
                            finish();
                        }
                    });
                }
                else
                {
                    // A null or empty pointList changes no state, but the finish call below still
                    // closes the screen.
                    if (clickItem.pointList!=null){
                        if (clickItem.pointList.size() > 0) {
                            // The stored scale is 0.3 times the item's coefficient. For example, a
                            // coefficient of 2 gives 0.6 and one of 0.5 gives 0.15.
                            App.scaleOfScale = 0.3d * clickItem.coefficient;
                            // Only set once the item has points, so a tap on an empty item leaves
                            // the saved position unchanged.
                            App.selectionPos = position;

                            App.myPoints.areaPoints.clear();
                            // New TypicalPoint objects are built from the item's coordinates, so
                            // App.myPoints gets its own point objects rather than the item's
                            // PointPic instances.
                            for (int i = 0; i <= clickItem.pointList.size() - 1; i++) {
                                LibTypes.TypicalPoint tp = new LibTypes.TypicalPoint(clickItem.pointList.get(i).x, clickItem.pointList.get(i).y, App.coordinateSystem);
                                App.myPoints.areaPoints.add(tp);
                            }
                            // Runs after the copy loop so the whole outline is converted.
                            LibTypes.convertRealToVirtualPoints(App.myPoints);
                            // The tapped item's showNumber, showSizeLen and showPoint replace the
                            // current settings. If an add method left a flag untouched, the item's
                            // default value for that flag is applied.
                            AppSettingsSingleton settings = AppSettingsSingleton.getInstance();
                            settings.setShowNumber(clickItem.showNumber);
                            settings.setShowSizeLen(clickItem.showSizeLen);
                            settings.showPoint = clickItem.showPoint;
                        }
                    }
                    // Reached for every item that is not a generator, including the ones skipped
                    // by the checks above.
                    finish();
                }
            }
        });

        // The adapter is built on the first pass only. If linesText is already set, the method
        // returns here and no items are added again.
        if (linesText==null) {
            linesText = new LinesAdapter(this, listView);
        } else
        {
            return;
        }
        // The adapter must be tied to this list and the row layout before any AddItem call.
        linesText.CreateListParam(SelectNewForm.this, listView, R.layout.my_list_item);

        // Restores the position saved by the last tap. App is the Application object and lives
        // longer than this activity, so the value carries over between openings of the screen.
        listView.setSelection(App.selectionPos);

        // The order of these calls fixes each item's list position. App.selectionPos stores a
        // position, so inserting or reordering entries makes a saved selection point to a
        // different shape. The names given to the first three entries must match the literals
        // tested in the click handler.
        linesText.AddItem(R.drawable.build_circle,1,"buildCircle");
        linesText.AddItem(R.drawable.build_square,1,"buildSquare");
        linesText.AddItem(R.drawable.build_rectangle,1,"buildRectangle");
        // From here on every item carries a fixed point list and is handled by the final else
        // branch of the click handler.
        addSquare6x6(this.linesText);
        addRectangle4x6(this.linesText);
        addRectangle6x8(this.linesText);
        addTrapezium12x8(this.linesText);
        addTriangle12x10(this.linesText);
        addFig0(this.linesText);
        addFig1(this.linesText);
        addFig2(this.linesText);
        addFig3(this.linesText);
        addFig4(this.linesText);
        addCirclingOfTheCircle9x10(this.linesText);
        addCirclingOfTheCircle6x15(this.linesText);
        addCirclingOfTheCircle3x30(this.linesText);
        addCirclingOfTheCircle2x45(this.linesText);
        addCirclingOfTheCircle18x10(this.linesText);
        addCirclingOfTheCircle9x20(this.linesText);
        addCirclingOfTheCircle6x30(this.linesText);
        addCirclingOfTheCircle4x45(this.linesText);
        addCirclingOfTheCircle36x10(this.linesText);
        addCirclingOfTheCircle18x20(this.linesText);
        addCirclingOfTheCircle12x30(this.linesText);
        addCirclingOfTheCircle8x45(this.linesText);
        addCirclingOfTheCircle6x60(this.linesText);
        addMetalCorner20(this.linesText);
        addMetalCorner50(this.linesText);
        addMetalTaurus20(this.linesText);
        addMetal2Taurus20(this.linesText);
        addMetalChannel20(this.linesText);


    }


    // Regular polygon with nn vertices inscribed in a circle of radius 8 around the origin
    public ArrayList<LinesAdapter.PointPic> getCircleNN(float nn)
    {
        // The cast truncates, so 5.9 gives 5 vertices. A value of 0 or below skips the loop and
        // returns an empty list.
        int n = (int) nn;
        float R=8;
        float d=0, y=0;
        // This is float division, so n = 7 gives a step of about 51.43 degrees rather than 51.
        float c = 360 / (float) n;
        float center1 = 0;
        float center2 = 0;
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();
        // Vertex i lies at angle i*c from the positive x axis, counter-clockwise in standard axes.
        // For example, n = 4 gives (8,0), (0,8), (-8,0), (0,-8), with tiny float residues where
        // zeros are expected.
        for (int i = 0; i<n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }

    /**
     * Builds a square of side nn centred on the origin. The corners run from bottom-left up the
     * left side, across the top, and down the right side; nn = 4 gives (-2,-2), (-2,2), (2,2),
     * (2,-2). A negative nn yields the same square, started from the opposite corner.
     */
    public ArrayList<LinesAdapter.PointPic> getSquareSize(float nn)
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-nn/2,-nn/2));
        p.add(new LinesAdapter.PointPic(-nn/2,+nn/2));
        p.add(new LinesAdapter.PointPic(+nn/2,+nn/2));
        p.add(new LinesAdapter.PointPic(+nn/2,-nn/2));

        return p;
    }
    /**
     * Builds an axis-aligned rectangle, nn1 wide in x and nn2 tall in y around the origin, in the
     * same corner order as getSquareSize. For example, 6 by 4 gives (-3,-2), (-3,2), (3,2),
     * (3,-2), with area 24.
     */
    public ArrayList<LinesAdapter.PointPic> getRectangleSize(float nn1, float nn2)
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-nn1/2,-nn2/2));
        p.add(new LinesAdapter.PointPic(-nn1/2,+nn2/2));
        p.add(new LinesAdapter.PointPic(+nn1/2,+nn2/2));
        p.add(new LinesAdapter.PointPic(+nn1/2,-nn2/2));

        return p;
    }


    /**
     * Each add method hands its point list to the adapter as one list item. This one calls AddItem
     * with a single argument, whereas addFig3, addFig0 and the metal profiles pass a second
     * number.
     */
    public void addSquare6x6(LinesAdapter linesText)
    {
        linesText.AddItem(getSquare6x6());
    }
    /**
     * Square of side 6 around the origin with corners at plus or minus 3, area 36.
     */
    public ArrayList<LinesAdapter.PointPic> getSquare6x6()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-3,-3));
        p.add(new LinesAdapter.PointPic(-3,+3));
        p.add(new LinesAdapter.PointPic(+3,+3));
        p.add(new LinesAdapter.PointPic(+3,-3));

        return p;
    }


    public void addRectangle4x6(LinesAdapter linesText)
    {
        linesText.AddItem(getRectangle4x6());
    }
    /**
     * Six wide in x (plus or minus 3) and four tall in y (plus or minus 2), area 24.
     */
    public ArrayList<LinesAdapter.PointPic> getRectangle4x6()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-3,-2));
        p.add(new LinesAdapter.PointPic(-3,2));
        p.add(new LinesAdapter.PointPic(3,2));
        p.add(new LinesAdapter.PointPic(3,-2));

        return p;
    }




    public void addRectangle6x8(LinesAdapter linesText)
    {
        linesText.AddItem(getRectangle6x8());
    }
    /**
     * Eight wide in x (plus or minus 4) and six tall in y (plus or minus 3), area 48.
     */
    public ArrayList<LinesAdapter.PointPic> getRectangle6x8()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-4,-3));
        p.add(new LinesAdapter.PointPic(-4,3));
        p.add(new LinesAdapter.PointPic(4,3));
        p.add(new LinesAdapter.PointPic(4,-3));

        return p;
    }



    public void addTrapezium12x8(LinesAdapter linesText)
    {
        linesText.AddItem(getTrapezium12x8());
    }
    /**
     * The bottom edge runs from x = -4 to 4 at y = -3 (length 8) and the top edge from -6 to 6 at
     * y = 3 (length 12). The height is 6, so the area is (8+12)/2*6 = 60.
     */
    public ArrayList<LinesAdapter.PointPic> getTrapezium12x8()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-4,-3));
        p.add(new LinesAdapter.PointPic(-6,3));
        p.add(new LinesAdapter.PointPic(6,3));
        p.add(new LinesAdapter.PointPic(4,-3));

        return p;
    }



    public void addTriangle12x10(LinesAdapter linesText)
    {
        linesText.AddItem(getTriangle12x10());
    }
    /**
     * Right triangle with its right angle at (-6,4). The vertical leg runs from y = -6 to 4
     * (length 10) and the horizontal leg from x = -6 to 6 (length 12), so the area is 60.
     */
    public ArrayList<LinesAdapter.PointPic> getTriangle12x10()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));
        p.add(new LinesAdapter.PointPic(-6,4));
        p.add(new LinesAdapter.PointPic(6,4));

        return p;
    }




    public void addFig1(LinesAdapter linesText)
    {
        linesText.AddItem(getFig1());
    }
    /**
     * The first five vertices are given directly, and the sixth comes from
     * LinesAdapter.addNewPoint.
     */
    public ArrayList<LinesAdapter.PointPic> getFig1()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));
        p.add(new LinesAdapter.PointPic(8,-6));
        p.add(new LinesAdapter.PointPic(8,8));
        p.add(new LinesAdapter.PointPic(2,8));
        p.add(new LinesAdapter.PointPic(2,2));
        // addNewPoint receives p itself, so its result can depend on the five points already
        // added; the call must stay after them.
        p.add(LinesAdapter.addNewPoint(p,-8,0));
        return p;
    }

    public void addFig2(LinesAdapter linesText)
    {
        linesText.AddItem(getFig2());
    }
    /**
     * Only the first vertex is given directly. Every later one comes from addNewPoint applied to
     * the list built so far, so the order of these calls matters.
     */
    public ArrayList<LinesAdapter.PointPic> getFig2()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));
        p.add(LinesAdapter.addNewPoint(p,14,0));
        p.add(LinesAdapter.addNewPoint(p,0,4));
        p.add(LinesAdapter.addNewPoint(p,-4,0));
        p.add(LinesAdapter.addNewPoint(p,0,4));
        p.add(LinesAdapter.addNewPoint(p,-3,0));
        p.add(LinesAdapter.addNewPoint(p,0,-4));
        p.add(LinesAdapter.addNewPoint(p,-1,0));
        p.add(LinesAdapter.addNewPoint(p,0,6));
        p.add(LinesAdapter.addNewPoint(p,-4,0));
        p.add(LinesAdapter.addNewPoint(p,0,-6));
        p.add(LinesAdapter.addNewPoint(p,-2,0));
        return p;
    }


    public void addFig3(LinesAdapter linesText)
    {
        // Passes 2 as the second AddItem argument.
        linesText.AddItem(getFig3(), 2);
    }
    public ArrayList<LinesAdapter.PointPic> getFig3()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        // Starts at (-2,-3). The remaining seven vertices come from addNewPoint, some with
        // fractional pairs such as 1.8f and 2.1f.
        p.add(new LinesAdapter.PointPic(-2,-3));
        p.add(LinesAdapter.addNewPoint(p,1.5f,0));
        p.add(LinesAdapter.addNewPoint(p,0,1));
        p.add(LinesAdapter.addNewPoint(p,1.8f,2.1f));
        p.add(LinesAdapter.addNewPoint(p,0,2));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-2.3f,0));
        return p;
    }



    ////////////////////////////////////
    //Фигура 4
    ////////////////////////////////////

    public void addFig4(LinesAdapter linesText)
    {
        // One-argument AddItem, like the plain rectangles.
        linesText.AddItem(getFig4());
    }
    /**
     * Nine vertices: one given directly and eight from addNewPoint, each using the points before
     * it.
     */
    public  ArrayList<LinesAdapter.PointPic> getFig4()
    {
        ArrayList<LinesAdapter.PointPic>p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));
        p.add(LinesAdapter.addNewPoint(p, 9.9f,0));
        p.add(LinesAdapter.addNewPoint(p, 0,6.94f));
        p.add(LinesAdapter.addNewPoint(p, -2.83f, 0));
        p.add(LinesAdapter.addNewPoint(p, 0,1.5f));
        p.add(LinesAdapter.addNewPoint(p, -2.74f,0));
        p.add(LinesAdapter.addNewPoint(p, -1.5f, -1.5f));
        p.add(LinesAdapter.addNewPoint(p, 0,-1.5f));
        p.add(LinesAdapter.addNewPoint(p, -2.83f,0));
        return p;
    }



    ////////////////////////////////////////////////////
    //Фигура 0
    ////////////////////////////////////////////////////

    public void addFig0(LinesAdapter linesText)
    {
        // Passes 1.5f as the second AddItem argument.
        linesText.AddItem(getFig0(),1.5f);
    }
    /**
     * Twenty vertices: the first at (-4,-4) and nineteen from addNewPoint. Several pairs are
     * small, such as 0.2 and 0.6, so a wrong sign or a swapped call is easy to miss on screen.
     */
    public  ArrayList<LinesAdapter.PointPic> getFig0()
    {
        ArrayList<LinesAdapter.PointPic>p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-4,-4));
        p.add(LinesAdapter.addNewPoint(p,6,0));
        p.add(LinesAdapter.addNewPoint(p,0,.6f));
        p.add(LinesAdapter.addNewPoint(p,.2f,0));
        p.add(LinesAdapter.addNewPoint(p,0,-.6f));
        p.add(LinesAdapter.addNewPoint(p,1.4f,0));
        p.add(LinesAdapter.addNewPoint(p,0,5));
        p.add(LinesAdapter.addNewPoint(p,-1.4f,0));
        p.add(LinesAdapter.addNewPoint(p,0,-3.6f));
        p.add(LinesAdapter.addNewPoint(p,-.2f,0));
        p.add(LinesAdapter.addNewPoint(p,0,3.6f));
        p.add(LinesAdapter.addNewPoint(p,-3.5f,0));
        p.add(LinesAdapter.addNewPoint(p,0,.2f));
        p.add(LinesAdapter.addNewPoint(p,3.5f,0));
        p.add(LinesAdapter.addNewPoint(p,0,3.5f));
        p.add(LinesAdapter.addNewPoint(p,-6,0));
        p.add(LinesAdapter.addNewPoint(p,0,-3.5f));
        p.add(LinesAdapter.addNewPoint(p,1,0));
        p.add(LinesAdapter.addNewPoint(p,0,-.2f));
        p.add(LinesAdapter.addNewPoint(p,-1,0));
        return p;
    }





    //////////////////////////////////////////////////
    //Окружность
    //////////////////////////////////////////////////

    public void addCirclingOfTheCircle9x10(LinesAdapter linesText)
    {
        // AddItem returns the created item, which is then edited in place; all three display flags
        // are switched off for this shape.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle9x10());
        node.showNumber = false;
        node.showPoint = false;
        node.showSizeLen = false;
    }
    /**
     * Quarter-circle sector. The centre (-6,-6) comes first, then arc points of radius 12 at 0,
     * 10, ..., 90 degrees. Because the loop bound is inclusive, n = 9 gives 10 arc points and 11
     * vertices in all, running from (6,-6) to (-6,6).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle9x10()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        // Putting the centre first makes the first and the closing edge the two radii of the
        // sector.
        p.add(new LinesAdapter.PointPic(-6,-6));

        float R=12;
        float d=0, y=0;
        float c = 10;
        float center1 = -6;
        float center2 = -6;
        int n = 9;
        // With i <= n the last angle is n*c = 90 degrees exactly, which completes the quarter.
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }


    public void addCirclingOfTheCircle6x15(LinesAdapter linesText)
    {
        // Only showNumber and showSizeLen are cleared here; showPoint keeps the item's default.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle6x15());
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Same sector as the 9x10 version with a 15-degree step: 7 arc points plus the centre.
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle6x15()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));

        float R=12;
        float d=0, y=0;
        float c = 15;
        float center1 = -6;
        float center2 = -6;
        int n = 6;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }




    public void addCirclingOfTheCircle3x30(LinesAdapter linesText)
    {
        linesText.AddItem(getCirclingOfTheCircle3x30());
    }
    /**
     * Sector with a 30-degree step: the centre, then (6,-6), about (4.39,0), about (0,4.39) and
     * (-6,6). These follow from 12*cos 30° ≈ 10.39 and 12*sin 30° = 6, each shifted by -6.
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle3x30()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));

        float R=12;
        float d=0, y=0;
        float c = 30;
        float center1 = -6;
        float center2 = -6;
        int n = 3;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }



    public void addCirclingOfTheCircle2x45(LinesAdapter linesText)
    {
        linesText.AddItem(getCirclingOfTheCircle2x45());
    }
    /**
     * Coarsest sector: the centre, (6,-6), about (2.49,2.49) from 12*0.7071 - 6, and (-6,6).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle2x45()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-6,-6));

        float R=12;
        float d=0, y=0;
        float c = 45;
        float center1 = -6;
        float center2 = -6;
        int n = 2;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }




    public void addCirclingOfTheCircle18x10(LinesAdapter linesText)
    {
        // All three display flags are switched off.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle18x10());
        node.showNumber = false;
        node.showPoint = false;
        node.showSizeLen = false;
    }
    /**
     * Half disc with no centre point. Angles 0 to 180 in 10-degree steps give 19 points on radius
     * 8, running from (8,0) over the top to (-8,0), so the closing edge is the diameter on the x
     * axis.
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle18x10()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 10;
        float center1 = 0;
        float center2 = 0;
        int n = 18;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }






    public void addCirclingOfTheCircle9x20(LinesAdapter linesText)
    {
        // Clears showNumber and showSizeLen only.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle9x20());
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Half disc with a 20-degree step: n = 9 with the inclusive bound gives 10 points from (8,0)
     * to (-8,0).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle9x20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 20;
        float center1 = 0;
        float center2 = 0;
        int n = 9;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }








    public void addCirclingOfTheCircle6x30(LinesAdapter linesText)
    {
        // Clears showPoint and showNumber; showSizeLen keeps its default.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle6x30());
        node.showPoint = false;
        node.showNumber = false;
    }
    /**
     * Half disc with a 30-degree step: 7 points from (8,0) to (-8,0).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle6x30()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 30;
        float center1 = 0;
        float center2 = 0;
        int n = 6;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }




    public void addCirclingOfTheCircle4x45(LinesAdapter linesText)
    {
        linesText.AddItem(getCirclingOfTheCircle4x45());
    }
    /**
     * Half disc with a 45-degree step: (8,0), about (5.66,5.66), (0,8), about (-5.66,5.66) and
     * (-8,0).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle4x45()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 45;
        float center1 = 0;
        float center2 = 0;
        int n = 4;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }






    public void addCirclingOfTheCircle36x10(LinesAdapter linesText)
    {
        // All three display flags are switched off.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle36x10());
        node.showNumber = false;
        node.showSizeLen = false;
        node.showPoint = false;
    }
    /**
     * Full circle. n is 35 rather than 36, so the angles stop at 350 and 36 distinct vertices are
     * made; n = 36 would add a 360-degree point repeating (8,0).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle36x10()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 10;
        float center1 = 0;
        float center2 = 0;
        int n = 35;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }



    public void addCirclingOfTheCircle18x20(LinesAdapter linesText)
    {
        // All three display flags are switched off.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle18x20());
        node.showNumber = false;
        node.showPoint = false;
        node.showSizeLen = false;
    }
    /**
     * Full circle with a 20-degree step. n = 17 gives 18 vertices at 0 to 340 degrees, which
     * avoids a repeat of the first point.
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle18x20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 20;
        float center1 = 0;
        float center2 = 0;
        int n = 17;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }



    public void addCirclingOfTheCircle12x30(LinesAdapter linesText)
    {
        // Clears showSizeLen and showPoint; showNumber keeps its default.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getCirclingOfTheCircle12x30());
        node.showSizeLen = false;
        node.showPoint = false;
    }
    /**
     * Full circle with a 30-degree step. n = 11 gives 12 vertices at 0 to 330 degrees.
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle12x30()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 30;
        float center1 = 0;
        float center2 = 0;
        int n = 11;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }





    public void addCirclingOfTheCircle8x45(LinesAdapter linesText)
    {
        linesText.AddItem(getCirclingOfTheCircle8x45());
    }
    /**
     * Regular octagon on radius 8. n = 7 gives vertices at 0, 45, ..., 315 degrees, starting at
     * (8,0) and then about (5.66,5.66).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle8x45()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 45;
        float center1 = 0;
        float center2 = 0;
        int n = 7;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }






    public void addCirclingOfTheCircle6x60(LinesAdapter linesText)
    {
        linesText.AddItem(getCirclingOfTheCircle6x60());
    }
    /**
     * Regular hexagon on radius 8: (8,0), about (4,6.93), about (-4,6.93), (-8,0), about
     * (-4,-6.93) and about (4,-6.93).
     */
    public ArrayList<LinesAdapter.PointPic> getCirclingOfTheCircle6x60()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        float R=8;
        float d=0, y=0;
        float c = 60;
        float center1 = 0;
        float center2 = 0;
        int n = 5;
        for (int i = 0; i<=n; i++)
        {
            d = i*c;
            d = (float) Math.cos(Math.toRadians(d));
            d = d*R;
            d=d+center1;

            y=i*c;
            y = (float) Math.sin(Math.toRadians(y));
            y = y*R;
            y=y+center2;

            p.add(new LinesAdapter.PointPic(d,y));
        }
        return p;
    }




    //////////////////////////
    //Уголок 20
    //////////////////////////

    public void addMetalCorner20(LinesAdapter linesText)
    {
        // Passes 0.5f as the second AddItem argument and clears showNumber and showSizeLen.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getMetalCorner20(),0.5f);
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Nine vertices: the start at (-10,10), then eight from addNewPoint.
     */
    public ArrayList<LinesAdapter.PointPic> getMetalCorner20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-10,10));
        p.add(LinesAdapter.addNewPoint(p,20,0));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-15,0));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-15));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-2,0));
        return p;
    }



    //////////////////////////
    //Уголок 50
    //////////////////////////

    public void addMetalCorner50(LinesAdapter linesText)
    {
        // Passes 0.2f as the second AddItem argument and clears all three display flags.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getMetalCorner50(),0.2f);
        node.showNumber = false;
        node.showSizeLen = false;
        node.showPoint = false;
    }
    /**
     * Uses the same sequence of calls as getMetalCorner20, but starts at (-25,25) and has the long
     * pairs 50, -45 and -45 where the smaller profile has 20, -15 and -15. The short pairs are
     * identical.
     */
    public ArrayList<LinesAdapter.PointPic> getMetalCorner50()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-25,25));
        p.add(LinesAdapter.addNewPoint(p,50,0));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-45,0));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-45));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-2,0));
        return p;
    }


    //////////////////////////////////////////////
    //Двутавр 20
    //////////////////////////////////////////////
    public void addMetalTaurus20(LinesAdapter linesText)
    {
        // Passes 0.5f as the second AddItem argument and clears showNumber and showSizeLen.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getMetalTaurus20(), 0.5f);
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Fourteen vertices: one given directly and thirteen from addNewPoint.
     */
    public ArrayList<LinesAdapter.PointPic> getMetalTaurus20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-10,10));
        p.add(LinesAdapter.addNewPoint(p,21,0));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-7,0));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-11));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-1,0));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        p.add(LinesAdapter.addNewPoint(p,0,11));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        p.add(LinesAdapter.addNewPoint(p,-7,0));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        return p;
    }


    //////////////////////////////////////////////
    //Двутавр 20 G
    //////////////////////////////////////////////
    public void addMetal2Taurus20(LinesAdapter linesText)
    {
        // Same AddItem argument and flags as addMetalTaurus20.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getMetal2Taurus20(), 0.5f);
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Shares its start point and first six addNewPoint pairs with getMetalTaurus20, then diverges
     * at the (1,-1) pair. It has 20 vertices in all.
     */
    public ArrayList<LinesAdapter.PointPic> getMetal2Taurus20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-10,10));
        p.add(LinesAdapter.addNewPoint(p,21,0));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-7,0));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-11));
        p.add(LinesAdapter.addNewPoint(p,1,-1));
        p.add(LinesAdapter.addNewPoint(p,7,0));
        p.add(LinesAdapter.addNewPoint(p,1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-21,0));
        p.add(LinesAdapter.addNewPoint(p,0,2));
        p.add(LinesAdapter.addNewPoint(p,1,1));
        p.add(LinesAdapter.addNewPoint(p,7,0));
        p.add(LinesAdapter.addNewPoint(p,1,1));
        p.add(LinesAdapter.addNewPoint(p,0,11));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        p.add(LinesAdapter.addNewPoint(p,-7,0));
        p.add(LinesAdapter.addNewPoint(p,-1,1));
        return p;
    }






    //////////////////////////////////////////////
    //Швеллер 20
    //////////////////////////////////////////////
    public void addMetalChannel20(LinesAdapter linesText)
    {
        // Passes 0.5f as the second AddItem argument and clears showNumber and showSizeLen.
        LinesAdapter.ItemMyListText node = linesText.AddItem(getMetalChannel20(), 0.5f);
        node.showNumber = false;
        node.showSizeLen = false;
    }
    /**
     * Twelve vertices. The start and first three addNewPoint pairs match getMetalTaurus20, after
     * which the horizontal runs use -17 and 17 where that profile uses -7.
     */
    public ArrayList<LinesAdapter.PointPic> getMetalChannel20()
    {
        ArrayList<LinesAdapter.PointPic> p = new ArrayList<LinesAdapter.PointPic>();

        p.add(new LinesAdapter.PointPic(-10,10));
        p.add(LinesAdapter.addNewPoint(p,21,0));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,-17,0));
        p.add(LinesAdapter.addNewPoint(p,-1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-11));
        p.add(LinesAdapter.addNewPoint(p,1,-1));
        p.add(LinesAdapter.addNewPoint(p,17,0));
        p.add(LinesAdapter.addNewPoint(p,1,-1));
        p.add(LinesAdapter.addNewPoint(p,0,-2));
        p.add(LinesAdapter.addNewPoint(p,-21,0));
        return p;
    }


}
