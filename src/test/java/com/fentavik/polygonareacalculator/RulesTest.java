/*
 * Unit checks, run under Robolectric, of the rules the app's jobs rest on: reading polygon text
 * into a point list and writing it back, the same for the edit-list adapter, CSV cleaning, polygon
 * geometry, rounding, and the conversions inside a single point. Two helpers keep the asserts
 * short: parsed() runs text through the parser onto a list already holding 9,9, and points()
 * prints the result as space-separated "x,y" pairs.
 */
package com.fentavik.polygonareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on: parsing, geometry, rounding and the point conversions. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static String points(LibTypes.MyClassPoints p) {
        StringBuilder s = new StringBuilder();
        // Each point gives its load coordinates as doubles, so 1 prints as "1.0"; trim drops the
        // last space.
        for (LibTypes.TypicalPoint t : p.areaPoints) s.append(t.get_load_x()).append(',').append(t.get_load_y()).append(' ');
        return s.toString().trim();
    }

    private static LibTypes.MyClassPoints parsed(String text) {
        LibTypes.MyClassPoints p = new LibTypes.MyClassPoints();
        // Seeding 9,9 first shows whether a text replaced the list: text the parser rejects leaves
        // "9.0,9.0", as the header-less case below expects.
        LibTypes.setMyPointFromText("X,Y\n9,9\n", p);
        LibTypes.setMyPointFromText(text, p);
        return p;
    }

    @Test
    public void polygonTextReadsBothHeadersBothLineEndsAndSkipsOtherLines() {
        assertEquals("1.0,2.0 3.5,-4.0", points(parsed("x, y\n1,2\n3.5,-4\n")));
        // A "Y,X" header swaps the columns, so 1,2 becomes x 2, y 1; the three-field line and the
        // empty line are skipped.
        assertEquals("2.0,1.0 4.0,3.0", points(parsed("Y,X\r\n1,2\r\n3,4,5\r\n\r\n3,4\r\n")));
        assertEquals("9.0,9.0", points(parsed("1,2\n3,4\n")));
        // Writing back always uses an "X,Y" header and CRLF endings, and a last line without a
        // newline is still read.
        assertEquals("X,Y\r\n1.0,2.0\r\n3.5,-4.0\r\n", LibTypes.getTextFromMyPoints(parsed("X,Y\n1,2\n3.5,-4")));
    }

    @Test
    public void editListReadsBothHeadersBothLineEndsAndSkipsOtherLines() {
        LibPointAdapter pa = new LibPointAdapter(RuntimeEnvironment.getApplication(),
                new ListView(RuntimeEnvironment.getApplication()), R.layout.my_point_item);
        // The single-value line "7" is skipped like the three-field line in the text parser.
        LibPointAdapter.setMyPointAdapter("Y,X\r\n1,2\r\n7\r\n3,4\r\n", pa);
        assertEquals("X,Y\r\n2.0,1.0\r\n4.0,3.0\r\n", LibPointAdapter.getTextPoints(pa));
        LibPointAdapter.setMyPointAdapter("x,y\n5,6\n", pa);
        assertEquals("X,Y\r\n5.0,6.0\r\n", LibPointAdapter.getTextPoints(pa));
        // Header-less text leaves the adapter as it was: the one point 5,6 from the step before.
        LibPointAdapter.setMyPointAdapter("5,6\n7,8\n", pa);
        assertEquals(1, pa.adapter.getCount());
    }

    @Test
    public void csvCleaningKeepsOnlyCoordinatesAndSeparators() {
        // Only X, Y, digits, signs, points, commas and line ends survive, with x upper-cased: "x:
        // 1.5, y=-2" loses its colon, spaces and '='.
        assertEquals("X1.5,Y-2\n", LibCSV.clearMyTextCSV("x: 1.5, y=-2\n"));
        assertEquals("XY\r\n1,2", LibCSV.clearMyTextCSV("x;\ty\r\n1,2"));
    }

    @Test
    public void geometryOfTriangle() {
        LibTypes.MyClassPoints p = parsed("X,Y\n0,0\n0,3\n4,0\n");
        // The geometry calls run after convertRealToVirtualPoints.
        LibTypes.convertRealToVirtualPoints(p);
        // Legs 3 and 4 give area 3*4/2 = 6 and perimeter 3+4+5 = 12.
        assertEquals(6.0, LibGeometry.areaPolygon(p.areaPoints), 1e-9);
        assertEquals(12.0, LibGeometry.areaPerimeter(p.areaPoints), 1e-9);
        // An x span of 123.456 comes back as 1.234.
        assertEquals(1.234, LibGeometry.lengthOfALine(0, 0, 123.456, 0), 1e-9);
        // The angle lies opposite the first side, in degrees: opposite 5 in a 3-4-5 triangle it is
        // 90, and opposite 3 it is asin(3/5), about 36.87.
        assertEquals(90.0, LibGeometry.getAlphaBetta(5, 3, 4), 1e-9);
        assertEquals(36.87, LibMath.round(LibGeometry.getAlphaBetta(3, 4, 5), 2), 1e-9);
        // The segments (0,0)-(4,0) and (1,-1)-(3,1) cross at (2,0).
        assertTrue(LibGeometry.intersectionOfTwoSegments(0, 0, 4, 0, 1, -1, 3, 1));
        // the second segment's line cuts the first, but the segment lies above it
        assertFalse(LibGeometry.intersectionOfTwoSegments(0, 0, 4, 0, 1, 1, 3, 5));
    }

    @Test
    public void roundingHalfUpAndToTensAndAsText() {
        assertEquals(1.3, LibMath.round(1.25, 1), 1e-12);
        assertEquals(1200.0, LibMath.round(1234.0, -2), 1e-12);
        // round sends ties upward on the signed value, so -1.25 gives -1.2, while roundStr below
        // sends -3.25 away from zero to "-3.3" and pads "0.50".
        assertEquals(-1.2, LibMath.round(-1.25, 1), 1e-12);
        assertEquals("0.50", LibMath.roundStr(0.5, 2));
        assertEquals("-3.3", LibMath.roundStr(-3.25, 1));
        assertEquals(152.456, LibMath.roundResult(152.4562, 3), 1e-12);
    }

    @Test
    public void pointConvertsScalesAndSwitchesSystem() {
        LibTypes.TypicalPoint p = new LibTypes.TypicalPoint(143.25, 10, 0);
        // Relative to start 140, x 143.25 is 3.25, held as 325 in hundredths.
        p.convertPoint(140, 10);
        assertEquals(325.0, p.getX(), 1e-9);
        assertEquals(3.25, p.getX100(), 1e-9);
        // Scale 2 doubles the held x to 650, and the load x follows as 140 + 650/100 = 146.5.
        p.setStart(2f, 140, 10);
        assertEquals(650.0, p.getX(), 1e-9);
        assertEquals(146.5, p.get_load_x(), 1e-9);

        assertEquals(1.0, new LibTypes.TypicalPoint(1, 2).get_load_x(), 0);
        // With system 1 the load x reads the second argument, 2.
        LibTypes.TypicalPoint q = new LibTypes.TypicalPoint(1, 2, 1);
        assertEquals(2.0, q.get_load_x(), 0);
        q.convertPoint(0, 0);
        q.setX(500, 0);
        // In system 1 the held 500 reads as load x 5.0; back in system 0 that 5.0 shows as load y
        // and load x returns to 1.0.
        q.setCoordinateSystem(1);
        assertEquals(5.0, q.get_load_x(), 1e-9);
        q.setCoordinateSystem(0);
        assertEquals(1.0, q.get_load_x(), 1e-9);
        assertEquals(5.0, q.get_load_y(), 1e-9);
    }

    @Test
    public void centreIsCutToTensTowardZero() {
        LibTypes.MyClassPoints p = parsed("X,Y\n140,-140\n155.8,-155.8\n");
        // Both ends give ±140 rather than -150 for the negative one, so the cut goes toward zero.
        LibTypes.setCenterPoints(p);
        assertEquals(140.0, p.startX, 0);
        assertEquals(-140.0, p.startY, 0);
    }
}
