/*
 * Decimal rounding helpers: double and float versions scale by 10^precision, round half up by
 * truncation plus a remainder check, and scale back; negative precision rounds to tens, hundreds
 * and so on; roundStr formats a fixed number of decimals.
 */
package com.fentavik.polygonareacalculator;

public class LibMath {
    private static double _round(double d, int precision) {
        double offset = 0.5;
        long r;

        double power = (long) Math.pow(10, precision);
        d *= power;

        r = (long) d;
        // Example: round(1.25, 1) scales to 12.5, r=12, remainder 0.5, so 13 and 1.3.
        if (d - r >= offset)
            r = (long) (d + 1);
        else
            r = (long) d;
        return r / power;
    }

    public static double round(double d, int precision) {
        if (precision >= 0)
            return _round(d, precision);
        else {
            precision = -precision;
            double d1 = (long) Math.pow(10, precision);
            // Example: round(1234, -2) computes _round(12.34, 0) = 12, times 100 = 1200.
            return _round(d / d1, 0) * d1;
        }
    }

    public static String roundStr(double d, int precision) {

        String sign = d < 0 ? "-" : "";
        d = java.lang.Math.abs(d);
        double rounded = round(d, precision);
        // Для значений меньше 1 округляется 1 + d, чтобы дробная часть бралась из строки вида "1.xxx"
        if (d < 1) rounded = round(1 + d, precision);
        // For d < 1 the added 1 is subtracted back, so roundStr(-0.5, 2) gives str1 "0", str2
        // "1.5", fraction "50", result "-0.50".
        String str1 = String.valueOf((long) rounded - (d < 1 ? 1 : 0));
        String str2 = String.valueOf(rounded);
        // Missing fraction digits are padded with zeros before cutting to precision.
        return sign + str1 + "." + (str2.substring(str1.length() + 1, str2.length()) + "000000").substring(0, precision);
    }

    private static float _round(float f, int precision) {
        double offset = 0.5;
        int r;

        float power = (int) Math.pow(10, precision);
        double d = f * power;

        r = (int) d;
        if (d - r >= offset)
            d += 1;
        return (int) d / power;
    }

    public static float round(float f, int precision) {
        if (precision >= 0)
            return _round(f, precision);
        else {
            precision = -precision;
            float d1 = (int) Math.pow(10, precision);
            return _round(f / d1, 0) * d1;
        }
    }

    public static double roundResult(double s, int roundTo) {
        final int n = 10;
        double power = Math.pow(n, roundTo);
        long rs;
        rs = Math.round(s * power); // 152.4562
        return rs / power;   // 152.456
    }
}
