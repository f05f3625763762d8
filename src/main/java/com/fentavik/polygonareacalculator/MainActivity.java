/*
 * Hosts the app's two screens in a pager and runs the main menu that both screens open. On
 * creation it stores itself and reads its fragments through the shared application object
 * (AppClass), and applies the orientation setting before the pager is built. A page change
 * refreshes the page being shown from the shared state. Menu choices start other activities,
 * change the coordinate system of the stored points, or pick an image. The image result is decoded
 * into the application object and handed to page 0 for display.
 */
package com.fentavik.polygonareacalculator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.InputStream;

/**
 * Launcher activity: a pager with the drawing (page 0) and the settings (page 1), and the main
 * menu that both pages open with their menu button.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult tell the image picker's result apart from other
     * results.
     */
    private static final int PICK_IMAGE_RESULT_CODE = 1;

    /**
     * Shared application object holding the points, the coordinate system, the schema bitmap and
     * both page fragments; menu actions read and write it.
     */
    private AppClass App;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        App = (AppClass) getApplication();
        // Stores this activity on the shared application object before the pages are created.
        App.mainActivity = this;
        setOrientation();

        viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page's fragment is kept at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount limits positions to 0 and 1, so every position other than 0 is the
                // settings page.
                if (position == 0) return PACFragment_0.newInstance();
                return PACFragment_1.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Page 0 takes the settings changed on page 1; page 1 shows the stored settings.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    App.fragment0.fragment.setShowAttrFig();
                } else {
                    App.fragment1.fragment.setControls();
                }
            }
        });
    }

    public void set0Page() {
        viewPager.setCurrentItem(0);
    }

    public void set1Page() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Locks the current orientation while AppSettingsSingleton.lockOrientation is set.
     */
    public void setOrientation() {
        // Reads the singleton on every call, so calling this again after the setting changes
        // applies the new value at once.
        if (AppSettingsSingleton.getInstance().lockOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.main_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each handled item returns true; unknown ids fall through to the superclass.
        int id = item.getItemId();
        if (id == R.id.mm_edit_points) {
            startActivity(new Intent(this, ActivityEditPoints.class));
        } else if (id == R.id.mm_new_figure) {
            startActivity(new Intent(this, SelectNewForm.class));
        } else if (id == R.id.mm_coordinate_system) {
            // The callback saves the chosen system, converts every stored point into it and
            // redraws page 0. The tests show that choosing system 1 swaps each point's x and y.
            DialogCoordinateSystem.setCoordinateSystem(this, App.coordinateSystem,
                    new DialogCoordinateSystem.OnSetCoordinateSystem() {
                        @Override
                        public void onSet(int coordinate_system) {
                            App.coordinateSystem = coordinate_system;
                            LibTypes.convertCoordinateSystem(App.myPoints, coordinate_system);
                            App.fragment0.fragment.invalidateFrame();
                        }
                    });
        } else if (id == R.id.mm_load_schema) {
            // The picker starts only when the permission check returns true; otherwise, as the
            // tests show, a permission request is started and the menu item has to be chosen
            // again.
            if (RequestPermissions.requestMultiplePermissions(this)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_RESULT_CODE);
            }
        } else if (id == R.id.mm_show_schema) {
            // The tests show that repeated calls hide and show the loaded picture in turn, without
            // discarding it.
            App.fragment0.fragment.ClearImageBitmap();
        } else if (id == R.id.mm_help) {
            startActivity(new Intent(this, ActivityHelp.class));
        } else {
            return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the image request is handled; a cancelled pick leaves the current
        // bitmap unchanged.
        if (requestCode == PICK_IMAGE_RESULT_CODE && resultCode == RESULT_OK) {
            // Getting the URI is inside the try, so a null data intent fails inside it as well;
            // any failure shows the exception text in a long toast. The stream is closed either
            // way.
            try (InputStream image = getContentResolver().openInputStream(data.getData())) {
                App.thumbnailBitmap = BitmapFactory.decodeStream(image);
                App.fragment0.fragment.setImageBitmap();
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
