/*
 * Checks the main screen's navigation: which activity and extras each button or footer item
 * starts, how a launch intent honours a logged-in user's chosen first page, and how the splash and
 * bokeh buttons route through a photo picker. The click helper presses a view and returns the next
 * intent the shadow recorded, or null when nothing was started.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.Device;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.bokeh.BokehActivity;
import net.velridor.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachButtonStartsItsScreen() {
		MainActivity activity = Support.show(Robolectric.buildActivity(MainActivity.class));
		// Logged out, the sample grid holds three entries and the timeline footer item is hidden.
		assertEquals(3, ((GridView) activity.findViewById(R.id.gridViewSample)).getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_FM_TimeLine).getVisibility());

		// The deco button opens the image picker with menu 3; the following buttons open the blend
		// menu, camera, share, more and login screens.
		Intent deco = click(activity, R.id.imageViewDeco);
		assertEquals(BlendSelectImageActivity.class.getName(), deco.getComponent().getClassName());
		assertEquals(3, deco.getIntExtra("menu", 0));
		assertEquals(BlendMenuActivity.class.getName(), click(activity, R.id.imageViewBlend).getComponent().getClassName());
		assertEquals(CameraActivity.class.getName(), click(activity, R.id.imageViewCamera).getComponent().getClassName());
		// The hot footer item opens the web page in mode 101 and flags it as started from the top
		// screen.
		Intent hot = click(activity, R.id.linearLayout_FM_Hot);
		assertEquals(101, hot.getIntExtra("ie_mode", 0));
		assertTrue(hot.getBooleanExtra("ie_first_start", false));
		assertEquals(ShareActivity.class.getName(), click(activity, R.id.linearLayout_FM_Edit).getComponent().getClassName());
		assertEquals(MoreActivity.class.getName(), click(activity, R.id.linearLayout_FM_More).getComponent().getClassName());
		assertEquals(LoginSelectActivity.class.getName(), click(activity, R.id.linearLayout_FM_login).getComponent().getClassName());
	}

	@Test
	public void loggedInTheLauncherOpensTheChosenFirstPageAndTheFooterShowsTheAccountPages() throws Exception {
		UserData user = Support.signUp("main");
		// The hot page is stored as the user's first page before the account is saved, so
		// MainActivity already sees it while starting.
		user.setOption(1, 1, SettingFirstPageActivity.PAGE_HOT);
		new AccountManager(RuntimeEnvironment.getApplication()).setUserData(user);
		// An ACTION_MAIN intent plays a launch from the home screen, and that launch is what
		// starts the first page.
		Intent launch = new Intent(Intent.ACTION_MAIN);
		MainActivity activity = Support.show(Robolectric.buildActivity(MainActivity.class, launch));
		assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("ie_mode", 0));
		// Logged in, the login footer item is hidden, and the timeline and notice items open web
		// modes 102 and 207.
		assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_FM_login).getVisibility());
		assertEquals(102, click(activity, R.id.linearLayout_FM_TimeLine).getIntExtra("ie_mode", 0));
		assertEquals(207, click(activity, R.id.linearLayout_FM_Notice).getIntExtra("ie_mode", 0));
	}

	@Test
	public void splashAndBokehOpenOnThePickedPhoto() {
		MainActivity activity = Support.show(Robolectric.buildActivity(MainActivity.class));
		ShadowActivity shadow = shadowOf(activity);
		// Each pair holds the button id and a selector: 0 for splash, 1 for bokeh.
		for (int[] pick : new int[][] { { R.id.imageViewSplash, 0 }, { R.id.imageViewBokeh, 1 } }) {
			activity.findViewById(pick[0]).performClick();
			// Both buttons first request a photo from the picker with menu 4.
			ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
			assertEquals(4, request.intent.getIntExtra("menu", 0));
			// Returning RESULT_OK with images_path set makes the main screen start the matching
			// editor on that same path, passed as ie_filepath.
			shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("images_path", "/photo.jpg"));
			Intent editor = shadow.getNextStartedActivity();
			assertEquals((pick[1] == 0 ? SplashActivity.class : BokehActivity.class).getName(), editor.getComponent().getClassName());
			assertEquals("/photo.jpg", editor.getStringExtra("ie_filepath"));
		}
	}
}
