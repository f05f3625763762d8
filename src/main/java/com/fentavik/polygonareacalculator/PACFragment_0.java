/*
 * Hosts one drawing view that edits the point list held in the shared application object, and
 * wires buttons, dialogs and a context menu to that view's editing, selection, sizing and
 * schema-bitmap methods. onCreateView inflates the layout, builds the drawing view, attaches it to
 * a frame and starts two repeating timers. onStart then copies the saved view state and settings
 * from the application object into the view. onStop copies that state back, converts the points
 * and saves. Every handler and lifecycle method after onCreateView assumes drawVal1 exists, and
 * onDestroyView cancels the timers so each view has only its own.
 */
package com.fentavik.polygonareacalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.Date;

public class PACFragment_0 extends Fragment {

    /**
     * Bundle key under which newInstance stores the value 0 in the fragment arguments.
     */
    private static final String ARG_SECTION_NUMBER = "PACFragment_0";

    /**
     * Application-wide state shared with the activity and other code: the point list, view
     * position, scale, bitmap placement, panel flags and the schema bitmap itself.
     */
    private AppClass App;

    private FrameLayout fr1MainFR;
    private FrameLayout fVal1;
    private RelativeLayout fr1MainMenu;

    private RelativeLayout rlResize;
    private RelativeLayout rl5Btn;

    private ImageButton iBAddSize;
    private ImageButton iBDelSize;
    private ImageButton iBAddSizeR;
    private ImageButton iBDelSizeR;
    private ImageButton iBEditSize;
    private ImageButton iBAddSizeFig;
    private ImageButton iBDelSizeFig;
    private ImageButton iBCloseSize;
    private ImageButton iBCloseSizeFig;
    private ImageButton iBSetPointPos;
    private ImageButton iBClose5Btn;
    private RelativeLayout rlMainPanel;
    private ImageButton iB_arrow_maineMenu;
    private ImageButton iBAddPoint;
    private ImageButton iBDelPoint;
    private ImageButton iBArrowPrev;
    private ImageButton iBArrowNext;

    private ImageButton rl5LeftBtn;
    private ImageButton rl5RightBtn;
    private ImageButton rl5TopBtn;
    private ImageButton rl5BottomBtn;
    private ImageButton iBMainMenu;
    private ImageButton iBBitMap;
    private RelativeLayout rlBitMap;

    /**
     * Drawing view created in onCreateView; the click handlers below read this field only when
     * clicked, so assigning it late in onCreateView is enough.
     */
    private DrawLineValueVerHorClassMM drawVal1;

    /**
     * Repeating task created in onCreateView that calls setSize.
     */
    private ClTimeTask timer;
    /**
     * Repeating task created in onCreateView that calls clickMyBtn on all ten Set5Buttons
     * wrappers.
     */
    private ClTimeTask
            timerBtn;

    /**
     * Wrappers for the buttons whose actions timerBtn polls through clickMyBtn; each one holds the
     * drawing-view call to run.
     */
    private Set5Buttons LeftButton;
    private Set5Buttons RightButton;
    private Set5Buttons TopButton;
    private Set5Buttons BottomButton;
    private Set5Buttons AddSizeButton;
    private Set5Buttons DelSizeButton;
    private Set5Buttons AddSizeButtonR;
    private Set5Buttons DelSizeButtonR;
    private Set5Buttons AddSizeFig;
    private Set5Buttons DelSizeFig;

    /**
     * Puts the value 0 under ARG_SECTION_NUMBER in a new Bundle and attaches it as the arguments
     * of a new fragment.
     */
    public static PACFragment_0 newInstance() {
        PACFragment_0 fragment = new PACFragment_0();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor, which the Android fragment framework needs to recreate the
     * fragment.
     */
    public PACFragment_0() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pac_0, container, false);
        App = (AppClass) getActivity().getApplication();
        // Puts this instance into the application object's fragment0 holder, so each new view
        // overwrites the reference left by the previous one.
        App.fragment0.fragment = this;

        fr1MainFR = rootView.findViewById(R.id.fr1MainFR);
        iBSetPointPos = rootView.findViewById(R.id.iBSetPointPos);
        iBSetPointPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingsSingleton.getInstance();
                // Opens the dialog with the selected point's current coordinates; the callback
                // writes the new values back and redraws.
                DialogSetPointPos.setPointPos(getActivity()
                        , drawVal1.getSelectedX(), drawVal1.getSelectedY()
                        , new DialogSetPointPos.OnSetPointPos() {
                            @Override
                            public void onSet(Double setX, Double setY) {
                                drawVal1.setSelectedX(setX);
                                drawVal1.setSelectedY(setY);
                                drawVal1.invalidate();
                            }
                        });
            }
        });
        // A long press toggles the direction and resize panels together through showInstruments.
        iBSetPointPos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showInstruments();
                return true;
            }
        });
        rlBitMap = rootView.findViewById(R.id.rlBitMap);
        iBBitMap = rootView.findViewById(R.id.iBBitMap);
        // The bitmap control row starts visible only when the shared showSchema flag is set.
        if (App.showSchema) {
            rlBitMap.setVisibility(View.VISIBLE);
        } else {
            rlBitMap.setVisibility(View.INVISIBLE);
        }

        iBBitMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bitmap-move mode in the view, then updates the button background to
                // match the new getMoveBMP value.
                drawVal1.setMoveBMP();
                setImageIBBitMap();
            }
        });
        iBAddPoint = rootView.findViewById(R.id.iBAddPoint);
        iBAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_point();
            }
        });
        iBAddPoint.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press starts the SelectNewForm activity with no extras.
                Intent intent = new Intent(getContext(), SelectNewForm.class);
                getContext().startActivity(intent);

                return true;
            }
        });
        iBDelPoint = rootView.findViewById(R.id.iBDelPoint);
        iBDelPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del_point();
            }
        });

        iBArrowPrev = rootView.findViewById(R.id.iBArrowPrev);
        iBArrowPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes which point is selected; invalidate makes the view redraw the new
                // selection.
                drawVal1.setPrevSelectPoint();
                drawVal1.invalidate();
            }
        });
        iBArrowNext = rootView.findViewById(R.id.iBArrowNext);
        iBArrowNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawVal1.setNextSelectPoint();
                drawVal1.invalidate();
            }
        });

        rlMainPanel = rootView.findViewById(R.id.frMainPanel);
        iB_arrow_maineMenu = rootView.findViewById(R.id.iB_arrow_maineMenu);
        iB_arrow_maineMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Treats GONE and INVISIBLE alike as hidden. Each toggle also stores the result in
                // App.mainPanel, so the panel state carries over to the next view.
                if (rlMainPanel.getVisibility() != View.VISIBLE) {
                    App.mainPanel = true;
                    iB_arrow_maineMenu.setImageResource(R.drawable.arrow_up_float);
                    rlMainPanel.setVisibility(View.VISIBLE);
                } else {
                    App.mainPanel = false;
                    iB_arrow_maineMenu.setImageResource(R.drawable.arrow_down_float);
                    rlMainPanel.setVisibility(View.GONE);
                }
            }
        });
        // Restores the panel state saved by the toggle above when the view is recreated.
        if (App.mainPanel) {
            iB_arrow_maineMenu.setImageResource(R.drawable.arrow_up_float);
            rlMainPanel.setVisibility(View.VISIBLE);
        } else {
            iB_arrow_maineMenu.setImageResource(R.drawable.arrow_down_float);
            rlMainPanel.setVisibility(View.GONE);
        }

        rl5Btn = rootView.findViewById(R.id.rl5Btn);
        iBClose5Btn = rootView.findViewById(R.id.iBClose5Btn);
        iBClose5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only the direction pad; rlResize keeps its own visibility, which matters
                // for showInstruments.
                rl5Btn.setVisibility(View.INVISIBLE);
            }
        });
        rl5LeftBtn = rootView.findViewById(R.id.rl5LeftBtn);
        // Left and bottom remove from X and Y, and right and top add to them. Each action redraws
        // at once, and timerBtn may call it again through clickMyBtn.
        LeftButton = new Set5Buttons(rl5LeftBtn
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.delXPoint();
                drawVal1.invalidate();
                return false;
            }
        });

        rl5RightBtn = rootView.findViewById(R.id.rl5RightBtn);
        RightButton = new Set5Buttons(rl5RightBtn
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.addXPoint();
                drawVal1.invalidate();
                return false;
            }
        });

        rl5TopBtn = rootView.findViewById(R.id.rl5TopBtn);
        TopButton = new Set5Buttons(rl5TopBtn
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.addYPoint();
                drawVal1.invalidate();
                return false;
            }
        });

        rl5BottomBtn = rootView.findViewById(R.id.rl5BottomBtn);
        BottomButton = new Set5Buttons(rl5BottomBtn
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.delYPoint();
                drawVal1.invalidate();
                return false;
            }
        });

        rlResize = rootView.findViewById(R.id.rlResize);
        iBCloseSize = rootView.findViewById(R.id.iBCloseSize);
        iBCloseSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlResize.setVisibility(View.INVISIBLE);
            }
        });
        iBAddSize = rootView.findViewById(R.id.iBAddSize);
        // The size buttons follow the same pattern: one drawing-view call, then a redraw.
        AddSizeButton = new Set5Buttons(iBAddSize
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.addSize();
                drawVal1.invalidate();
                return false;
            }
        });
        iBDelSize = rootView.findViewById(R.id.iBDelSize);
        DelSizeButton = new Set5Buttons(iBDelSize
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.delSize();
                drawVal1.invalidate();
                return false;
            }
        });

        iBAddSizeR = rootView.findViewById(R.id.iBAddSizeR);
        AddSizeButtonR = new Set5Buttons(iBAddSizeR
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.addSizeR();
                drawVal1.invalidate();
                return false;
            }
        });
        iBDelSizeR = rootView.findViewById(R.id.iBDelSizeR);
        DelSizeButtonR = new Set5Buttons(iBDelSizeR
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.delSizeR();
                drawVal1.invalidate();
                return false;
            }
        });
        iBEditSize = rootView.findViewById(R.id.iBEditSize);
        iBEditSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gets the selected segment's current length; the dialog returns a new length and
                // a scale flag, and both go to setSelectedLen.
                DialogSetPointLen.setPointLen(PACFragment_0.this
                        , drawVal1.getLenSelected()
                        , new DialogSetPointLen.OnSetPointLen() {
                            @Override
                            public void onSet(Double setLen, Boolean scale) {
                                drawVal1.setSelectedLen(setLen, scale);
                                drawVal1.invalidate();
                            }
                        });
            }
        });
        iBDelSizeFig = rootView.findViewById(R.id.iBDelSizeFig);
        DelSizeFig = new Set5Buttons(iBDelSizeFig
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.delSizeAll();
                drawVal1.invalidate();
                return false;
            }
        });
        iBAddSizeFig = rootView.findViewById(R.id.iBAddSizeFig);
        AddSizeFig = new Set5Buttons(iBAddSizeFig
                , new Set5Buttons.OnClickLst() {
            @Override
            public boolean onClick(View view) {
                drawVal1.addSizeAll();
                drawVal1.invalidate();
                return false;
            }
        });
        iBCloseSizeFig = rootView.findViewById(R.id.iBCloseSizeFig);
        iBCloseSizeFig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls nullSizeAll on the view and redraws; iBCloseSizeFig has no hold-repeat
                // wrapper.
                drawVal1.nullSizeAll();
                drawVal1.invalidate();
            }
        });

        iBMainMenu = rootView.findViewById(R.id.iBMainMenu);
        iBMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the context menu on the activity for this button; this depends on
                // registerForContextMenu below, which makes the fragment the button's context-menu
                // creator.
                App.mainActivity.openContextMenu(iBMainMenu);
            }
        });
        iBMainMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press calls set1Page on the activity.
                App.mainActivity.set1Page();
                return true;
            }
        });
        registerForContextMenu(iBMainMenu);

        fVal1 = rootView.findViewById(R.id.f1Val1);
        // The view works directly on App.myPoints, so edits change the shared list that onStop
        // converts and saves.
        drawVal1 = new DrawLineValueVerHorClassMM(PACFragment_0.this
                , this.getContext()
                , App.myPoints
                , "H"
                , libResources.getResString(this.getContext(), R.string.mm));

        // Copies the coordinate system before the view is first drawn; invalidateFrame and onStart
        // copy it again later.
        drawVal1.coordinateSystem = App.coordinateSystem;

        drawVal1.setShowSchema(App.showSchema);

        drawVal1.painted = true;
        // Applies the display settings from the singleton; onStart and setShowAttrFig apply the
        // same five settings again.
        AppSettingsSingleton appSettingsSingleton = AppSettingsSingleton.getInstance();
        drawVal1.setShowNumber(appSettingsSingleton.getShowNumber());
        drawVal1.setShowSizeLen(appSettingsSingleton.getShowSizeLen());
        drawVal1.setShowPoint(appSettingsSingleton.showPoint);
        drawVal1.setBoxSizeProportionally(appSettingsSingleton.boxSizeProportionally);
        drawVal1.setStepChange(appSettingsSingleton.stepChange);
        drawVal1.setColorScale(Color.BLUE);
        // Any result reported through returnValue is discarded here.
        drawVal1.returnValue = new DrawLineValueVerHorClassMM.ReturnValue() {
            @Override
            public void onValue(double result, double userPoint) {
            }
        };
        fVal1.addView(drawVal1);

        // When the shared list is empty, it is seeded with four corners at ±3 so the view never
        // starts empty; the first corner, (-3, -3), is selected.
        if (App.myPoints.areaPoints.size() == 0) {
            drawVal1.clearPoints();
            drawVal1.addPoint(-3f, -3f).select = true;
            /*
             * Добавил пунктов что бы не пустая база была
             * 		 */
            drawVal1.addPoint(-3f, 3f);
            drawVal1.addPoint(3f, 3f);
            drawVal1.addPoint(3f, -3f);
        }

        fr1MainMenu = rootView.findViewById(R.id.fr1MainMenu);
        // Periodically fits the drawing area to the frame size
        timer = ClTimeTask.getTimer(new ClTimeTask.RunTime() {
                                        @Override
                                        public void runChange(Date currentDate) {
                                            setSize();
                                        }
                                    }
                , 200, 0);
        // Repeats the action of any held-down button
        timerBtn = ClTimeTask.getTimer(new ClTimeTask.RunTime() {
                                           @Override
                                           public void runChange(Date currentDate) {
                                               LeftButton.clickMyBtn();
                                               RightButton.clickMyBtn();
                                               TopButton.clickMyBtn();
                                               BottomButton.clickMyBtn();
                                               AddSizeButton.clickMyBtn();
                                               DelSizeButton.clickMyBtn();
                                               AddSizeButtonR.clickMyBtn();
                                               DelSizeButtonR.clickMyBtn();
                                               DelSizeFig.clickMyBtn();
                                               AddSizeFig.clickMyBtn();
                                           }
                                       }
                , 200, 10);

        return rootView;
    }


    /**
     * Lets other code push a changed App.coordinateSystem into the view and redraw it.
     */
    public void invalidateFrame() {
        drawVal1.coordinateSystem = App.coordinateSystem;
        drawVal1.invalidate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the frame is laid out, getWidth and getHeight return 0, so this call can size
        // fVal1 to 0×0; later timer calls size it again.
        setSize();

        drawVal1.setScaleOfScale(App.scaleOfScale);
        drawVal1.setFactorSizeFig(App.factorSizeFig);
        // Restores the view position saved in onStop; the false argument goes to the view
        // unchanged.
        drawVal1.setValuePosX(App.ValuePosX, false);
        drawVal1.setValuePosY(App.ValuePosY, false);

        drawVal1.invalidate();

        AppSettingsSingleton appSettingsSingleton = AppSettingsSingleton.getInstance();
        // The settings are read again on each start, so changes made while the fragment was
        // stopped take effect.
        drawVal1.setShowNumber(appSettingsSingleton.getShowNumber());
        drawVal1.setShowSizeLen(appSettingsSingleton.getShowSizeLen());
        drawVal1.setShowPoint(appSettingsSingleton.showPoint);
        drawVal1.setBoxSizeProportionally(appSettingsSingleton.boxSizeProportionally);
        drawVal1.setStepChange(appSettingsSingleton.stepChange);

        drawVal1.setMoveBMP(App.moveBMP);
        // The view's bitmap and the button image change only when the application holds a bitmap;
        // otherwise the view keeps whatever bitmap it already had.
        if (App.thumbnailBitmap != null) {
            drawVal1.mBitmapSchema = App.thumbnailBitmap;
            setImageIBBitMap();
        }
        // Bitmap position and scale are restored even when no bitmap is present.
        drawVal1.setYPosBitmap((float) App.yPosBitmap);
        drawVal1.setXPosBitmap((float) App.xPosBitmap);
        drawVal1.setValueOfScaleBMP(App.valueOfScaleBMP);

        drawVal1.coordinateSystem = App.coordinateSystem;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Copies the view state back into the application object so that onStart, or a recreated
        // view, can restore it.
        App.ValuePosX = drawVal1.getValuePosX();
        App.ValuePosY = drawVal1.getValuePosY();
        App.scaleOfScale = drawVal1.getScaleOfScale();
        App.factorSizeFig = drawVal1.getFactorSizeFig();
        App.yPosBitmap = drawVal1.getYPosBitmap();
        App.xPosBitmap = drawVal1.getXPosBitmap();
        App.moveBMP = drawVal1.getMoveBMP();
        App.valueOfScaleBMP = drawVal1.getValueOfScaleBMP();

        /* Записываем значения в таблицу базы */
        LibTypes.convertVirtualToRealPoints(App.myPoints);

        // Point conversion runs on App.myPoints before this save call.
        App.saveSchemaToAppCsv();
    }

    @Override
    public void onDestroyView() {
        // The timers drive this view's frame and buttons; onCreateView starts new ones.
        timer.cancel();
        timerBtn.cancel();
        super.onDestroyView();
    }


    /**
     * Decides from rl5Btn alone and then sets both panels to the same state. Example: if rl5Btn is
     * INVISIBLE and rlResize is VISIBLE, both become VISIBLE. If rl5Btn is VISIBLE and rlResize is
     * INVISIBLE, both become INVISIBLE.
     */
    public void showInstruments() {
        if (rl5Btn.getVisibility() == View.INVISIBLE) {
            rl5Btn.setVisibility(View.VISIBLE);
            rlResize.setVisibility(View.VISIBLE);
        } else {
            rl5Btn.setVisibility(View.INVISIBLE);
            rlResize.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns the schema on and takes App.thumbnailBitmap as the view's bitmap. It places the bitmap
     * at the view's current user point and saves that position in the application object.
     */
    public void setImageBitmap() {
        App.showSchema = true;

        drawVal1.mBitmapSchema = App.thumbnailBitmap;
        App.yPosBitmap = drawVal1.getUserPointY();
        App.xPosBitmap = drawVal1.getUserPointX();
        drawVal1.setYPosBitmap((float) App.yPosBitmap);
        drawVal1.setXPosBitmap((float) App.xPosBitmap);

        drawVal1.setShowSchema(App.showSchema);
        if (App.showSchema) {
            rlBitMap.setVisibility(View.VISIBLE);
        } else {
            rlBitMap.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the button background from the view's move-bitmap mode, so it must run after any
     * change to that mode.
     */
    private void setImageIBBitMap() {
        if (drawVal1.getMoveBMP()) {
            iBBitMap.setBackgroundResource(R.drawable.knopka1_128);
        } else {
            iBBitMap.setBackgroundResource(R.drawable.knopka_128);
        }
    }

    /**
     * Flips schema display when a bitmap exists and forces it off when none does. The row's
     * visibility then follows the flag as the view reports it back.
     */
    public void ClearImageBitmap() {
        if (App.thumbnailBitmap != null) {
            App.showSchema = !App.showSchema;
        } else {
            App.showSchema = false;
        }
        drawVal1.setShowSchema(App.showSchema);
        if (drawVal1.getShowSchema()) {
            rlBitMap.setVisibility(View.VISIBLE);
        } else {
            rlBitMap.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Public entry point that applies the same five singleton settings as onStart, for use while
     * the fragment is running.
     */
    public void setShowAttrFig() {
        AppSettingsSingleton appSettingsSingleton = AppSettingsSingleton.getInstance();
        drawVal1.setShowNumber(appSettingsSingleton.getShowNumber());
        drawVal1.setShowSizeLen(appSettingsSingleton.getShowSizeLen());
        drawVal1.setShowPoint(appSettingsSingleton.showPoint);
        drawVal1.setBoxSizeProportionally(appSettingsSingleton.boxSizeProportionally);
        drawVal1.setStepChange(appSettingsSingleton.stepChange);
    }

    /**
     * Makes the drawing frame fVal1 match fr1MainFR, and makes fr1MainMenu a square two pixels
     * larger than getWithTitles. Example: a value of 40 gives a 42×42 menu.
     */
    private void setSize() {

        int width;
        int height;
        width = fr1MainFR.getWidth();
        height = fr1MainFR.getHeight();

        ViewGroup.LayoutParams lp = fVal1.getLayoutParams();
        // The same LayoutParams object is changed and then reset on the view, which is what makes
        // the new size take effect.
        lp.width = width;
        lp.height = height;
        fVal1.setLayoutParams(lp);
        lp = fr1MainMenu.getLayoutParams();
        lp.width = drawVal1.getWithTitles() + 2;
        lp.height = drawVal1.getWithTitles() + 2;
        fr1MainMenu.setLayoutParams(lp);

    }

    /**
     * Calls addFromSelectEndPoint on the view and redraws; the add-point button and other code
     * share this method.
     */
    public void add_point() {
        drawVal1.addFromSelectEndPoint();
        drawVal1.invalidate();
    }

    /**
     * Calls delSelectedEndPoint on the view and redraws; the delete-point button and other code
     * share this method.
     */
    public void del_point() {
        drawVal1.delSelectedEndPoint();
        drawVal1.invalidate();
    }
}
