/*
 * Supplies a grid of image thumbnails, reusing each cell's ImageView through a view holder and
 * starting an ImageLoaderTask per cell to load the picture for the item's id and rotation. A busy
 * flag, set from outside through setBusy, suppresses new loads; calling updateStatus afterwards
 * redraws the visible cells so their loads start again.
 */
package net.velridor.decoblend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.DataImage;
import net.velridor.decoblend.task.ImageLoaderTask;
import net.velridor.decoblend.util.CustomToast;

public class ImageFileAdapter extends ArrayAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mBusy;
    private CustomToast mToast;

    public ImageFileAdapter(Context context, ArrayList list){
        super(context, 0, list);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToast = new CustomToast(mContext, R.string.toast_too_many, Toast.LENGTH_LONG);
	}
    
    public boolean getBusy(){
        return mBusy;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageFileViewHolder holder;
        DataImage item = (DataImage)getItem(position);
        if(convertView == null) {
            holder = new ImageFileViewHolder();
            convertView = mInflater.inflate(R.layout.image_gridview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        }else{
            holder = (ImageFileViewHolder)convertView.getTag();         
        }
        // Each cell first shows the placeholder and is tagged with the item's id as a string,
        // recording which item the recycled view now belongs to.
        holder.imageView.setImageResource(R.drawable.honoka);
        holder.imageView.setTag(String.valueOf(item.getId()));
        
        if(item != null){
        	if(!mBusy){
	    		try{
		    		new ImageLoaderTask(mContext, holder.imageView).execute(item.getId(), item.getDegrees());
	    		}
		        catch ( RejectedExecutionException re ){
		            mToast.show();
		        }
        	}
        }

        return(convertView);
    }
 
    public void setBusy(boolean busy){
 
        mBusy = busy;
    }
 
    public void updateStatus(){
        notifyDataSetChanged();
    }
 
}
