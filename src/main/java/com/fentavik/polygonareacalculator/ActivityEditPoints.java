/*
 * Lets the user edit the polygon's point list in a ListView backed by LibPointAdapter, which is
 * filled from the shared AppClass.myPoints when the activity is created. Add, delete, edit, copy,
 * paste and file import all act on the adapter. Only the OK button writes the adapter back into
 * App.myPoints, converts the points and finishes. Add, delete and point edits set a change flag,
 * and the Back key asks for confirmation when that flag is set. The share popup can export the
 * points as a CSV in the cache folder, pick a text file through the system picker, or open
 * ListFileDlg.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;

public class ActivityEditPoints extends Activity {
    private ImageButton imageButton_OK;
    private ImageButton imageButton_Add;
    private ImageButton imageButton_Del;
    private ImageButton imageButton_Edit;

    private ImageButton imageButton_Copy;
    private ImageButton imageButton_Paste;

    private ImageButton imageButton_Share;

    private AppClass App;

    private ListView listView;

    public LibPointAdapter pointAdapter;

    /**
     * Set by add, delete and point edits; read only by onKeyDown to decide whether Back needs a
     * confirmation.
     */
    private Boolean there_were_changes = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_points);

        // empty VM policy, so that file URIs can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        App = ((AppClass) this.getApplication());
        // Registers this instance in the application object so code holding AppClass can reach the
        // open editor, for example to call loadSchemaFromText.
        App.activityEditPoints = this;

        listView = findViewById(R.id.listViewPoints);
        // A long press selects the row and opens the coordinate dialog for it; returning true
        // consumes the gesture, so the plain click listener does not also run.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                pointAdapter.setPosition(i);
                listView.invalidateViews();
                editPoint();
                return true;
            }
        });

        // A tap only moves the adapter's selection; invalidateViews redraws the rows so the
        // highlight follows it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pointAdapter.setPosition(i);
                listView.invalidateViews();
            }
        });
        pointAdapter = new LibPointAdapter(this, listView, R.layout.my_point_item);
        // The adapter is filled from App.myPoints here, and later edits stay in the adapter until
        // OK copies them back.
        LibPointAdapter.setupPointAdapter(App.myPoints, pointAdapter); // adapter to listView

        imageButton_Add = findViewById(R.id.imageButton_Add);
        imageButton_Add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Inserts a (0,0) point just after the selection, then renumbers the rows; e.g.
                // with row 2 selected, the new point becomes row 3 and the list scrolls to row 2.
                int i = pointAdapter.getPosition() + 1;
                pointAdapter.AddItem(i, 0, 0);
                pointAdapter.reloadNumber();
                listView.setSelection(i - 1);
                listView.invalidate();
                there_were_changes = true;
            }
        });

        imageButton_Del = findViewById(R.id.imageButton_Del);
        imageButton_Del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Deleting is refused while only one point remains, so the list never becomes
                // empty.
                if (pointAdapter.adapter.getCount() > 1) {
                    int i = pointAdapter.getPosition();
                    pointAdapter.DelItem(i);
                    there_were_changes = true;
                    // After removal the selection is recomputed from the old index through the
                    // adapter, then the rows are redrawn.
                    int j = pointAdapter.getPosition(i);
                    pointAdapter.setPosition(j);
                    listView.invalidateViews(); // refresh drawing of listView
                }
            }
        });

        imageButton_Edit = findViewById(R.id.imageButton_Edit);
        imageButton_Edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editPoint();
            }
        });

        imageButton_OK = findViewById(R.id.imageButton_OK);
        imageButton_OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // convertRealToVirtualPoints works on App.myPoints, so it has to follow the copy
                // from the adapter; otherwise it would convert the old points.
                LibPointAdapter.FromPointAdapterToAreaPoints(pointAdapter, App.myPoints);
                LibTypes.convertRealToVirtualPoints(App.myPoints);
                finish();
            }
        });

        imageButton_Copy = findViewById(R.id.imageButton_Copy);
        imageButton_Copy.setTooltipText(libResources.getResString(this, R.string.copy));
        imageButton_Copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LibPointAdapter.CopyPoints(ActivityEditPoints.this, pointAdapter);
            }
        });

        imageButton_Paste = findViewById(R.id.imageButton_Paste);
        imageButton_Paste.setTooltipText(libResources.getResString(this, R.string.paste));
        imageButton_Paste.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LibPointAdapter.PastePoints(ActivityEditPoints.this, pointAdapter, listView);
            }
        });

        imageButton_Share = findViewById(R.id.imageButton_Share);
        imageButton_Share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(ActivityEditPoints.this, imageButton_Share);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The export branch runs only when the write-permission request returns
                        // true. It writes the points' text to a CSV in the cache directory and
                        // hands that file to LibIntent.SendFile through the main activity.
                        if ((item.getItemId() == R.id.pp_p_item1) &&
                                (RequestPermissionsWrite.requestMultiplePermissions(ActivityEditPoints.this))) {

                            String Name_File = LibFilePath.GetFileNameInCacheDataDir(ActivityEditPoints.this, "points of area.csv");
                            LibCSV.SaveTextToFile(ActivityEditPoints.this, Name_File, LibPointAdapter.getTextPoints(pointAdapter));
                            LibIntent.SendFile(App.mainActivity, libResources.getResString(ActivityEditPoints.this, R.string.Polygon_points), libResources.getResString(ActivityEditPoints.this, R.string.Polygon_points), Name_File);
                        };

                        if (item.getItemId() == R.id.pp_p_item2) {
                            openCsvFile();
                        };

                        // Items 3 and 4 both open ListFileDlg and differ only in the new_file
                        // flag.
                        if (item.getItemId() == R.id.pp_p_item3) {
                            openLocalCsvFile(true);
                        };
                        if (item.getItemId() == R.id.pp_p_item4) {
                            openLocalCsvFile(false);
                        };
                        // Every item, handled or not, returns false.
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popup_put);
                popupMenu.show();
            }
        });
    }

    /**
     * Keeps the raw text in App.TextPoints as well as parsing it into the adapter.
     */
    public void loadSchemaFromText(String info_Schema) {
        App.TextPoints = info_Schema;
        LibPointAdapter.loadSchemaFromText(this, info_Schema, pointAdapter);
    }

    private static final int PICKFILE_RESULT_CODE = 1;
    private static final int PICK_L_FILE_RESULT_CODE = 2;

    private void openLocalCsvFile(Boolean new_file){
        // The current points are serialised into App.TextPoints before ListFileDlg starts, so the
        // shared text matches what is on screen at that moment.
        App.TextPoints = LibPointAdapter.getTextPoints(pointAdapter);
        Intent intent = new Intent(this, ListFileDlg.class);
        intent.putExtra("new_file", new_file);
        startActivityForResult(intent, PICK_L_FILE_RESULT_CODE);
    }

    public void confirmClose() {
        // The callback finishes the activity whatever value isOk carries and does not copy the
        // adapter back, so pending edits are dropped.
        YesNoDialogFragment.setPointPos(this, libResources.getResString(this, R.string.Close_the_window_without_applying_the_changes_vp),
                new YesNoDialogFragment.OnSetPointPos() {
                    public void onSet(Boolean isOk) {
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Asks the first fragment's view to redraw when this editor goes away, whether it was
        // closed by OK or by Back.
        App.fragment0.fragment.invalidateFrame();

        super.onDestroy();  // Always call the superclass
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved changes, Back opens the confirmation and consumes the key; otherwise the
        // activity finishes directly and the method still returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (there_were_changes) {
                confirmClose();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    private void editPoint(){
        // The position is captured once, so the dialog's callback writes to the row that was
        // selected when the dialog opened, even if the selection moves meanwhile.
        final int pos = pointAdapter.getPosition();
        double x, y;
        x = pointAdapter.adapter.getItem(pos).x;
        y = pointAdapter.adapter.getItem(pos).y;
        DialogSetPointPos.setPointPos(this, x, y , new DialogSetPointPos.OnSetPointPos() {
            @Override
            public void onSet(Double x_value, Double y_value) {
                pointAdapter.setValuePoint(pos, x_value, y_value);
                there_were_changes = true;
                listView.invalidate(); // to change view
            }
        });
    }

    private void openCsvFile() {
        // Opens the system content picker for any text MIME type; the result arrives in
        // onActivityResult under PICKFILE_RESULT_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        startActivityForResult(intent, PICKFILE_RESULT_CODE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Only the picker's result is acted on, and only with RESULT_OK; the returned Uri is
            // read and parsed into the adapter.
            case PICKFILE_RESULT_CODE:
                if(resultCode==RESULT_OK){
                    Uri file_uri = data.getData();
                    LibPointAdapter.loadSchemaFromAppUri(this, file_uri, pointAdapter);
                }
                break;
        }
    }

}
