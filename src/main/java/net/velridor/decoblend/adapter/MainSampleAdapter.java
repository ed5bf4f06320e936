/*
 * Shows a grid of sample pictures where each item is a drawable resource id, recycling cells and
 * setting the image from the id each time.
 */
package net.velridor.decoblend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import net.velridor.decoblend.R;

public class MainSampleAdapter extends ArrayAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
 
    public MainSampleAdapter(Context context, Integer[] list) {
        super(context, 0, list);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Passing the parent with attachToRoot false lets the cell's layout parameters take
            // effect without adding it to the grid yet.
            convertView = mInflater.inflate(R.layout.main_sample_gridview_item, parent, false);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.sample_image);
        Integer resId = (Integer)getItem(position);
        imageView.setImageResource(resId);

        return convertView;
    }
 
}
