/*
 * Shows the signed-in user's point total beside a list of point-related rows, with the shared
 * header and footer menus. onCreate sets the custom title, wires the footer buttons and the ten
 * table rows, and then, only when AccountManager has stored credentials, sends a profile GET
 * request with the app signature, user ID and access token. A spinner dialog covers the request. A
 * reply with code 0 writes its point value into textViewPoint; any other code shows the reply's
 * message as a toast. Rows are dispatched in this class's onClick, and the options menu offers one
 * exit item that sends the task to the background.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.SignatureManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves all ten table rows; the footer buttons use their own anonymous listeners
 * instead.
 */
public class PointActivity extends Activity implements View.OnClickListener {
    // メニュー種別
    public static final int MENU_SELECT_EXIT = Menu.FIRST;

    private ImageView       imageViewFMHot;         // フッターメニューHotボタン
    private ImageView       imageViewFMFriend;      // フッターメニューFriendボタン
    private ImageView       imageViewFMEdit;        // フッターメニューEditボタン
    private ImageView       imageViewFMNotice;      // フッターメニューNoticeボタン
    private ImageView       imageViewFMMore;        // フッターメニューMoreボタン

    private TableRow        tableRowHistory;        // テーブル行 履歴
    private TableRow        tableRowHelp1;          // テーブル行 1.遊び方について
    private TableRow        tableRowHelp2;          // テーブル行 2.ポイントシステム
    private TableRow        tableRowProfile;        // テーブル行 プロフィールを書き換えると貯まる
    private TableRow        tableRowInvite;         // テーブル行 友達の招待の実績
    private TableRow        tableRowFollowers;      // テーブル行 フォローしてくれた人の数
    private TableRow        tableRowComments;       // テーブル行 コメントを書いた人の数
    private TableRow        tableRowGood;           // テーブル行 いいね！をもらった数
    private TableRow        tableRowItem;           // テーブル行 アイテムを投稿（全32処理）
    private TableRow        tableRowCampaign;       // テーブル行 キャンペーン情報

    // 認証情報管理クラスのオブジェクト
    private AccountManager  mAccountManager;
    // シグネチャーマネージャ
    private String          mSignature;
    // ユーザーデータ
    private UserData        mUserData;

    /**
     * Keeps its laid-out text until a response with code 0 replaces it.
     */
    TextView                textViewPoint;          // ポイントの表示テキスト
    /**
     * Created only when stored credentials exist; both response callbacks dismiss it.
     */
    ProgressDialog          mDialog;                // 通信中ダイアログ

    /**
     * フッターメニューをそれぞれのクリックリスナーと大共にセットする
     */
    private void setFooterMenu() {
        //Hotボタン初期化
        imageViewFMHot = (ImageView) findViewById(R.id.imageViewFooterHot);
        //Friendボタン初期化
        imageViewFMFriend = (ImageView) findViewById(R.id.imageViewFooterFriend);
        //Editボタン初期化
        imageViewFMEdit = (ImageView) findViewById(R.id.imageViewFooterEdit);
        //Noticeボタン初期化
        imageViewFMNotice = (ImageView) findViewById(R.id.imageViewFooterNotice);
        //Moreボタン初期化
        imageViewFMMore = (ImageView) findViewById(R.id.imageViewFooterMore);

        // Hot, Friend and Notice all open WebActivity and differ only in the ie_mode extra (101,
        // 102, 207). Edit and More open their own activities with no extra.
        imageViewFMHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, WebActivity.class);
                intent.putExtra("ie_mode", 101);
                PointActivity.this.startActivity(intent);
            }
        });

        imageViewFMFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, WebActivity.class);
                intent.putExtra("ie_mode", 102);
                PointActivity.this.startActivity(intent);
            }
        });

        imageViewFMEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, ShareActivity.class);
                PointActivity.this.startActivity(intent);
            }
        });

        imageViewFMNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, WebActivity.class);
                intent.putExtra("ie_mode", 207);
                PointActivity.this.startActivity(intent);
            }
        });

        imageViewFMMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, MoreActivity.class);
                PointActivity.this.startActivity(intent);
            }
        });

        // Only More gets this background here; the other four footer buttons keep the one from the
        // layout.
        imageViewFMMore.setBackgroundResource(R.drawable.menu_bar_more_ov);
    }
    /**
     * ヘッダーメニューセット
     */
    private void setHeaderMenu() {
        TextView indexHeaderTitle =(TextView)findViewById(R.id.header_title);
        ImageView indexHeaderMenu =(ImageView)findViewById(R.id.header_menu);
        ImageView indexHeaderSearch =(ImageView)findViewById(R.id.header_search);

        // Header views come from the custom title layout, so this runs only after onCreate has
        // attached it with setFeatureInt.
        indexHeaderTitle.setText(getString(R.string.point_header_title));

        // INVISIBLE rather than GONE keeps the icons' space, so the title does not shift.
        indexHeaderMenu.setVisibility(View.INVISIBLE);
        indexHeaderSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so these branches compare the clicked view by identity.
        // The rows with empty branches do nothing on click.
        if(v.equals(tableRowHistory)) {
            Intent intent = new Intent(this, PointHistoryActivity.class);
            startActivity(intent);
        }
        else if(v.equals(tableRowHelp1)) {
            startActivity(new Intent(this, PointHelp1Activity.class));
        }
        else if(v.equals(tableRowHelp2)) {
            Intent intent = new Intent(this, PointHelp2Activity.class);
            startActivity(intent);
        }
        else if(v.equals(tableRowProfile)) {

        }
        else if(v.equals(tableRowInvite)) {
            Intent intent = new Intent(this, InviteActivity.class);
            startActivity(intent);
        }
        else if(v.equals(tableRowFollowers)) {

        }
        else if(v.equals(tableRowComments)) {

        }
        else if(v.equals(tableRowGood)) {

        }
        else if(v.equals(tableRowItem)) {

        }
        else if(v.equals(tableRowCampaign)) {
            startActivity(new Intent(this, PointHelpCampaignActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature before setContentView, and setFeatureInt for the
        // title layout after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_point);
        // Attaches R.layout.header as the title bar; setHeaderMenu looks up its views, so it must
        // run after this line.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

        // ヘッダーメニューセット
        setHeaderMenu();
        // フッターメニューセット
        setFooterMenu();

        // Viewインスタンス化
        textViewPoint = (TextView) findViewById(R.id.textViewPoint);
        // These lookups need the content view set above. A row missing from activity_point would
        // come back null and fail at its setOnClickListener call.
        tableRowHistory = (TableRow) findViewById(R.id.tableRowHistory);
        tableRowHelp1 = (TableRow) findViewById(R.id.tableRowHelp1);
        tableRowHelp2 = (TableRow) findViewById(R.id.tableRowHelp2);
        tableRowProfile = (TableRow) findViewById(R.id.tableRowProfile);
        tableRowInvite = (TableRow) findViewById(R.id.tableRowInvite);
        tableRowFollowers = (TableRow) findViewById(R.id.tableRowFollowers);
        tableRowComments = (TableRow) findViewById(R.id.tableRowComments);
        tableRowGood = (TableRow) findViewById(R.id.tableRowGood);
        tableRowItem = (TableRow) findViewById(R.id.tableRowItem);
        tableRowCampaign = (TableRow) findViewById(R.id.tableRowCampaign);

        // clickListener登録
        tableRowHistory.setOnClickListener(this);
        // Every row shares this activity as listener; onClick tells them apart by identity.
        tableRowHelp1.setOnClickListener(this);
        tableRowHelp2.setOnClickListener(this);
        tableRowProfile.setOnClickListener(this);
        tableRowInvite.setOnClickListener(this);
        tableRowFollowers.setOnClickListener(this);
        tableRowComments.setOnClickListener(this);
        tableRowGood.setOnClickListener(this);
        tableRowItem.setOnClickListener(this);
        tableRowCampaign.setOnClickListener(this);

        // シグネチャーマネージャインスタンス生成
        mSignature = (new SignatureManager(this)).getFingerPrint();

        // 認証情報管理クラスのインスタンス生成
        mAccountManager = new AccountManager(this);

        // 認証情報がある場合
        if(mAccountManager.isStored()) {

            // ユーザーデータ取得
            mUserData = mAccountManager.getUserData();

            // ダイアログ表示
            mDialog = new ProgressDialog(this);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage(getString(R.string.progressbar_waiting));
            // Shown before the request starts, so it blocks input until one of the two callbacks
            // closes it.
            mDialog.show();

            //HTTP client生成
            String url = (new ApiUri(this)).getProfile();
            RequestParams requestParams = new RequestParams();
            // The request carries the app signature fingerprint, the user ID converted to a
            // string, and the stored access token.
            requestParams.put("signature", mSignature);
            requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
            requestParams.put("access_token", mUserData.getAccessToken());

            AsyncHttpClient client = new AsyncHttpClient();
            // Outside debug builds the client uses the socket factory from FsSSLSocket; in debug
            // builds it keeps its default.
            if(!Const.DEBUG(this)) {
                client.setSSLSocketFactory((new FsSSLSocket(this)).getSSLSocketFactory());
            }

            // プロフィール取得の実行
            client.get(url, requestParams, new JsonHttpResponseHandler() {
                // On failure (every kind ends here) only the dialog is closed. No message is shown
                // and the point text stays as it was.
                @Override
                public void onFailure(Throwable e) {
                    // ダイアログを閉じる
                    mDialog.dismiss();
                }
                @Override
                public void onSuccess(JSONObject response) {
                    // Defaults used when a JSON field is missing. A reply without "code" keeps -1
                    // and falls to the toast branch with an empty message.
                    int     result_code     = -1;
                    String  result_message  = "";
                    String  result_point    = "0";

                    // Fields are read in order, so a throw keeps earlier values. For example, code
                    // 0 with no "point" still shows the default "0".
                    try {
                        result_code     = response.getInt("code");
                        result_message  = response.getString("message");
                        result_point    = response.getString("point");
                    } catch (JSONException e) {
                        // JSONが異常な場合何もしない
                    }

                    //成功
                    if(result_code == 0) {

                        // プロフィールのポイントを表示
                        textViewPoint.setText(result_point);
                    }
                    else {
                        // Shown for every nonzero code, including the -1 left by unreadable JSON.
                        Toast.makeText(PointActivity.this, result_message, Toast.LENGTH_LONG).show();
                    }
                    // ダイアログを閉じる
                    mDialog.dismiss();
                }
            });
        }
    }
    // --------------------------------------------------------------------------------------------*
    // オーバーライドメソッド定義                                                                   *
    // --------------------------------------------------------------------------------------------*
    /**
     * オプションメニュー生成
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // メニューIDセット
        menu.add(0, PointActivity.MENU_SELECT_EXIT, 0, getString(R.string.menu_exit));
        // Returning true lets the menu built above be displayed.
        return true;
    }

    /**
     * オプションメニュー選択時オーバーライドメソッド
     * param MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so that only unknown items report as unhandled.
        boolean returnVal = true;

        switch (item.getItemId()) {

            // 終了選択時
            case MENU_SELECT_EXIT:
                // Sends the whole task to the background instead of finishing this activity.
                moveTaskToBack(true);
                break;

            default:
                // Returning false leaves other items to the framework's normal menu handling.
                returnVal = false;
                break;
        }

        return returnVal;
    }
}
