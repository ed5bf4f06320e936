/*
 * Lets a signed-in user view their profile and change the account email or password through the
 * server API. onCreate loads the stored account through AccountManager and then fetches the
 * profile with a GET request. The reply fills the username and email views and is remembered in
 * mUserEmail. The submit button posts a new email, and the password button opens a dialog that
 * posts a new password. Both buttons are ignored while mUserData is null, which is the case when
 * no account is stored. Every request here sends the same signature, user_id and access_token
 * parameters, and a successful password change stores the returned access token so that later
 * requests use it.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.Validation;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAccountActivity extends Activity implements OnClickListener {

    AccountManager mAccountManager;
    UserData mUserData;
    CustomAlertDialog mCustomDialog;
    /**
     * Spinner shown while the profile loads; it is created in onCreate only when an account is
     * stored, and the email submit callbacks dismiss it too.
     */
    ProgressDialog mDialog;

    /**
     * Email from the profile reply, used by the submit path to reject an unchanged address; it
     * stays null if the load failed or returned a nonzero code, and then no typed address matches
     * it.
     */
    String mUserEmail;
    /**
     * Device fingerprint read once in onCreate and sent as the signature parameter on every
     * request from this screen.
     */
    String mSignature;

    EditText editTextEmail;
    /**
     * These four fields point at views of the password dialog; showDialogPassword reassigns them
     * each time it builds a dialog, and they are null until it first runs.
     */
    EditText editTextPassword;
    EditText editTextConfirm;
    TextView textViewUsername;
    private Button buttonSubmit;
    private Button buttonPassword;
    /**
     * Marker for a rejected email; it starts hidden, is hidden again at each submit, and is shown
     * only when validation fails.
     */
    private ImageView imageViewAttentionEmail;
    ImageView imageViewAttentionPassword;
    ImageView imageViewAttentionConfirm;

    //******************************************************************************************************************
    //  OnCreate
    //******************************************************************************************************************
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; setFeatureInt then installs
        // the header layout into the custom title area.
        requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_setting_account);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_menu);

        // The header views exist only after the custom title layout is installed above, so this
        // call must come after setFeatureInt.
        setHeaderMenu();

        buttonSubmit = (Button)findViewById(R.id.button_account_submit);
        buttonPassword = (Button)findViewById(R.id.button_account_password);
        editTextEmail = (EditText)findViewById(R.id.edit_text_account_email);
        textViewUsername = (TextView)findViewById(R.id.text_view_account_username);
        imageViewAttentionEmail = (ImageView)findViewById(R.id.image_view_account_attention_email);

        buttonSubmit.setOnClickListener(this);
        buttonPassword.setOnClickListener(this);

        // メールアドレスのエラーメッセージは非表示にする
        imageViewAttentionEmail.setVisibility(View.INVISIBLE);


        // Finger Printを取得する
        SignatureManager signMgr = new SignatureManager(this);
        mSignature = signMgr.getFingerPrint();

        // マイデータ
        mAccountManager = new AccountManager(this);
        // Without a stored account nothing is fetched and mUserData stays null, so onClick returns
        // early for both buttons.
        if (mAccountManager.isStored()) {
            mUserData = mAccountManager.getUserData();

            // ダイアログ
            mDialog = new ProgressDialog(this);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage(getString(R.string.account_msg_get));
            mDialog.show();

            //----------------------------------------------------------------------------------------------------------
            //   HTTPでデータを読み込んでくる
            //----------------------------------------------------------------------------------------------------------
            String uri = new ApiUri(this).getProfile();
            RequestParams params = new RequestParams();
            params.put("signature",     mSignature);
            params.put("user_id",       String.valueOf(mUserData.getUserId()));
            params.put("access_token",  mUserData.getAccessToken());

            // HTTPクライアント
            AsyncHttpClient client = new AsyncHttpClient();
            // Outside debug builds the client uses the socket factory from FsSSLSocket; debug
            // builds keep the client's default.
            if (!Const.DEBUG(this)) {
                FsSSLSocket s = new FsSSLSocket(this);
                client.setSSLSocketFactory(s.getSSLSocketFactory());
            }

            client.get(uri, params, new JsonHttpResponseHandler()  {

                // A network or HTTP failure only removes the spinner, and the fields keep their
                // layout text.
                @Override
                public void onFailure(Throwable e) {
                    // 目印を削除
                    mDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {

                    // These defaults treat the reply as failed; code stays -1 unless the reply
                    // holds an integer code.
                    int code = -1;
                    String username = "";
                    String email = "";

                    try {

                        // Keys are read in order, and a missing key skips the reads after it. For
                        // example, a reply with code 0 and user_name but no email keeps email at
                        // its empty default and still fills both views.
                        code = response.getInt("code");
                        username = response.getString("user_name");
                        email = response.getString("email");

                    } catch (JSONException e1) {
                    }

                    // プロフィール取得が成功した場合
                    if (code == 0) {
                        mUserEmail = email;
                        textViewUsername.setText(username);
                        editTextEmail.setText(email);
                    }

                    // 目印を削除
                    mDialog.dismiss();

                }
            });
        }
    }


    private void setHeaderMenu() {
        //----------------------------------------------------------------------------------------------------------
        //   ヘッダーメニューの初期化
        //----------------------------------------------------------------------------------------------------------
        TextView textViewTitle = (TextView) findViewById(R.id.header_title);
        ImageView imageViewLeft = (ImageView) findViewById(R.id.header_image_left);
        ImageView imageViewRight = (ImageView) findViewById(R.id.header_image_right);

        textViewTitle.setText(R.string.title_activity_setting_account);
        imageViewLeft.setVisibility(View.GONE);
        imageViewRight.setVisibility(View.GONE);

    }

    /**
     * ダイアログを表示
     */
    private void showDialogPassword() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View linearlayout = inflater.inflate(R.layout.dialog_password, (ViewGroup)findViewById(R.id.layout_dialog_password));

        // ダイアログを作成
        mCustomDialog = new CustomAlertDialog(this);

        // ビューを登録
        mCustomDialog.setView(linearlayout, 0, 0, 0, 0);

        // The views come from the inflated dialog layout, not the activity, and are kept in fields
        // so the positive-button listener reads this dialog's inputs.
        editTextPassword    = (EditText)linearlayout.findViewById(R.id.dialog_edit_text_password);
        editTextConfirm     = (EditText)linearlayout.findViewById(R.id.dialog_edit_text_confirm);
        imageViewAttentionPassword  = (ImageView)linearlayout.findViewById(R.id.dialog_image_view_password);
        imageViewAttentionConfirm   = (ImageView)linearlayout.findViewById(R.id.dialog_image_view_confirm);

        Button buttonPositive = (Button)linearlayout.findViewById(R.id.dialog_button_positive);
        Button buttonNegative = (Button)linearlayout.findViewById(R.id.dialog_button_negative);

        // Both markers start hidden each time a dialog is built.
        imageViewAttentionPassword.setVisibility(View.GONE);
        imageViewAttentionConfirm.setVisibility(View.GONE);

        // ポジティブ
        buttonPositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                String password = editTextPassword.getText().toString();
                String confirm  = editTextConfirm.getText().toString();

                // validation
                Validation v = new Validation();
                // The checks run in order: format first, then equality with the confirmation, so a
                // bad format is reported even when both entries match. Either failure shows both
                // markers, clears both fields and shows a toast, and the dialog stays open for
                // another try.
                if (! v.isValidPassword(password)) {
                    imageViewAttentionPassword.setVisibility(View.VISIBLE);
                    imageViewAttentionConfirm.setVisibility(View.VISIBLE);
                    editTextPassword.setText("");
                    editTextConfirm.setText("");
                    Toast.makeText(SettingAccountActivity.this, getString(R.string.account_err_password_char), Toast.LENGTH_LONG).show();
                }

                // confirm
                else if (! password.equals(confirm)) {
                    imageViewAttentionPassword.setVisibility(View.VISIBLE);
                    imageViewAttentionConfirm.setVisibility(View.VISIBLE);
                    editTextPassword.setText("");
                    editTextConfirm.setText("");
                    Toast.makeText(SettingAccountActivity.this, getString(R.string.account_err_password_confirm), Toast.LENGTH_LONG).show();
                }

                // HTTPを実行する
                else {

                    // Only a valid, matching password reaches here; mUserData is non-null because
                    // onClick returns before opening the dialog when no account is stored.
                    String uri = new ApiUri(SettingAccountActivity.this).getProfilePostPassword();
                    RequestParams params = new RequestParams();
                    params.put("signature",     mSignature);
                    params.put("user_id",       String.valueOf(mUserData.getUserId()));
                    params.put("access_token",  mUserData.getAccessToken());
                    params.put("password",      password);  // パスワード

                    // HTTPクライアント
                    AsyncHttpClient client = new AsyncHttpClient();
                    if (!Const.DEBUG(SettingAccountActivity.this)) {
                        FsSSLSocket s = new FsSSLSocket(SettingAccountActivity.this);
                        client.setSSLSocketFactory(s.getSSLSocketFactory());
                    }

                    client.post(uri, params, new AsyncHttpResponseHandler() {

                        // A transport failure closes the dialog without any message.
                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                            mCustomDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String response) {

                            // The -1 default means an unparsable body or a missing code falls into
                            // the failure branch with whatever message was read.
                            int code = -1;
                            String msg = "";
                            String accessToken = "";

                            try {

                                JSONObject jObject = new JSONObject(response);

                                code = jObject.getInt("code");
                                msg = jObject.getString("message");
                                // The reply carries a replacement access token for the account.
                                accessToken = jObject.getString("access_token");  // 新しいアクセストークン

                            } catch (JSONException e) {
                            }

                            // 成功
                            if (code == 0) {
                                Log.i("", "Debug Code         = " + String.valueOf(code));
                                Log.i("", "Debug Msg          = " + msg);

                                // アクセストークンを更新する
                                mUserData.setAccessToken(accessToken);
                                mAccountManager.setUserData(mUserData);

                                Toast toast = Toast.makeText(SettingAccountActivity.this, getString(R.string.account_msg_set), Toast.LENGTH_LONG);
                                toast.show();
                            }

                            // 失敗
                            else {
                                // For a nonzero code the server's message is shown as sent; it
                                // stays empty if the message key could not be read.
                                Toast toast = Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_LONG);
                                toast.show();
                            }

                            // The dialog closes on either outcome, so the next tap on the password
                            // button builds a fresh dialog with new views.
                            mCustomDialog.dismiss();
                        }
                    });
                }
            }
        });

        // ネガティブボタンのリスナー
        buttonNegative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.show();
    }

    @Override
    public void onClick(View view) {

        // Without a loaded account neither button does anything, because both paths below read
        // mUserData.
        if (mUserData == null) {
            return;
        }

        // [パスワード変更]ボタンを押す
        if (view.equals(buttonPassword)) {
            showDialogPassword();
        }

        // [送信]ボタンを押す
        else if (view.equals(buttonSubmit)) {

            // エラーメッセージを一旦消す
            imageViewAttentionEmail.setVisibility(View.INVISIBLE);

            // メールアドレス
            String email = editTextEmail.getText().toString();

            // validation
            Validation v = new Validation();
            if (! v.isValidEmail(email)) {
                imageViewAttentionEmail.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.err_invalid_email), Toast.LENGTH_LONG).show();
            }

            // 変化なし
            else if (email.equals(mUserEmail)) {
                imageViewAttentionEmail.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.err_same_email), Toast.LENGTH_LONG).show();
            }

            else {

                // URIを生成する
                String uri = new ApiUri(this).getProfilePost();
                RequestParams params = new RequestParams();
                params.put("signature",     mSignature);
                params.put("user_id",       String.valueOf(mUserData.getUserId()));
                params.put("access_token",  mUserData.getAccessToken());
                // "columns" names the profile field being changed; this request changes only
                // email.
                params.put("columns",       "email");   // 項目
                params.put("email",         email);

                // HTTPクライアント
                AsyncHttpClient client = new AsyncHttpClient();
                if (!Const.DEBUG(this)) {
                    FsSSLSocket s = new FsSSLSocket(this);
                    client.setSSLSocketFactory(s.getSSLSocketFactory());
                }

                client.post(uri, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                        // This dismisses the onCreate spinner, which exists here because reaching
                        // this code requires a stored account.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {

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
                            // A zero code shows the email change request message; mUserEmail is
                            // left as loaded.
                            Toast.makeText(SettingAccountActivity.this, getString(R.string.account_msg_set_email_request), Toast.LENGTH_LONG).show();
                        }

                        // 失敗
                        else {
                            Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_LONG).show();
                        }

                        mDialog.dismiss();

                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens SettingActivity and returns false without calling super.onKeyDown, so the
        // base class's handling in this method is skipped for that key; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event) ;
    }
}
