/*
 * Top screen that wires every id in BUTTONS to one click handler, fills the sample grid and
 * switches the footer between logged-in and logged-out rows. Deco and the two pick entries go
 * through pick(): Deco opens the image picker without waiting for a result, while Splash and Bokeh
 * start it for a result, and onActivityResult forwards the chosen path to the matching editor.
 * When a stored account opens the app from the launcher, onCreate replays a footer click to open
 * the saved first page.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import net.velridor.bokeh.BokehActivity;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.adapter.MainSampleAdapter;
import net.velridor.splash.SplashActivity;

/**
 * The launcher and top screen: the function buttons, a grid of samples and the footer.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Request codes for the picker; pick() reads 0 as no result wanted, so these two must stay
	 * non-zero.
	 */
	private static final int REQUEST_SPLASH = 1;
	private static final int REQUEST_BOKEH = 2;

	private static final Integer[] SAMPLES = {
		R.drawable.main_sample_01, R.drawable.main_sample_02, R.drawable.main_sample_03 };

	/**
	 * Every id here must exist in activity_main, because onCreate attaches the listener to each
	 * found view.
	 */
	private static final int[] BUTTONS = {
		R.id.imageViewDeco, R.id.imageViewBlend, R.id.imageViewSplash, R.id.imageViewBokeh, R.id.imageViewCamera,
		R.id.linearLayout_FM_TimeLine, R.id.linearLayout_FM_Hot, R.id.linearLayout_FM_Edit,
		R.id.linearLayout_FM_Notice, R.id.linearLayout_FM_More, R.id.linearLayout_FM_login };

	private AccountManager mAccountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		mAccountManager = new AccountManager(this);

		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		((GridView) findViewById(R.id.gridViewSample)).setAdapter(new MainSampleAdapter(this, SAMPLES));

		//	ログイン状態に応じてフッターの表示を切り替える。
		int login = mAccountManager.isStored() ? View.VISIBLE : View.GONE;
		// Logged in shows TimeLine and Notice and hides the login row; logged out does the
		// reverse.
		findViewById(R.id.linearLayout_FM_TimeLine).setVisibility(login);
		findViewById(R.id.linearLayout_FM_Notice).setVisibility(login);
		findViewById(R.id.linearLayout_FM_login).setVisibility(login == View.VISIBLE ? View.GONE : View.VISIBLE);

		//	ランチャーから起動された時だけ、設定された最初のページを開く。
		if (mAccountManager.isStored() && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
			// Only PAGE_HOT and PAGE_EDIT are acted on; any other value leaves this screen
			// showing.
			int firstPage = mAccountManager.getUserData().getFirstPage();
			if (firstPage == SettingFirstPageActivity.PAGE_HOT) {
				// Calling onClick directly reuses the footer's own branch, e.g. Hot opens
				// WebActivity in MODE_HOT with the first-start flag set.
				onClick(findViewById(R.id.linearLayout_FM_Hot));
			} else if (firstPage == SettingFirstPageActivity.PAGE_EDIT) {
				onClick(findViewById(R.id.linearLayout_FM_Edit));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewDeco:
			pick(BlendSelectImageActivity.INTENT_EXTRA_MENU_DECO, 0);
			break;
		case R.id.imageViewBlend:
			startActivity(new Intent(this, BlendMenuActivity.class));
			break;
		case R.id.imageViewSplash:
			pick(BlendSelectImageActivity.INTENT_EXTRA_MENU_PICK, REQUEST_SPLASH);
			break;
		case R.id.imageViewBokeh:
			pick(BlendSelectImageActivity.INTENT_EXTRA_MENU_PICK, REQUEST_BOKEH);
			break;
		case R.id.imageViewCamera:
			startActivity(new Intent(this, CameraActivity.class));
			break;
		case R.id.linearLayout_FM_TimeLine:
			startActivity(new Intent(this, WebActivity.class).putExtra(WebActivity.INTENT_EXTRA_MODE, WebActivity.MODE_TIMELINE));
			break;
		case R.id.linearLayout_FM_Hot:
			startActivity(new Intent(this, WebActivity.class).putExtra(WebActivity.INTENT_EXTRA_MODE, WebActivity.MODE_HOT)
					.putExtra(WebActivity.INTENT_FIRST_START, true));
			break;
		case R.id.linearLayout_FM_Edit:
			startActivity(new Intent(this, ShareActivity.class));
			break;
		case R.id.linearLayout_FM_Notice:
			startActivity(new Intent(this, WebActivity.class).putExtra(WebActivity.INTENT_EXTRA_MODE, WebActivity.MODE_MY_ACTIVITY));
			break;
		case R.id.linearLayout_FM_More:
			startActivity(new Intent(this, MoreActivity.class));
			break;
		case R.id.linearLayout_FM_login:
			startActivity(new Intent(this, LoginSelectActivity.class));
			break;
		}
	}

	/**
	 * A requestCode of 0 starts the picker with no result, as Deco does; any other code returns
	 * through onActivityResult.
	 */
	private void pick(int menu, int requestCode) {
		Intent intent = new Intent(this, BlendSelectImageActivity.class);
		intent.putExtra(BlendSelectImageActivity.INTENT_EXTRA_MENU, menu);
		if (requestCode == 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data returns without opening an editor.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Any code other than REQUEST_SPLASH, REQUEST_BOKEH included, opens BokehActivity.
		Class<?> editor = requestCode == REQUEST_SPLASH ? SplashActivity.class : BokehActivity.class;
		Intent intent = new Intent(this, editor);
		// The picker's images_path extra is passed on under the ie_filepath key.
		intent.putExtra("ie_filepath", data.getStringExtra("images_path"));
		startActivity(intent);
	}
}
