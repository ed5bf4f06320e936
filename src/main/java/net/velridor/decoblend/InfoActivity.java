/*
 * Shows the app's information page in a WebView under a custom title bar and above a fixed footer
 * of navigation items. onCreate requests the custom title before setContentView and installs its
 * layout after it, then fills the header and wires the footer; two footer items are hidden when
 * AccountManager reports no stored account. The page URL comes from WebUri and the user agent from
 * WebUtils, built on the WebView's default string, with JavaScript on. The options menu's single
 * exit item and the back key are handled here as well.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;

/**
 * velridor Decoblend for Android InfoActivity
 * Decoblend詳細ページのみを表示するアクティビティクラス.
 */
public class InfoActivity extends Activity {
	/**
	 * Used both to add the menu item and to recognise it in onOptionsItemSelected, so the two stay
	 * matched.
	 */
	public static final int MENU_SELECT_EXIT = Menu.FIRST;

	/**
	 * 画面下部固定フッターメニュー.
	 */
	private void setFooterMenu(){
		LinearLayout linearLayoutMoreItem = null;
		LinearLayout linearLayoutItem = null;
		LinearLayout linearLayoutThreadItem = null;
		LinearLayout linearLayoutStarItem = null;
		LinearLayout linearLayoutMyItem = null;
		// Each lookup assumes the footer layout in module_info holds these ids; a missing one
		// gives null and the listener setup below throws.
		linearLayoutMoreItem = (LinearLayout)findViewById(R.id.bar_item_more);
		linearLayoutItem = (LinearLayout)findViewById(R.id.bar_item_decoblend);
		linearLayoutThreadItem = (LinearLayout)findViewById(R.id.bar_item_thread);
		linearLayoutStarItem = (LinearLayout)findViewById(R.id.bar_item_star);
		linearLayoutMyItem = (LinearLayout)findViewById(R.id.bar_item_my);
		/* クリックイベント */
		//すべてのカテゴリーボタン
		linearLayoutMoreItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(InfoActivity.this, WebActivity.class);
            	// The three web items differ only in the ie_mode value placed in the intent; the
            	// receiving activity reads it.
            	intent.putExtra("ie_mode", 102);
            	startActivity(intent);
            }
        });
		//Decoblendトップページボタン
		linearLayoutItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(InfoActivity.this, WebActivity.class);
            	intent.putExtra("ie_mode", 101);
            	startActivity(intent);
            }
        });
		// Opens ShareActivity directly, with no extras.
		linearLayoutThreadItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(InfoActivity.this, ShareActivity.class);
            	startActivity(intent);
            }
        });
		//初めての方はこちらカテゴリーボタン
		linearLayoutStarItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(InfoActivity.this, WebActivity.class);
            	intent.putExtra("ie_mode", 207);
            	startActivity(intent);
            }
        });
		//マイページボタン
		linearLayoutMyItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(InfoActivity.this, MoreActivity.class);
            	startActivity(intent);
            }
        });

        //未ログイン状態の場合に隠すもの
        AccountManager am = new AccountManager(this);
        // Listeners are attached before this check, so hidden items keep them but cannot be
        // tapped.
        if( !am.isStored() ){
            //未ログイン
            linearLayoutMoreItem.setVisibility(View.GONE);
            // GONE, unlike INVISIBLE, also frees the item's space in the footer.
            linearLayoutStarItem.setVisibility(View.GONE);
        }
	}

	/**
	 * 固定ヘッダーメニュー.
	 */
	private void setHeaderMenu(){
		/* タイトルの設定 */
		TextView textViewTitle = (TextView) findViewById(R.id.customTitle);
		// The title views live in the custom title layout, so this only works after setFeatureInt
		// has installed it.
		textViewTitle.setText(getString(R.string.app_title_short_info));

		/* 両端のアイコン */
		ImageView imageViewLeft = (ImageView)findViewById(R.id.imageViewLeft);
		ImageView imageViewRight = (ImageView)findViewById(R.id.imageViewRight);
		// INVISIBLE keeps the icons' space in the header while hiding them.
		imageViewLeft.setVisibility(View.INVISIBLE);
		imageViewRight.setVisibility(View.INVISIBLE);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; setFeatureInt after it then supplies the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.module_info);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.partial_menu_header);
        // Called only after setFeatureInt, since it looks up views in the custom title.
        setHeaderMenu();
        setFooterMenu();

        //Decoblend詳細ページの読み込み
        WebUri wu = new WebUri(this);
        String               url = wu.getInformation(true);
        WebView  mWebView        = (WebView)findViewById(R.id.info_web_view_all);
        // The WebView's own default string is handed to WebUtils as the base for the app's user
        // agent.
        String   userAgent       = WebUtils.getUserAgent(this, mWebView.getSettings().getUserAgentString());
        WebSettings mWebSettings = mWebView.getSettings();
        // The user agent and JavaScript settings are applied before loadUrl so the first request
        // already uses them.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUserAgentString( userAgent );
        mWebView.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // メニューアイテムを追加する
        menu.add(0, MENU_SELECT_EXIT, Menu.NONE, getString(R.string.menu_exit));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch(item.getItemId()) {
        case MENU_SELECT_EXIT:
        	// Sends the whole task to the background instead of finishing this activity.
        	moveTaskToBack(true);
            break;
        default:
            // Unknown items report false so other handlers may still process them.
            ret = false;
        }
        return ret;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//MoreActivityに戻る
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			// Returning false without calling super skips the default back handling.
			res = false;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
