/*
 * Lets the user choose which page opens first: default, hot or edit. onCreate reads the stored
 * page from the account's user data and checks the matching radio button. Each later change is
 * written back through AccountManager straight away, with no separate save step.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;

/**
 * 初期画面設定処理アクティビティ
 * @todo falseの時の処理を考慮させる
 */
public class SettingFirstPageActivity 
	extends Activity
{
	private RadioButton radioDefault;
	RadioButton radioHot;
	RadioButton radioEdit;
	private int mFirstPage;
	AccountManager mAccountManager;
	/**
	 * These values are what is stored in the user data; 0 is also mFirstPage's value when no
	 * account is stored.
	 */
	public static final int PAGE_DEFAULT = 0;
	public static final int PAGE_HOT = 1;
	public static final int PAGE_EDIT = 2;
	UserData mUserData;
	
	private void setHeaderMenu() {
    	// 各画面のタイトルバーを取得
	    TextView textViewTitle = (TextView) findViewById(R.id.HeaderTextViewMenuTitle);
	    ImageView imageViewBack = (ImageView) findViewById(net.velridor.decoblend.R.id.HeaderImageViewMenuBack);
	    ImageView imageViewUser = (ImageView) findViewById(net.velridor.decoblend.R.id.HeaderImageViewMenuUser);
	    textViewTitle.setText(getString(R.string.setting_first_page));
	    // The back and user icons from the shared header are hidden on this screen.
	    imageViewBack.setVisibility(View.INVISIBLE);
		imageViewUser.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ActionBarの初期設定
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_setting_first_page);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_menu);
        // 初期表示内容の設定
        setHeaderMenu();
        radioDefault = (RadioButton) findViewById(R.id.SettingFirstPageDefaultRB);
        radioHot = (RadioButton) findViewById(R.id.SettingFirstPageHotRB);
        radioEdit = (RadioButton) findViewById(R.id.SettingFirstPageEditRB);
        // アカウント管理オブジェクトを生成
        mAccountManager = new AccountManager(this);
        // 保存の有無を確認
        if (mAccountManager.isStored()) {
        	mUserData = mAccountManager.getUserData();
        	// ユーザデータよりPageを取得
        	mFirstPage = mUserData.getFirstPage();
        }
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.SettingFirstPageRG);
        // 現在の選択項目を設定
        switch (mFirstPage) {
		case PAGE_EDIT:
			radioGroup.check(R.id.SettingFirstPageEditRB);
			break;
		case PAGE_HOT:
			radioGroup.check(R.id.SettingFirstPageHotRB);
			break;
		case PAGE_DEFAULT:
		default:
			radioGroup.check(R.id.SettingFirstPageDefaultRB);
			break;
		}
        // リスナーを設定
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button is compared with the hot and edit buttons; anything else maps
				// to PAGE_DEFAULT.
				RadioButton radio = (RadioButton) findViewById(checkedId);
				int page = PAGE_DEFAULT;
				if (radioHot.equals(radio)) {
					page = PAGE_HOT;
				} else if (radioEdit.equals(radio)) {
					page = PAGE_EDIT;
				}
				Log.i("", "Debug Page = "+ String.valueOf(page));
				// ユーザデータにPageを設定して保存
				mUserData.setFirstPage(page);
				mAccountManager.setUserData(mUserData);
			}
        });
	}
}
