/*
 * Plane geometry helpers: side-of-line tests on the form y = a*x + b, a segment crossing test
 * built from two of them, shoelace area and closed perimeter of a point list, lengths in two
 * scalings and a law-of-cosines angle.
 */
package com.fentavik.polygonareacalculator;

public class LibGeometry {

    //Метод проверки расположения двух точек относительно прямой
    public static boolean positionOfTwoPointsRelativeToTheLine(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {

        // Needs strictly opposite signs, so a point exactly on the line gives false.
        boolean result = false;
        //x1.y1 - x2,y2 - прямая 1
        //x3,y3 - x4,y4 - точки
        // a = (y2 - y1) / (x2 - x1)
        // b = y - a * x
        float Yxz1 = pointToLinePosition(x1, y1, x2, y2, x3, y3);
        float Yxz2 = pointToLinePosition(x1, y1, x2, y2, x4, y4);
        if ((Yxz1 < 0 & Yxz2 > 0) | (Yxz1 > 0 & Yxz2 < 0)) result = true;
        return result;

    }

    /**
     * Signed vertical offset of point 3 from the line through points 1 and 2; e.g. line
     * (0,0)-(2,2) and point (1,3) give a=1, b=0, result 2.
     */
    public static float pointToLinePosition(float x1, float y1, float x2, float y2, float x3, float y3) {
        float a = (y2 - y1) / (x2 - x1);
        float b = y1 - a * x1;
        return y3 - (a * x3) - b;
    }

    //Метод проверки отрезков на взаимное пересечение
    public static boolean intersectionOfTwoSegments(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // Touching or collinear segments give false.
        boolean result = positionOfTwoPointsRelativeToTheLine(x1, y1, x2, y2, x3, y3, x4, y4);
        // True when each pair straddles the line through the other pair.
        result = result & positionOfTwoPointsRelativeToTheLine(x3, y3, x4, y4, x1, y1, x2, y2);
        return result;
    }

    //Метод расчета площади многоугольника по координатам точек
    public static double areaPolygon(LibTypes.MyArrayPoint<LibTypes.TypicalPoint> points) {

        // Shoelace sums with the closing last-to-first pair; square
        // (0,0),(100,0),(100,100),(0,100) scales to unit coordinates, giving sSigma 2, sExtrem 0
        // and area 1.
        double sSigma = 0;
        for (int i = 0; i < points.size() - 1; i++)
            sSigma += points.get(i).getX() / 100 * (points.get(i + 1).getY() / 100);
        sSigma += points.get(points.size() - 1).getX() / 100 * (points.get(0).getY() / 100);

        double sExtrem = 0;
        for (int i = 0; i < points.size() - 1; i++)
            sExtrem += points.get(i).getY() / 100 * (points.get(i + 1).getX() / 100);
        sExtrem += points.get(points.size() - 1).getY() / 100 * (points.get(0).getX() / 100);


        double s = 0;
        s = (sSigma - sExtrem) / 2;
        long rs;
        // Vertex order sets the sign, so it is dropped before rounding to three decimals.
        if (s < 0) s = -s;
        rs = Math.round(s * 1000);
        return ((double) rs) / 1000;
    }

    //Метод расчета периметра многоугольника
    public static double areaPerimeter(LibTypes.MyArrayPoint<LibTypes.TypicalPoint> points) {
        double perimeter = 0;

        // z wraps to 0 on the last point so the closing edge is counted.
        for (int i = 0; i <= points.size() - 1; i++) {
            int z = i + 1;
            if (z >= points.size()) z = 0;

            perimeter += lengthOfALine(points.get(i).getX(), points.get(i).getY(), points.get(z).getX(), points.get(z).getY());
        }

        perimeter *= 1000;

        long rs;
        rs = Math.round(perimeter);
        return ((double) rs) / 1000;
    }

    public static double lengthOfALine(double x_1, double y_1, double x_2, double y_2) {
        double x = (x_2 - x_1);
        double y = (y_2 - y_1);

        long rs;
        // Yields length/100: deltas 3 and 4 give 500, then 50 after the long division, then 0.05.
        rs = Math.round(Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)) * 100) / 10;
        return ((double) rs) / 1000;
    }

    public static double lengthOfABCLine(double x_1, double y_1, double x_2, double y_2) {
        double x = (x_2 - x_1);
        double y = (y_2 - y_1);

        long rs;
        // Length times 100, rounded: deltas 3 and 4 give 500.0.
        rs = Math.round(Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)) * 100);
        return rs;
    }

    public static double getAlphaBetta(double AB, double BC, double AC) {
        // Angle opposite AB in degrees; AB=5, BC=3, AC=4 gives acos(0) = 90.
        return Math.acos((Math.pow(BC, 2) + Math.pow(AC, 2) - Math.pow(AB, 2)) / (BC * 2 * AC)) * 180 / Math.PI;
    }

}
