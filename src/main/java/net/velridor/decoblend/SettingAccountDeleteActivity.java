/*
 * Asks the user to confirm deleting their account and, on yes, posts a delete request to the
 * server API. A stored account found in onCreate sets mLogin and mUserData; without one, the yes
 * button does nothing. When the server replies with code 0, the screen closes any Facebook
 * session, logs out of the web side through an off-screen WebView post, wipes the stored account
 * and returns to MainActivity. Any other code shows the server's message, and no opens
 * MoreActivity.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAccountDeleteActivity extends Activity implements OnClickListener {

    private Button buttonPositive;
    private Button buttonNegative;

    AccountManager mAccountManager;
    /**
     * Set to true only when onCreate finds a stored account; it guards the delete path, so
     * mUserData is non-null there.
     */
    private boolean mLogin = false;
    UserData mUserData;

    String mSignature;

    //******************************************************************************************************************
    //  OnCreate
    //******************************************************************************************************************
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and the header layout is set
        // after it.
        requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_setting_account_delete);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_menu);

        setHeaderMenu();

        buttonPositive = (Button)findViewById(R.id.button_positive);
        buttonNegative = (Button)findViewById(R.id.button_negative);

        buttonPositive.setOnClickListener(this);
        buttonNegative.setOnClickListener(this);

        // Finger Printを取得する
        SignatureManager signMgr = new SignatureManager(this);
        // Device fingerprint sent as the signature parameter on the delete request and on the web
        // logout post.
        mSignature = signMgr.getFingerPrint();

        // データの読み込み
        mAccountManager = new AccountManager(this);
        if (mAccountManager.isStored()) {
            mUserData = mAccountManager.getUserData();
            mLogin = true;
        }
    }


    private void setHeaderMenu() {
        //----------------------------------------------------------------------------------------------------------
        //   ヘッダーメニューの初期化
        //----------------------------------------------------------------------------------------------------------
        TextView textViewTitle = (TextView) findViewById(R.id.header_title);
        ImageView imageViewLeft = (ImageView) findViewById(R.id.header_image_left);
        ImageView imageViewRight = (ImageView) findViewById(R.id.header_image_right);

        textViewTitle.setText(R.string.title_activity_setting_account_delete);
        imageViewLeft.setVisibility(View.GONE);
        imageViewRight.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {

        // [はい]ボタンを押す
        if (view.equals(buttonPositive)) {
            // Without a stored account, tapping yes sends nothing and shows nothing.
            if (mLogin) {

                String uri = new ApiUri(this).getProfileDelete();
                RequestParams params = new RequestParams();
                params.put("signature",     mSignature);
                params.put("user_id",       String.valueOf(mUserData.getUserId()));
                params.put("access_token",  mUserData.getAccessToken());

                // HTTPクライアント
                AsyncHttpClient client = new AsyncHttpClient();
                if (!Const.DEBUG(this)) {
                    FsSSLSocket s = new FsSSLSocket(this);
                    client.setSSLSocketFactory(s.getSSLSocketFactory());
                }

                client.post(uri, params, new AsyncHttpResponseHandler() {

                    // A transport failure shows no message and leaves the screen as it is.
                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                    }

                    @Override
                    public void onSuccess(String response) {

                        // The -1 default routes an unparsable body or a missing code to the
                        // failure toast.
                        int code = -1;
                        String msg = "";

                        try {

                            JSONObject jObject = new JSONObject(response);

                            code = jObject.getInt("code");
                            msg = jObject.getString("message");


                        } catch (JSONException e) {
                        }

                        // 成功
                        if (code == 0) {

                            // Facebookからログアウトする (a session exists only once a Facebook
                            // screen has run)
                            Session session = Session.getActiveSession();
                            if (session != null) session.closeAndClearTokenInformation();


                            // Web側
                            String url = new WebUri(SettingAccountDeleteActivity.this).getLogout(true);

                            // パラメータ
                            String postParams = "signature="    + mSignature;
                            postParams = postParams + "&user_id="      + String.valueOf(mUserData.getUserId());
                            postParams = postParams + "&access_token=" + mUserData.getAccessToken();

                            // Webview
                            WebView webView = new WebView(SettingAccountDeleteActivity.this);

                            // ユーザエージェント
                            String appUa = webView.getSettings().getUserAgentString();
                            // The WebView's default agent string is passed through
                            // WebUtils.getUserAgent and set back before the post.
                            appUa = WebUtils.getUserAgent(SettingAccountDeleteActivity.this, appUa);
                            webView.getSettings().setUserAgentString(appUa);

                            // Web側からもログアウトする
                            webView.postUrl(url, postParams.getBytes());

                            // データを削除
                            mAccountManager.clearAll();
                            mUserData = null;

                            Intent intent = new Intent(SettingAccountDeleteActivity.this, MainActivity.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
                            // task, the activities above it, including this one, are finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            Toast.makeText(SettingAccountDeleteActivity.this, getString(R.string.account_msg_delete), Toast.LENGTH_LONG).show();
                        }

                        // 失敗
                        else {
                            Toast.makeText(SettingAccountDeleteActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        // [いいえ]ボタンを押す
        else if (view.equals(buttonNegative)) {
            // No opens MoreActivity without finishing this screen.
            Intent intent = new Intent(this, MoreActivity.class);
            startActivity(intent);
        }
    }

}
