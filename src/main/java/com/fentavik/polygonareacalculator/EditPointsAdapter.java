/*
 * Keeps a numbered list of X/Y points and shows it in a ListView, one row per point with its
 * number and coordinates, highlighting the row at userPosition. textList is the adapter's backing
 * list, so AddItem and DelItem change what the adapter sees, but the view refreshes only after
 * reloadNumber, setAdapter or setSort. Each item stores its own number: reloadNumber rewrites the
 * numbers as list indexes, and setSort orders the items by them.
 */
package com.fentavik.polygonareacalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;

public class EditPointsAdapter {

    /**
     * number is both the label shown in the row and the sort key; it need not match the list index
     * until reloadNumber runs.
     */
    public class ItemEditPoint { //Элемент списка
        int number;
        double x, y;
        ItemEditPoint(int number, double x, double y) {
            this.number = number;
            this.x = x;
            this.y = y;
        }
    }

    public ArrayList<ItemEditPoint> textList = new ArrayList<ItemEditPoint>();
    public ArrayAdapter<ItemEditPoint> adapter;
    private ListView listView;
    public int userPosition;

    EditPointsAdapter(Context context, ListView listView, int resource ){ //конструктор
        //адаптер с позициями
        adapter = new ItemEditPointAdapter(
                context,textList,resource,
                R.id.textView_N, R.id.editText_X, R.id.editText_Y
        );
        setSort();
        this.listView = listView;
        listView.setAdapter(adapter);
    }

    /**
     * A non-negative number is also the insert index, so it must be between 0 and the list size or
     * ArrayList.add throws. A negative number appends the item and keeps that negative number.
     */
    public void AddItem(int number, double x, double y){
        ItemEditPoint itemPoint = new ItemEditPoint(number, x, y);
        if (number >= 0) {
            textList.add(number, itemPoint);
        } else {
            textList.add(itemPoint);
        }
    }

    /**
     * Appends the item with number 0; call reloadNumber afterwards so its number becomes its
     * index.
     */
    public void AddItem(double x, double y){
        ItemEditPoint itemPoint = new ItemEditPoint(0, x, y);
        textList.add(itemPoint);
    }

    /**
     * Removes by list index; later items keep their old numbers until reloadNumber runs.
     */
    public void DelItem(int index){
        textList.remove(index);
    }

    /**
     * Example: after deleting index 1 from items numbered 0, 1, 2, the remaining two are
     * renumbered 0 and 1. Setting the adapter again redraws the list.
     */
    public void reloadNumber(){
        for (int l=0; l<adapter.getCount(); l++){
            adapter.getItem(l).number=l;
        }
        listView.setAdapter(adapter);
    }

    public ItemEditPoint getItemEditPoint(int index){
        return textList.get(index);
    }

    public void setAdapter(){
        listView.setAdapter(adapter);
        // Sorting through the adapter reorders textList in place and, with the adapter's default
        // notify setting, also refreshes the view.
        setSort();
    }

    public void setSort(){
        //сортировка списка по номеру позиции
        adapter.sort(new Comparator<ItemEditPoint>() {
            public int compare(ItemEditPoint r1, ItemEditPoint r2) {
                // Subtracting is enough for the comparison here, because item numbers are small
                // list indexes far from the int limits.
                return r1.number - r2.number;
            }});
    }

    /**
     * position is a list index and is compared with the row position in getView; the highlight
     * moves only on the next redraw.
     */
    public void setPosition(int position){
        userPosition = position;
    }

    public void setValuePoint(int index, double x, double y){
        // Writes into the item object itself; the row text changes only when the list is redrawn.
        adapter.getItem(index).x = x;
        adapter.getItem(index).y = y;
    }

    public int getPosition(){
        return userPosition;
    }

    private class ItemEditPointAdapter extends ArrayAdapter<ItemEditPoint> {

        private final Context context;
        private final ArrayList<ItemEditPoint> values;
        private int my_point_item;
        private int textView_N, editText_X, editText_Y;


        public ItemEditPointAdapter(Context context, ArrayList<ItemEditPoint> values, int resource, int textView_N, int editText_X, int editText_Y) {
            super(context, resource, values);
            this.context = context;
            this.values = values;
            this.my_point_item = resource;
            this.textView_N = textView_N;
            this.editText_X = editText_X;
            this.editText_Y = editText_Y;

        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (rowView == null) {
                rowView = inflater.inflate(my_point_item, parent, false);
            }

            RelativeLayout frameLayout = rowView.findViewById(R.id.r_item_m);

            // Only the row whose index equals userPosition gets the highlight colour.
            if (position == userPosition) {
                frameLayout.setBackgroundColor(0xffffaa44);
            } else {
                frameLayout.setBackgroundColor(0xffffee88);
            }

            TextView title = rowView.findViewById(textView_N);
            // Shows the stored number, not the row position, followed by a dot, for example "3.".
            title.setText(String.valueOf(values.get(position).number) + ".");
            TextView eT_X = rowView.findViewById(editText_X);
            TextView eT_Y = rowView.findViewById(editText_Y);

            eT_X.setText(String.valueOf(values.get(position).x));
            eT_Y.setText(String.valueOf(values.get(position).y));

            return rowView;
        }
    }
}
