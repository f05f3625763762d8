/*
 * An activity that lists the files in the app's CSV folder by name, without the .csv ending.
 * Tapping a row copies its name into the file-name field. A long press opens a menu to load the
 * file into the point editor, delete it, or send a copy. The save panel appears only when the
 * activity is started with the new_file extra set to true. It writes App.TextPoints under the
 * typed name plus .csv and then refreshes the list. The activity registers itself in
 * App.listFileDlg. update_list_dir refills ArrayDir, which the adapter wraps, and then notifies
 * the adapter.
 */
package com.fentavik.polygonareacalculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class ListFileDlg extends AppCompatActivity {
    /**
     * The shared application object, used to reach TextPoints, activityEditPoints and
     * mainActivity.
     */
    private AppClass App;
    ListView files;
    /**
     * The long-pressed row's name, stored before the popup opens so the menu handler knows which
     * file to act on.
     */
    String NameItem = "";
    int select_id_list = -1;
    EditText editFileName;

    String path = "/";
    /**
     * The same list object is handed to the adapter, so it must be cleared and refilled, never
     * replaced.
     */
    ArrayList<ItemFile> ArrayDir = new ArrayList<>();
    ArrayAdapter<ItemFile> adapter;
    Context _context;

    ImageButton imageButtonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_file_dlg);

        // Defaults to false, which hides the save panel.
        boolean new_file = getIntent().getBooleanExtra("new_file", false);

        App = (AppClass) getApplication();
        App.listFileDlg = this;

        files = findViewById(R.id.files);
        files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editFileName.setText(getNameItem(parent, position));
            }
        });
        files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long press returns true to consume the event, so the tap handler does not
                // also fire.
                NameItem = getNameItem(parent, position);
                setPopupMenu(view);
                return true;
            }
        });

        FrameLayout FL = findViewById(R.id.frameLayoutSave);
        // GONE also frees the space the panel would take.
        if (!new_file) FL.setVisibility(View.GONE);

        editFileName = findViewById(R.id.editFileName);

        imageButtonSave= findViewById(R.id.imageButtonSave);
        imageButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Editable is joined with ".csv" through its text, so an empty field gives the
                // name ".csv".
                String name = LibFilePath.GetFileNameAppCsvs(ListFileDlg.this,
                        editFileName.getText() + ".csv");
                LibCSV.SaveTextToFile(ListFileDlg.this, name, App.TextPoints);
                update_list_dir();
            }
        });

        adapter = new ItemPointAdapter(this, ArrayDir, R.layout.activity_list_file_item,
                R.id.textItem, R.id.imageViewOF);
        files.setAdapter(adapter);
        // Runs after the adapter is set, because update_list_dir calls
        // adapter.notifyDataSetChanged.
        update_list_dir();

    }

    public void setPopupMenu(View v) {
        //создаем объект всплывающего меню
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //по id узнаем, что было нажато
                if (item.getItemId() == R.id.pp_f_item1) {
                    String filename = LibFilePath.GetFileNameAppCsvs(ListFileDlg.this,
                            NameItem + ".csv");
                    String text = LibCSV.LoadTextFromFile(ListFileDlg.this, filename);
                    // Passes the file text to the point editor through App, then closes this list.
                    App.activityEditPoints.loadSchemaFromText(text);
                    ListFileDlg.this.finish();
                }
                if (item.getItemId() == R.id.pp_f_item2) {

                    String filename = LibFilePath.GetFileNameAppCsvs(ListFileDlg.this,
                            NameItem + ".csv");
                    File file = new File(filename);
                    // The result of delete is not checked; the list is rebuilt from whatever
                    // remains on disk.
                    file.delete();
                    update_list_dir();
                }
                if (item.getItemId() == R.id.pp_f_item3) {
                    // читаем текст файла и сохраняем его копию в кэш, затем отправляем копию
                    String filename = LibFilePath.GetFileNameAppCsvs(ListFileDlg.this,
                            NameItem + ".csv");
                    String text = LibCSV.LoadTextFromFile(ListFileDlg.this, filename);
                    String new_filename =
                            LibFilePath.GetFileNameInCacheDataDir(ListFileDlg.this, NameItem + ".csv");
                    LibCSV.SaveTextToFile(ListFileDlg.this, new_filename, text);
                    // The send goes through mainActivity, using the Polygon_points string as both
                    // the subject and the text.
                    LibIntent.SendFile(App.mainActivity,
                            libResources.getResString(ListFileDlg.this, R.string.Polygon_points),
                            libResources.getResString(ListFileDlg.this, R.string.Polygon_points),
                            new_filename);
                }
                return false;
            }
        });
        //меню находится в res/menu/popup_files.xml
        popup.inflate(R.menu.popup_files);
        popup.show();
    }

    /**
     * Case-insensitive, and it cuts at the last ".csv" anywhere in the name: "Plot.CSV" gives
     * "Plot", and "a.csv.bak" gives "a".
     */
    public String getNameWithoutExt(String name) {
        int pos = name.toUpperCase().lastIndexOf(".CSV");
        if (pos>=0) return name.substring(0, pos);
        return name;
    }

    public String getNameItem(AdapterView<?> parent, int position) {
        ItemFile newItem = (ItemFile) parent.getItemAtPosition(position);
        return getNameWithoutExt(newItem.name);
    }


    /**
     * isDir only controls the row's icon.
     */
    class ItemFile {
        Boolean isDir = false;
        String  name;
        ItemFile(String name, Boolean isDir) {
            this.name  = name;
            this.isDir = isDir;
        }
    }


    private void update_list_dir() {
        ArrayDir.clear();
        String pathCSVs = LibFilePath.GetPathNameAppCsvs(this);
        File f = new File(pathCSVs);
        // The CSV folder must exist, because listFiles returns null otherwise. Entries keep
        // listFiles' order, which is not sorted.
        File[] files = f.listFiles();
        for (File inFile : files) {
            if (!inFile.isDirectory()) {
                // Only plain files are listed, each with isDir set to false.
                ArrayDir.add(new ItemFile(getNameWithoutExt(inFile.getName()), false));
            }
        }
        adapter.notifyDataSetChanged();

    }

    private class ItemPointAdapter extends ArrayAdapter<ItemFile> {
        private final Context context;
        private final ArrayList<ItemFile> values;
        private RelativeLayout frameLayoutCaption;
        private int my_point_item;
        private int textItem;
        private int imageView;


        public ItemPointAdapter(Context context, ArrayList<ItemFile> values, int my_point_item, int textItem, int imageView) {
            super(context, my_point_item, values);

            this.context = context;
            this.values = values;

            this.my_point_item = my_point_item;
            this.textItem = textItem;
            this.imageView = imageView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            if (convertView != null)
                rowView = convertView;
            else
                rowView = inflater.inflate(this.my_point_item, parent, false);

            frameLayoutCaption = rowView.findViewById(R.id.frameLayoutSave);
            TextView textView = rowView.findViewById(textItem);
            textView.setText(values.get(position).name);

            ImageView imageView = rowView.findViewById(this.imageView);
            // INVISIBLE keeps the icon's space, so names stay aligned across rows.
            if (values.get(position).isDir)
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.INVISIBLE);

            return rowView;
        }

    }

}
