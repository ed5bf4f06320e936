package host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in, not app code: what a phone gives the app and Robolectric does not. It starts the
 * service replacement ({@link Server}), gives the installed package a signing certificate, mounts
 * the external storage, and puts in the gallery ({@link Gallery}) and the cameras
 * ({@link CameraDevice}).
 */
public class Device {

	public static void setUp() throws Exception {
		Server.start();
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d01010105000382010f00") };
		Robolectric.setupContentProvider(Gallery.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CameraDevice.install();
	}
}
