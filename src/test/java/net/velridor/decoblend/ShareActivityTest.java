/*
 * Drives the share screen against the server the tests reach, and checks what a send stores or
 * hands off. setUp writes a one-colour PNG into a temporary folder. open() starts the screen on
 * that photo, tag() fills tag slots through the tag dialog, and send() clicks send, waits for the
 * completion page and reads back the stored entry whose message matches. Logged-in tests sign up a
 * fresh user first. The logged-out test checks the outgoing share intent instead, and the last
 * test holds background tasks so it can run the account-name lookup by hand.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserProviderTwitterData;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String mPhoto;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// A 60 x 80 picture; the name ending in .png makes Support.photo write PNG rather than
		// JPEG.
		mPhoto = Support.photo(folder.getRoot(), "saved.png", 60, 80, Color.MAGENTA).getPath();
	}

	private ShareActivity open() {
		// Support.show creates, resumes and lays out the screen, so its views can be clicked as
		// soon as this returns.
		return Support.show(Robolectric.buildActivity(ShareActivity.class,
				new Intent().putExtra("filepath", mPhoto).putExtra("ie_prev_activity", 1)));
	}

	/** Fills tag slot n with text, or with the picture tag at the index, through the tag dialog. */
	private static void tag(ShareActivity activity, int slot, String text, int picture) {
		// Slot is zero-based over the three tag layouts; a slot above 2 throws
		// ArrayIndexOutOfBoundsException.
		int[] slots = { R.id.linearLayoutTag1, R.id.linearLayoutTag2, R.id.linearLayoutTag3 };
		activity.findViewById(slots[slot]).performClick();
		// Takes the most recently shown dialog, which is the one the slot click just opened.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		if (text != null) {
			((EditText) dialog.findViewById(R.id.editTextTag)).setText(text);
			dialog.findViewById(R.id.buttonEntry).performClick();
		} else {
			// Picture indexes are zero-based but the view ids count from 1, so picture 0 looks up
			// imageViewTag1 by name.
			dialog.findViewById(activity.getResources().getIdentifier("imageViewTag" + (picture + 1), "id", activity.getPackageName())).performClick();
		}
	}

	/** Sends, waits for the post-complete page and returns the entry the server stored. */
	private static JSONObject send(final ShareActivity activity, String message) throws Exception {
		((EditText) activity.findViewById(R.id.editMessage)).setText(message);
		activity.findViewById(R.id.linearLayoutSend).performClick();
		final Intent[] complete = new Intent[1];
		// The send finishes off the main thread, so until() pumps the main looper until a next
		// activity appears; the one-slot array lets the lambda hand that intent back.
		Support.until(() -> (complete[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(ShareCompleteActivity.class.getName(), complete[0].getComponent().getClassName());
		// Each stored post is a .json file in this folder, with a .jpg of the same name when an
		// image came with it.
		File[] entries = new File("target/server/entries").listFiles();
		for (File file : entries) {
			if (!file.getName().endsWith(".json")) continue;
			JSONObject entry = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			// Messages carry System.nanoTime, so this match finds this test's entry even if the
			// folder holds entries from other tests.
			if (message.equals(entry.optString("message"))) {
				// An image file must sit beside the entry exactly when the screen held a file
				// path.
				assertEquals(activity.mFilePath != null, new File(file.getPath().replace(".json", ".jpg")).exists());
				return entry;
			}
		}
		throw new AssertionError("no entry " + message);
	}

	@Test
	public void loggedInSendStoresThePostAndShowsTheCompletePage() throws Exception {
		Support.logIn(org.robolectric.RuntimeEnvironment.getApplication(), Support.signUp("poster"));
		ShareActivity activity = open();
		tag(activity, 0, "sunset", 0);
		JSONObject entry = send(activity, "At the beach " + System.nanoTime());
		// A single tag is stored with a trailing comma, "sunset,".
		assertEquals("sunset,", entry.getString("tags"));
		assertNotNull(entry.getString("version_int"));
	}

	@Test
	public void aMessageWithoutAPhotoIsPostedAlone() throws Exception {
		Support.logIn(org.robolectric.RuntimeEnvironment.getApplication(), Support.signUp("writer"));
		// Built with no extras, so the screen holds no photo and the stored tags come back as "".
		ShareActivity activity = Support.show(Robolectric.buildActivity(ShareActivity.class));
		assertEquals("", send(activity, "Just words " + System.nanoTime()).getString("tags"));
	}

	@Test
	public void tagsAreJoinedOnceEachWithATrailingComma() throws Exception {
		Support.logIn(org.robolectric.RuntimeEnvironment.getApplication(), Support.signUp("tagger"));
		ShareActivity activity = open();
		tag(activity, 0, "sea", 0);
		// Null text picks picture tag 0 rather than typing; the expected set below names it
		// "baby".
		tag(activity, 1, null, 0);
		tag(activity, 2, "sea", 0);
		String tags = send(activity, "Tags " + System.nanoTime()).getString("tags");
		assertTrue(tags.endsWith(","));
		// Comparing as sets ignores order, and split drops the empty piece after the trailing
		// comma, so "sea,baby," gives {sea, baby}.
		assertEquals(new HashSet<String>(Arrays.asList("sea", "baby")), new HashSet<String>(Arrays.asList(tags.split(","))));
	}

	@Test
	public void loggedOutSendHandsTheImageToAnotherApp() {
		// No one is logged in here, so the send is expected to leave the app instead of posting.
		ShareActivity activity = open();
		((EditText) activity.findViewById(R.id.editMessage)).setText("hello");
		activity.findViewById(R.id.linearLayoutSend).performClick();
		// Read straight after the click with no waiting, so this hand-off has to start
		// synchronously.
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(new File(mPhoto)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The text must begin with the typed message and a space; whatever follows is not checked.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("hello "));
	}

	@Test
	public void shareShowsTheLinkedTwitterNameFetchedOffTheScreensThread() throws Exception {
		Support.logIn(RuntimeEnvironment.getApplication(), Support.signUp("tw"));
		// Linked provider data is stored before the screen opens, so the screen finds it when it
		// starts.
		new AccountManager(RuntimeEnvironment.getApplication()).setTwitterData(new UserProviderTwitterData(200001, "token", "secret"));
		// Must come before open(), so the screen's AsyncTask is queued in the list instead of
		// running.
		List<Runnable> background = Support.holdBackgroundTasks();
		ShareActivity activity = open();
		Support.until(() -> !background.isEmpty());
		// Runs the first held task on the test thread; idling the main looper afterwards delivers
		// its result to the views.
		background.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("stand_in", ((TextView) activity.findViewById(R.id.textViewLabelTwitter)).getText().toString());
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxTwitter)).isChecked());
	}
}
