/*
 * Shows the campaign help screen inside the shared header and footer, with a rule button and an
 * invite button that both report to this activity's onClick. onCreate sets the window feature and
 * layouts first, fills the header and footer, then finds both buttons and registers this activity
 * as their listener. The invite button opens InviteActivity, and each footer icon starts its own
 * activity.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Acts as the single listener for both content buttons; onClick tells them apart by identity.
 */
public class PointHelpCampaignActivity extends Activity implements
		View.OnClickListener {
	private ImageView imageViewFMHot;
	private ImageView imageViewFMFriend;
	private ImageView imageViewFMEdit;
	private ImageView imageViewFMNotice;
	private ImageView imageViewFMMore;
	private Button buttonRule;
	private Button buttonInvite;

	@Override
	public void onClick(View v) {
		// These are identity checks against the two fields set in onCreate, so a click from any
		// other view falls through both branches and does nothing.
		if (v.equals(buttonRule)) {
			// TODO:ここにルールを表すWebViewによるダイアログを表示
			Toast.makeText(this,
					"[TODO] 一万円応募のルールをWebViewダイアログで出す。 ",
					Toast.LENGTH_LONG).show();
		} else if (v.equals(buttonInvite)) {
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
		// The title comes from str_headerpointhelpcampaign; both side icons are made INVISIBLE, so
		// they keep their space in the header.
		textViewTitle.setText(getString(R.string.str_headerpointhelpcampaign));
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
				Intent i = new Intent(PointHelpCampaignActivity.this,
						WebActivity.class);
				// Hot, Friend and Notice all open WebActivity and differ only in the ie_mode
				// number they pass: 101, 102 or 207.
				i.putExtra("ie_mode", 101);
				startActivity(i);
			}
		});
		imageViewFMFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHelpCampaignActivity.this,
						WebActivity.class);
				i.putExtra("ie_mode", 102);
				startActivity(i);
			}
		});
		imageViewFMEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHelpCampaignActivity.this,
						ShareActivity.class);
				startActivity(i);
			}
		});
		imageViewFMNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHelpCampaignActivity.this,
						WebActivity.class);
				i.putExtra("ie_mode", 207);
				startActivity(i);
			}
		});
		imageViewFMMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHelpCampaignActivity.this,
						MoreActivity.class);
				startActivity(i);
			}
		});
		// More is the only footer icon given its active drawable.
		imageViewFMMore.setBackgroundResource(R.drawable.footer_more_active);
	}

	// 画面起動時の処理
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature request must come before setContentView. The header is installed by
		// setFeatureInt before setHeaderMenu looks up its views, because those views only exist
		// once it has been inflated.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.point_help_campaign);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

		setHeaderMenu();
		setFooterMenu();

		// Both buttons come from point_help_campaign. If either id were missing, findViewById
		// would return null and the setOnClickListener call below would throw a
		// NullPointerException.
		buttonRule = (Button) findViewById(R.id.button_event_rule);
		buttonInvite = (Button) findViewById(R.id.button_invite);

		buttonRule.setOnClickListener(this);
		buttonInvite.setOnClickListener(this);
	}

}
