/*
 * Shows a static point help screen inside the shared custom title bar and footer, with one button
 * that opens InviteActivity. onCreate installs the window feature and layouts, then fills the
 * header, wires the five footer icons, and finally hooks the invite button to this activity's own
 * onClick. The options menu holds a single exit item that sends the task to the background rather
 * than finishing the activity.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Serves as the click listener for the invite button only; the footer icons get their own
 * anonymous listeners in setFooterMenu.
 */
public class PointHelp2Activity extends Activity implements View.OnClickListener {
	private ImageView imageViewFMHot;
	private ImageView imageViewFMFriend;
	private ImageView imageViewFMEdit;
	private ImageView imageViewFMNotice;
	private ImageView imageViewFMMore;
	
	private Button buttonInvite;

	@Override
	public void onClick(View v) {
		// View does not override equals, so this is an identity check against the button found in
		// onCreate; a click from any other view does nothing.
		if (v.equals(buttonInvite)) {
			Intent intent = new Intent(this, InviteActivity.class);
			startActivity(intent);
		}
	}

	// ヘッダ部分の共通処理
	private void setHeaderMenu() {
		TextView textViewTitle;
		ImageView imageViewHeaderLeft;
		ImageView imageViewHeaderRight;

		textViewTitle = (TextView) findViewById(R.id.title);
		imageViewHeaderLeft = (ImageView) findViewById(R.id.image_header_left);
		imageViewHeaderRight = (ImageView) findViewById(R.id.image_header_right);
		// Only the title text is set here; both side icons become INVISIBLE, which hides them but
		// keeps their layout space.
		textViewTitle.setText(getString(R.string.str_headerpointhelp2));
		imageViewHeaderLeft.setVisibility(View.INVISIBLE);
		imageViewHeaderRight.setVisibility(View.INVISIBLE);
	}

	// フッター部分の共通処理
	private void setFooterMenu() {
		imageViewFMHot = (ImageView) findViewById(R.id.image_fm_hot);
		imageViewFMFriend = (ImageView) findViewById(R.id.image_fm_friend);
		imageViewFMEdit = (ImageView) findViewById(R.id.image_fm_edit);
		imageViewFMNotice = (ImageView) findViewById(R.id.image_fm_notice);
		imageViewFMMore = (ImageView) findViewById(R.id.image_fm_more);
		imageViewFMHot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHelp2Activity.this, WebActivity.class);
				// Hot, Friend and Notice all open WebActivity, and the ie_mode number (101, 102 or
				// 207) is the only thing that differs between their intents.
				i.putExtra("ie_mode", 101);
				startActivity(i);
			}
		});
		imageViewFMFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHelp2Activity.this, WebActivity.class);
				i.putExtra("ie_mode", 102);
				startActivity(i);
			}
		});
		imageViewFMEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHelp2Activity.this, ShareActivity.class);
				startActivity(i);
			}
		});
		imageViewFMNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHelp2Activity.this, WebActivity.class);
				i.putExtra("ie_mode", 207);
				startActivity(i);
			}
		});
		imageViewFMMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHelp2Activity.this, MoreActivity.class);
				startActivity(i);
			}
		});
		// Of the five footer icons, only More is switched to its active drawable.
		imageViewFMMore.setBackgroundResource(R.drawable.footer_more_active);
	}

	// オプションメニュー用の変数
	public static final int MENU_SELECT_EXIT = Menu.FIRST;

	// オプションメニューの生成
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 終了メニューの追加
		menu.add(Menu.NONE, MENU_SELECT_EXIT, Menu.NONE, getString(R.string.end));
		return true;
	}

	// オプションメニュー選択時の処理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// moveTaskToBack(true) puts the whole task in the background without finishing this
		// activity, and returning true marks the item as handled.
		case MENU_SELECT_EXIT:
			// 終了（バックグラウンドに）
			moveTaskToBack(true);
			return true;
		default:
			break;
		}
		// Unrecognised ids return false so the framework's default menu handling still runs.
		return false;
	}

	// 画面起動時の処理
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView or Android throws. setFeatureInt
		// then inflates the header layout into the title area, and only after that can
		// setHeaderMenu find R.id.title and the header icons.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.point_help_2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

		setHeaderMenu();
		setFooterMenu();
		
		// The invite button belongs to point_help_2, so it can only be looked up after
		// setContentView.
		buttonInvite = (Button) findViewById(R.id.button_invite);
		buttonInvite.setOnClickListener(this);
	}
}
