/*
 * Drives the sign-up, log-in, Facebook, Twitter and invite-code screens under Robolectric. It
 * reads results from the intents each screen starts, the toasts it shows, the stored
 * AccountManager data and the profile answers from Support. Most flows sign a fresh name up, then
 * call clearAll so the following login begins with no stored account, and check where that login
 * leads. The provider tests first set a user-id system property, and that id then reappears in the
 * sign-up intent and in the stored provider data.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	/**
	 * Polls until the activity has started something and returns the first intent queued, so
	 * callers must read intents in the order the screen starts them.
	 */
	private static Intent next(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		Support.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the signup form and submits it; returns the screen that opens next. */
	private static Intent signUp(Intent intent, String name) throws Exception {
		SignupActivity signup = Support.show(Robolectric.buildActivity(SignupActivity.class, intent));
		type(signup, R.id.et_username, name);
		type(signup, R.id.et_nickname, "Nick " + name);
		type(signup, R.id.et_email, name + "@example.com");
		type(signup, R.id.et_password, "secret123");
		signup.findViewById(R.id.radio_female).performClick();
		signup.findViewById(R.id.checkbox_eula).performClick();
		signup.findViewById(R.id.button_signup).performClick();
		return next(signup);
	}

	/**
	 * Appends the last six digits of nanoTime, for example "new" plus 482913, so the names change
	 * from run to run.
	 */
	private static String name(String prefix) {
		return prefix + System.nanoTime() % 1000000;
	}

	@Test
	public void signUpThenLogInByUserName() throws Exception {
		String name = name("new");
		Intent invite = signUp(new Intent().putExtra("ie_provider_type", "piqnick"), name);
		assertEquals(InviteCodeActivity.class.getName(), invite.getComponent().getClassName());
		// The invite screen is told through ie_prev that it was reached from sign-up.
		assertTrue(invite.getBooleanExtra("ie_prev", false));
		// Drops the stored account so the login below starts with nothing stored.
		new AccountManager(RuntimeEnvironment.getApplication()).clearAll();

		LoginActivity login = Support.show(Robolectric.buildActivity(LoginActivity.class));
		type(login, R.id.editTextLoginUsernameOrEmail, name);
		type(login, R.id.editTextLoginPassword, "secret123");
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
		UserData user = new AccountManager(login).getUserData();
		assertEquals(name, user.getUserName());
		// Code 0 in the profile answer for the freshly logged-in user.
		assertEquals(0, Support.profile(user).getInt("code"));
	}

	@Test
	public void signUpWorksWhenTheLocaleNamesNoCountry() throws Exception {
		Locale locale = Locale.getDefault();
		// The Japanese locale names a language only, so its country is empty; finally puts the old
		// default back for later tests.
		Locale.setDefault(Locale.JAPANESE);
		try {
			Intent invite = signUp(new Intent().putExtra("ie_provider_type", "piqnick"), name("ja"));
			assertEquals(InviteCodeActivity.class.getName(), invite.getComponent().getClassName());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void wrongPasswordAndTakenNameAreRefused() throws Exception {
		String name = name("taken");
		signUp(new Intent().putExtra("ie_provider_type", "piqnick"), name);
		new AccountManager(RuntimeEnvironment.getApplication()).clearAll();

		final LoginActivity login = Support.show(Robolectric.buildActivity(LoginActivity.class));
		// Logs in by email this time, with a wrong password.
		type(login, R.id.editTextLoginUsernameOrEmail, name + "@example.com");
		type(login, R.id.editTextLoginPassword, "wrong1234");
		login.findViewById(R.id.buttonLogin).performClick();
		Support.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The login or the password is wrong.", ShadowToast.getTextOfLatestToast());
		// A refused login must leave no account stored.
		assertFalse(new AccountManager(login).isStored());

		// Uses the same user name but a new email and nickname, so only the name clashes.
		final SignupActivity again = Support.show(Robolectric.buildActivity(SignupActivity.class, new Intent().putExtra("ie_provider_type", "piqnick")));
		type(again, R.id.et_username, name);
		type(again, R.id.et_nickname, "Other");
		type(again, R.id.et_email, "other" + name + "@example.com");
		type(again, R.id.et_password, "secret123");
		again.findViewById(R.id.radio_male).performClick();
		again.findViewById(R.id.checkbox_eula).performClick();
		again.findViewById(R.id.button_signup).performClick();
		// Waits for this exact toast, because the wrong-password toast stays the latest until the
		// refusal arrives.
		Support.until(() -> "That user name is taken.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** LoginSelect's Facebook button, the SDK's login result, then the service's answer. */
	private static Intent facebookLogin() throws Exception {
		LoginSelectActivity select = Support.show(Robolectric.buildActivity(LoginSelectActivity.class));
		select.findViewById(R.id.authButton).performClick();
		ShadowActivity.IntentForResult login = shadowOf(select).getNextStartedActivityForResult();
		// The same start also sits in the plain queue; taking it here lets next return the screen
		// that follows the login.
		shadowOf(select).getNextStartedActivity();
		assertEquals(0xface, login.requestCode);
		// Returns RESULT_OK with an empty intent to LoginSelect for the 0xface request; the screen
		// it starts next is where the login leads.
		shadowOf(select).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		return next(select);
	}

	@Test
	public void facebookFirstLoginSignsUpAndTheNextLogsIn() throws Exception {
		// Using nanoTime as the id keeps each run's Facebook account new, so the first login goes
		// to sign-up.
		String facebookId = String.valueOf(System.nanoTime());
		System.setProperty("facebook.user_id", facebookId);
		Intent signup = facebookLogin();
		assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
		// The sign-up screen receives the provider type and id, which ties the account it creates
		// to this Facebook id.
		assertEquals("facebook", signup.getStringExtra("ie_provider_type"));
		assertEquals(facebookId, signup.getStringExtra("ie_provider_user_id"));
		String name = name("fb");
		signUp(signup, name);
		new AccountManager(RuntimeEnvironment.getApplication()).clearAll();

		// A second login with the same id skips sign-up and goes to MainActivity.
		assertEquals(MainActivity.class.getName(), facebookLogin().getComponent().getClassName());
		AccountManager accounts = new AccountManager(RuntimeEnvironment.getApplication());
		assertEquals(name, accounts.getUserData().getUserName());
		assertEquals(facebookId, accounts.getFacebookData().getUserId());
	}

	/** LoginSelect's Twitter row, then the browser coming back to the app's callback. */
	private static Intent twitterLogin() throws Exception {
		LoginSelectActivity select = Support.show(Robolectric.buildActivity(LoginSelectActivity.class));
		select.findViewById(R.id.button_layout_login_twitter).performClick();
		// The Twitter row starts TwitterActivity, which the test then builds itself from that
		// intent.
		Intent twitter = shadowOf(select).getNextStartedActivity();
		ActivityController<TwitterActivity> controller = Robolectric.buildActivity(TwitterActivity.class, twitter).setup().visible();
		Intent browser = next(controller.get());
		// The started intent carries the app's callback URL with an oauth_verifier; feeding it
		// back as a VIEW intent plays the browser's return.
		assertTrue(browser.getDataString().startsWith("decoblend://callback?oauth_verifier="));
		controller.newIntent(new Intent(Intent.ACTION_VIEW, browser.getData()));
		return next(controller.get());
	}

	@Test
	public void twitterTokensAreFetchedOffTheScreensThread() throws Exception {
		// Background tasks are queued instead of run, so the test can show that TwitterActivity
		// starts nothing until each task is run by hand.
		List<Runnable> background = Support.holdBackgroundTasks();
		// With ie_twitter set to post, this flow ends on SettingSnsActivity rather than on sign-up
		// or the main screen.
		Intent post = new Intent(RuntimeEnvironment.getApplication(), TwitterActivity.class).putExtra("ie_twitter", "post");
		ActivityController<TwitterActivity> controller = Robolectric.buildActivity(TwitterActivity.class, post).setup().visible();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		// Running the first held task lets the activity start the intent whose data is fed back
		// just below.
		background.remove(0).run();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, next(controller.get()).getData()));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		// The second task, run after the callback, leads to SettingSnsActivity.
		background.remove(0).run();
		assertEquals(SettingSnsActivity.class.getName(), next(controller.get()).getComponent().getClassName());
	}

	@Test
	public void twitterFirstLoginSignsUpAndTheNextLogsIn() throws Exception {
		// Kept under 100000000 so it still parses as a long in the last check; a nanoTime ending
		// in 12345678901 gives 45678901.
		String twitterId = String.valueOf(System.nanoTime() % 100000000);
		System.setProperty("twitter.user_id", twitterId);
		Intent signup = twitterLogin();
		assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
		assertEquals("twitter", signup.getStringExtra("ie_provider_type"));
		assertEquals(twitterId, signup.getStringExtra("ie_provider_user_id"));
		// A Twitter sign-up also carries a non-empty secret.
		assertTrue(signup.getStringExtra("ie_provider_secret").length() > 0);
		signUp(signup, name("tw"));
		new AccountManager(RuntimeEnvironment.getApplication()).clearAll();

		assertEquals(MainActivity.class.getName(), twitterLogin().getComponent().getClassName());
		// The stored Twitter id is a long and is compared with the number the property held.
		assertEquals(Long.parseLong(twitterId), new AccountManager(RuntimeEnvironment.getApplication()).getTwitterData().getUserId());
	}

	@Test
	public void inviteCodeMovesInvitationAndPoints() throws Exception {
		UserData inviter = Support.signUp("inviter");
		UserData invited = Support.signUp("invited");
		String page;
		// Fetches the inviter's invitation page; the \A delimiter makes the whole stream a single
		// token.
		try (InputStream in = new URL("http://service.example/" + inviter.getUserName() + "/invitation").openStream();
				Scanner scanner = new Scanner(in, "UTF-8")) {
			page = scanner.useDelimiter("\\A").next();
		}
		// Keeps the run of uppercase letters and digits after the last ": " in the page, so "Your
		// code: AB12" gives AB12. A page with no such match comes back unchanged.
		String code = page.replaceAll("(?s).*: ([A-Z0-9]+).*", "$1");
		Support.logIn(RuntimeEnvironment.getApplication(), invited);
		final InviteCodeActivity activity = Support.show(Robolectric.buildActivity(InviteCodeActivity.class));
		// Waits until the screen sets mAllowCode before typing and submitting.
		Support.until(() -> activity.mAllowCode);
		type(activity, R.id.editTextInviteCode, code);
		activity.findViewById(R.id.buttonInviteCodeSubmit).performClick();
		assertEquals(MoreActivity.class.getName(), next(activity).getComponent().getClassName());
		JSONObject profile = Support.profile(invited);
		assertEquals(inviter.getUserId(), profile.getInt("invitation_user_id"));
		// One use of the code gives 100 points to each side.
		assertEquals(100, profile.getInt("point"));
		assertEquals(100, Support.profile(inviter).getInt("point"));

		final InviteCodeActivity again = Support.show(Robolectric.buildActivity(InviteCodeActivity.class));
		type(again, R.id.editTextInviteCode, code);
		final long loaded = System.currentTimeMillis() + 1000;
		// Waits a fixed second of wall time instead of polling mAllowCode, then expects the
		// not-allowed toast for a user who has already used a code.
		Support.until(() -> System.currentTimeMillis() > loaded);
		again.findViewById(R.id.buttonInviteCodeSubmit).performClick();
		assertEquals(again.getString(R.string.text_invite_code_not_allow), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inviteScreenHandsTheLinkOn() throws Exception {
		UserData user = Support.signUp("host");
		Support.logIn(RuntimeEnvironment.getApplication(), user);
		InviteActivity activity = Support.show(Robolectric.buildActivity(InviteActivity.class));
		String link = "http://staging.example/" + user.getUserName() + "/invitation";
		// The screen shows the user's link under staging.example.
		assertEquals(link, ((android.widget.TextView) activity.findViewById(R.id.textViewInviteLink)).getText().toString());
		activity.findViewById(R.id.linearLayoutInviteOther).performClick();
		// The share row starts a chooser, and the ACTION_SEND intent inside it must carry the link
		// in its text.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
	}
}
