/*
 * Binds a list of BlockListData entries to rows showing each user's profile image and nickname.
 * Each row is inflated anew on every getView call, and a profile picture, when the entry has one,
 * is downloaded over HTTP on the calling thread while the row is built.
 */
package net.velridor.decoblend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.ad.AdUtils;
import net.velridor.decoblend.data.BlockListData;
import net.velridor.decoblend.setting.ImageUri;

public class BlockListAdapter extends ArrayAdapter {
    private LayoutInflater mInflater;
    private Context        mContext;
    private ArrayList      mList;

    public BlockListAdapter(Context context, ArrayList list) {
        super(context, 0, list);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    public View getView(int position, View view, ViewGroup parent) {
        view = mInflater.inflate(R.layout.block_list, null);
        
        ImageView imageView = (ImageView) view.findViewById(R.id.block_list_user_image);
        TextView nickNameView = (TextView) view.findViewById(R.id.name_text);

        BlockListData data = (BlockListData) mList.get(position);
        // A profile image value of 0 means the user has none, so a gray default icon is shown
        // instead of making a request.
        if(data.getProfileImage() == 0){
        	imageView.setBackgroundColor(Color.GRAY);
            imageView.setImageResource(R.drawable.ic_default_profile);
        }
        else{
            Bitmap bm = AdUtils.getImage(new ImageUri(mContext).getProfile(data.getUserName(), true));
            // If the download fails the image view keeps whatever the layout gives it.
            if(bm != null) imageView.setImageBitmap(bm);
        }
        
        nickNameView.setText(data.getNickName());
        return view;
    }
}
