package net.velridor.decoblend.ad.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import net.velridor.decoblend.R;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	@Test
	public void showsTheAdServiceTitle() throws Exception {
		Device.setUp();
		Activity activity = Robolectric.setupActivity(Activity.class);
		new Interstitial(activity).show();
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.in_title);
		assertEquals("News", title.getText().toString());
	}
}
