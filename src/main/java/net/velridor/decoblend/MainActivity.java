package net.velridor.decoblend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.adapter.MainSampleAdapter;

/**
 * The launcher and top screen: the function buttons, a grid of samples and the footer.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private static final Integer[] SAMPLES = {
		R.drawable.main_sample_01, R.drawable.main_sample_02, R.drawable.main_sample_03 };

	private AccountManager mAccountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		mAccountManager = new AccountManager(this);

		((GridView) findViewById(R.id.gridViewSample)).setAdapter(new MainSampleAdapter(this, SAMPLES));

		//	ログイン状態に応じてフッターの表示を切り替える。
		int logout = mAccountManager.isStored() ? View.GONE : View.VISIBLE;
		findViewById(R.id.linearLayout_FM_login).setVisibility(logout);
	}

	@Override
	public void onClick(View v) {
	}
}
