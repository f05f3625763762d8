/*
 * Draws an editable polygon on a grid that can be panned and zoomed, optionally over a bitmap, and
 * lets the user drag vertices or change them through public editing methods. Touches go from
 * onTouch to SetOnTouch, which first checks for a two-finger pinch (moveTwoScale), then either
 * drags the vertex chosen by the last long click (movePoint) or pans the grid (moveScale). All
 * drawing and hit testing share x_move/y_move, the screen position of the grid origin, and
 * scaleOfScale, the number of screen pixels per point unit. onDraw paints layers in a fixed order.
 * The editing methods act on the first selected vertex, or on vertex 0 when none is selected, and
 * on the vertex after it, wrapping to 0 at the end.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

public class DrawLineValueVerHorClassMM extends View implements View.OnTouchListener {

    /**
     * Starts as a blank 500x500 bitmap from CreateBitmaps; drawSchema draws it centred on
     * xx_bitmap/yy_bitmap and scaled by scaleOfScaleBMP.
     */
    public Bitmap mBitmapSchema;

    /**
     * Shared with the caller and changed in place; startX/startY go into every setX, setY and
     * setStart call.
     */
    public LibTypes.MyClassPoints points;

    /**
     * x_down/y_down hold the finger-to-origin offset taken at ACTION_DOWN, x_up/y_up hold the
     * origin where the last pan ended, and x_move/y_move hold the current origin in view pixels.
     */
    private float x_up, y_up, x_down, y_down, x_move, y_move;
    /**
     * moveX/moveY hold the latest touch position; moveXB/moveYB hold the previous one, and
     * getIsMove compares the two.
     */
    private float moveX, moveY;
    private float moveXB, moveYB;
    /**
     * Becomes true once a pan step passes the getIsMove threshold; the long-click listener refuses
     * to select a vertex while it is true.
     */
    private Boolean isMove = false;
    private int colorScale = 0;
    /**
     * The origin's offset from the view centre, divided by scaleOfScale; setValueControlX/Y use it
     * to put the origin back after the scale changes.
     */
    private float x_userPoint, y_userPoint;

    /**
     * Multiplies the tick label values; -1 makes labels grow to the right and upward, because the
     * raw values are measured the other way.
     */
    private Double polarity = -1.0;
    private Boolean drawingSchema = false;
    /**
     * Index of the vertex hit by the last long click, or -1; while it is 0 or more, touch events
     * drag that vertex instead of panning.
     */
    private int findPoint = -1;

    private boolean showNumber, showPoint, showSizeLen;
    public String caption = "", captionLong = "";
    public String UnitOfMeasure = "";

    private Activity MainAct;
    private Fragment MainFrag;

    int test_y = 0;
    /**
     * isTwoScale is reset on every event and set when it has two or more pointers; delta is the
     * finger spacing at ACTION_POINTER_DOWN.
     */
    private Boolean isTwoScale = false;
    private float delta = 0.0f;

    /**
     * When true the bitmap is tied to the grid and pans and zooms with it; when false it keeps its
     * screen position and size while the grid moves (see setPosSchema).
     */
    private Boolean moveBMP = false;
    /**
     * deltaScaleOfScaleBMP is the ratio of bitmap scale to grid scale; scaleOfScaleBMP is the
     * bitmap's own screen scale. The starting value is 0.3 * 10 = 3.0.
     */
    private double deltaScaleOfScaleBMP = 10.0, scaleOfScaleBMP = 10.0;
    /**
     * Screen pixels per point unit; a pinch keeps it between 0.005 and 5.0, and startScaleOfScale
     * holds its value at the start of the pinch.
     */
    private double scaleOfScale = 0.3;
    private double startScaleOfScale = 0.3f;

    /**
     * xx_bitmap/yy_bitmap are the bitmap's centre on screen, dx_bitmap/dy_bitmap are (origin minus
     * centre) in point units, and x_bitmap/y_bitmap are their negations.
     */
    private float x_bitmap, y_bitmap, xx_bitmap, yy_bitmap, dx_bitmap, dy_bitmap;
    private float x_centerPoint;
    private float y_centerPoint;

    /**
     * True from the end of a pinch until the next ACTION_DOWN, so the finger left on the screen
     * cannot pan. It starts true, so panning needs a fresh touch.
     */
    private Boolean endTwoPoint = true;

    /**
     * Cached by getHeightTextSize; -1 means it has not been measured yet.
     */
    private int heightTextSize = -1;
    /**
     * factorSizeFig is the overall size factor handed to setStart. boxSizeProportionally picks
     * zoom-based step sizes (getPar2/getPar3) over the fixed stepChange.
     */
    private float factorSizeFig = 1;
    private boolean boxSizeProportionally = true;
    private float stepChange = 0.01f;

    /**
     * When false, onDraw draws nothing beyond the base View.
     */
    public boolean painted = true;

    /**
     * A value of 1 swaps the X and Y labels in drawTags, drawGrid and the selected-point captions;
     * the value is also passed to each new point.
     */
    public int coordinateSystem = 0; //0-прямая, 1-обратная

    /**
     * True while a finger pans or pinches; the scale labels are white then and gray otherwise.
     */
    Boolean isMovePen = false;

    public ReturnValue returnValue;
    public ReturnHeight returnHeight;
    /**
     * onTouch calls onMove with the raw view coordinates of every touch event before handling it.
     */
    public OnMove onMove;

    public interface ReturnValue {
        public void onValue(double valueX, double valueY);
    }

    public interface ReturnHeight {
        public void onValue(int val);
    }

    public interface OnMove {
        public void onValue(float x, float y);
    }

    public class LibVarParamClass {
        String var = "";

        LibVarParamClass() {
            var = "";
        }
    }

    /**
     * Constructor for an Activity host; getHeightTextSize reads the display size through MainAct.
     * A long click selects the vertex under the finger.
     */
    public DrawLineValueVerHorClassMM(Activity fragment, Context context, LibTypes.MyClassPoints points, String cap_s, String cap_l) {
        super(context);
        MainAct = fragment;
        CreateBitmaps();

        this.points = points;
        this.caption = cap_s;
        this.UnitOfMeasure = cap_l;

        setOnTouchListener(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long click that comes after the finger has moved is ignored, so a pan does not
                // also select a vertex.
                if (isMove) {
                    return false;
                }
                // Returning true consumes the long click only when a vertex was found and
                // selected.
                if (setFindPoint()) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Constructor for a Fragment host; getHeightTextSize then goes through the fragment's
     * activity, so the fragment must be attached before the first draw. Setting a click listener
     * also makes the view clickable.
     */
    public DrawLineValueVerHorClassMM(Fragment fragment, Context context, LibTypes.MyClassPoints points, String cap_s, String cap_l) {
        super(context);
        MainFrag = fragment;
        CreateBitmaps();

        this.points = points;
        this.caption = cap_s;
        this.UnitOfMeasure = cap_l;

        setOnTouchListener(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isMove) {
                    return false;
                }
                if (setFindPoint()) {
                    return true;
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });
    }

    /**
     * The threshold is the text size divided by 17, with integer division; with a text size of 80
     * it is 4 px. moveScale updates moveXB/moveYB after each call, so only the step from the
     * previous event counts, not the distance from the start.
     */
    private Boolean getIsMove() {
        int depth = getHeightTextSize() / 17;
        return ((Math.abs(moveXB - moveX) > depth)
                | (Math.abs(moveYB - moveY) > depth));
    }

    public void setCaption(String caption) {
        this.caption = caption;
        invalidate();
    }

    public void setFactorSizeFig(float value) {
        factorSizeFig = value;
    }

    public float getFactorSizeFig() {
        return factorSizeFig;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Сменить начальный цвет кисти
     */
    public void setColorScale(int color) {
        this.colorScale = color;
    }

    /**
     * Получить масштаб координатной сетки
     */
    public double getScaleOfScale() {
        return scaleOfScale;
    }

    /**
     * Установить масштаб координатной сетки
     */
    public void setScaleOfScale(double vScaleOfScale) {
        scaleOfScale = vScaleOfScale;
    }

    /**
     * Установить позицию курсора Y
     */
    public void setValueControlY(Boolean invalidate) {
        // Puts the origin back so that the grid point at the view centre stays there after a scale
        // change. Example: height 1000, y_move 700, scale 0.3 gives y_userPoint 666.7; at scale
        // 0.6, y_move becomes 666.7 * 0.6 + 500 = 900.
        y_move = y_userPoint * (float) scaleOfScale + getHeight() / 2;
        if (invalidate) invalidate();
    }

    /**
     * Установить позицию курсора X
     */
    public void setValueControlX(Boolean invalidate) {
        x_move = x_userPoint * (float) scaleOfScale + getWidth() / 2;
        if (invalidate) invalidate();
    }

    /**
     * Установить позицию ползунка на графике X
     */
    public void setValueControlUX(float value) {
        // Stores the origin's offset from the centre in point units, taken from x_move and the
        // view width; pan moves and taps call it so that the next pinch zooms around the view
        // centre.
        x_userPoint = (x_move - getWidth() / 2) / (float) (scaleOfScale);
    }

    /**
     * Установить позицию ползунка на графике Y
     */
    public void setValueControlUY(float value) {
        y_userPoint = (y_move - getHeight() / 2) / (float) (scaleOfScale);
    }

    /**
     * Установить позицию курсора Y
     */
    public void setValuePosY(double value, Boolean PlusPos) {
        // With PlusPos the value is taken relative to the view centre. y_up is also set, so the
        // next pan continues from the new origin.
        if (PlusPos) value = value + getHeight() / 2;
        y_move = (float) value;
        y_up = y_move;
    }

    /**
     * Получить позицию курсора Y
     */
    public double getValuePosY() {
        return y_move;
    }

    /**
     * Установить позицию курсора X
     */
    public void setValuePosX(double value, Boolean PlusPos) {
        // Same as setValuePosY along X; x_userPoint is not refreshed here, so a following pinch
        // recentres from the last stored offset.
        if (PlusPos) value = value + getWidth() / 2;
        x_move = (float) value;
        x_up = x_move;
    }

    /**
     * Получить позицию курсора X
     */
    public double getValuePosX() {
        return x_move;
    }

    /**
     * Отображать нумерацию точек??
     */
    public void setShowNumber(boolean value) {
        showNumber = value;
        invalidate();
    }

    /**
     * Отображать длину линии??
     */
    public void setShowSizeLen(boolean value) {
        showSizeLen = value;
        invalidate();
    }

    /**
     * Отображать точки??
     */
    public void setShowPoint(boolean value) {
        showPoint = value;
        invalidate();
    }

    /**
     * Пропорциональное изменение размеров
     */
    public void setBoxSizeProportionally(boolean value) {
        boxSizeProportionally = value;
        invalidate();
    }

    /**
     * Шаг изменения размера
     */
    public void setStepChange(float value) {
        stepChange = value;
        invalidate();
    }

    /**
     * Задать масштаб
     */
    public void setCoefficient(float value) {
        // A value of 1 gives the default 0.3 and 2 gives 0.6. Unlike a pinch, the origin is not
        // recomputed, so the view zooms around the origin.
        scaleOfScale = (double) value * 0.3;
        invalidate();
    }

    /**
     * Сдвинуть точку с номером num
     * по X и Y
     */
    public void add_del_XY_Point(int num, int XP, int YP) {
        // Each unit of XP or YP moves the vertex by 0.1 point units; a negative index is treated
        // as 0. Y is set before X, each relative to the start offset.
        if (num < 0) num = 0;
        points.areaPoints.get(num).setY(
                points.areaPoints.get(num).getY() + (double) YP * 0.1,
                points.startY);
        points.areaPoints.get(num).setX(
                points.areaPoints.get(num).getX() + (double) XP * 0.1,
                points.startX);
    }

    /**
     * Сдвинуть выбранную точку
     * по X и Y
     */
    public void add_del_XY_SelPoint(int XP, int YP) {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        add_del_XY_Point(num, XP, YP);
    }

    /**
     * Сдвинуть точку по оси X (влево)
     */
    public void delXPoint() {
        // The step is getPar2 truncated to int. With proportional sizing at scale 0.3 it is 33,
        // which moves 3.3 units; with a fixed stepChange of 0.01 it is 10, which moves 1.0 unit.
        add_del_XY_SelPoint((int) getPar2() * (-1), 0);
    }

    /**
     * Сдвинуть точку по оси X (вправо)
     */
    public void addXPoint() {
        add_del_XY_SelPoint((int) getPar2() * 1, 0);
    }

    /**
     * Сдвинуть точку по оси Y (вниз)
     */
    public void delYPoint() {
        add_del_XY_SelPoint(0, (int) getPar2() * (-1));
    }

    /**
     * Сдвинуть точку по оси Y (вверх)
     */
    public void addYPoint() {
        add_del_XY_SelPoint(0, (int) getPar2() * 1);
    }

    /**
     * Удлинить выбранную сторону,
     * сдвигая выбранную точку
     */
    public void addSize() {
        // Moves the selected vertex along the edge toward its next vertex, which stays fixed, so
        // the edge gets longer.
        double xx1, xy1;
        double xx2, xy2;
        double xxx, xyx;
        int num, num2;

        num = getSelectedPointPos();
        if (num < 0) num = 0;
        num2 = num + 1;
        if (num2 >= points.areaPoints.size()) {
            num2 = 0;
        }

        xx1 = points.areaPoints.get(num2).getX();
        xy1 = points.areaPoints.get(num2).getY();

        xx2 = points.areaPoints.get(num).getX();
        xy2 = points.areaPoints.get(num).getY();

        xxx = 0;
        xyx = 0;
        // Taken together, the four sign cases always give xx2 - xx1, the signed X run from the
        // fixed vertex to the moved one; the Y block below does the same.
        if ((xx1 >= 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) - Math.abs(xx1);
        }
        if ((xx1 < 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) - Math.abs(xx1));
        }
        if ((xx1 < 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) + Math.abs(xx1);
        }
        if ((xx1 >= 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) + Math.abs(xx1));
        }

        if ((xy1 >= 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) - Math.abs(xy1);
        }
        if ((xy1 < 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) - Math.abs(xy1));
        }
        if ((xy1 < 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) + Math.abs(xy1);
        }
        if ((xy1 >= 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) + Math.abs(xy1));
        }

        // c is the current edge length. If the two vertices coincide, c is 0 and the quotients
        // below are NaN.
        double c = Math.sqrt(Math.pow(xxx, 2.0) + Math.pow(xyx, 2.0));

        // New position = fixed + run * (1 + step/(5c)), so the edge grows by step/5 units.
        // Example: fixed (0,0), moved (30,40), c 50, step 33 gives (33.96, 45.28), a length of
        // 56.6.
        points.areaPoints.get(num).setX(xx1 + xxx + xxx * (double) (int) getPar2() / (c * 5.0), points.startX);
        points.areaPoints.get(num).setY(xy1 + xyx + xyx * (double) (int) getPar2() / (c * 5.0), points.startY);
    }

    /**
     * Укоротить выбранную сторону,
     * сдвигая выбранную точку
     */
    public void delSize() {
        // Mirror of addSize: the selected vertex moves toward the next vertex by step/5 units and
        // passes beyond it once step/5 is larger than the edge length.
        double xx1, xy1;
        double xx2, xy2;
        double xxx, xyx;
        int num, num2;

        num = getSelectedPointPos();
        if (num < 0) num = 0;
        num2 = num + 1;
        if (num2 >= points.areaPoints.size()) {
            num2 = 0;
        }

        xx1 = points.areaPoints.get(num2).getX();
        xy1 = points.areaPoints.get(num2).getY();

        xx2 = points.areaPoints.get(num).getX();
        xy2 = points.areaPoints.get(num).getY();

        xxx = 0;
        xyx = 0;
        if ((xx1 >= 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) - Math.abs(xx1);
        }
        if ((xx1 < 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) - Math.abs(xx1));
        }
        if ((xx1 < 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) + Math.abs(xx1);
        }
        if ((xx1 >= 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) + Math.abs(xx1));
        }

        if ((xy1 >= 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) - Math.abs(xy1);
        }
        if ((xy1 < 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) - Math.abs(xy1));
        }
        if ((xy1 < 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) + Math.abs(xy1);
        }
        if ((xy1 >= 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) + Math.abs(xy1));
        }

        double c = Math.sqrt(Math.pow(xxx, 2.0) + Math.pow(xyx, 2.0));

        points.areaPoints.get(num).setX(xx1 + xxx - xxx * (double) (int) getPar2() / (c * 5.0), points.startX);
        points.areaPoints.get(num).setY(xy1 + xyx - xyx * (double) (int) getPar2() / (c * 5.0), points.startY);
    }

    /**
     * Удлинить выбранную сторону,
     * сдвигая следующую точку
     */
    public void addSizeR() {
        // Keeps the selected vertex fixed and moves the next vertex (wrapping to 0) outward along
        // the edge by step/5 units.
        double xx1, xy1;
        double xx2, xy2;
        double xxx, xyx;
        int num, num2;

        num = getSelectedPointPos();
        if (num < 0) num = 0;
        num2 = num + 1;
        if (num2 >= points.areaPoints.size()) {
            num2 = 0;
        }

        xx1 = points.areaPoints.get(num).getX();
        xy1 = points.areaPoints.get(num).getY();

        xx2 = points.areaPoints.get(num2).getX();
        xy2 = points.areaPoints.get(num2).getY();

        xxx = 0;
        xyx = 0;
        if ((xx1 >= 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) - Math.abs(xx1);
        }
        if ((xx1 < 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) - Math.abs(xx1));
        }
        if ((xx1 < 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) + Math.abs(xx1);
        }
        if ((xx1 >= 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) + Math.abs(xx1));
        }

        if ((xy1 >= 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) - Math.abs(xy1);
        }
        if ((xy1 < 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) - Math.abs(xy1));
        }
        if ((xy1 < 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) + Math.abs(xy1);
        }
        if ((xy1 >= 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) + Math.abs(xy1));
        }

        double c = Math.sqrt(Math.pow(xxx, 2.0) + Math.pow(xyx, 2.0));

        points.areaPoints.get(num2).setX(xx1 + xxx + xxx * (double) (int) getPar2() / (c * 5.0), points.startX);
        points.areaPoints.get(num2).setY(xy1 + xyx + xyx * (double) (int) getPar2() / (c * 5.0), points.startY);
    }

    /**
     * Укоротить выбранную сторону,
     * сдвигая следующую точку
     */
    public void delSizeR() {
        // Keeps the selected vertex fixed and pulls the next vertex inward along the edge by
        // step/5 units.
        double xx1, xy1;
        double xx2, xy2;
        double xxx, xyx;
        int num, num2;

        num = getSelectedPointPos();
        if (num < 0) num = 0;
        num2 = num + 1;
        if (num2 >= points.areaPoints.size()) {
            num2 = 0;
        }

        xx1 = points.areaPoints.get(num).getX();
        xy1 = points.areaPoints.get(num).getY();

        xx2 = points.areaPoints.get(num2).getX();
        xy2 = points.areaPoints.get(num2).getY();

        xxx = 0;
        xyx = 0;
        if ((xx1 >= 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) - Math.abs(xx1);
        }
        if ((xx1 < 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) - Math.abs(xx1));
        }
        if ((xx1 < 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) + Math.abs(xx1);
        }
        if ((xx1 >= 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) + Math.abs(xx1));
        }

        if ((xy1 >= 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) - Math.abs(xy1);
        }
        if ((xy1 < 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) - Math.abs(xy1));
        }
        if ((xy1 < 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) + Math.abs(xy1);
        }
        if ((xy1 >= 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) + Math.abs(xy1));
        }

        double c = Math.sqrt(Math.pow(xxx, 2.0) + Math.pow(xyx, 2.0));

        points.areaPoints.get(num2).setX(xx1 + xxx - xxx * (double) (int) getPar2() / (c * 5.0), points.startX);
        points.areaPoints.get(num2).setY(xy1 + xyx - xyx * (double) (int) getPar2() / (c * 5.0), points.startY);
    }

    /**
     * Уменьшить размер полигона
     */
    public void delSizeAll() {
        // The step is getPar3: 0.003/scale when proportional (0.01 at scale 0.3), or stepChange
        // otherwise. The factor stops at 0, and every vertex is rescaled from it through setStart.
        factorSizeFig = factorSizeFig - this.getPar3();
        if (factorSizeFig < 0) factorSizeFig = 0;
        for (int n = 0; n <= points.areaPoints.size() - 1; n++) {
            points.areaPoints.get(n).setStart(factorSizeFig, points.startX, points.startY);
        }
    }

    /**
     * Увеличить размер полигона
     */
    public void addSizeAll() {
        // No upper bound is applied; each press adds getPar3 and rescales every vertex from the
        // start offset.
        factorSizeFig = factorSizeFig + this.getPar3();
        for (int n = 0; n <= points.areaPoints.size() - 1; n++) {
            points.areaPoints.get(n).setStart(factorSizeFig, points.startX, points.startY);
        }
    }

    /**
     * Вернуть полигону изначальный размер 1:1
     */
    public void nullSizeAll() {
        // Resets the factor to 1 and rescales every vertex from the start offset.
        factorSizeFig = 1.0f;
        for (int n = 0; n <= points.areaPoints.size() - 1; n++) {
            points.areaPoints.get(n).setStart(factorSizeFig, points.startX, points.startY);
        }
    }

    /**
     * Получить длину выбранной линии
     */
    public double getLenSelected() {
        // Length of the edge from the selected vertex, or vertex 0, to the next vertex, wrapping
        // to 0.
        int num, num2;
        num = getSelectedPointPos();
        if (num < 0) num = 0;
        num2 = num + 1;
        if (num2 >= points.areaPoints.size()) {
            num2 = 0;
        }
        return LibGeometry.lengthOfALine(
                points.areaPoints.get(num).getX(),
                points.areaPoints.get(num).getY(),
                points.areaPoints.get(num2).getX(),
                points.areaPoints.get(num2).getY()
        );
    }

    /**
     * Задать длину выбранной линии
     * если forwardLine:
     * - сдвигать выбранную точку
     * иначе:
     * - сдвигать следующую точку
     */
    public void setSelectedLen(double newLine, Boolean forwardLine) {
        double xx1, xy1;
        double xx2, xy2;
        double xxx, xyx;
        int num, num2;

        // With forwardLine the next vertex is the fixed anchor and the selected vertex moves;
        // otherwise the selected vertex is the anchor and the next vertex moves.
        if (forwardLine == true) {
            num2 = getSelectedPointPos();
            if (num2 < 0) num2 = 0;
            num = num2 + 1;
            if (num >= points.areaPoints.size()) {
                num = 0;
            }
        } else {
            num = getSelectedPointPos();
            if (num < 0) num = 0;
            num2 = num + 1;
            if (num2 >= points.areaPoints.size()) {
                num2 = 0;
            }
        }

        xx1 = points.areaPoints.get(num).getX();
        xy1 = points.areaPoints.get(num).getY();

        xx2 = points.areaPoints.get(num2).getX();
        xy2 = points.areaPoints.get(num2).getY();

        xxx = 0;
        xyx = 0;
        if ((xx1 >= 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) - Math.abs(xx1);
        }
        if ((xx1 < 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) - Math.abs(xx1));
        }
        if ((xx1 < 0) & (xx2 >= 0)) {
            xxx = Math.abs(xx2) + Math.abs(xx1);
        }
        if ((xx1 >= 0) & (xx2 < 0)) {
            xxx = -(Math.abs(xx2) + Math.abs(xx1));
        }

        if ((xy1 >= 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) - Math.abs(xy1);
        }
        if ((xy1 < 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) - Math.abs(xy1));
        }
        if ((xy1 < 0) & (xy2 >= 0)) {
            xyx = Math.abs(xy2) + Math.abs(xy1);
        }
        if ((xy1 >= 0) & (xy2 < 0)) {
            xyx = -(Math.abs(xy2) + Math.abs(xy1));
        }

        double c = Math.sqrt(Math.pow(xxx, 2.0) + Math.pow(xyx, 2.0));

        // The moved vertex is placed at anchor + run * (100 * newLine / c), so the edge becomes
        // exactly 100 * newLine units long in the same direction. Example: newLine 2.5 gives 250
        // units. Coinciding vertices make c zero.
        points.areaPoints.get(num2).setX(xx1 + xxx * (100.0 * newLine / c), points.startX);
        points.areaPoints.get(num2).setY(xy1 + xyx * (100.0 * newLine / c), points.startY);
    }

    /**
     * Задать точку x координатной сетки
     * в сотых частях метра
     */
    public double convertMapXPointX(double Xp) {
        // Turns a grid value into screen pixels: value * scale * 100. Example: 2 at scale 0.3
        // gives 60 px.
        return Xp * scaleOfScale * 100;
    }

    /**
     * Задать точку y координатной сетки
     * в сотых частях метра
     */
    public double convertMapYPointY(double Yp) {
        return Yp * scaleOfScale * 100;
    }

    /**
     * Получить выбранную точку полигона по X
     * в сотых частях
     */
    public double getSelectedX() {
        // Returns getX100 of the selected vertex, or of vertex 0 when none is selected.
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        return points.areaPoints.get(num).getX100();
    }

    /**
     * Получить выбранную точку полигона по Y
     * в сотых частях
     */
    public double getSelectedY() {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        return points.areaPoints.get(num).getY100();
    }

    /**
     * Задать выбранную точку полигона по X
     * в сотых частях
     */
    public void setSelectedX(double x) {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        // The argument is multiplied by 100 before setX, so it is given in hundreds of point
        // units.
        points.areaPoints.get(num).setX(x * 100.0, points.startX);
    }

    /**
     * Задать выбранную точку полигона по Y
     * в сотых частях
     */
    public void setSelectedY(double y) {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        points.areaPoints.get(num).setY(y * 100.0, points.startY);
    }

    /**
     * Получить долготу выбранной точки полигона
     */
    public double getSelectedLo() {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        return points.areaPoints.get(num).getLo();
    }

    /**
     * Получить широту выбранной точки полигона
     */
    public double getSelectedLa() {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        return points.areaPoints.get(num).getLa();
    }

    /**
     * Задать выбранную точку полигона по Долгота
     * в сотых частях
     */
    public void setSelectedLo(double Lo) {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        // The argument is multiplied by 100 before setLo; the vertex is the selected one, or
        // vertex 0.
        points.areaPoints.get(num).setLo(Lo * 100.0);
    }

    /**
     * Задать выбранную точку полигона по Широта
     * в сотых частях
     */
    public void setSelectedLa(double La) {
        int num = getSelectedPointPos();
        if (num < 0) num = 0;
        points.areaPoints.get(num).setLa(La * 100.0);
    }

    /**
     * Показать или скрыть схему под графиком
     */
    public void setShowSchema(Boolean value) {
        // Recomputes the bitmap scale from the stored ratio, so the bitmap appears at its size
        // relative to the current grid zoom.
        drawingSchema = value;
        scaleOfScaleBMP = (float) (scaleOfScale * deltaScaleOfScaleBMP);
        invalidate();
    }

    /**
     * Получить состояние схемы под графиком. Скрыта или отображается
     */
    public Boolean getShowSchema() {
        return drawingSchema;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One Paint is shared by every helper, and each helper sets its own colour, size and
        // alignment. setColor also resets alpha, which is why the helpers call setAlpha after
        // setColor. Alignment left by one helper carries over to the next.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorScale);

        if (painted) {

            // Печать схемы
            drawSchema(paint, canvas);

            // Печатаем контрольные данные
            paint.setAntiAlias(true);
            paint.setSubpixelText(true);
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setTextSize(getHeightTextSize());

            // Печатаем единицы измерения
            drawUnit(paint, canvas);

            // drawUnit leaves the text size doubled, so it is set back before the grid and scales.
            paint.setTextSize(getHeightTextSize());
            drawGrid(paint, canvas);

            // The translucent bars are drawn after the grid so they tint it, and the scale labels
            // go on top of them.
            drawVerTitle(paint, canvas);
            drawVerScale(paint, canvas);

            drawHorTitle(paint, canvas);
            drawHorScale(paint, canvas);

            drawVerHorTitle(paint, canvas);

            // Печатаем линии полигона
            drawLines(paint, canvas);

            drawTags(paint, canvas);
            drawUserPoint(paint, canvas);

            // Печатаем выбранную точку
            drawValuePoint(paint, canvas);
            drawValueAreaPolygon(paint, canvas);
            drawValueAlphaBetta(paint, canvas);
            drawValuePerimeter(paint, canvas);
        }

    }

    /**
     * Turns a screen y into a point y with the axis pointing up: (y_move - y) / scale.
     */
    private double getTouchY(double value) {
        return (y_move - value) / scaleOfScale;
    }

    /**
     * Turns a screen x into a point x: (x - x_move) / scale. Example: origin 500, touch 560, scale
     * 0.3 gives 200.
     */
    private double getTouchX(double value) {
        return -((double) x_move - value) / scaleOfScale;
    }

    public double getYPosBitmap() {
        return (double) yy_bitmap;
    }

    public double getXPosBitmap() {
        return (double) xx_bitmap;
    }

    public void setYPosBitmap(float value) {
        // Places the bitmap centre at a screen position and stores its offset from the origin in
        // point units, which moveBMP mode keeps from then on.
        yy_bitmap = value;
        dy_bitmap = (y_move - yy_bitmap) / (float) (scaleOfScale);
        invalidate();
    }

    public void setXPosBitmap(float value) {
        xx_bitmap = value;
        dx_bitmap = (x_move - xx_bitmap) / (float) (scaleOfScale);
        invalidate();
    }

    private float getXYDraw(double value) {
        return (float) (value * scaleOfScale + x_move);
    }

    /**
     * Разрешить или запретить перемещать схему под графиком
     */
    public void setMoveBMP(Boolean value) {
        moveBMP = value;
        invalidate();
    }

    /**
     * Переключить перемещение схемы под графиком
     */
    public void setMoveBMP() {
        // Flips the current mode and repaints.
        setMoveBMP(!moveBMP);
    }

    /**
     * Разрешено ли перемещение схемы
     */
    public Boolean getMoveBMP() {
        return moveBMP;
    }

    /**
     * Пересчитать позицию и масштаб схемы
     */
    private void setPosSchema() {
        // Nothing is updated while the bitmap is hidden.
        if (drawingSchema == false) return;

        // In tied mode the stored offset is the fixed quantity. In free mode the offset is taken
        // again from the fixed screen centre, so later switching to tied mode starts from where
        // the bitmap is seen.
        if (moveBMP == true) {
            y_bitmap = (float) (-1.0 * dy_bitmap);
            x_bitmap = (float) (-1.0 * dx_bitmap);
        } else {
            dy_bitmap = (y_move - yy_bitmap) / (float) (scaleOfScale);
            dx_bitmap = (x_move - xx_bitmap) / (float) (scaleOfScale);
        }

        // Tied mode scales the bitmap with the grid through the stored ratio; free mode keeps the
        // bitmap scale and updates the ratio.
        if (moveBMP == true) {
            scaleOfScaleBMP = (float) (scaleOfScale * deltaScaleOfScaleBMP);
        } else {
            deltaScaleOfScaleBMP = scaleOfScaleBMP / scaleOfScale;
        }


        // The screen centre is rebuilt last, from the origin and offset just prepared. Example:
        // origin 500, offset -100, scale 0.3 gives a centre at 470.
        if (moveBMP == true) {
            yy_bitmap = y_move + y_bitmap * (float) scaleOfScale;
            xx_bitmap = x_move + x_bitmap * (float) scaleOfScale;
        }

    }

    /**
     * Масштаб картинки
     */
    public double getValueOfScaleBMP() {
        return scaleOfScaleBMP;
    }

    /**
     * Масштаб картинки
     */
    public void setValueOfScaleBMP(double value) {
        // Updating the ratio keeps this size relative to the grid when the bitmap is tied to it.
        scaleOfScaleBMP = value;
        deltaScaleOfScaleBMP = value / scaleOfScale;
        invalidate();
    }

    /**
     * Печатаем схему
     */
    private void drawSchema(Paint paint, Canvas canvas) {
        // Reads the bitmap centre only after setPosSchema has brought it up to date for the
        // current origin and scale.
        if (drawingSchema == false) return;

        setPosSchema();

        float y_bitmapD = yy_bitmap;
        float x_bitmapD = xx_bitmap;
        float dx_bitmapD = mBitmapSchema.getWidth();
        float dy_bitmapD = mBitmapSchema.getHeight();

        Rect src = new Rect(0, 0, (int) dx_bitmapD, (int) dy_bitmapD);
        // The destination is centred on the bitmap centre and sized by bitmap size *
        // scaleOfScaleBMP. Example: 500 px at 3.0 gives a 1500 px square. The centre is truncated
        // to whole pixels first.
        RectF dst = new RectF(
                (int) x_bitmapD - (float) ((double) mBitmapSchema.getWidth() * scaleOfScaleBMP) / 2.0f,
                (int) y_bitmapD - (float) ((double) mBitmapSchema.getHeight() * scaleOfScaleBMP) / 2.0f,
                (int) x_bitmapD + (float) ((double) mBitmapSchema.getWidth() * scaleOfScaleBMP) / 2.0f,
                (int) y_bitmapD + (float) ((double) mBitmapSchema.getHeight() * scaleOfScaleBMP) / 2.0f);

        canvas.drawBitmap(mBitmapSchema, src, dst, paint);

    }

    /**
     * Печатаем площадь полигона
     */
    private void drawValueAreaPolygon(Paint paint, Canvas canvas) {
        Rect r = new Rect();
        // Info rows start just right of the left bar, whose width is 3 text sizes, and rows are
        // 2/3 of a text size apart; the area uses the third row.
        int x_d = getHeightTextSize() * 3 + 10;
        int y_d = getHeightTextSize() * 2 / 3;

        double areaPolygon = LibGeometry.areaPolygon(points.areaPoints);

        // Three decimals with locale grouping separators.
        String val_s = "S = " + String.format("%1$,.3f", areaPolygon);
        paint.getTextBounds(val_s, 0, val_s.length(), r);
        paint.setColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        // getTextBounds measures from a baseline at 0, with top negative, so adding the row's
        // baseline offset to top and bottom puts the backing box around the drawn text.
        r.left = x_d - 4;
        r.right += x_d + 0;
        r.top += y_d * 3 - 0;
        r.bottom += y_d * 3 + 4;
        canvas.drawRect(r, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.YELLOW);
        canvas.drawText(String.valueOf(val_s), x_d, y_d * 3 + 4, paint);
    }


    /**
     * Печатаем угол при выбранной точке
     */
    private void drawValueAlphaBetta(Paint paint, Canvas canvas) {
        Rect r = new Rect();
        int x_d = getHeightTextSize() * 3 + 10;
        int y_d = getHeightTextSize() * 2 / 3;

        double alphaBetta1, alphaBetta2;
        alphaBetta1 = getSelectedPointAlphaBetta();
        // Shows the angle at the selected vertex and its complement to 360, each rounded to 3
        // decimals; 0 is shown when no vertex is selected or there are fewer than 3 vertices.
        alphaBetta2 = LibMath.round(360.0 - alphaBetta1, 3);

        String val_s = "α/β = " + String.valueOf(alphaBetta1) + "°" + " / " + String.valueOf(alphaBetta2) + "°";
        paint.getTextBounds(val_s, 0, val_s.length(), r);
        paint.setColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        r.left = x_d - 4;
        r.right += x_d + 0;
        r.top += y_d * 4 + 1;
        r.bottom += y_d * 4 + 5;
        canvas.drawRect(r, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.YELLOW);
        canvas.drawText(String.valueOf(val_s), x_d, y_d * 4 + 5, paint);
    }

    /**
     * Печатаем периметр полигона
     */
    private void drawValuePerimeter(Paint paint, Canvas canvas) {
        Rect r = new Rect();
        int x_d = getHeightTextSize() * 3 + 10;
        int y_d = getHeightTextSize() * 2 / 3;

        // The perimeter is drawn on the fifth row with the same translucent backing box.
        double areaPerimeter = LibGeometry.areaPerimeter(points.areaPoints);

        String val_s = "P == " + String.valueOf(areaPerimeter);
        paint.getTextBounds(val_s, 0, val_s.length(), r);
        paint.setColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        r.left = x_d - 4;
        r.right += x_d + 0;
        r.top += y_d * 5 + 3;
        r.bottom += y_d * 5 + 7;
        canvas.drawRect(r, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.YELLOW);
        canvas.drawText(String.valueOf(val_s), x_d, y_d * 5 + 7, paint);
    }

    /**
     * Draws the selected vertex's x and y captions on rows 1 and 2 under one box as wide as the
     * wider string; the captions are empty when nothing is selected.
     */
    private void drawValuePoint(Paint paint, Canvas canvas) {
        Rect r1 = new Rect();
        Rect r2 = new Rect();

        int x_d = getHeightTextSize() * 3 + 10;
        int y_d = getHeightTextSize() * 2 / 3;

        String val_x = "x = " + getSelectedPointCaptionX();
        String val_y = "y = " + getSelectedPointCaptionY();

        paint.getTextBounds(val_x, 0, val_x.length(), r1);
        paint.getTextBounds(val_y, 0, val_y.length(), r2);

        int w = Math.max(r1.right, r2.right);

        paint.setColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        r1.left = x_d - 4;
        r1.right = w + x_d + 0;
        r1.top += y_d - 2;
        r1.bottom = r2.bottom + y_d * 2 + 2;
        canvas.drawRect(r1, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.YELLOW);
        canvas.drawText(String.valueOf(val_x), x_d, y_d * 1 + 1, paint);
        canvas.drawText(String.valueOf(val_y), x_d, y_d * 2 + 2, paint);
    }

    /**
     * The value is measured once and cached: 1/30 of the larger display side, for example 80 for a
     * 2400x1080 display. Every layout size and the touch hit box derive from it.
     */
    private int getHeightTextSize() {
        if (heightTextSize > 0) return heightTextSize;
        Display display;
        if (MainAct == null)
            display = MainFrag.getActivity().getWindowManager().
                    getDefaultDisplay();
        else
            display = MainAct.getWindowManager().
                    getDefaultDisplay();

        Point s = new Point();
        display.getSize(s);
        int w = s.x; int h = s.y;
        heightTextSize = (w > h ? w : h) / 30;
        return heightTextSize;
    }

    private void drawMark(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        paint.setColor(Color.YELLOW);
        canvas.drawCircle(10 + 10, height / 2, 5, paint);
        canvas.drawLine(10 + 10, height / 2, width - 10, height / 2, paint);
    }

    private void CreateBitmaps() {
        mBitmapSchema = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
    }


    /**
     * Draws the unit caption at twice the text size in near-black, with its baseline 30 px above
     * the bottom edge.
     */
    private void drawUnit(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        Rect r = new Rect();
        r.left = getHeightTextSize() / 5;
        r.right = getWidth();
        r.top = height - 30;
        r.bottom = height;
        paint.setTextSize(getHeightTextSize() * 2);
        paint.setColor(0xFF0A0A0A);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(UnitOfMeasure, r.left, r.top, paint);
    }

    /**
     * Округлить значение
     * до ближайшего целого
     */
    private double roundOne(double value) {
        // Rounds half away from zero by truncating and then fixing the remainder: 2.5 gives 3,
        // -2.5 gives -3, and 2.4 gives 2.
        int intValue = (int) value;
        double newValue = (double) intValue;
        double Difference = value - newValue;

        if (Difference >= 0.5)
            newValue = intValue + 1;
        else if (Difference <= -0.5)
            newValue = intValue - 1;

        return newValue;
    }

    /**
     * Множитель сетки координат
     */
    private float getPar1() {
        // Picks the multiplier for grid spacing: major lines fall every par1 * 100 * scale px.
        // Example: at 0.3, par1 10 gives 300 px; at 0.6, par1 1 gives 60 px.
        float value = 1;

        if (scaleOfScale < 0.05)
            value = 100;
        else if (scaleOfScale < 0.5)
            value = 10;
        else
            value = 1;

        return value;
    }

    /**
     * Step for the vertex and edge nudges: 10/scale when proportional (33.3 at 0.3), so a nudge
     * looks the same size on screen at any zoom, or stepChange * 1000 otherwise.
     */
    private float getPar2() {
        float value = 1;

        if (boxSizeProportionally) {
            value = (float) (10.0 / scaleOfScale);
        } else {
            value = stepChange * 1000;
        }

        return value;
    }

    /**
     * Step for whole-polygon resizing: 0.003/scale when proportional (0.01 at 0.3), or stepChange
     * otherwise.
     */
    private float getPar3() {
        float value = 0.003f;

        if (boxSizeProportionally) {
            value = value / (float) (scaleOfScale);
        } else {
            value = stepChange;
        }

        return value;
    }

    private int getMyAlpha(float RADIUS, float len) {
        int newAlpha = 0;
        if (len <= 0.0f)
            return newAlpha;

        float alphaRange = 240;
        Boolean b = ((len < (RADIUS / 2)) & (len > 0));
        if ((RADIUS > 0) & b) {
            newAlpha = (int) (alphaRange - ((len - 3) * alphaRange / RADIUS));
        }


        return newAlpha;
    }

    /**
     * Labels the major horizontal grid lines along the left bar and draws minor ticks ten to a
     * major step.
     */
    private void drawVerScale(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        int xPos = (int) (getHeightTextSize() * 3);
        int yPos = 0;
        int i = 0;


        double Y = 0;
        double rawY;

        paint.setTextSize(getHeightTextSize() * 2 / 3);
        paint.setTextAlign(Paint.Align.RIGHT);

        if (isMovePen) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.GRAY);
        }

        float par1 = getPar1();

        for (i = 0; i <= height; i++) {
            // Tests every pixel row: the float remainder is truncated, so a row within 1 px of a
            // multiple of the major step counts as a grid line.
            if ((int) ((i - y_move) % (par1 * 100 * scaleOfScale)) == 0) {

                // The value is roughly (row offset)/(100 * scale), using integer division by 10
                // first. Example: 300 px below the origin at 0.3 gives 10, which becomes -10 after
                // polarity; roundOne then snaps it to a multiple of par1.
                Y = (double) ((i - (int) y_move) / 10);
                Y = (Y / scaleOfScale) * Math.pow(10, (-1));
                // значение до смены знака и округления, по нему выделяется нулевая метка
                rawY = Y;
                Y = polarity * Y;
                Y = roundOne(Y / (double) par1);
                Y = Y * (double) par1;

                // rawY is 0 only on the origin row, whose label is drawn yellow before the colour
                // is restored.
                if (rawY == 0) {
                    paint.setColor(Color.YELLOW);
                }

                canvas.drawText(getStringFromNumber(Y), xPos - 12, i + (yPos + 10), paint);
                if (rawY == 0) {
                    if (isMovePen) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.GRAY);
                    }
                }
            }
        }

        // Minor ticks every par1 * 10 * scale px, so ten per major step.
        for (i = 0; i <= height; i++) {
            if ((int) ((i - y_move) % (par1 * 10 * scaleOfScale)) == 0) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(1);
                canvas.drawLine(xPos - 10, i + yPos, xPos, i + yPos, paint);
            }
        }

    }


    private void drawHorScale(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        int xPos = 0;
        int yPos = (int) getHeightTextSize();
        int i = 0;

        double X = 0;
        double rawX;

        paint.setTextSize(getHeightTextSize() * 2 / 3);

        if (isMovePen) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.GRAY);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        float par1 = getPar1();

        for (i = 0; i <= width; i++) {

            if ((int) ((x_move - i) % (par1 * 100 * scaleOfScale)) == 0) {

                // Measured from the origin leftward, so polarity -1 makes values to the right
                // positive.
                X = (double) (((int) x_move - i) / 10);
                X = (X / scaleOfScale) * Math.pow(10, (-1));
                // значение до смены знака и округления, по нему выделяется нулевая метка
                rawX = X;
                X = polarity * X;
                X = roundOne(X / (double) par1);
                X = X * (double) par1;

                if (rawX == 0) {
                    paint.setColor(Color.YELLOW);
                }
                // Labels alternate between two rows by the parity of the value divided by par1, so
                // neighbouring labels do not overlap.
                int delta = Math.abs((int) (X / par1)) % 2;
                canvas.drawText(getStringFromNumber(X), i + xPos,
                        height - yPos * 2 - 3 + yPos * delta,
                        paint);
                if (rawX == 0) {
                    if (isMovePen) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.GRAY);
                    }
                }
            }
        }

        for (i = 0; i <= width; i++) {
            // Both operands are cast to int here; for scales between 0.005 and 5, par1 * 10 *
            // scale is at least 5, so the integer divisor is never zero.
            if ((int) (x_move - i) % (int) (par1 * 10 * scaleOfScale) == 0) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(1);
                canvas.drawLine(i + xPos, height - yPos * 3,
                        i + xPos, height - (yPos * 3 - 10), paint);
            }
        }

    }

    /**
     * Prints the coordinates of the point under the view-centre crosshair: the Y value rotated
     * along the left edge and the X value centred at the bottom.
     */
    private void drawTags(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        String myText_x = "X=";
        String myText_y = "Y=";
        double valueY, valueX;
        int timeSize = getHeightTextSize()/10;

        paint.setTextSize(getHeightTextSize() * 2 / 3);
        paint.setColor(Color.WHITE);

        if (coordinateSystem == 1){
            myText_x = "Y=";
            myText_y = "X=";
        }

        // The rotation is wrapped in save/restore so that later drawing is not rotated.
        canvas.save();
        canvas.rotate(-90, 30, height / 2);

        paint.setTextAlign(Paint.Align.CENTER);
        // Point-space y of the view centre: startY minus (centre row - origin row)/(scale * 100).
        // Example: height 1000, origin at 400, scale 0.3, startY 0 gives 100/30 = -3.33.
        valueY = points.startY - ((double) (height / 2 - y_move) / (scaleOfScale * 100));
        canvas.drawText(
                myText_y + String.format("%1$,.2f", valueY),
                getHeightTextSize()+timeSize, height / 2,
                paint);

        canvas.restore();

        canvas.save();
        paint.setTextAlign(Paint.Align.CENTER);
        // Point-space x of the view centre: startX plus (centre - origin)/(scale * 100).
        valueX = points.startX + ((double) (width / 2 - x_move) / (scaleOfScale * 100));
        canvas.drawText(
                myText_x+String.format("%1$,.2f", valueX),
                width / 2, height - timeSize,
                paint);
        canvas.restore();
    }

    /**
     * Draws the major grid lines across the whole view and marks the origin with a ringed dot.
     */
    private void drawGrid(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        int timeSize = getHeightTextSize() * 4/5;
        float xCenter = 0.0f;
        float yCenter = 0.0f;

        paint.setColor(Color.WHITE);

        float par1 = getPar1();
        int i = 0;

        i = 0;
        while (i <= height) {
            if ((int) ((i - y_move) % (par1 * 100 * scaleOfScale)) == 0) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(1);
                canvas.drawLine(0, i, width, i, paint);
                // The origin is recorded only where a grid line passes through it; if the origin
                // is outside the view, the 0 default stays and the marker is drawn at that edge.
                if ((int) (i - y_move) == 0) {
                    yCenter = i;
                }
            }
            i++;
        }

        i = 0;
        while (i <= width) {
            if ((int) ((x_move - i) % (par1 * 100 * scaleOfScale)) == 0) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(1);
                canvas.drawLine(i, 0, i, height, paint);
                if ((int) (i - x_move) == 0) {
                    xCenter = i;
                }
            }
            i++;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xCenter, yCenter, timeSize/3, paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(xCenter, yCenter, timeSize/5, paint);

        // The start-offset labels next to the origin are drawn only when both startX and startY
        // are non-zero.
        if ((points.startY != 0) & (points.startX != 0)) {
            paint.setTextSize(timeSize);
            paint.setColor(Color.WHITE);

            String myText_x = "X=";
            String myText_y = "Y=";

            if (coordinateSystem == 1){
                myText_x = "Y=";
                myText_y = "X=";
            }


            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setAlpha(150);
            canvas.drawText(
                    myText_y + String.format("%1$,.2f", points.startY),
                    xCenter - timeSize/3, yCenter - timeSize/3,
                    paint);

            paint.setTextAlign(Paint.Align.LEFT);
            paint.setAlpha(150);
            canvas.drawText(
                    myText_x + String.format("%1$,.2f", points.startX),
                    xCenter + timeSize/3, yCenter + timeSize,
                    paint);
        }


    }


    /**
     * Rounds to a whole number and formats it without decimals or grouping.
     */
    private String getStringFromNumber(double value) {
        DecimalFormat myFormatter = new DecimalFormat("##0");
        double Y = LibMath.round(value, 0);
        return myFormatter.format(Y);
    }


    private String getCaptionText() {
        String s = "";
        if (captionLong.equals("")) captionLong = caption;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            s = caption;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            s = captionLong;
        }
        return s;
    }

    /**
     * Draws the fixed crosshair at the view centre; getUserPointX/Y report this position, and
     * drawTags prints its coordinates.
     */
    private void drawUserPoint(Paint paint, Canvas canvas) {
        int newSize = getHeightTextSize() / 2;

        paint.setColor(Color.WHITE);
        paint.setAlpha(100);

        canvas.drawLine(getWidth() / 2 - newSize, getHeight() / 2,
                getWidth() / 2 + newSize, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, getHeight() / 2 - newSize,
                getWidth() / 2, getHeight() / 2 + newSize, paint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                newSize / 2,
                paint);

        paint.setColor(Color.BLACK);
        paint.setAlpha(150);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                newSize / 4,
                paint);


    }

    /**
     * Положение точки на экране по вертикали
     **/
    public double getUserPointY() {
        return getHeight() / 2;
    }

    /**
     * Положение точки на экране по горизонтали
     **/
    public double getUserPointX() {
        return getWidth() / 2;
    }


    /**
     * Translucent vertical bar, 3 text sizes wide, behind the vertical scale; getWithTitles
     * returns the same width.
     */
    private void drawVerTitle(Paint paint, Canvas canvas) {
        int height = getHeight();

        Rect r = new Rect();
        r.left = 0;
        r.right = this.getHeightTextSize() * 3;
        r.top = 0;
        r.bottom = height;
        paint.setColor(0xFF414141);
        paint.setAlpha(100);
        canvas.drawRect(r, paint);

    }

    private void drawHorTitle(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();


        Rect r = new Rect();
        r.left = 0;
        r.right = width;
        r.top = height - this.getHeightTextSize() * 3;
        r.bottom = height;
        paint.setColor(0xFF414141);
        paint.setAlpha(100);
        canvas.drawRect(r, paint);

    }

    public int getWithTitles() {
        return this.getHeightTextSize() * 3;
    }

    /**
     * Opaque black square where the two bars meet, over their overlapping corner.
     */
    private void drawVerHorTitle(Paint paint, Canvas canvas) {
        int height = getHeight();
        int width = getWidth();


        Rect r = new Rect();
        r.left = 0;
        r.right = this.getHeightTextSize() * 3;
        r.top = height - this.getHeightTextSize() * 3;
        r.bottom = height;
        paint.setColor(0xFF414141);
        paint.setColor(Color.BLACK);
        canvas.drawRect(r, paint);

    }


    /**
     * x and y are the screen origin. Each vertex maps to (X * scale + x, y - Y * scale), so point
     * Y grows upward.
     */
    private void drawAreaPoints(Paint paint, Canvas canvas, double x, double y) {
        paint.setStrokeWidth(5.0f);

        int width = getWidth();

        int i, xs;

        // The vertex found by the long click gets a green halo, as do all selected vertices.
        if (findPoint >= 0) {
            paint.setColor(Color.GREEN);
            canvas.drawCircle((float) (points.areaPoints.get(findPoint).getX() * scaleOfScale + x), (float) (y - (points.areaPoints.get(findPoint).getY() * scaleOfScale)), 15, paint);
        }


        for (i = 0; i <= points.areaPoints.size() - 1; i++) {

            if (points.areaPoints.get(i).select) {
                paint.setColor(Color.GREEN);
                canvas.drawCircle((float) (points.areaPoints.get(i).getX() * scaleOfScale + x), (float) (y - (points.areaPoints.get(i).getY() * scaleOfScale)), 15, paint);
            }

            if (points.areaPoints.get(i).select) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.CYAN);
            }

            // Edge i runs to i + 1, and the last edge returns to vertex 0, closing the polygon.
            // The edge that starts at a selected vertex is drawn red.
            xs = i + 1;

            if (xs >= points.areaPoints.size())
                xs = 0;

            canvas.drawLine(
                    (float) (points.areaPoints.get(i).getX() * scaleOfScale + x),
                    (float) (y - (points.areaPoints.get(i).getY() * scaleOfScale)),
                    (float) (points.areaPoints.get(xs).getX() * scaleOfScale + x),
                    (float) (y - (points.areaPoints.get(xs).getY() * scaleOfScale)),
                    paint
            );

            // Печатаем точки поверх линий полигона
            if (showPoint == true) {
                canvas.drawCircle(
                        (float) (points.areaPoints.get(i).getX() * scaleOfScale + x),
                        (float) (y - (points.areaPoints.get(i).getY() * scaleOfScale)),
                        8,
                        paint
                );
            }

        }

        int timeSize = (int) getHeightTextSize();
        // Integer arithmetic: a text size of 80 gives 26 * 2 = 52.
        paint.setTextSize(timeSize / 3 * 2);
        paint.setColor(Color.YELLOW);

        for (i = 0; i <= points.areaPoints.size() - 1; i++) {

            canvas.drawCircle((float) (points.areaPoints.get(i).getX() * scaleOfScale + x),
                    (float) (y - (points.areaPoints.get(i).getY() * scaleOfScale)),
                    5,
                    paint);
            if (showNumber) {
                // Index labels sit 2/3 of a text size right of each vertex.
                drawTextRect(String.valueOf(i),
                        (float) (points.areaPoints.get(i).getX() * scaleOfScale + x + (double) (timeSize * 2 / 3)),
                        (float) (y - points.areaPoints.get(i).getY() * scaleOfScale),
                        timeSize / 4, canvas, paint);
            }
        }

        int d = getHeightTextSize() / 4;

        for (i = 0; i <= points.areaPoints.size() - 1; i++) {
            xs = i + 1;
            if (xs >= points.areaPoints.size())
                xs = 0;

            paint.setSubpixelText(true);
            double c = LibGeometry.lengthOfALine(
                    points.areaPoints.get(i).getX(),
                    points.areaPoints.get(i).getY(),
                    points.areaPoints.get(xs).getX(),
                    points.areaPoints.get(xs).getY()
            );

            // Length labels are drawn at each edge's midpoint, shifted 20 px right.
            double x_d = (points.areaPoints.get(i).getX()
                    + points.areaPoints.get(xs).getX()
            ) * scaleOfScale / 2 + x + 20;
            double y_d = y - (
                    points.areaPoints.get(i).getY()
                            + points.areaPoints.get(xs).getY()
            ) * scaleOfScale / 2;

            if (showSizeLen) {
                drawTextRect(String.valueOf(c), x_d, y_d, d, canvas, paint);
            }
        }
    }

    /**
     * The backing box is centred horizontally on x_d and padded by depth on every side; the text
     * itself is drawn at x_d with the paint's current alignment.
     */
    private void drawTextRect(String val_s, double x_d, double y_d, int depth, Canvas canvas, Paint paint) {
        Rect r = new Rect();
        paint.getTextBounds(val_s, 0, val_s.length(), r);
        int w = (r.right - r.left) / 2;
        r.left = r.left - w - depth + (int) x_d;
        r.right = r.right - w + depth + (int) x_d;
        r.top = r.top - depth + (int) y_d;
        r.bottom = r.bottom + depth + (int) y_d;
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        canvas.drawRect(r, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawText(val_s, (float) x_d, (float) y_d, paint);
    }

    private void clearSelectPoints() {
        int i = 0;
        for (i = 0; i <= (int) points.areaPoints.size() - 1; i++) {
            points.areaPoints.get(findPoint).select = false;
        }
    }

    /**
     * Clears every flag and then selects pos, so at most one vertex stays selected; a pos outside
     * the list leaves none selected.
     */
    private void setSelectPoint(int pos) {
        int i = 0;
        for (i = 0; i <= (int) points.areaPoints.size() - 1; i++) {
            points.areaPoints.get(i).select = false;
            if (pos == i) {
                points.areaPoints.get(i).select = true;
            }
        }
    }

    /**
     * Called on a long click. x_down/y_down come from the ACTION_DOWN that moveScale just handled.
     * A hit makes the following MOVE events drag the vertex through movePoint.
     */
    private boolean setFindPoint() {
        findPoint = getFindPoint();
        if (findPoint >= 0) {
            setSelectPoint(findPoint);
            invalidate();
        }
        return findPoint >= 0;
    }

    private Boolean getFindPoint(int xp, double x, double y) {
        int size = getHeightTextSize();
        // y is negated because point Y grows upward while screen y grows downward.
        y = -y;
        Boolean val = false;

        if (xp == 0) {
            test_y = (int) (y_down - x);
        }

        // x_down/y_down give the touch position relative to the origin in pixels, and x, y are the
        // scaled vertex. A hit lies within one text size on each axis. Example: size 80, vertex
        // (100, 50) at scale 0.3 gives (30, -15); a touch at (50, -40) hits.
        val = (
                (y_down > (y - size)) &
                        (y_down < (y + size)) &
                        (x_down > (x - size)) &
                        (x_down < (x + size))
        );
        return val;
    }

    private int getFindPoint() {
        int val = -1;
        int i = 0;

        // Every vertex is tested, so when hit boxes overlap the highest index wins.
        for (i = 0; i <= points.areaPoints.size() - 1; i++) {
            double x = points.areaPoints.get(i).getX();
            x = x * scaleOfScale;
            double y = points.areaPoints.get(i).getY();
            y = y * scaleOfScale;

            if (getFindPoint(i, x, y)) {
                val = i;
            }
        }

        return val;
    }

    private double getFindPointPosX(int n) {
        if (n < 0) return 0.0;
        if (n >= points.areaPoints.size()) return 0.0;
        return points.areaPoints.get(n).getX();
    }

    private double getFindPointPosY(int n) {
        if (n < 0) return 0.0;
        if (n >= points.areaPoints.size()) return 0.0;
        return points.areaPoints.get(n).getY();
    }

    private double getFindPointPosX() {
        return getFindPointPosX(findPoint);
    }

    private double getFindPointPosY() {
        return getFindPointPosY(findPoint);
    }


    /**
     * Returns the first selected index, or -1 when none is selected.
     */
    private int getSelectedPointPos() {
        int val = -1;
        int i = 0;
        for (i = 0; i <= (int) points.areaPoints.size() - 1; i++) {
            if (points.areaPoints.get(i).select) {
                val = i;
                break;
            }
        }
        return val;
    }

    private double getSelectedPointPosX() {
        int n = getSelectedPointPos();
        if (n < 0) return 0.0;
        if (n >= points.areaPoints.size()) return 0.0;
        return points.areaPoints.get(n).getX100();
    }

    private double getSelectedPointPosY() {
        int n = getSelectedPointPos();
        if (n < 0) return 0.0;
        if (n >= points.areaPoints.size()) return 0.0;
        return points.areaPoints.get(n).getY100();
    }

    private String getSelectedPointCaptionX() {
        int n = getSelectedPointPos();
        if (n < 0) return "";
        if (n >= points.areaPoints.size()) return "";

        // With coordinateSystem 1, the getRy value is shown as x and getRx as y.
        String valxx = String.format("%1$,.2f", points.areaPoints.get(n).getRx());
        if (coordinateSystem == 1)
            valxx = String.format("%1$,.2f", points.areaPoints.get(n).getRy());

        return valxx;
    }

    private String getSelectedPointCaptionY() {
        int n = getSelectedPointPos();
        if (n < 0) return "";
        if (n >= points.areaPoints.size()) return "";

        String valxx = String.format("%1$,.2f", points.areaPoints.get(n).getRy());
        if (coordinateSystem == 1)
            valxx = String.format("%1$,.2f", points.areaPoints.get(n).getRx());

        return valxx;
    }

    /**
     * Получить угол альфа/бетта при выбранной точке
     */
    private double getSelectedPointAlphaBetta() {
        // Needs a selected vertex and at least 3 vertices; otherwise it returns 0.
        int n = getSelectedPointPos();
        if (n < 0) return 0.0;
        if (points.areaPoints.size() < 3) return 0.0;
        if (n >= points.areaPoints.size()) return 0.0;

        // The neighbours wrap, so vertex 0 uses the last vertex as its previous one.
        int n1 = n - 1;
        int n2 = n + 1;
        if (n1 < 0) n1 = (int) (points.areaPoints.size() - 1);
        if (n2 >= points.areaPoints.size()) n2 = 0;

        double Xb, Yb; //Выбранная точка
        double Xa, Ya; //Предыдущая точка
        double Xc, Yc; //Следующая точка

        Xb = points.areaPoints.get(n).getX();
        Yb = points.areaPoints.get(n).getY();

        Xa = points.areaPoints.get(n1).getX();
        Ya = points.areaPoints.get(n1).getY();

        Xc = points.areaPoints.get(n2).getX();
        Yc = points.areaPoints.get(n2).getY();

        //Длина противоположной выбранному углу стороны
        double cc;
        cc = LibGeometry.lengthOfABCLine(Xa, Ya, Xc, Yc);

        //Длина прилежащей выбранному углу стороны сверху
        double bb;
        bb = LibGeometry.lengthOfABCLine(Xb, Yb, Xc, Yc);

        //Длина прилежащей выбранному углу стороны снизу
        double aa;
        aa = LibGeometry.lengthOfABCLine(Xb, Yb, Xa, Ya);

        double alpha;
        // The side opposite the selected vertex goes first, then the two sides that meet at it;
        // the result is rounded to 3 decimals.
        alpha = LibGeometry.getAlphaBetta(cc, bb, aa);

        return LibMath.round(alpha, 3);
    }

    public Boolean getSelectedPoint() {
        if (getSelectedPointPos() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Also resets the start offset to 0, so the next point is converted without an offset.
     */
    public void clearPoints() {
        points.areaPoints.clear();
        points.startX = 0.0;
        points.startY = 0.0;
    }

    /**
     * Inserts the midpoint of the selected edge after the selected vertex, averaging
     * get_load_x/get_load_y. Nothing happens without a selection, and the selection stays on the
     * same vertex.
     */
    public void addFromSelectPoint() {
        int n, n1, n2;

        n = getSelectedPointPos();
        if (n < 0) return;
        n2 = n + 1;
        // For the last vertex n1 becomes the list size, which addPoint appends, so the point lands
        // on the closing edge.
        if (n2 >= points.areaPoints.size()) {
            n1 = n2;
            n2 = 0;
        } else {
            n1 = n;
        }
        addPoint(
                n1,
                (points.areaPoints.get(n).get_load_x() + points.areaPoints.get(n2).get_load_x()) / 2,
                (points.areaPoints.get(n).get_load_y() + points.areaPoints.get(n2).get_load_y()) / 2);
    }

    /**
     * Like addFromSelectPoint, but with no selection it uses the last vertex, and it then selects
     * the new vertex at n + 1.
     */
    public void addFromSelectEndPoint() {
        int n, n1, n2, nx;

        n = getSelectedPointPos();
        if (n < 0) n = points.areaPoints.size() - 1;
        n2 = n + 1;
        nx = points.areaPoints.size();
        if (n2 >= points.areaPoints.size()) {
            n1 = n + 0;
            n2 = 0;
        } else {
            n1 = n + 0;
        }
        addPoint(
                n1,
                (points.areaPoints.get(n).get_load_x() + points.areaPoints.get(n2).get_load_x()) / 2,
                (points.areaPoints.get(n).get_load_y() + points.areaPoints.get(n2).get_load_y()) / 2);
        setSelectPoint(n + 1);
    }

    /**
     * Добавить точку
     */
    public void addPoint() {
        // Appends the midpoint of the closing edge, from the last vertex to vertex 0, using
        // getX/getY.
        addPoint(
                points.areaPoints.size() - 1,
                (points.areaPoints.get(0).getX()
                        + points.areaPoints.get(points.areaPoints.size() - 1).getX()) / 2,
                (points.areaPoints.get(0).getY()
                        + points.areaPoints.get(points.areaPoints.size() - 1).getY()) / 2);
    }

    /**
     * Appends a vertex at the given coordinates.
     */
    public LibTypes.TypicalPoint addPoint(float x, float y) {
        return addPoint(
                points.areaPoints.size() - 1,
                x * 1.0, y * 1.0);
    }

    /**
     * Удалить точку
     */
    public void delPoint() {
        delPoint(points.areaPoints.size() - 1);
    }

    /**
     * The point is built with the current coordinateSystem and converted against the start offset.
     * It goes after index n: appended when n is the last index, the list is empty or n is larger;
     * inserted at n + 1 otherwise, so n = -1 puts it first.
     */
    public LibTypes.TypicalPoint addPoint(int n, double uX, double uY) {
        double x, y;
        x = uX * 1;
        y = uY * 1;
        LibTypes.TypicalPoint tp = new LibTypes.TypicalPoint(x, y, coordinateSystem);
        tp.convertPoint(points.startX, points.startY);
        if (points.areaPoints.size() == 0) {
            points.areaPoints.add(tp);
            return tp;
        }
        if (n == points.areaPoints.size() - 1) {
            points.areaPoints.add(tp);
            return tp;
        }
        if (n < points.areaPoints.size() - 1) {
            points.areaPoints.add(n + 1, tp);
            return tp;
        }
        points.areaPoints.add(tp);
        return tp;
    }

    public void delPoint(int n) {
        points.areaPoints.remove(n);
    }

    public void delSelectedPoint() {
        int n = getSelectedPointPos();
        if (n < 0) return;
        points.areaPoints.remove(n);
    }

    /**
     * With more than one vertex, removes the selected vertex, or the last one when none is
     * selected, and then selects the one before it; removing vertex 0 leaves nothing selected.
     */
    public void delSelectedEndPoint() {
        int n, n1, n2, nx;

        n = getSelectedPointPos();
        if (n < 0) n = (int) points.areaPoints.size() - 1;
        n2 = n + 1;
        nx = points.areaPoints.size();
        if (nx > 1) {
            points.areaPoints.remove(n);
            n1 = n - 1;
            setSelectPoint(n1);
        }
    }

    /**
     * With no selection, pos becomes 0; at the end it wraps to 0.
     */
    public void setNextSelectPoint() {
        int pos = getSelectedPointPos();
        pos = pos + 1;
        if (pos >= points.areaPoints.size())
            pos = 0;
        setSelectPoint(pos);
    }

    public void setPrevSelectPoint() {
        int pos = getSelectedPointPos();
        pos = pos - 1;
        // With no selection, pos is -2, which wraps to the last vertex.
        if (pos < 0)
            pos = (int) (points.areaPoints.size() - 1);
        setSelectPoint(pos);
    }

    private void drawLines(Paint paint, Canvas canvas) {
        drawAreaPoints(paint, canvas, x_move, y_move);
    }

    /**
     * A negative index changes nothing and returns false; otherwise the vertex is moved to the
     * given point coordinates.
     */
    public Boolean setNewPosition(int n, double uX, double uY) {
        Boolean b = true;
        if (n < 0) {
            b = false;
            return b;
        }
        points.areaPoints.get(n).newPosition(
                uX, uY,
                points.startX, points.startY, coordinateSystem);

        return b;
    }

    /**
     * A pinch takes priority; otherwise touches drag the found vertex or pan. Every path returns
     * false, so the event also reaches the View's own handling, which detects the long click.
     */
    public boolean SetOnTouch(LibVarParamClass vrp, MotionEvent event) {
        Boolean onRet = false;
        moveTwoScale(event);

        if (!onRet) {
            if (isTwoScale) {
                invalidate();
                onRet = false;
            } else {
                if (findPoint >= 0) {
                    onRet = movePoint(event);
                } else {
                    onRet = moveScale(event);
                }
            }
        }
        return onRet;
    }

    /**
     * Returns true and repaints for any event with two or more pointers; with fewer it only clears
     * isTwoScale.
     */
    private Boolean moveTwoScale(MotionEvent event) {
        isTwoScale = false;
        if (event.getPointerCount() >= 2) {
            isTwoScale = true;
            float delta2 = 0.0f;

            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                delta2 = (
                        (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2.0)
                                + Math.pow(event.getY(0) - event.getY(1), 2.0))
                );
            }

            // Records the starting finger spacing and scale. The origin is rebuilt from
            // x_userPoint/y_userPoint so zooming is centred on the view.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                delta = (
                        (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2.0)
                                + Math.pow(event.getY(0) - event.getY(1), 2.0))
                );
                startScaleOfScale = scaleOfScale;

                setValueControlX(false);
                setValueControlY(false);
                isMovePen = true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Spreading the fingers by d px adds d / ((int)(5/start) * 100). Example: start
                // 0.3 gives a divisor of 1600, so 400 px adds 0.25 and the scale becomes 0.55.
                scaleOfScale = startScaleOfScale +
                        ((delta2 - delta) /
                                ((int) (5.0 / startScaleOfScale) * 100.0f)
                        );

                // The scale is kept between 0.005 and 5.0 before the origin is recentred.
                if (scaleOfScale < 0.005) scaleOfScale = 0.005f;
                if (scaleOfScale > 5.0) scaleOfScale = 5.0f;

                setValueControlX(false);
                setValueControlY(false);
                isMovePen = true;
            }

            // When a finger lifts, the current origin becomes the base for the next pan.
            // endTwoPoint then blocks the remaining finger's MOVE and UP events in moveScale until
            // a fresh ACTION_DOWN. Clearing findPoint ends any point drag.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                x_up = x_move;
                y_up = y_move;
                delta = delta2;
                endTwoPoint = true;
                findPoint = -1;
                isMovePen = false;
            }
            invalidate();
            return true;
        }
        return false;
    }

    private Boolean moveScale(MotionEvent event) {
        Boolean onRet = false;
        float x, y;

        x = event.getX();
        y = event.getY();
        moveX = x;
        moveY = y;

        switch (event.getAction()) {
            // Saves the finger-to-origin offset so the grid does not jump to the finger.
            // endTwoPoint is cleared here, which enables panning again after a pinch.
            case MotionEvent.ACTION_DOWN:
                endTwoPoint = false;
                x_down = ((x - x_up));
                y_down = ((y - y_up));
                moveXB = moveX;
                moveYB = moveY;
                isMove = false;
                isMovePen = true;

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (endTwoPoint) break;

                // New origin = finger - saved offset = last origin + finger travel. Example: last
                // origin 400, finger from 100 to 160 gives 460.
                x_move = x - x_down;
                y_move = y - y_down;
                isMove = getIsMove();
                isMovePen = true;

                moveXB = x;
                moveYB = y;

                setValueControlUX(x);
                setValueControlUY(y);

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The new origin becomes the base for the next pan; on a tap without movement the
                // centre offset is refreshed as well.
                if (endTwoPoint) break;

                x_up = x_move;
                y_up = y_move;
                moveXB = moveX;
                moveYB = moveY;

                if (!isMove) {
                    setValueControlUX(x);
                    setValueControlUY(y);
                }
                isMove = false;
                isMovePen = false;

                invalidate();
                break;
        }

        return onRet;
    }

    /**
     * The vertex follows the finger directly: the touch is converted to point coordinates through
     * getTouchX/getTouchY.
     */
    private Boolean movePoint(MotionEvent event) {
        double xx, yy;
        Boolean onRet = false;
        float x, y;
        x = event.getX();
        y = event.getY();
        xx = getTouchX(x);
        yy = getTouchY(y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setNewPosition(findPoint, xx, yy);
                invalidate();
                onRet = false;
                break;

            case MotionEvent.ACTION_MOVE:
                setNewPosition(findPoint, xx, yy);
                invalidate();
                onRet = false;
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the finger clears findPoint, so the next gesture pans again.
                findPoint = -1;
                invalidate();
                onRet = false;
                break;
        }
        return onRet;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LibVarParamClass vrp = new LibVarParamClass();
        // Only events for this view are handled; onMove is told of every event before any other
        // handling.
        if (v != this)
            return false;
        float x = event.getX();
        float y = event.getY();

        if (onMove != null)
            onMove.onValue(x, y);

        if (SetOnTouch(vrp, event))
            return true;
        else
            return false;
    }

    public interface LongClickExtMenu {
        void onValueIndex(Context ctx, int index);
    }

}
