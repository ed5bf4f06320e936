/*
 * Checks the settings screens against the server for a freshly signed-up, logged-in user. Most
 * tests change a field on a screen, submit it, then poll the user's server profile through
 * profileWhen until the new value appears. The loaded helper opens a screen and waits for its
 * loading dialog to close. The positive helper accepts the latest alert and idles the main looper
 * so its follow-up runs. Image loads are held with Support.holdBackgroundTasks and run by hand to
 * show they happen off the screen's thread.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.facebook.Session;

import host.Device;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderTwitterData;
import net.velridor.decoblend.util.TimeZoneCustom;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private UserData mUser;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// Every test starts with a new account on the server, logged in on the device.
		mUser = Support.signUp("set");
		Support.logIn(RuntimeEnvironment.getApplication(), mUser);
	}

	/** Waits for the screen's loading dialog to close, as the server has answered by then. */
	private static <T extends Activity> T loaded(Class<T> screen) throws Exception {
		T activity = Support.show(Robolectric.buildActivity(screen));
		// Passes when no dialog was ever shown or the latest one has closed.
		Support.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	private static void positive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the button's handler posted to the main thread before the test goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls the profile until the column's text equals String.valueOf(value), so numbers are
	 * matched as text: -5 must read "-5". Returns the matching profile so callers can check other
	 * columns of the same snapshot.
	 */
	private JSONObject profileWhen(String column, final Object value) throws Exception {
		final JSONObject[] profile = new JSONObject[1];
		Support.until(() -> String.valueOf(value).equals((profile[0] = Support.profile(mUser)).optString(column)));
		return profile[0];
	}

	@Test
	public void settingRowsOpenTheirScreensAndTheLicences() throws Exception {
		SettingActivity activity = Support.show(Robolectric.buildActivity(SettingActivity.class));
		// The first-page and privacy rows open their screens, and the open-source row shows a
		// licence dialog whose text must name android-async-http.
		activity.findViewById(R.id.setting_table_row_first_page).performClick();
		assertEquals(SettingFirstPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.setting_table_row_privacy).performClick();
		assertEquals(SettingPrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.setting_table_row_osl).performClick();
		String licences = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_licenses_text_view_license)).getText().toString();
		assertTrue(licences.contains("android-async-http"));
	}

	@Test
	public void accountChangesTheEmailAndThePassword() throws Exception {
		SettingAccountActivity activity = loaded(SettingAccountActivity.class);
		assertEquals(mUser.getUserName(), ((TextView) activity.findViewById(R.id.text_view_account_username)).getText().toString());
		((EditText) activity.findViewById(R.id.edit_text_account_email)).setText("changed" + mUser.getUserName() + "@example.com");
		// Submitting the new address, prefixed with "changed", must reach the server's email
		// column.
		activity.findViewById(R.id.button_account_submit).performClick();
		profileWhen("email", "changed" + mUser.getUserName() + "@example.com");

		activity.findViewById(R.id.button_account_password).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit_text_password)).setText("short");
		((EditText) dialog.findViewById(R.id.dialog_edit_text_confirm)).setText("short");
		// A five-character password is refused: the dialog stays open and shows its error image.
		dialog.findViewById(R.id.dialog_button_positive).performClick();
		assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.dialog_image_view_password).getVisibility());
		((EditText) dialog.findViewById(R.id.dialog_edit_text_password)).setText("newpass123");
		((EditText) dialog.findViewById(R.id.dialog_edit_text_confirm)).setText("newpass123");
		// A valid password is accepted. The stored access token then changes, the new token reads
		// the profile with code 0, and the server authenticates the user name with the new
		// password.
		dialog.findViewById(R.id.dialog_button_positive).performClick();
		final String oldToken = mUser.getAccessToken();
		// The old token is captured before the change so the wait can tell when the account
		// manager holds a new one.
		Support.until(() -> !oldToken.equals(new AccountManager(activity).getUserData().getAccessToken()));
		assertEquals(0, Support.profile(new AccountManager(activity).getUserData()).getInt("code"));
		assertEquals(0, Support.call("GET", "/api/auth-password/get", "auth_type", "username", "username", mUser.getUserName(),
				"password", "newpass123").getInt("code"));
	}

	@Test
	public void deleteAccountRemovesItEverywhere() throws Exception {
		final SettingAccountDeleteActivity activity = Support.show(Robolectric.buildActivity(SettingAccountDeleteActivity.class));
		// Confirming deletion returns to MainActivity and clears the stored account. The old token
		// then fails to read a profile, giving a non-zero code.
		activity.findViewById(R.id.button_positive).performClick();
		final Intent[] main = new Intent[1];
		Support.until(() -> (main[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
		assertFalse(new AccountManager(activity).isStored());
		assertNotEquals(0, Support.profile(mUser).getInt("code"));
	}

	@Test
	public void blockListUnblocksAUser() throws Exception {
		// A fixed account with id 1 and its own token, whose block list the test expects to hold
		// two users.
		UserData alice = new UserData(1, "alice", "alicetoken", "piqnick");
		Support.logIn(RuntimeEnvironment.getApplication(), alice);
		final SettingBlockListActivity activity = Support.show(Robolectric.buildActivity(SettingBlockListActivity.class));
		final ListView list = activity.getListView();
		Support.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Clicking the first entry asks to unblock; accepting should leave one entry on the
		// server.
		list.performItemClick(null, 0, 0);
		positive();
		// The server's block list is fetched directly and read as a JSON array until its length
		// drops to one.
		Support.until(() -> Support.call("GET", "/api/profile/get", "user_id", "1", "access_token", "alicetoken") != null
				&& new org.json.JSONArray(new java.util.Scanner(new java.net.URL("http://staging.example/api/block/get?user_id=1&access_token=alicetoken").openStream(), "UTF-8").useDelimiter("\\A").next()).length() == 1);
	}

	@Test
	public void designSavesTheBarAndTheBackground() throws Exception {
		SettingDesignActivity activity = loaded(SettingDesignActivity.class);
		((LinearLayout) activity.findViewById(R.id.LinearLayoutDesignBarSC)).getChildAt(1).performClick();
		// Bar item 1 is a plain colour, so the header background becomes a ColorDrawable.
		assertTrue(activity.findViewById(R.id.HeaderLinearLayoutMenu1Root).getBackground() instanceof ColorDrawable);
		// The last bar and background are images.
		((LinearLayout) activity.findViewById(R.id.LinearLayoutDesignBarSC)).getChildAt(4).performClick();
		((LinearLayout) activity.findViewById(R.id.LinearLayoutDesignBackSC)).getChildAt(4).performClick();
		// Item 4 of each row is an image, so the header and root backgrounds must come from those
		// drawables.
		assertEquals(R.drawable.design_bar_14_head, shadowOf(activity.findViewById(R.id.HeaderLinearLayoutMenu1Root).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.design_back_14, shadowOf(activity.findViewById(R.id.ActivitySettingDesignRoot).getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.HeaderImageViewMenu1User).performClick();
		// Saving is done from the header user image and its confirmation. The index-4 items are
		// stored as 5 for both bar and background, and the profile image flag stays 0.
		positive();
		assertEquals(5, profileWhen("design_bar", 5).getInt("design_back"));
		assertEquals(0, Support.profile(mUser).getInt("profile_image"));
	}

	@Test
	public void designUploadsAPickedAndCroppedProfileImage() throws Exception {
		SettingDesignActivity activity = loaded(SettingDesignActivity.class);
		activity.findViewById(R.id.ActivitySettingDesignProfileIV).performClick();
		// The image view first asks for a picked image; a content URI result then leads to a crop
		// request.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop result is read from the TempFile path, so the test writes a 72 x 72 cyan
		// picture there before returning RESULT_OK.
		java.io.File cropped = new java.io.File(new net.velridor.decoblend.util.TempFile(activity).getPath());
		Support.photo(cropped.getParentFile(), cropped.getName(), 72, 72, android.graphics.Color.CYAN);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		activity.findViewById(R.id.HeaderImageViewMenu1User).performClick();
		positive();
		// After saving, the profile image flag turns 1 while the cover flag stays 0. The uploaded
		// PNG, stored under the user name's first character and the user name, must be 72 wide.
		profileWhen("profile_image", 1);
		assertEquals(0, Support.profile(mUser).getInt("cover_image"));
		String name = mUser.getUserName();
		android.graphics.Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(
				new java.net.URL("http://img.service.example/upload/" + name.charAt(0) + "/" + name + "/profile.png").openStream());
		assertEquals(72, uploaded.getWidth());
	}

	@Test
	public void profileLoadsItsImagesOffTheScreensThread() throws Exception {
		// A 72 x 72 cyan profile image and a 320 x 240 magenta cover are uploaded first.
		Support.upload(mUser, "profile", 72, 72, Color.CYAN);
		Support.upload(mUser, "cover", 320, 240, Color.MAGENTA);
		List<Runnable> background = Support.holdBackgroundTasks();
		SettingProfileActivity activity = loaded(SettingProfileActivity.class);
		// The screen queues two loads, one per image. Running both and idling shows each result,
		// sampled at its centre.
		Support.until(() -> background.size() == 2);
		background.remove(0).run();
		background.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap profile = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageViewProfile)).getDrawable()).getBitmap();
		Support.assertColor(Color.CYAN, profile.getPixel(36, 36), 8);
		Bitmap cover = ((BitmapDrawable) activity.findViewById(R.id.relativeLayoutCover).getBackground()).getBitmap();
		Support.assertColor(Color.MAGENTA, cover.getPixel(160, 120), 8);
	}

	@Test
	public void firstPageIsSavedAtOnce() {
		SettingFirstPageActivity activity = Support.show(Robolectric.buildActivity(SettingFirstPageActivity.class));
		// Choosing hot stores it in the local account at once, with no submit.
		activity.findViewById(R.id.SettingFirstPageHotRB).performClick();
		assertEquals(SettingFirstPageActivity.PAGE_HOT, new AccountManager(activity).getUserData().getFirstPage());
	}

	@Test
	public void otherSavesTheTimeZone() throws Exception {
		SettingOtherActivity activity = loaded(SettingOtherActivity.class);
		TimeZoneCustom zones = new TimeZoneCustom(activity);
		((Spinner) activity.findViewById(R.id.setting_other_spinner)).setSelection(zones.getPosByValue(-5));
		// The spinner row for zone value -5 is selected just above; submitting must store -5 as
		// time_zone.
		activity.findViewById(R.id.top_layout_button_submit).performClick();
		profileWhen("time_zone", -5);
	}

	@Test
	public void timeZonesAreLabelledByTheirLocalTime() {
		TimeZoneCustom zones = new TimeZoneCustom(RuntimeEnvironment.getApplication());
		// Position lookup and index lookup must agree, and the label must end with the UTC offset,
		// here +09:00. An unknown value such as 99 gives -1.
		int pos = zones.getPosByValue(9);
		assertEquals(9, zones.getDataByIndex(pos).getValue());
		assertTrue(zones.getSimpleList(0)[pos].endsWith(" (UTC+09:00)"));
		assertEquals(-1, zones.getPosByValue(99));
	}

	@Test
	public void privacySavesTheThreeSwitches() throws Exception {
		SettingPrivacyActivity activity = loaded(SettingPrivacyActivity.class);
		((Spinner) activity.findViewById(R.id.setting_privacy_new)).setSelection(0);
		// Position 0 sets open_new to 0, and idling lets the selection listener run before submit.
		// The other two switches must stay 1.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.top_layout_button_submit).performClick();
		JSONObject profile = profileWhen("open_new", 0);
		assertEquals(1, profile.getInt("open_mypage"));
		assertEquals(1, profile.getInt("open_search"));
	}

	@Test
	public void profileChangesReachTheServerAndComeBack() throws Exception {
		SettingProfileActivity activity = loaded(SettingProfileActivity.class);
		// The nickname dialog sends Renamed; the gender toggle then flips gender_open from 1 to 0.
		activity.findViewById(R.id.tableRowNickName).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextDialog)).setText("Renamed");
		dialog.findViewById(R.id.buttonTransmission).performClick();
		profileWhen("nickname", "Renamed");
		assertEquals(1, Support.profile(mUser).getInt("gender_open"));
		activity.findViewById(R.id.toggleButtonGender).performClick();
		profileWhen("gender_open", 0);

		activity.findViewById(R.id.buttonFood2).performClick();
		dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// The tag dialog's cancel label must fit on one line.
		assertEquals(1, ((TextView) dialog.findViewById(R.id.buttonTagCancel)).getLineCount());
		((EditText) dialog.findViewById(R.id.editTextTag)).setText("ramen");
		dialog.findViewById(R.id.buttonTagTransmission).performClick();
		final JSONObject[] tags = new JSONObject[1];
		// The server's tag list must hold exactly one entry, the ramen tag, with cid 2 and id 2.
		Support.until(() -> {
			org.json.JSONArray list = new org.json.JSONArray(new java.util.Scanner(new java.net.URL("http://staging.example/api/profile-tag/get?user_id="
					+ mUser.getUserId() + "&access_token=" + mUser.getAccessToken()).openStream(), "UTF-8").useDelimiter("\\A").next());
			return list.length() == 1 && (tags[0] = list.getJSONObject(0)) != null;
		});
		assertEquals(2, tags[0].getInt("cid"));
		assertEquals(2, tags[0].getInt("id"));

		// A new profile screen must show the saved nickname, tag and gender state, read back from
		// the server.
		SettingProfileActivity again = loaded(SettingProfileActivity.class);
		Support.until(() -> "ramen".equals(((TextView) again.findViewById(R.id.textViewFood2)).getText().toString()));
		assertEquals("Renamed", ((TextView) again.findViewById(R.id.textViewNickName)).getText().toString());
		assertFalse(((android.widget.ToggleButton) again.findViewById(R.id.toggleButtonGender)).isChecked());
	}

	@Test
	public void snsLinksFacebookAndTwitterWithPosting() throws Exception {
		SettingSnsActivity activity = Support.show(Robolectric.buildActivity(SettingSnsActivity.class));
		// The Facebook row opens a dialog with a login button. Returning RESULT_OK from the login
		// request stores Facebook data with posting on.
		activity.findViewById(R.id.linear_layout_facebook_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.login_button).performClick();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Support.until(() -> new AccountManager(activity).getFacebookData() != null);
		assertTrue(new AccountManager(activity).getFacebookData().getPost());

		activity.findViewById(R.id.linear_layout_twitter_button).performClick();
		Intent twitter = null;
		// Drains every started intent and keeps the one for TwitterActivity, which must ask for
		// posting.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			if (started.getComponent().getClassName().equals(TwitterActivity.class.getName())) twitter = started;
		}
		assertEquals("post", twitter.getStringExtra("ie_twitter"));
		ActivityController<TwitterActivity> controller = Robolectric.buildActivity(TwitterActivity.class, twitter).setup().visible();
		// TwitterActivity starts a view of some address. Feeding that intent's data back through
		// newIntent plays the return from the opened page. TwitterActivity then goes back to the
		// settings screen, and the Twitter data is stored with posting on.
		Support.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
		controller.newIntent(new Intent(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getData()));
		Support.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
		assertEquals(SettingSnsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(new AccountManager(activity).getTwitterData());
		assertTrue(new AccountManager(activity).getTwitterData().getPost());
	}

	@Test
	public void snsWithoutAnAccountShowsNeitherProviderLinked() {
		// Closes any Facebook session and clears all stored account data, so both rows must show
		// the TAG_ACCOUNT_ON label.
		if (Session.getActiveSession() != null) Session.getActiveSession().closeAndClearTokenInformation();
		new AccountManager(RuntimeEnvironment.getApplication()).clearAll();
		SettingSnsActivity activity = Support.show(Robolectric.buildActivity(SettingSnsActivity.class));
		assertEquals(activity.getString(R.string.TAG_ACCOUNT_ON), ((TextView) activity.findViewById(R.id.text_view_facebook_button)).getText().toString());
		assertEquals(activity.getString(R.string.TAG_ACCOUNT_ON), ((TextView) activity.findViewById(R.id.text_view_twitter_button)).getText().toString());
	}

	@Test
	public void snsLinksAnOpenFacebookSessionThatNoDataRecords() throws Exception {
		SettingSnsActivity first = Support.show(Robolectric.buildActivity(SettingSnsActivity.class));
		first.findViewById(R.id.linear_layout_facebook_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.login_button).performClick();
		shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		Support.until(() -> new AccountManager(first).getFacebookData() != null);
		// Only the stored Facebook data is cleared; the session opened above stays open.
		new AccountManager(first).clearFacebookData();

		// A new screen finds the open session: it shows TAG_ACCOUNT_OFF and records Facebook data
		// again.
		SettingSnsActivity activity = Support.show(Robolectric.buildActivity(SettingSnsActivity.class));
		assertEquals(activity.getString(R.string.TAG_ACCOUNT_OFF), ((TextView) activity.findViewById(R.id.text_view_facebook_button)).getText().toString());
		assertNotNull(new AccountManager(activity).getFacebookData());
	}

	@Test
	public void snsShowsTheLinkedTwitterNameFetchedOffTheScreensThread() throws Exception {
		// Stores Twitter data with id 200001, then holds background work so the name lookup runs
		// only when the test runs it.
		new AccountManager(RuntimeEnvironment.getApplication()).setTwitterData(new UserProviderTwitterData(200001, "token", "secret"));
		List<Runnable> background = Support.holdBackgroundTasks();
		SettingSnsActivity activity = Support.show(Robolectric.buildActivity(SettingSnsActivity.class));
		Support.until(() -> !background.isEmpty());
		background.remove(0).run();
		// Running the lookup and idling the looper puts the fetched name on the Twitter row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("stand_in", ((TextView) activity.findViewById(R.id.text_view_twitter)).getText().toString());
	}
}
