/*
 * Caches a folder row's thumbnail and text views together with the adapter that created it.
 */
package net.velridor.decoblend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageFolderViewHolder {
    ImageView imageView;
    TextView textView;
    final ImageFolderAdapter adapter;
    ImageFolderViewHolder(ImageFolderAdapter ads){
  	  this.adapter = ads;
    }
}
