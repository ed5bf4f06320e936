/*
 * Main menu with two image buttons that each open BlendSelectImageActivity, passing "menu" 1 for
 * free blending or 2 for background selection. Back returns to MainActivity instead of simply
 * finishing.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class BlendMenuActivity extends Activity implements View.OnClickListener {
    private ImageView imageViewBlendFree;
    private ImageView imageViewBlendSelect;

    private void setHeaderMenu() {
        TextView textViewLable = (TextView)findViewById(R.id.title_lavel);
        textViewLable.setText(R.string.label_menu);
    }

    @Override
    public void onClick(View v) {
        // One intent serves both buttons; only the "menu" extra differs, and a click on any other
        // view starts nothing.
        Intent intent = new Intent(this, BlendSelectImageActivity.class);
        if (v.equals(imageViewBlendFree)) {
            intent.putExtra("menu", 1);
            startActivity(intent);
        } else if (v.equals(imageViewBlendSelect)) {
            intent.putExtra("menu", 2);
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and the title layout
        // is set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_blend_menu);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        setHeaderMenu();

        imageViewBlendFree = (ImageView)findViewById(R.id.imageView_blend_free);
        imageViewBlendSelect = (ImageView)findViewById(R.id.imageView_blend_select_bg);

        imageViewBlendFree.setOnClickListener(this);
        imageViewBlendSelect.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;

        // Back starts MainActivity with CLEAR_TOP, removing the activities above it, and returns
        // false; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            handle = super.onKeyDown(keyCode, event);
        }

        return handle;
    }

}
