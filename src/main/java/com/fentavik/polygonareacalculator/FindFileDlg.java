/*
 * Lets the user walk the device's folders, starting from the root, and returns the folder being
 * shown. Tapping a folder row records its id, and update_list_dir then appends that folder's name
 * to path and relists. onClickBack climbs to the parent folder, and onClickGo ends the activity
 * with RESULT_OK and path in the "url" extra. path always ends with "/", which the name appending
 * relies on.
 */
package com.fentavik.polygonareacalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class FindFileDlg extends AppCompatActivity {

    Context _context;
    ListView list_dir;
    TextView textPath;
    /**
     * Holds the index of the tapped row, or -1 when no tap is waiting; update_list_dir uses it and
     * then resets it.
     */
    int select_id_list = -1;
    ArrayAdapter<ItemFile> adapter;
    String path ="/";

    ArrayList<ItemFile> ArrayDir = new ArrayList<ItemFile>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_file_dlg);

        list_dir = findViewById(R.id.files);
        textPath = findViewById(R.id.textPath);

        adapter = new ItemPointAdapter(
                this,ArrayDir,
                R.layout.activity_find_file_item,
                R.id.textItem, R.id.imageViewOF
        );
        list_dir.setAdapter(adapter);
        update_list_dir();

        list_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ArrayAdapter uses the position as the row id, so id is the list index.
                select_id_list = (int) id;
                // Tapping a file row relists the same folder, because only directories change
                // path.
                update_list_dir();
            }
        });

    }

    public void onClickBack(View view){
        File folder = new File(path);
        String root = folder.getParent();
        // the root folder has no parent; keep the trailing separator for appending names
        if (root != null) {
            // Example: for "/storage/emulated/" the parent is "/storage", which is stored as
            // "/storage/".
            path = root.endsWith("/") ? root : root + "/";
        }
        update_list_dir();
    }

    public void onClickGo(View view){
        Intent intentResult = new Intent();
        intentResult.putExtra("url", path);
        setResult(RESULT_OK, intentResult);
        finish();
    }

    private void update_list_dir(){

        // The tap must be applied before ArrayDir is cleared, because this line looks up the
        // tapped row's name.
        if (select_id_list != -1 && ArrayDir.get(select_id_list).isDir) path=path+ArrayDir.get(select_id_list).name+"/";
        select_id_list = -1;
        ArrayDir.clear();

        File folder = new File(path);
        File[] files = folder.listFiles();
        // A folder that can't be listed shows no rows.
        if (files == null) files = new File[0];
        // Rows keep the listFiles order, with folders and files mixed; folders that cannot be
        // listed are left out.
        for (File file : files) {
            if (file.isDirectory()) {
                if(dir_opened(file.getPath())) {
                    ArrayDir.add(new ItemFile(file.getName(), true));
                }
            }
            if (file.isDirectory() != true) {
                ArrayDir.add(new ItemFile(file.getName(), false));
            }
        }
        // ArrayDir is the adapter's own list, so notifying the adapter is enough to redraw.
        adapter.notifyDataSetChanged();
        textPath.setText(path);
    }

    /**
     * Returns false when listFiles gives null: iterating a null array throws, and the catch turns
     * that into false. The loop body is empty because only the iteration matters.
     */
    private boolean dir_opened(String file0){
        File folder = new File(file0);
        try {
            File[] files = folder.listFiles();
            for (File file : files) {

            }
        }catch (Exception e){
            return  false;
        }
        return  true;
    }


    /**
     * isDir decides whether the folder icon shows and whether tapping the row descends into it.
     */
    class ItemFile{ //Элемент списка
        String name;
        Boolean isDir = false;
        ItemFile(String name, Boolean isDir) {
            this.name = name;
            this.isDir = isDir;
        }
    }

    private class ItemPointAdapter extends ArrayAdapter<ItemFile> {

        private final Context context;
        private final ArrayList<ItemFile> values;
        private int my_point_item;
        private int textItem, imageView;
        private RelativeLayout frameLayoutCaption;


        public ItemPointAdapter(Context context, ArrayList<ItemFile> values, int resource, int textItem, int imageView) {
            super(context, resource, values);
            this.context = context;
            this.values = values;
            this.my_point_item = resource;
            this.textItem = textItem;
            this.imageView = imageView;

        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (rowView == null) {
                rowView = inflater.inflate(my_point_item, parent, false);
            }

            frameLayoutCaption = rowView.findViewById(R.id.frameLayoutSave);

            TextView textItem0 = rowView.findViewById(textItem);
            textItem0.setText(values.get(position).name);

            ImageView imageView0 = rowView.findViewById(imageView);
            if (values.get(position).isDir) {
                imageView0.setVisibility(View.VISIBLE);
            } else {
                imageView0.setVisibility(View.INVISIBLE);
            }
            return rowView;
        }
    }
}
