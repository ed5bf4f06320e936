/*
 * Shows a title-less screen with seven effect buttons and a close button, and hands the chosen
 * effect back as the activity result. onCreate inflates activity_effect, finds the eight
 * ImageViews and registers the activity as their shared click listener. onClick tells the views
 * apart by comparing the clicked view with each field. The close view finishes without a result,
 * and an effect view returns RESULT_OK with its Const.EFFECT_ID_n under INTENT_EXTRA_EFFECT_ID.
 */
package net.velridor.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class EffectActivity extends Activity implements View.OnClickListener {

	private ImageView imageViewClose;
	private ImageView imageViewEffect1;
	private ImageView imageViewEffect2;
	private ImageView imageViewEffect3;
	private ImageView imageViewEffect4;
	private ImageView imageViewEffect5;
	private ImageView imageViewEffect6;
	private ImageView imageViewEffect7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; requesting it afterwards
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_effect);
        
        this.imageViewClose = (ImageView) this.findViewById(R.id.imageViewClose);
        this.imageViewEffect1 = (ImageView) this.findViewById(R.id.imageViewEffect1);
        this.imageViewEffect2 = (ImageView) this.findViewById(R.id.imageViewEffect2);
        this.imageViewEffect3 = (ImageView) this.findViewById(R.id.imageViewEffect3);
        this.imageViewEffect4 = (ImageView) this.findViewById(R.id.imageViewEffect4);
        this.imageViewEffect5 = (ImageView) this.findViewById(R.id.imageViewEffect5);
        this.imageViewEffect6 = (ImageView) this.findViewById(R.id.imageViewEffect6);
        this.imageViewEffect7 = (ImageView) this.findViewById(R.id.imageViewEffect7);
        
        this.imageViewClose.setOnClickListener(this);
        this.imageViewEffect1.setOnClickListener(this);
        this.imageViewEffect2.setOnClickListener(this);
        this.imageViewEffect3.setOnClickListener(this);
        this.imageViewEffect4.setOnClickListener(this);
        this.imageViewEffect5.setOnClickListener(this);
        this.imageViewEffect6.setOnClickListener(this);
        this.imageViewEffect7.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// Finishing without setResult gives the caller RESULT_CANCELED and no data.
		if (v.equals(this.imageViewClose)) {
			this.finish();
		} else {
			// effect stays 0 if the clicked view matches none of the seven effect views, and that
			// 0 is still returned with RESULT_OK.
			int effect = 0;
			if (v.equals(this.imageViewEffect1)) {
				effect = Const.EFFECT_ID_1;
			} else if (v.equals(this.imageViewEffect2)) {
				effect = Const.EFFECT_ID_2;
			} else if (v.equals(this.imageViewEffect3)) {
				effect = Const.EFFECT_ID_3;
			} else if (v.equals(this.imageViewEffect4)) {
				effect = Const.EFFECT_ID_4;
			} else if (v.equals(this.imageViewEffect5)) {
				effect = Const.EFFECT_ID_5;
			} else if (v.equals(this.imageViewEffect6)) {
				effect = Const.EFFECT_ID_6;
			} else if (v.equals(this.imageViewEffect7)) {
				effect = Const.EFFECT_ID_7;
			} 
			// The Intent has no target; it only carries the extra back through setResult.
			Intent intent = new Intent();
			intent.putExtra(Const.INTENT_EXTRA_EFFECT_ID, effect);
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}
}
