/*
 * Shows the first point-help screen with the shared header and footer menus, plus a single button
 * that opens InviteActivity. onCreate sets the custom title bar, wires the five footer buttons to
 * their target screens, and registers this activity as the button's listener. The options menu
 * holds one exit item that sends the task to the background. No network or account calls happen
 * here.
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
 * Serves as click listener only for buttonInvite; the footer buttons get their own anonymous
 * listeners.
 */
public class PointHelp1Activity extends Activity implements View.OnClickListener {
    // メニュー種別
    public static final int MENU_SELECT_EXIT = Menu.FIRST;

    private ImageView       imageViewFMHot;         // フッターメニューHotボタン
    private ImageView       imageViewFMFriend;      // フッターメニューFriendボタン
    private ImageView       imageViewFMEdit;        // フッターメニューEditボタン
    private ImageView       imageViewFMNotice;      // フッターメニューNoticeボタン
    private ImageView       imageViewFMMore;        // フッターメニューMoreボタン

    /**
     * Assigned in onCreate after setContentView; onClick compares against it.
     */
    private Button          buttonInvite;           // ポイントをもらうボタン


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

        // Same wiring as PointActivity's footer: Hot, Friend and Notice open WebActivity with
        // ie_mode 101, 102 and 207, while Edit and More open their own screens.
        imageViewFMHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointHelp1Activity.this, WebActivity.class);
                intent.putExtra("ie_mode", 101);
                PointHelp1Activity.this.startActivity(intent);
            }
        });

        imageViewFMFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointHelp1Activity.this, WebActivity.class);
                intent.putExtra("ie_mode", 102);
                PointHelp1Activity.this.startActivity(intent);
            }
        });

        imageViewFMEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointHelp1Activity.this, ShareActivity.class);
                PointHelp1Activity.this.startActivity(intent);
            }
        });

        imageViewFMNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointHelp1Activity.this, WebActivity.class);
                intent.putExtra("ie_mode", 207);
                PointHelp1Activity.this.startActivity(intent);
            }
        });

        imageViewFMMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointHelp1Activity.this, MoreActivity.class);
                PointHelp1Activity.this.startActivity(intent);
            }
        });

        // Only More gets this background; the other footer buttons keep the layout's.
        imageViewFMMore.setBackgroundResource(R.drawable.menu_bar_more_ov);
    }
    /**
     * ヘッダーメニューセット
     */
    private void setHeaderMenu() {
        TextView indexHeaderTitle =(TextView)findViewById(R.id.header_title);
        ImageView indexHeaderMenu =(ImageView)findViewById(R.id.header_menu);
        ImageView indexHeaderSearch =(ImageView)findViewById(R.id.header_search);

        // The title comes from the header layout attached in onCreate, so this must run after
        // setFeatureInt.
        indexHeaderTitle.setText(getString(R.string.pointhelp1_header_title));

        // INVISIBLE keeps the icons' space in the header, unlike GONE.
        indexHeaderMenu.setVisibility(View.INVISIBLE);
        indexHeaderSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so this is an identity check against the stored button.
        if (v.equals(buttonInvite)) {
            Intent intent = new Intent(this, InviteActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must precede setContentView, and setFeatureInt must follow it, or
        // Android rejects the custom title.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_pointhelp1);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

        // ヘッダーメニューセット
        setHeaderMenu();
        // フッターメニューセット
        setFooterMenu();

        // Viewインスタンス化
        buttonInvite = (Button) findViewById(R.id.buttonInvite);

        // clickListener登録
        buttonInvite.setOnClickListener(this);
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
        menu.add(0, PointHelp1Activity.MENU_SELECT_EXIT, 0, getString(R.string.menu_exit));
        // Returning true lets the one-item menu be shown.
        return true;
    }

    /**
     * オプションメニュー選択時オーバーライドメソッド
     * param MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true only for the exit item.
        boolean returnVal = true;

        switch (item.getItemId()) {

            // 終了選択時
            case MENU_SELECT_EXIT:
                // Moves the whole task to the background; the activity stays alive.
                moveTaskToBack(true);
                break;

            default:
                // False passes items this activity does not know to the framework's default
                // handling.
                returnVal = false;
                break;
        }

        return returnVal;
    }
}
