/*
 * Drives a ListView whose rows show a left and a right image, taken from ItemMyListText entries in
 * textList. An entry carries either drawable resource ids or two 200x200 bitmaps. The left bitmap
 * is drawn from a point list as a closed cyan outline on blue, and the right one is plain black.
 * The constructor attaches a plain ArrayAdapter, and CreateListParam swaps in MySimpleArrayAdapter
 * together with a fresh textList. While binding rows, MySimpleArrayAdapter records the list's
 * scroll position in lastListPosition unless stopPosition is set. setAdapter later reattaches the
 * adapter and scrolls back to that position.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class LinesAdapter {

    // дополнительная рабочая переменная
    public int lastListPosition;
    /**
     * When true, getView stops overwriting lastListPosition, so the saved scroll position stays
     * fixed.
     */
    public Boolean stopPosition = false;

    /**
     * Returns a new point offset by (x, y) from the last element; it does not add it to the array.
     * A last point of (2, 3) with x 1 and y -1 gives (3, 2). An empty array makes get(-1) throw.
     */
    static public PointPic addNewPoint(ArrayList<PointPic> array, float x, float y) {
        int n = array.size() - 1;
        return new PointPic(array.get(n).x + x, array.get(n).y + y);
    }

    // массив для хранения и отображения списка, вместе с данными адаптера.
    public ArrayList<ItemMyListText> textList = new ArrayList<>();
    /**
     * It wraps textList itself; AddItem changes the list directly, so the view only sees new rows
     * after a notify or a reattach through setAdapter.
     */
    public ArrayAdapter<ItemMyListText> adapter;
    private ListView listView;

    LinesAdapter(Context activity, ListView lv) {
        // создаем адаптер
        adapter = new ArrayAdapter<ItemMyListText>(activity, R.layout.my_list_item, textList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter's own getView fills the row with each item's toString(); this
                // override only forwards to it.
                View view = super.getView(position, convertView, parent);
                return view;
            }
        };
        listView = lv;
        listView.setAdapter(adapter);
    }

    /**
     * Replaces textList with a new empty list, so items added before this call drop out of both
     * the data and the view.
     */
    public void CreateListParam(Activity activity, ListView lv, int resource) {
        listView = lv;
        textList = new ArrayList<ItemMyListText>();
        adapter = new MySimpleArrayAdapter(activity, textList,
                resource, R.id.imageViewL, R.id.imageViewR);
        listView.setAdapter(adapter);
    }

    /**
     * Returns the created item so the caller can adjust it after adding.
     */
    public ItemMyListText AddItem(int el1, int el2, String name) {
        ItemMyListText item = new ItemMyListText(el1, el2, name);
        if (textList.add(item) == true) return item;
        return null;
    }

    public ItemMyListText AddItem(ArrayList<PointPic> ArrPoint) {
        ItemMyListText item = new ItemMyListText(ArrPoint);
        if (textList.add(item) == true) return item;
        return null;
    }

    /**
     * factor scales the drawing and dp_px is the radius of each point's circle in bitmap pixels.
     */
    public ItemMyListText AddItem(ArrayList<PointPic> ArrPoint, float factor, float dp_px) {
        ItemMyListText item = new ItemMyListText(ArrPoint, factor, dp_px);
        if (textList.add(item) == true) return item;
        return null;
    }

    public ItemMyListText AddItem(ArrayList<PointPic> ArrPoint, float factor) {
        // The point circles get a radius of 1 px.
        ItemMyListText item = new ItemMyListText(ArrPoint, factor,  1f);
        if (textList.add(item) == true) return item;
        return null;
    }

    /**
     * The index of the first visible row, which is what lastListPosition stores.
     */
    public int getListPosition() {
        return listView.getFirstVisiblePosition();
    }

    public void setListPosition(int n) {
        listView.setSelection(n);
    }

    /**
     * Reattaching makes the list re-read its data before setSelection scrolls to row n.
     */
    public void setAdapter(int n) {
        listView.setAdapter(adapter);
        listView.setSelection(n);
    }

    /**
     * Either way the adapter is reattached at lastListPosition; the flag only decides whether
     * later row binds may overwrite that position.
     */
    public void setStopPos(Boolean stop) {
        stopPosition = stop;
        if (stopPosition)
            setAdapter(lastListPosition);
        else
            setAdapter(lastListPosition);
    }

    public Boolean getStopPos() {
        return stopPosition;
    }

    public void setAdapter() {
        setAdapter(lastListPosition);
    }

    /**
     * A mutable float pair in drawing units, with y pointing up.
     */
    public static class PointPic {
        float x = 0f;
        float y = 0f;

        PointPic(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * An inner class, so each item needs an enclosing LinesAdapter instance.
     */
    public class ItemMyListText {
        ItemMyListText() {
        }

        ItemMyListText(int el1, int el2, String name) {
            this.idImageL = el1;
            this.idImageR = el2;
            this.name = name;
        }

        ItemMyListText(ArrayList<PointPic> ArrPoint) {
            // 200x200 pixels, with the drawing origin placed at the centre pixel (100, 100).
            bmL = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            _ItemMyList(ArrPoint, bmL, 1.0f, 1.0f);
            bmR = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            _ItemMyColor(bmR);
        }

        ItemMyListText(ArrayList<PointPic> ArrPoint, float factor, float dp_px) {
            bmL = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            _ItemMyList(ArrPoint, bmL, factor, dp_px);
            bmR = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            _ItemMyColor(bmR);
        }

        /**
         * Fills the bitmap blue, then draws in cyan, since the last setColor wins. Points are
         * copied into pointList so the caller's array can change later.
         */
        private void _ItemMyList(ArrayList<PointPic> ArrPoint, Bitmap bmL, float factor, float dp_px) {
            this.coefficient = factor;

            Canvas canvas = new Canvas(bmL);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLUE);
            canvas.drawPaint(paint);


            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(3f);

            paint.setColor(Color.GREEN);
            paint.setColor(Color.CYAN);

            // копия точек
            pointList = new ArrayList<>();
            pointList.clear();
            for (int i = 0; i <= ArrPoint.size() - 1; i++)
                pointList.add(new PointPic(ArrPoint.get(i).x, ArrPoint.get(i).y));

            // линии между соседними точками, последняя замыкается на первую
            for (int i = 0; i <= ArrPoint.size() - 1; i++) {
                int ip = i + 1;
                // The last point joins back to the first, closing the polygon. A single point
                // draws a zero-length line, and an empty array draws nothing.
                if (i == ArrPoint.size() - 1) ip = 0;
                // Maps (x, y) to pixel (x*10*coefficient + 100, -y*10*coefficient + 100), with y
                // negated so up is up. Point (3, -2) at coefficient 1 lands at (130, 120), and
                // anything beyond 10 units from the origin falls outside the bitmap.
                canvas.drawLine((ArrPoint.get(i).x * this.factor * coefficient + 100),
                        (-ArrPoint.get(i).y * this.factor * coefficient + 100),
                        (ArrPoint.get(ip).x * this.factor * coefficient + 100),
                        (-ArrPoint.get(ip).y * this.factor * coefficient + 100),
                        paint);
            }

            // рисовать точки
            for (int i = 0; i <= ArrPoint.size() - 1; i++) {
                canvas.drawCircle((ArrPoint.get(i).x * this.factor * coefficient + 100),
                        (-ArrPoint.get(i).y * this.factor * coefficient + 100), dp_px, paint);
            }

        }

        private void _ItemMyColor(Bitmap bmR) {

            Canvas canvas = new Canvas(bmR);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawPaint(paint);

        }

        /**
         * The caller's scale; drawing multiplies it with factor.
         */
        public float coefficient;
        public int idImageL = 0;
        public int idImageR = 0;
        public Bitmap bmL;
        public Bitmap bmR;
        public String name = "";
        private float factor = 10f; // масштаб рисования точек
        public ArrayList<PointPic> pointList;
        public Boolean showNumber = true;
        public Boolean showSizeLen = true;
        public Boolean showPoint = true;
    }

    /**
     * Binds ItemMyListText rows into the layout and image ids given to CreateListParam.
     */
    private class MySimpleArrayAdapter extends ArrayAdapter<ItemMyListText> {
        private final Context context;
        private final ArrayList<ItemMyListText> values;
        private int my_list_item;
        private int my_imageViewL;
        private int my_imageViewR;


        public MySimpleArrayAdapter(Context context, ArrayList<ItemMyListText> values,
                                    int my_list_item, int my_imageViewL, int my_imageViewR) {
            super(context, my_list_item, values);
            this.context = context;
            this.values = values;

            this.my_list_item = my_list_item;
            this.my_imageViewL = my_imageViewL;
            this.my_imageViewR = my_imageViewR;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Only a position above 0 is saved, so a bind while the list sits at the top keeps the
            // last non-zero position.
            if (!LinesAdapter.this.stopPosition) {
                int lp = LinesAdapter.this.getListPosition();
                if (lp > 0)
                    LinesAdapter.this.lastListPosition = lp;
            }

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            // Reuses a recycled row when one is given and inflates a new one only otherwise.
            if (convertView != null)
                rowView = convertView;
            else
                rowView = inflater.inflate(this.my_list_item, parent, false);

            ImageView imageViewL = rowView.findViewById(my_imageViewL);
            ImageView imageViewR = rowView.findViewById(my_imageViewR);


            rowView.setMinimumHeight(30);  // минимальная высота

            imageViewL.setImageResource(values.get(position).idImageL);
            // When a bitmap exists it is set after the resource id, so the bitmap is what the row
            // shows.
            if (values.get(position).bmL != null) {
                imageViewL.setImageBitmap(values.get(position).bmL);
            }
            imageViewL.setVisibility(View.VISIBLE); // это на всякий случай

            imageViewR.setImageResource(values.get(position).idImageR);
            if (values.get(position).bmR != null) {
                imageViewR.setImageBitmap(values.get(position).bmR);
            }
            imageViewR.setVisibility(View.VISIBLE); // это на всякий случай

            return rowView;
        }

    }

}
