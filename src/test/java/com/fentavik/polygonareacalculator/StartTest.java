package com.fentavik.polygonareacalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartSeedsSquare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppClass app = (AppClass) activity.getApplication();
        assertEquals(4, app.myPoints.areaPoints.size());
        assertEquals(36.0, LibGeometry.areaPolygon(app.myPoints.areaPoints), 1e-9);
        assertEquals(24.0, LibGeometry.areaPerimeter(app.myPoints.areaPoints), 1e-9);
    }
}
