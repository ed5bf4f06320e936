package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: waiting for the app's background work, test photos, and accounts on the server. */
public class Support {

	private static int sCount;

	/** Runs the main looper until the condition holds; background threads get time in between. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting");
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Starts the screen as a phone shows it: created, resumed, its window visible and laid out. */
	public static <T extends Activity> T show(ActivityController<T> controller) {
		controller.setup().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** A photo of one colour, w x h, written as JPEG (or PNG when the name says so). */
	public static File photo(File dir, String name, int w, int h, int color) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	/** Channels of the two colours differ by at most the tolerance. */
	public static void assertColor(int expected, int actual, int tolerance) {
		if (Math.abs(Color.red(expected) - Color.red(actual)) > tolerance
				|| Math.abs(Color.green(expected) - Color.green(actual)) > tolerance
				|| Math.abs(Color.blue(expected) - Color.blue(actual)) > tolerance) {
			assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
		}
	}

	/** Calls the service replacement directly (test set-up only) and returns its JSON answer. */
	public static JSONObject call(String method, String path, String... params) throws Exception {
		StringBuilder query = new StringBuilder("signature=TEST");
		for (int i = 0; i < params.length; i += 2) {
			query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		boolean get = method.equals("GET");
		HttpURLConnection connection = (HttpURLConnection) new URL("http://staging.example" + path + (get ? "?" + query : "")).openConnection();
		connection.setRequestMethod(method);
		if (!get) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			return new JSONObject(scanner.useDelimiter("\\A").next());
		}
	}

	/** A new user on the server, signed up by the test, with a name no other test uses. */
	public static UserData signUp(String prefix) throws Exception {
		String name = prefix + System.nanoTime() % 100000 + (sCount++);
		JSONObject reply = call("POST", "/api/signup/post", "user_name", name, "nickname", name, "email", name + "@example.com",
				"password", "password1", "country", "JP", "prefecture", "12", "gender", "female", "birthday", "2000-01-02");
		assertEquals(reply.toString(), 0, reply.getInt("code"));
		return new UserData(reply.getInt("user_id"), name, reply.getString("access_token"), "piqnick");
	}

	/** Stores the user as the app's logged-in account. */
	public static void logIn(Context context, UserData user) {
		user.setOption(1, 1, 0);
		new AccountManager(context).setUserData(user);
	}

	/** The user's profile as the server holds it. */
	public static JSONObject profile(UserData user) throws Exception {
		return call("GET", "/api/profile/get", "user_id", String.valueOf(user.getUserId()), "access_token", user.getAccessToken());
	}

	/** The user's profile or cover image ("profile" or "cover") as uploaded through the design call: w x h of one colour. */
	public static void upload(UserData user, String kind, int w, int h, int color) throws Exception {
		String boundary = "b" + System.nanoTime();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://staging.example/api/design/post-" + kind + "?signature=TEST&user_id="
				+ user.getUserId() + "&access_token=" + user.getAccessToken()).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image_" + kind + "\"; filename=\"" + kind
					+ ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		}
		assertEquals(200, connection.getResponseCode());
		assertEquals(1, profile(user).getInt(kind + "_image"));
	}

	/** Holds the app's AsyncTasks instead of running them: each waits in the list until the test runs it. */
	public static List<Runnable> holdBackgroundTasks() {
		List<Runnable> held = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		return held;
	}
}
