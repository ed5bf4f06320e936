/*
 * Builds the invite link once, when the screen is created, shows it, and shares it through two
 * rows. Each tap fills the same subject and a body with the link placed in it, then lets the user
 * pick the receiving app.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.setting.WebUri;

/**
 * Shows the logged-in user's invite link and hands it on by e-mail or to another app.
 */
public class InviteActivity extends Activity implements View.OnClickListener {

	private String mLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.activity_invite_title);
		setContentView(R.layout.activity_invite);

		AccountManager accountManager = new AccountManager(this);
		// The link is built here only, so every later click sends the user name read at creation
		// time.
		mLink = new WebUri(this).getInvite(true, accountManager.getUserData().getUserName());
		((TextView) findViewById(R.id.textViewInviteLink)).setText(mLink);

		findViewById(R.id.linearLayoutInviteEmail).setOnClickListener(this);
		findViewById(R.id.linearLayoutInviteOther).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.linearLayoutInviteEmail) {
			// A mailto: URI with ACTION_SENDTO narrows the choice to e-mail apps; any other
			// clicked view falls to the plain-text send branch.
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		} else {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.activity_invite_msg_mail_subject));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.activity_invite_msg_mail_body, mLink));
		// The chooser is shown on every click, even when a default app has been set.
		startActivity(Intent.createChooser(intent, getString(R.string.activity_invite_title)));
	}
}
