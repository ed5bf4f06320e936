/*
 * Lists image folders, one row per DataImage, each showing a MediaStore micro thumbnail for the
 * image's id and the name of the folder holding its file. Rows are recycled through a view holder
 * stored as the view's tag; the holder field is reassigned on every getView call, so it refers to
 * the row currently being bound.
 */
package net.velridor.decoblend.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.DataImage;

public class ImageFolderAdapter extends ArrayAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ContentResolver cr;
    
    private ImageFolderViewHolder holder;

    public ImageFolderAdapter(Context context, ArrayList list){
        super(context, 0, list);
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cr = this.context.getContentResolver();
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        
        if(convertView == null){
        	holder = new ImageFolderViewHolder(this);
        	v = inflater.inflate(R.layout.image_folder_listview_item, null);
        	((LinearLayout) v).setOrientation(LinearLayout.HORIZONTAL);
        	holder.imageView = (ImageView) v.findViewById(R.id.image_view);
        	holder.textView = (TextView) v.findViewById(R.id.image_count);
    		holder.textView.setVisibility(TextView.VISIBLE);
        	v.setTag(holder);
        }
        else {
        	v = convertView;
        	holder = (ImageFolderViewHolder) v.getTag();
        }
        
        DataImage item = (DataImage)getItem(position);

        if(item != null){
			// The thumbnail is fetched synchronously while binding; a null result clears the image
			// view.
			Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(cr, item.getId(), MediaStore.Images.Thumbnails.MICRO_KIND,null);
			holder.imageView.setImageBitmap(thumb);
			
	    	String filepath = item.getFilepath();
	    	if (!TextUtils.isEmpty(filepath)){
	    		// the folder name is the path segment just before the file name
	    		String[] paths = filepath.split("/");
	    		// For example, /storage/emulated/0/DCIM/Camera/a.jpg splits into segments ending
	    		// in Camera and a.jpg, so the row shows Camera.
	    		holder.textView.setText(paths[paths.length - 2]);
	    	}
        }
        return v;
    }
}
