/*
 * Shows an apps screen with a custom title bar, a header whose side icons are hidden, and a footer
 * of five buttons that each start another activity. On creation, a Japanese default locale loads
 * an apps page into an embedded WebView with JavaScript enabled, while any other locale fires a
 * market search intent. The options menu's quit item moves the task to the back, and the back key
 * opens the More screen instead of closing this one.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import net.velridor.decoblend.account.AccountManager;

/**
 * Our Appsへ移動。
 * 
 */
public class OurappsActivity extends Activity {

	/**
	 * Used both when adding the quit item and when matching it in onOptionsItemSelected, so the
	 * two stay in step.
	 */
	public final static int MENU_SELECT_EXIT = 1;

	public final static String INTENT_EXTRA_URI = "intent_extra_uri";

	private void setFooterMenu() {
		LinearLayout layWho = (LinearLayout) findViewById(R.id.laySnsWho);
		LinearLayout laySnap = (LinearLayout) findViewById(R.id.laySnsSnap);
		LinearLayout layShare = (LinearLayout) findViewById(R.id.laySnsShare);
		LinearLayout layShop = (LinearLayout) findViewById(R.id.laySnsShoping);
		LinearLayout layMore = (LinearLayout) findViewById(R.id.laySnsMore);

		// Three footer buttons open WebActivity and differ only in the integer "ie_mode" extra;
		// the share and more buttons start their own activities with no extras.
		layWho.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OurappsActivity.this,
						WebActivity.class);
				intent.putExtra("ie_mode", 102);
				startActivity(intent);
			}
		});

		laySnap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OurappsActivity.this,
						WebActivity.class);
				intent.putExtra("ie_mode", 101);
				startActivity(intent);
			}
		});

		layShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OurappsActivity.this,
						ShareActivity.class);
				startActivity(intent);
			}
		});

		layShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OurappsActivity.this,
						WebActivity.class);
				intent.putExtra("ie_mode", 207);
				startActivity(intent);
			}
		});

		layMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OurappsActivity.this,
						MoreActivity.class);
				startActivity(intent);
			}
		});
		
		AccountManager accountManager = new AccountManager(this);
		// With no stored account, two buttons become GONE, which also frees their layout space;
		// their listeners stay attached but cannot be tapped.
		if (!accountManager.isStored()) {
			layWho.setVisibility(View.GONE);
			layShop.setVisibility(View.GONE);
		}
	}

	private void setHeaderMenu() {
		TextView txtHeaderTitile = (TextView) findViewById(R.id.txtHeaderTitile);
		ImageView ivHeaderLeft = (ImageView) findViewById(R.id.ivHeaderLeft);
		ImageView ivHeaderRight = (ImageView) findViewById(R.id.ivHeaderRight);
		txtHeaderTitile.setText(this.getString(R.string.ourapps));
		// INVISIBLE keeps the icons' space, so the title keeps its place in the header layout.
		ivHeaderLeft.setVisibility(View.INVISIBLE);
		ivHeaderRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A custom title must be requested before setContentView and its layout set after it, or
		// the window rejects the request.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.h_ourapps);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.h_ourapps_title);
		setHeaderMenu();
		setFooterMenu();

		// Locale.equals compares language and country, so only ja_JP takes this branch; a plain ja
		// default goes to the market search.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			WebView xtlWebView = (WebView) this.findViewById(R.id.jpAdWebView);
			xtlWebView.getSettings().setJavaScriptEnabled(true);
			xtlWebView
					.loadUrl("http://apps.example/ourapps-android?bgcolor=F6DFE7&from=piqnick&type=photo");
		} else {
			Uri uri = Uri.parse("market://search?q=Example+Works,+inc");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			// If no app handles the market scheme, the exception is caught and this screen stays
			// shown empty.
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				// No app handles the market scheme; stay on this screen.
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SELECT_EXIT, Menu.NONE,
				this.getString(R.string.quit));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnval = true;
		switch (item.getItemId()) {
		case MENU_SELECT_EXIT:
			// Sends the whole task to the background without finishing any activity.
			moveTaskToBack(true);
			break;
		default:
			returnval = false;
			break;
		}

		return returnval;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnval = false;
		// Back never reaches super, so this activity is not finished; a new MoreActivity is
		// started on top each time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
		} else {
			returnval = super.onKeyDown(keyCode, event);
		}
		return returnval;
	}
}
