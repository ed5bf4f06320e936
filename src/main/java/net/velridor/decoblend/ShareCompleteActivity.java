/*
 * Shows a share-complete web page in a WebView, framed by a custom header and a footer of
 * navigation buttons. onCreate sets the title window feature, fills the header and footer, and
 * then loads the URL from WebUri.getPostComplete(true). The WebView runs with JavaScript on, the
 * app cache off, a user agent from WebUtils, and pop-ups opened in new WebViews. Footer buttons
 * start WebActivity with an "ie_mode" value, or ShareActivity, or MoreActivity, and Back also
 * leads to MoreActivity.
 */
package net.velridor.decoblend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;

public class ShareCompleteActivity extends Activity {
    /**************************************************************************/
    /* private method                                                         */
    /**************************************************************************/
    // ヘッダーのメニューボタンの設定
    private void setHeaderMenu() {
    	// ヘッダメニューの設定
        TextView textViewTitle = (TextView) findViewById(R.id.text_view_title);
    	// The header keeps only the share-complete title; its setting and SNS icons are hidden.
    	ImageView imageViewSetting = (ImageView) findViewById ( R.id.image_view_header_setting );
    	ImageView imageViewSns = (ImageView) findViewById ( R.id.image_view_header_sns );
        textViewTitle.setText( getString ( R.string.TAG_MENU_SHARE_COMPLETE ) );
        imageViewSetting.setVisibility ( View.INVISIBLE );
        imageViewSns.setVisibility ( View.INVISIBLE );
    }

    // フッターのメニューボタンの設定
    private void setFooterMenu() {
	    LinearLayout linearLayoutMyChartButton = (LinearLayout) findViewById(R.id.linear_layout_my_chart_button);
	    LinearLayout linearLayoutChartButton = (LinearLayout) findViewById(R.id.linear_layout_chart_button);
	    LinearLayout linearLayoutShareButton = (LinearLayout) findViewById(R.id.linear_layout_share_button);

	    LinearLayout linearLayoutNewsButton = (LinearLayout) findViewById(R.id.linear_layout_news_button);
	    LinearLayout linearLayoutMoreButton = (LinearLayout) findViewById(R.id.linear_layout_more_button);

	    // Each ie_mode value (102, 101, 207) is passed to WebActivity unchanged, and WebActivity
	    // picks the page from it.
	    linearLayoutMyChartButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent intent = new Intent(ShareCompleteActivity.this, WebActivity.class);
	    		intent.putExtra("ie_mode", 102);
	    		startActivity(intent);
	        };
	    });
	    linearLayoutChartButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent intent = new Intent(ShareCompleteActivity.this, WebActivity.class);
	    		intent.putExtra("ie_mode", 101);
	    		startActivity(intent);
	        };
	    });
	    linearLayoutShareButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent intent = new Intent(ShareCompleteActivity.this, ShareActivity.class);
	            startActivity(intent);
	        };
	    });

	    linearLayoutNewsButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent intent = new Intent(ShareCompleteActivity.this, WebActivity.class);
	    		intent.putExtra("ie_mode", 207);
	    		startActivity(intent);
	        };
	    });
	    linearLayoutMoreButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent i = new Intent ( ShareCompleteActivity.this, MoreActivity.class );
	            startActivity(i);
	        };
	    });

	    // 会員登録していない場合にmy_chart、news非表示
	    AccountManager accountManager = new AccountManager (this);
	    // My Chart and News are removed entirely (GONE) when no account is stored, so the other
	    // footer buttons take their space.
	    if ( !accountManager.isStored() ) {
		    linearLayoutMyChartButton.setVisibility ( View.GONE );
		    linearLayoutNewsButton.setVisibility ( View.GONE );
	    }
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // タイトルのセット
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_share_complete);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

        // ヘッダーのメニューボタンの設定
        setHeaderMenu();

        // フッターのメニューボタンの設定
        setFooterMenu();

        // webview open
        WebUri webUri = new WebUri ( this );
        String uri = webUri.getPostComplete( true );
        WebView webView = (WebView) findViewById(R.id.web_view);
        // The user agent is built from the WebView's default string and applied only after the
        // other settings.
        String userAgent = WebUtils.getUserAgent ( this, webView.getSettings().getUserAgentString() );
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // webview pop-up window
        webView.getSettings().setSupportMultipleWindows(true);

        webView.getSettings().setUserAgentString( userAgent );

        // WebChromeClient
        webView.setWebChromeClient(
        		new WebChromeClient() {
		        	@Override
		            public boolean onCreateWindow(
		            	WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

		            	// open the pop-up in a new WebView
		                WebView newWebView = new WebView(view.getContext());
		                newWebView.getSettings().setJavaScriptEnabled(true);
		                newWebView.setWebChromeClient(this);
		                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		                // The new WebView is handed back through the WebViewTransport in resultMsg
		                // and the message is sent; returning true tells the WebView that a window
		                // was made. The new view reuses this client, so its own pop-ups are
		                // handled the same way.
		                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		                transport.setWebView(newWebView);
		                resultMsg.sendToTarget();
		                return true;
		            }
        		});
        webView.loadUrl( uri );
    }

    /**
     * Back opens MoreActivity and returns false instead of calling super; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// バックキーの押下
    	if ( keyCode == KeyEvent.KEYCODE_BACK ) {
    		// メニュー画面に遷移
			Intent i = new Intent ( ShareCompleteActivity.this, MoreActivity.class );
	        startActivity ( i );
	        return false;
    	}

    	return super.onKeyDown(keyCode, event);
    }
}
