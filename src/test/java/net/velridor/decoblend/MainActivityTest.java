package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithSamplesAndLoginItem() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(3, ((GridView) activity.findViewById(R.id.gridViewSample)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_FM_login).getVisibility());
	}
}
