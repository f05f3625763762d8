/*
 * Holds a polygon's points and converts them between real coordinates and a local frame of
 * offsets. setMyPointFromText parses comma-separated text with an X,Y or Y,X header into
 * TypicalPoint objects, and getTextFromMyPoints writes them back. convertRealToVirtualPoints picks
 * a rounded origin near the centre of the point set and stores each point's offset from it times
 * 100. convertVirtualToRealPoints maps those offsets back to real values. Each point keeps three
 * related copies: pre_load in input order, load as the real position after any axis swap, and x/y
 * offsets. The setters recompute load and pre_load together, and the origin must be set before
 * offsets are computed or reversed.
 */
package com.fentavik.polygonareacalculator;

import java.util.ArrayList;

public class LibTypes {

    /**
     * Here TypicalPoint is this generic list's type variable, not the nested class with that name;
     * areaPoints binds it to that class.
     */
    public static class MyArrayPoint<TypicalPoint> extends ArrayList<TypicalPoint> {
    }

    /**
     * A point set plus the origin that every point's x/y offsets are measured from;
     * setCenterPoints sets that origin.
     */
    public static class MyClassPoints {
        public double startX;
        public double startY;
        public MyArrayPoint<TypicalPoint> areaPoints;

        MyClassPoints() {
            startX = 0.0;
            startY = 0.0;
            areaPoints = new MyArrayPoint<TypicalPoint>();
        }
    }

    /**
     * A point kept three ways: pre_load as entered, load as the real position after any axis swap,
     * and x/y as the offset from the set's origin times 100 times factor; fx/fy hold that offset
     * at factor 1.
     */
    static class TypicalPoint {
        public Boolean select;
        private double load_x;
        private double load_y;
        /**
         * Zoom applied to fx/fy to get x/y; it starts at 1, and setX/setY keep it unless they are
         * given a positive value.
         */
        private float factor;
        private double rx; // real x
        private double ry; // real y
        private double fx; // unscaled x
        private double fy; // unscaled y
        private double x;
        private double y;
        private double lo; // longitude
        private double la; // latitude
        /**
         * 0 keeps the input order, 1 swaps the axes, and any other code leaves load as it was.
         */
        public int coordinateSystem = 0;
        private double pre_load_x;
        private double pre_load_y;

        TypicalPoint(double x, double y) {
            pre_load_x = x;
            pre_load_y = y;
            setLoad_XYPoint(x, y);
            factor = 1f;
            select = false;
        }

        TypicalPoint(double x, double y, int sc) {
            pre_load_x = x;
            pre_load_y = y;
            setLoad_XYPoint(x, y, sc);
            factor = 1f;
            select = false;
        }

        private void setLoad_XYPoint(double x, double y) {
            // Rounds to three decimals: 12.34567 gives round(12345.67) = 12346, so 12.346.
            load_x = Math.round(x * 1000) / 1000.;
            load_y = Math.round(y * 1000) / 1000.;
        }

        private void setLoad_XYPoint(double x, double y, int sc) {
            coordinateSystem = sc;
            if (sc == 0)
                setLoad_XYPoint(x, y);

            // System 1 swaps the axes: input (5, 7) becomes load_x 7 and load_y 5.
            if (sc == 1)
                setLoad_XYPoint(y, x);
        }

        public void setCoordinateSystem(int sc) {
            // Rebuilds load from pre_load, so only edits that setPreLoad mirrored into pre_load
            // survive a change of system.
            setLoad_XYPoint(pre_load_x, pre_load_y, sc);
        }

        public void convertPoint(double x, double y) {
            // Offset in hundredths: load_x 1234.567 with origin 1230 gives x 456.7. fx/fy take the
            // same value, so any earlier factor is dropped.
            this.x = (load_x - x) * 100;
            this.y = (load_y - y) * 100;
            rx = load_x;
            ry = load_y;
            fx = this.x;
            fy = this.y;
        }

        public void unconvertPoint(double x, double y) {
            // The inverse of convertPoint: x 456.7 with origin 1230 gives load_x 1234.567.
            load_x = x + this.x/100;
            load_y = y + this.y/100;
        }

        /**
         * Rescales from the unscaled offsets: fx 20 with f 2.5 gives x 50, and load_x moves to sx
         * + 0.5. Callers pass the origin as sx/sy.
         */
        public void setStart(float f, double sx, double sy) {
            factor = f;
            x = fx * f;
            y = fy * f;
            load_x = sx + x/100;
            load_y = sy + y/100;
            setPreLoad(coordinateSystem);
        }


        public double getX() {
            return Math.round(x * 1000) / 1000.;
        }

        public double getX100() {
            // Offset in real units: x 456.7 gives 4.567, which equals load_x minus the origin.
            return Math.round(x / 100 * 1000) / 1000.;
        }

        public void setX(double sx, double startX) {
            setX(sx, startX, 0);
        }

        /**
         * An f of 0 or less keeps the current factor. fx then becomes x/factor, so a later
         * setStart with another factor scales from this edit.
         */
        public void setX(double sx, double startX, float f) {
            x = Math.round(sx * 1000) / 1000.;
            load_x = startX + x/100;
            if (f > 0) factor = f;
            fx = x / factor;
            setPreLoad(coordinateSystem);
        }

        public double getY() {
            return Math.round(y * 1000) / 1000.;
        }

        public double getY100() {
            return Math.round(y / 100 * 1000) / 1000.;
        }

        public void setY(double sy, double startY) {
            setY(sy, startY, 0);
        }

        public void setY(double sy, double startY, float f) {
            y = Math.round(sy * 1000) / 1000.;
            load_y = startY + y/100;
            if (f > 0) factor = f;
            fy = y / factor;
            setPreLoad(coordinateSystem);
        }

        public void newPosition(double sx, double sy, double startX, double startY, int sc) {
            setX(sx, startX);
            setY(sy, startY);

            // Recomputes x/y from the rounded load and resets fx/fy to them, so after a move the
            // point is unscaled. pre_load then follows the sc passed in, not coordinateSystem.
            convertPoint(startX, startY);
            setPreLoad(sc);
        }

        /**
         * Keeps pre_load, which the saved file and setCoordinateSystem read, in step with every
         * edit of load, in input order. For system 1 the swap is undone, so a later
         * setCoordinateSystem(1) restores the same load values.
         */
        private void setPreLoad(int sc) {
            if (sc == 0) {
                pre_load_x = load_x;
                pre_load_y = load_y;
            }
            if (sc == 1) {
                pre_load_x = load_y;
                pre_load_y = load_x;
            }
        }

        public void setLo(double l) {
            lo = l;
        }

        public double getLo() {
            return lo;
        }

        public void setLa(double l) {
            la = l;
        }

        public double getLa() {
            return la;
        }

        public void setRx(double l) {
            rx = l;
        }

        public double getRx() {
            return rx;
        }

        public void setRy(double l) {
            ry = l;
        }

        public double getRy() {
            return ry;
        }

        public void set_load_x(double x) {
            load_x = x;
        }

        public double get_load_x() {
            return load_x;
        }

        public void set_load_y(double y) {
            load_y = y;
        }

        public double get_load_y() {
            return load_y;
        }
    }


    /**
     * Writes the X,Y header in every case, so text read with a Y,X header comes back in X,Y column
     * order, with CRLF line endings.
     */
    public static String getTextFromMyPoints(MyClassPoints MyPoints) {
        // Writes pre_load rather than load: it follows every edit, in the order the values were
        // read in.
        String s = "X,Y\r\n";
        for (int i = 0; i < MyPoints.areaPoints.size(); i++)
            s += MyPoints.areaPoints.get(i).pre_load_x + "," + MyPoints.areaPoints.get(i).pre_load_y + "\r\n";
        return s;
    }

    public static void setMyPointFromText(String s, MyClassPoints MyPoints) {
        String s_xy;
        String ln = "\n";

        // Spaces are removed and case is folded first, so " x , y " and "x,y" match the same
        // header.
        s = s.replace(" ", "");
        s = s.toUpperCase();

        boolean is_xy = s.contains("X,Y");
        boolean is_yx = s.contains("Y,X");

        s_xy = "X,Y";
        // If "Y,X" appears anywhere, columns are read as y then x, even when "X,Y" is also
        // present.
        if (is_yx) s_xy = "Y,X";

        ln = "\n";
        // LF is tried first; "X,Y" followed by CRLF fails that test and falls through to the CRLF
        // one. If neither line ending follows the header, the method returns and the points are
        // left untouched.
        if (!s.contains(s_xy + ln)) ln = "\r\n";
        if (!s.contains(s_xy + ln))
            return;

        // The list is cleared only once a header has been found.
        MyPoints.areaPoints.clear();
        int nst = (s_xy + ln).length(); // header length

        // The body is cut at the header's length, so the header is expected to start the text.
        String [] NewList = s.substring(nst).split(ln);
        for (int i = 0; i <= NewList.length - 1; i++) {
            String [] strings = NewList[i].split(",");
            // Lines without exactly two fields, such as blank ones, are skipped. A non-numeric
            // field makes Double.valueOf throw NumberFormatException after the list has already
            // been cleared.
            if (strings.length == 2) {
                if (s_xy.equals("X,Y")) {
                    TypicalPoint point = new TypicalPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1]), 0);
                    MyPoints.areaPoints.add(point);
                }
                else {
                    // In Y,X order the second field is x. Points are created in system 0, so
                    // pre_load holds them in X,Y order.
                    TypicalPoint point = new TypicalPoint(Double.valueOf(strings[1]), Double.valueOf(strings[0]), 0);
                    MyPoints.areaPoints.add(point);
                }
            }
        }
    }

    public static void setCenterPoints(MyClassPoints p) {
        double MaxX, MinX;
        double MaxY, MinY;

        // Needs at least one point, because get(0) throws on an empty list.
        MinX = p.areaPoints.get(0).load_x;
        MinY = p.areaPoints.get(0).load_y;
        MaxX = MinX;
        MaxY = MinY;

        for (int i = 1; i < p.areaPoints.size(); i++) {
            if (MinX > p.areaPoints.get(i).load_x) MinX = p.areaPoints.get(i).load_x;
            if (MaxX < p.areaPoints.get(i).load_x) MaxX = p.areaPoints.get(i).load_x;
            if (MinY > p.areaPoints.get(i).load_y) MinY = p.areaPoints.get(i).load_y;
            if (MaxY < p.areaPoints.get(i).load_y) MaxY = p.areaPoints.get(i).load_y;
        }

        // Midpoint of the bounding box, truncated toward zero to a multiple of 10. Min 1234.5 and
        // max 1267.9 give 1251.2, then 1251, then 1250; -1251.2 gives -1250.
        double startX = (long) ((MinX + MaxX) / 2) / 10L * 10;
        double startY = (long) ((MinY + MaxY) / 2) / 10L * 10;

        p.startX = startX;
        p.startY = startY;
    }

    public static void convertRealToVirtualPoints(MyClassPoints p) {
        // Centres first, because convertPoint measures every offset from startX/startY.
        setCenterPoints(p);
        for (int i = 0; i < p.areaPoints.size(); i++)
            p.areaPoints.get(i).convertPoint(p.startX, p.startY);
    }

    public static void convertVirtualToRealPoints(MyClassPoints p) {
        // Uses the stored origin, so it must follow a convertRealToVirtualPoints on the same set;
        // pre_load is not changed.
        for (int i = 0; i < p.areaPoints.size(); i++)
            p.areaPoints.get(i).unconvertPoint(p.startX, p.startY);
    }

    public static void convertCoordinateSystem(MyClassPoints p, int sc) {
        // Points are reloaded before centring, so the bounding box is measured on the swapped or
        // restored axes.
        for (int i = 0; i < p.areaPoints.size(); i++)
            p.areaPoints.get(i).setCoordinateSystem(sc);

        setCenterPoints(p);
        convertRealToVirtualPoints(p);
    }

}
