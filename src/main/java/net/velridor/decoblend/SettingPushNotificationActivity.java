/*
 * Shows the push notification settings layout and does nothing else.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.os.Bundle;

public class SettingPushNotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_push_notification);
	}
}
