/*
 * Covers the More menu, the points screens and WebActivity. Most tests click a view, then check
 * which screen opened or what the page posted. The click helper clears toasts, clicks, then
 * returns the short class name of the started activity or, if nothing started, the latest toast
 * text, so one string comparison covers both outcomes. RecordingWebView is installed as WebView's
 * shadow and keeps the URL and body of the last postUrl call in static fields, which the web tests
 * read after each screen is built.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class MoreAndWebTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	private static String click(Activity activity, int id) {
		// Toasts are reset first so a toast left by an earlier click is not mistaken for this
		// click's answer.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started != null ? started.getComponent().getShortClassName() : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void moreLoggedOutAsksForALoginExceptForTheOpenRows() {
		MoreActivity more = Support.show(Robolectric.buildActivity(MoreActivity.class));
		String login = more.getString(R.string.toast_login_required);
		// Logged out, each of these four rows answers with the login-required toast instead of
		// opening a screen.
		for (int id : new int[] { R.id.more_iv_setting, R.id.more_iv_invite, R.id.more_iv_profile, R.id.more_iv_point }) {
			assertEquals(login, click(more, id));
		}
		// Info and our-apps open without an account.
		assertEquals(".InfoActivity", click(more, R.id.more_iv_info));
		assertEquals(".OurappsActivity", click(more, R.id.more_iv_ourapps));
	}

	@Test
	public void storeLinksKeepTheScreenWhenNoAppOpensThem() {
		// With activity checking on, Robolectric throws when an intent resolves to no activity, so
		// the store link click meets the case where no app can open it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MoreActivity more = Support.show(Robolectric.buildActivity(MoreActivity.class));
		more.findViewById(R.id.more_iv_bokehpic).performClick();
		OurappsActivity ourapps = Support.show(Robolectric.buildActivity(OurappsActivity.class));
		// Neither screen may finish just because the link could not be opened.
		assertFalse(more.isFinishing() || ourapps.isFinishing());
	}

	@Test
	public void moreLoadsTheProfileImageOffTheScreensThread() throws Exception {
		UserData user = Support.signUp("pic");
		Support.upload(user, "profile", 72, 72, Color.CYAN);
		Support.logIn(RuntimeEnvironment.getApplication(), user);
		// Background work is collected instead of run, so the test decides when the image load
		// happens and can show that it runs off the screen's thread.
		List<Runnable> background = Support.holdBackgroundTasks();
		MoreActivity more = Support.show(Robolectric.buildActivity(MoreActivity.class));
		Support.until(() -> !background.isEmpty());
		// Running the held load and then idling the main looper delivers its result to the image
		// view. The 72 x 72 cyan upload is sampled at its centre with a tolerance of 8.
		background.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shown = ((BitmapDrawable) ((ImageView) more.findViewById(R.id.more_iv_profile)).getDrawable()).getBitmap();
		Support.assertColor(Color.CYAN, shown.getPixel(36, 36), 8);
	}

	@Test
	public void moreLoggedInOpensTheRowsAndLogsOut() throws Exception {
		UserData user = Support.signUp("more");
		Support.logIn(RuntimeEnvironment.getApplication(), user);
		MoreActivity more = Support.show(Robolectric.buildActivity(MoreActivity.class));
		assertEquals(".SettingActivity", click(more, R.id.more_iv_setting));
		assertEquals(".InviteActivity", click(more, R.id.more_iv_invite));
		assertEquals(".PointActivity", click(more, R.id.more_iv_point));
		assertEquals(".WebActivity", click(more, R.id.more_iv_profile));
		// Logout asks for confirmation; the positive button logs out, and idling the looper lets
		// the posted follow-up run.
		more.findViewById(R.id.more_iv_login).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After logout the screen returns to MainActivity, the stored account is gone, and the web
		// view was last asked to post to the logout path.
		assertEquals(MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertFalse(new AccountManager(more).isStored());
		assertTrue(RecordingWebView.sUrl.endsWith("/index/logout"));
	}

	@Test
	public void pointsAndTheirHistoryComeFromTheServer() throws Exception {
		UserData inviter = Support.signUp("pinv");
		UserData user = Support.signUp("pts");
		// Reads the inviter's invitation page as one string; the \A delimiter makes the scanner
		// return the whole stream at once.
		String page = new java.util.Scanner(new java.net.URL("http://service.example/" + inviter.getUserName() + "/invitation").openStream(), "UTF-8").useDelimiter("\\A").next();
		// The greedy regex keeps the run of capitals and digits after the last colon-and-space on
		// the page, and that run is posted as the user's invite code.
		Support.call("POST", "/api/invite-code/post", "user_id", String.valueOf(user.getUserId()), "access_token", user.getAccessToken(),
				"invite_code", page.replaceAll("(?s).*: ([A-Z0-9]+).*", "$1"));
		Support.logIn(RuntimeEnvironment.getApplication(), user);
		final PointActivity points = Support.show(Robolectric.buildActivity(PointActivity.class));
		// Redeeming the code should leave the user with 100 points; the check polls until the
		// screen shows them.
		Support.until(() -> "100".equals(((TextView) points.findViewById(R.id.textViewPoint)).getText().toString()));
		assertEquals(".PointHelp1Activity", click(points, R.id.tableRowHelp1));
		assertEquals(".PointHelpCampaignActivity", click(points, R.id.tableRowCampaign));

		PointHistoryActivity history = Support.show(Robolectric.buildActivity(PointHistoryActivity.class));
		final ListView list = (ListView) history.findViewById(R.id.list_point_history);
		// Once the server answers, the history holds exactly one entry: the inviter's code, worth
		// 100.
		Support.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Invite code of " + inviter.getUserName(), ((TextView) row.findViewById(R.id.name_text)).getText().toString());
		assertEquals("100", ((TextView) row.findViewById(R.id.point_history_point)).getText().toString());
		// By then the loading dialog must be closed and the title must fit on one line.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, ((TextView) history.findViewById(R.id.title)).getLineCount());
	}

	@Test
	public void webPagesPostTheirUrlOrTheGatewayLogin() throws Exception {
		// Logged out, mode 101 with the grid flag posts straight to the new-timeline page with the
		// grid type, not through the gateway.
		Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("ie_mode", 101).putExtra("ie_grid", true)).setup().visible();
		assertEquals("http://staging.example/timeline/new?dtype=grid", RecordingWebView.sUrl);

		UserData user = Support.signUp("web");
		Support.logIn(RuntimeEnvironment.getApplication(), user);
		// Each row pairs an ie_mode with the path under the user's own page that the gateway
		// should send to. Mode 102, for example, expects the user name followed by
		// /timeline-friends.
		String[][] modes = { { "102", "/timeline-friends" }, { "201", "/" }, { "204", "/following" }, { "205", "/follower" }, { "207", "/activity" } };
		for (String[] mode : modes) {
			Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("ie_mode", Integer.parseInt(mode[0]))).setup().visible();
			// Logged in, every listed mode posts to the gateway login with the user id, access
			// token and URL-encoded target page in the body.
			assertEquals("http://staging.example/gateway/login", RecordingWebView.sUrl);
			assertTrue(RecordingWebView.sData.contains("&user_id=" + user.getUserId() + "&access_token=" + user.getAccessToken()
					+ "&ref=" + URLEncoder.encode("http://staging.example/" + user.getUserName() + mode[1], "utf-8")));
		}
		// Mode 301 targets another user's page, named by ie_c_username; here it is bob's.
		Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("ie_mode", 301).putExtra("ie_c_username", "bob")).setup().visible();
		assertTrue(RecordingWebView.sData.endsWith("&ref=" + URLEncoder.encode("http://staging.example/bob/", "utf-8")));
	}

	@Test
	public void linksToAUserPageSwitchToThatUser() throws Exception {
		Support.logIn(RuntimeEnvironment.getApplication(), Support.signUp("link"));
		WebActivity web = Support.show(Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("ie_mode", 102)));
		WebView view = (WebView) web.findViewById(R.id.webView);
		android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
		// A link to a user's page stays in the web view and switches the screen to MODE_OTHER.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://staging.example/bobby/"));
		assertEquals(WebActivity.MODE_OTHER, web.mMode);
		// The site root also stays inside the web view; a foreign host is handed to another app
		// through an ACTION_VIEW intent.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://staging.example/"));
		assertTrue(client.shouldOverrideUrlLoading(view, "http://elsewhere.example/page"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
	}

	@Test
	public void theHotPageFromTheTopScreenShowsTheInterstitial() throws Exception {
		// Opening the hot page as a first start shows the interstitial dialog, titled News.
		Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("ie_mode", 101).putExtra("ie_first_start", true)).setup().visible();
		assertEquals("News", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.in_title)).getText().toString());
	}
}
