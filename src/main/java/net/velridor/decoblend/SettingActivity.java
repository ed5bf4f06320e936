/*
 * Shows the settings menu: a table of rows that each open a settings screen, the app version, and
 * a licenses dialog. onCreate attaches this activity as the click listener of every row and
 * records once, in mConnectNetwork, whether a network was connected at that moment. onClick maps
 * the tapped row to its screen. Every row except first page and licenses needs that flag and
 * otherwise shows a network error toast. The licenses row loads a raw text resource into a
 * CustomAlertDialog, and the back key opens MoreActivity.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingActivity extends Activity implements OnClickListener {

    private TableRow tableRowAccount    ;
    private TableRow tableRowProfile    ;
    private TableRow tableRowDesign     ;
    private TableRow tableRowSns        ;
    private TableRow tableRowPrivacy    ;
    private TableRow tableRowBlockList  ;
    private TableRow tableRowFirstPage  ;
    private TableRow tableRowOther      ;
    private TableRow tableRowOsl        ;

    private TextView textViewVersion;

    /**
     * Set only in onCreate, so it reflects connectivity when the activity was created; returning
     * to this activity without recreating it keeps the old value.
     */
    private boolean mConnectNetwork = false;

    /**
     * The most recent licenses dialog; each licenses tap replaces it with a new one.
     */
    private CustomAlertDialog customAlertDialog;

    //******************************************************************************************************************
    //  OnCreate
    //******************************************************************************************************************
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setFeatureInt installs the
        // header layout after the content view is set.
        requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_setting);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_menu);

        setHeaderMenu();

        textViewVersion = (TextView)findViewById(R.id.setting_text_view_version);

        tableRowAccount     = (TableRow)findViewById(R.id.setting_table_row_account);
        tableRowProfile     = (TableRow)findViewById(R.id.setting_table_row_profile);
        tableRowDesign      = (TableRow)findViewById(R.id.setting_table_row_design);
        tableRowSns         = (TableRow)findViewById(R.id.setting_table_row_sns);
        tableRowPrivacy     = (TableRow)findViewById(R.id.setting_table_row_privacy);
        tableRowBlockList   = (TableRow)findViewById(R.id.setting_table_row_block_list);
        tableRowFirstPage   = (TableRow)findViewById(R.id.setting_table_row_first_page);
        tableRowOther       = (TableRow)findViewById(R.id.setting_table_row_other);
        tableRowOsl         = (TableRow)findViewById(R.id.setting_table_row_osl);


        // All nine rows share one listener, and onClick tells them apart by comparing the tapped
        // view with each row field.
        tableRowAccount.setOnClickListener(this);
        tableRowProfile.setOnClickListener(this);
        tableRowDesign.setOnClickListener(this);
        tableRowSns.setOnClickListener(this);
        tableRowPrivacy.setOnClickListener(this);
        tableRowBlockList.setOnClickListener(this);
        tableRowFirstPage.setOnClickListener(this);
        tableRowOther.setOnClickListener(this);
        tableRowOsl.setOnClickListener(this);

        // バージョン情報
        try {
            // The version is looked up by this hard-coded package name; on NameNotFoundException
            // the text view keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("net.velridor.decoblend", PackageManager.GET_META_DATA);
            textViewVersion.setText(packageInfo.versionName);
        } catch (NameNotFoundException e) {
        }

        boolean isConnected = isConnected(this);
        // A snapshot taken once; onClick reads this field and not live network state.
        mConnectNetwork = isConnected;
    }

    //******************************************************************************************************************
    //  ネットワーク接続チェック
    //******************************************************************************************************************
    public static boolean isConnected(Context context)
    {
        // The result is false unless there is an active network that reports itself connected;
        // when getActiveNetworkInfo returns null, the method returns false.
        boolean result = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager.getActiveNetworkInfo() != null)
        {
            NetworkInfo info = manager.getActiveNetworkInfo();
            result = info.isConnected();
        }
        return result;
    }

    //******************************************************************************************************************
    //  SETヘッダーメニュー
    //******************************************************************************************************************
    private void setHeaderMenu()
    {
        TextView textViewTitle  = (TextView)findViewById(R.id.header_title);
        ImageView imageViewLeft  = (ImageView)findViewById(R.id.header_image_left);
        ImageView imageViewRight = (ImageView)findViewById(R.id.header_image_right);

        textViewTitle.setText(R.string.title_activity_setting);
        // INVISIBLE hides the side images but keeps their layout space.
        imageViewLeft.setVisibility(View.INVISIBLE);
        imageViewRight.setVisibility(View.INVISIBLE);

    }


    //******************************************************************************************************************
    //  ONClick
    //******************************************************************************************************************
    @Override
    public void onClick(View view)
    {
        if(view.equals(tableRowAccount))
        {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingAccountActivity.class);
                startActivity(intent);
            }
        }

        else if(view.equals(tableRowProfile)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingProfileActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowDesign)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingDesignActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowSns)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingSnsActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowPrivacy)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingPrivacyActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowBlockList)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingBlockListActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowFirstPage)) {

            // The first page setting opens without the network check.
            Intent intent = new Intent(this, SettingFirstPageActivity.class);
            startActivity(intent);

        }
        else if(view.equals(tableRowOther)) {
            // ネットワークが接続されていない場合は遷移できない
            if (! mConnectNetwork) {
                Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(this, SettingOtherActivity.class);
                startActivity(intent);
            }
        }
        else if(view.equals(tableRowOsl)) {
            // The licenses dialog reads a bundled resource, so it does not depend on the network
            // flag.
            showDialogLicenses();
        }
    }

    /**
     * Override method
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MoreActivity and returns false without calling super.onKeyDown, so the base
        // class's handling in this method is skipped for that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MoreActivity.class);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event) ;
    }


    /**
     * ライセンスダイアログを表示
     */
    public void showDialogLicenses() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View linearlayout = inflater.inflate(R.layout.dialog_licenses, (ViewGroup)findViewById(R.id.layout_dialog_licenses));

        Resources resource = this.getResources();
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream is = resource.openRawResource(R.raw.licenses);
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so a newline is appended to each line; for
                // example, a file holding "A\r\nB" becomes "A\nB\n".
                sb.append(line + "\n");
            }
        } catch(IOException e) {
        } finally {
            // Closing the BufferedReader also closes the wrapped resource stream; a failure while
            // closing is ignored.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }

        }


        // ライセンステキスト
        TextView textViewLicense = (TextView)linearlayout.findViewById(R.id.dialog_licenses_text_view_license);
        textViewLicense.setText(sb.toString());

        // ダイアログを作成
        customAlertDialog = new CustomAlertDialog(this);

        // ビューを登録
        customAlertDialog.setView(linearlayout);

        // Each tap builds and shows a new dialog with freshly inflated views.
        customAlertDialog.show();
    }

}
