/*
 * Caches a grid cell's ImageView so recycled cells skip the lookup by id.
 */
package net.velridor.decoblend.adapter;

import android.widget.ImageView;

class ImageFileViewHolder {
    ImageView imageView;
}
