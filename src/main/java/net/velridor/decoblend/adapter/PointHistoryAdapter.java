/*
 * Binds PointHistoryData entries to rows showing a name, a point value and a date, inflating a
 * fresh row on every call and reading entries from the same list given to the superclass.
 */
package net.velridor.decoblend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.PointHistoryData;

public class PointHistoryAdapter extends ArrayAdapter {
    private LayoutInflater mInflater;
    private Context        mContext;
    private ArrayList      mList;
 
    public PointHistoryAdapter(Context context, ArrayList list) {
        super(context, 0, list);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }
 
    public View getView(int position, View view, ViewGroup parent) {
        view = mInflater.inflate(R.layout.point_history_row, null);
        
        TextView nameView = (TextView) view.findViewById(R.id.name_text);
        TextView pointView = (TextView) view.findViewById(R.id.point_history_point);
        TextView dateView = (TextView) view.findViewById(R.id.point_history_date);

        PointHistoryData data = (PointHistoryData) mList.get(position);
        nameView.setText(data.getName());
        // If the point is an int, passing it directly would select the setText overload that looks
        // up a string resource; String.valueOf shows the number itself.
        pointView.setText(String.valueOf(data.getPoint()));
        dateView.setText(data.getDate());
        
        return view;
    }
}
