/*
 * Keeps an editable list of numbered points for a ListView: textList is the list the ArrayAdapter
 * is built over, so items added or removed there become adapter rows, and reloadNumber or
 * setAdapter re-attaches the adapter to redraw. userPosition marks the selected row, highlighted
 * in getView. Static helpers move points between the adapter and LibTypes.MyClassPoints, read them
 * from CSV text with an "X,Y" or "Y,X" header (from clipboard, Uri or string), write them back as
 * "X,Y" CSV, and split the bounding-box midpoint into a hundreds part and a remainder.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;

public class LibPointAdapter {

    private ListView listView;
    /**
     * Selected row index; setPosition and getPosition cap it at the last index, which is -1 for an
     * empty list.
     */
    public int userPosition;
    public ArrayList<ItemEditPoint> textList = new ArrayList<>();
    public ArrayAdapter<ItemEditPoint> adapter;

    public class ItemEditPoint {
        int number;
        double x;
        double y;

        ItemEditPoint(int number, double x, double y) {
            this.number = number;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * A non-negative number is also the insertion index, so a value above the current size makes
     * ArrayList.add throw; a negative one appends but is stored as the item number until
     * reloadNumber.
     */
    public void AddItem(int number, double x, double y) {
        ItemEditPoint iPoint = new ItemEditPoint(number, x, y);
        // Добавляем элемент в список в указанную позицию
        if (number >= 0)
            textList.add(number, iPoint);
        else
            textList.add(iPoint);
    }

    public void AddItem(double x, double y) {
        // Stored number 0 is a placeholder; setMyPointAdapter renumbers afterwards with
        // reloadNumber.
        ItemEditPoint iPoint = new ItemEditPoint(0, x, y);
        // Добавляем элемент в конец списка
        textList.add(iPoint);
    }

    public void DelItem(int number) {
        // Удаляем элемент в списке в указанной позиции
        textList.remove(number);
    }

    public void reloadNumber() {
        // Numbers become the 0-based list indexes, then the adapter is re-attached so the rows
        // redraw.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).number = i;
        }
        listView.setAdapter(adapter);
    }

    LibPointAdapter(Context context, ListView listView1, int itemLayout) {
        // Этот объект подключается к TextView и отвечает за создание одного элемента в ListView
        adapter = new ItemEditPointAdapter(context, textList, itemLayout, R.id.textView_N, R.id.editText_X, R.id.editText_Y);
        // setSort uses only the adapter, so it may run before listView is set.
        setSort();
        listView = listView1;
        listView.setAdapter(adapter);
    }

    public void setSort() {
        adapter.sort(new Comparator<ItemEditPoint>() {
            @Override
            public int compare(ItemEditPoint o1, ItemEditPoint o2) {
                // Ascending by item number, so rows follow the stored numbering.
                return o1.number - o2.number;
            }
        });
    }

    public void setAdapter() {
        listView.setAdapter(adapter);
        setSort();
    }

    public ItemEditPoint getItemEditPoint(int position) {
        return textList.get(position);
    }

    public void setPosition(int pnt) {
        userPosition = pnt;
        // Only the upper bound is clamped; e.g. 7 on a 5-item list becomes 4.
        if (userPosition > textList.size() - 1) userPosition = textList.size() - 1;
    }

    public void setValuePoint(int position, double x, double y) {
        adapter.getItem(position).x = x;
        adapter.getItem(position).y = y;
    }

    public int getPosition() {
        if (userPosition > textList.size() - 1) userPosition = textList.size() - 1;
        return userPosition;
    }

    public int getPosition(int position) {
        int pnt = position;
        // An out-of-range request falls back to userPosition, then the result is capped at the
        // last index.
        if (position > textList.size() - 1) pnt = userPosition;
        if (pnt > textList.size() - 1) pnt = textList.size() - 1;
        return pnt;
    }

    public double getMinX() {
        // Needs at least one item: index 0 seeds the minimum.
        double vMinX = textList.get(0).x;
        for (int i = 1; i <= textList.size() - 1; i++)
            if (textList.get(i).x < vMinX) vMinX = textList.get(i).x;
        return vMinX;
    }

    public double getMinY() {
        double vMinY = textList.get(0).y;
        for (int i = 1; i <= textList.size() - 1; i++)
            if (textList.get(i).y < vMinY) vMinY = textList.get(i).y;
        return vMinY;
    }

    public static String getTextPoints(LibPointAdapter pa) {

        // Builds the same CSV text as CopyPoints: an "X,Y" header, then one x,y row per item, each
        // ending in \r\n.
        String cvsPText = "X,Y" + "\r\n";
        for (int i = 0; i < pa.adapter.getCount(); i++) {
            cvsPText += String.valueOf(pa.getItemEditPoint(i).x) + "," + String.valueOf(pa.getItemEditPoint(i).y) + "\r\n";
        }

        return  cvsPText;
    }

    private class ItemEditPointAdapter extends ArrayAdapter<ItemEditPoint> {

        private final Context context;
        private final ArrayList<ItemEditPoint> values;

        private int itemLayout;
        private int numberViewId;
        private int xViewId;
        private int yViewId;

        public ItemEditPointAdapter(Context context1, ArrayList<ItemEditPoint> values1, int itemLayout, int numberViewId, int xViewId, int yViewId) {
            super(context1, itemLayout, values1);
            this.context = context1;
            this.values = values1;

            this.itemLayout = itemLayout;
            this.numberViewId = numberViewId;
            this.xViewId = xViewId;
            this.yViewId = yViewId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view;
            // Reuses a recycled row when the ListView supplies one, inflating only otherwise.
            if (convertView == null)
                view = inflater.inflate(itemLayout, parent, false);
            else
                view = convertView;

            // Выбранная пользователем точка подсвечивается другим цветом
            RelativeLayout r;
            r = view.findViewById(R.id.r_item_m);
            if (position == userPosition)
                r.setBackgroundColor(0xffffaa44);
            else
                r.setBackgroundColor(0xffffee88);

            TextView textView_N = view.findViewById(numberViewId);
            // Shows the stored number followed by a dot, e.g. "3.".
            textView_N.setText(String.valueOf(values.get(position).number) + ".");

            TextView textView_X = view.findViewById(xViewId);
            TextView textView_Y = view.findViewById(yViewId);
            textView_X.setText(String.valueOf(values.get(position).x));
            textView_Y.setText(String.valueOf(values.get(position).y));


            return view;
        }
    }

    public static double getNullPointX(LibPointAdapter pa) {
        double minX = pa.getItemEditPoint(0).x;
        double maxX = minX;
        for (int i = 1; i < pa.adapter.getCount(); i++) {
            if (minX > pa.getItemEditPoint(i).x) minX = pa.getItemEditPoint(i).x;
            if (maxX < pa.getItemEditPoint(i).x) maxX = pa.getItemEditPoint(i).x;
        }
        // Remainder of the x midpoint below its hundreds part; min 120, max 380 give midpoint 250,
        // hundreds 200, result 50.
        return ((maxX + minX) / 2 - (((long) ((maxX + minX) / 2)) / 100) * 100);
    }

    public static double getNullPointY(LibPointAdapter pa) {
        double minY = pa.getItemEditPoint(0).y;
        double maxY = minY;
        for (int i = 1; i < pa.adapter.getCount(); i++) {
            if (minY > pa.getItemEditPoint(i).y) minY = pa.getItemEditPoint(i).y;
            if (maxY < pa.getItemEditPoint(i).y) maxY = pa.getItemEditPoint(i).y;
        }
        return ((maxY + minY) / 2 - (((long) ((maxY + minY) / 2)) / 100) * 100);
    }

    public static double getCenterPointX(LibPointAdapter pa) {
        double minX = pa.getItemEditPoint(0).x;
        double maxX = minX;
        for (int i = 1; i < pa.adapter.getCount(); i++) {
            if (minX > pa.getItemEditPoint(i).x) minX = pa.getItemEditPoint(i).x;
            if (maxX < pa.getItemEditPoint(i).x) maxX = pa.getItemEditPoint(i).x;
        }

        // Hundreds part of the midpoint, 200 in the same example, so getCenterPointX plus
        // getNullPointX equals the midpoint.
        return (((long) ((maxX + minX) / 2)) / 100) * 100;
    }

    public static double getCenterPointY(LibPointAdapter pa) {
        double minY = pa.getItemEditPoint(0).y;
        double maxY = minY;
        for (int i = 1; i < pa.adapter.getCount(); i++) {
            if (minY > pa.getItemEditPoint(i).y) minY = pa.getItemEditPoint(i).y;
            if (maxY < pa.getItemEditPoint(i).y) maxY = pa.getItemEditPoint(i).y;
        }
        return (((long) ((maxY + minY) / 2)) / 100) * 100;
    }

    public static void FromPointAdapterToAreaPoints(LibPointAdapter pa, LibTypes.MyClassPoints cp) {
        // Clears first, so cp ends with exactly the adapter's points in row order.
        cp.areaPoints.clear();
        int maxCount = pa.adapter.getCount();
        for (int i = 0; i < maxCount; i++) {
            double x = pa.getItemEditPoint(i).x;
            double y = pa.getItemEditPoint(i).y;
            LibTypes.TypicalPoint p = new LibTypes.TypicalPoint(x, y, 0);
            cp.areaPoints.add(p);
        }
    }

    public static void setupPointAdapter(LibTypes.MyClassPoints cp, LibPointAdapter pa) {

        // Clearing first lets AddItem(i, ...) insert at index i, which then always equals the
        // current size.
        pa.adapter.clear();
        for (int i = 0; i < cp.areaPoints.size(); i++) {
            pa.AddItem(i, cp.areaPoints.get(i).get_load_x(), cp.areaPoints.get(i).get_load_y());
        }

        // Re-attaches and sorts by the indexes just stored.
        pa.setAdapter();
    }

    public static void setMyPointAdapter(String massiv, LibPointAdapter pa) {
        // Removing spaces and upper-casing makes headers like "x, y" match.
        String massiv1 = massiv
                .replace(" ", "")
                .toUpperCase();

        // Порядок координат определяется по заголовку "X,Y" или "Y,X"
        String ExpressionDelim = "X,Y";
        if (massiv1.contains("X,Y")) ExpressionDelim = "X,Y";
        // Checked second, so "Y,X" wins if both headers appear.
        if (massiv1.contains("Y,X")) ExpressionDelim = "Y,X";

        // Разделитель строк: \n или \r\n
        String ExpressionEndl = "\n";
        // A CRLF header does not contain header plus a bare \n, so it selects \r\n.
        if (massiv1.contains(ExpressionDelim + "\n"))
            ExpressionEndl = "\n";
        else
            ExpressionEndl = "\r\n";


        // Without a recognised header line the text is ignored and the current points stay.
        if (massiv1.contains(ExpressionDelim + ExpressionEndl)) {
            pa.adapter.clear();

            int posExpressionEndl = 0;

            posExpressionEndl = ExpressionDelim.length() + ExpressionEndl.length();
            // The header is taken to start the text: its length plus the line ending is cut off.
            // Example: "X,Y\r\n1,2\r\n" leaves "1,2\r\n", split into one row "1,2".
            massiv1 = massiv1.substring(posExpressionEndl);

            String strArray[] = massiv1.split(ExpressionEndl);

            for (int i = 0; i <= strArray.length - 1; i++) {
                String txt = strArray[i];
                String array[] = txt.split(",");
                // Rows without exactly two fields, or with a field that is not a number, are skipped.
                if (array.length == 2) {
                    try {
                        // For a "Y,X" header the fields are swapped, so "5,7" becomes x=7, y=5.
                        if (ExpressionDelim.equals("X,Y"))
                            pa.AddItem(Double.valueOf(array[0]), Double.valueOf(array[1]));
                        else
                            pa.AddItem(Double.valueOf(array[1]), Double.valueOf(array[0]));
                    } catch (NumberFormatException e) {
                        // the row is skipped
                    }
                }
            }

            // Items were appended with number 0, so they are renumbered 0, 1, 2 and so on here.
            pa.reloadNumber();
        }
    }

    public static void CopyPoints(Activity activity, LibPointAdapter pa) {
        // Header and CRLF endings match what setMyPointAdapter expects, so a copy can be pasted
        // back.
        String cvsPText = "X,Y" + "\r\n";
        for (int i = 0; i < pa.adapter.getCount(); i++) {
            cvsPText += String.valueOf(pa.getItemEditPoint(i).x) + "," + String.valueOf(pa.getItemEditPoint(i).y) + "\r\n";
        }

        LibClipboard.copyText(activity, cvsPText);
    }

    public static void PastePoints(Activity activity, LibPointAdapter pa, ListView lv) {
        String massiv = LibClipboard.pasteText(activity);

        // The pasted text passes through LibCSV.clearMyTextCSV before parsing, then the ListView
        // is invalidated to redraw.
        massiv = LibCSV.clearMyTextCSV(massiv);
        setMyPointAdapter(massiv, pa);

        lv.invalidate();

    }

    public static void loadSchemaFromAppUri(Activity activity, android.net.Uri dataRead, LibPointAdapter pa) {
        // Reads the whole Uri content as text with LibCSV, then parses it as point CSV.
        String massiv = LibCSV.LoadTextFromUri(activity, dataRead);

        setMyPointAdapter(massiv, pa);
    }

    public static void loadSchemaFromText(Activity activity, String massiv, LibPointAdapter pa) {
        setMyPointAdapter(massiv, pa);
    }
}
