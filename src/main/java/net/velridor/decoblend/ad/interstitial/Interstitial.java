/*
 * Fetches one interstitial ad description as JSON from an ad server, optionally downloads its
 * banner image, and shows it in a dialog whose main button opens the ad's URI. Construction runs
 * init only when an active network exists. init builds the request URL, calls getAd, drops the ad
 * if its target package is already installed, and attaches the bitmap for image ads. show must
 * come after construction and does nothing unless init left usable data in mData. All network work
 * here runs synchronously on the calling thread.
 */
package net.velridor.decoblend.ad.interstitial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.CustomAlertDialog;
import net.velridor.decoblend.R;
import net.velridor.decoblend.ad.AdUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Interstitial {
    private static final int         CATEGORY_ID = 5;

    private static final String      PLATFORM = "android";
	private static final String      DOMAIN_TEST = "ads-test.example";
	private static final String      DOMAIN_LIVE = "ads.example";
	private static final String      TEST_PREFIX = "D8200";
	
    /**
     * Applied in milliseconds to both the connection and the socket read in getAd.
     */
    private static final int TIMEOUT = 2000;

	private static final String CANCEL_JA = "キャンセル";
	private static final String CANCEL_EN = "Cancel";
	
	/**
	 * Stays null when there is no network, the request or parse fails, the server code is
	 * non-zero, or the ad targets an installed package.
	 */
	InterstitialData    mData  = null;
	Context             mContext;
    CustomAlertDialog mDialog;
	/**
	 * Set only in init, before mData is assigned, so it is non-null whenever show gets past its
	 * first check.
	 */
	private String mLang;
	
    public Interstitial( Context context ) {
    	mContext = context;
    	ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = (NetworkInfo)cm.getActiveNetworkInfo();
        // Without an active network init is skipped, leaving mData null so show returns at once.
        if(info != null) init();
    }

    /**
     * Returns null for a transport error, a non-200 status, an unreadable body, malformed JSON, a
     * missing key, or a server code other than 0; otherwise copies the JSON fields into a new
     * InterstitialData.
     */
    private InterstitialData getAd( String url ){
    	InterstitialData data = null;
    	
    	DefaultHttpClient httpClient = new DefaultHttpClient();
    	HttpParams params = httpClient.getParams();
    	HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
    	HttpConnectionParams.setSoTimeout(params, TIMEOUT);
    	
    	HttpGet get = new HttpGet(url);
    	HttpEntity entity = null;
    	HttpResponse response = null;
    	
    	try{
    		response = httpClient.execute(get);
    	}catch(ClientProtocolException cpe){
    		return data;
    	} catch (IOException e) {
			return data;
		}
    	
    	String jsonString = null;
    	if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
    		entity = response.getEntity();
    		try{
	    		jsonString = EntityUtils.toString(entity);
	    	}catch (ParseException pe) {
	    		return data;
			} catch (IOException e) {
				return data;
			} finally{
				try { entity.consumeContent(); } catch (IOException e) { return data; }
			}
	    }

    	ClientConnectionManager mgr = httpClient.getConnectionManager();
    	mgr.shutdown();
    	
		if(jsonString != null){
			int         code            = 1;
			String      uri             = null;
	    	String      type            = null;
	    	String      title           = null;
	    	String      button          = null;
	    	String      text            = null;
	    	String      image_uri       = null;
	    	String      android_namespace = "";
	    		
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				// Every key is read with a throwing getter, so a response missing any one of them
				// yields null rather than partial data.
				code            = jsonObject.getInt("code");
				uri             = jsonObject.getString("uri");
				type            = jsonObject.getString("contents_type");
				title           = jsonObject.getString("contents_title");
				button          = jsonObject.getString("contents_button");
				text            = jsonObject.getString("contents_text");
				image_uri       = jsonObject.getString("contents_image_uri");
				android_namespace = jsonObject.getString("android_namespace");
				
				if(code == 0){
					data = new InterstitialData(uri, type, title, button, text, android_namespace, image_uri);
				}
			} catch (JSONException e) {
				return null;
			}
    	}
		return data;
    }
    
    public void init(){
		mLang = "en";
		// Only the exact Japan locale, language ja with country JP, selects Japanese; any other
		// locale, including plain ja without a country, falls back to English.
		if (Locale.getDefault().equals(Locale.JAPAN)){
		    mLang = "ja";
		}
		
		SignatureManager sm = new SignatureManager(mContext);
    	// For example, in the Japan locale this yields
    	// /ad-interstitial/json?cid=5&platform=android&lang=ja.
    	String path = "/ad-interstitial/json?cid=" + String.valueOf(CATEGORY_ID) + "&platform=" + PLATFORM + "&lang=" + mLang;
    	String apiUrl;
    	String fingerPrint = sm.getFingerPrint();
    	// The fingerprint from SignatureManager picks the server: one starting with TEST_PREFIX
    	// goes to the test domain, any other to the live one.
    	if(fingerPrint.startsWith(TEST_PREFIX)){
    		apiUrl = "http://" + DOMAIN_TEST + path;
    	}
    	else{
    		apiUrl = "http://" + DOMAIN_LIVE + path;
    	}
		mData = getAd(apiUrl);
		
		// An ad promoting a package that is already installed is discarded; image ads that remain
		// get their bitmap fetched here, which leaves it null if the download fails.
		if(mData != null && isInstalled(mData.getNamespace())){
			mData = null;
		}
		else if(mData != null && mData.getType().equals("image")){
			Bitmap bitmap = AdUtils.getImage(mData.getImageUri());
			mData.setBitmap(bitmap);
		}
	}
	
	/**
	 * Returns true only when the namespace is non-empty and the package manager finds an
	 * application with that package name; an empty namespace counts as not installed without any
	 * query.
	 */
	public boolean isInstalled(String namespace){
        boolean result = false;
		if(!namespace.equals("")){
	        PackageManager pm = mContext.getPackageManager();
	        try{
	        	pm.getApplicationInfo(namespace, 0);
	            result = true;
	        }catch(PackageManager.NameNotFoundException e){}
		}
		return result;
	}
    
    public void show(){
    	
    	// Image ads whose bitmap could not be downloaded are skipped rather than shown with an
    	// empty banner.
    	if(mData == null || (mData.getType().equals("image") && mData.getBitmap() == null)){
    		return;
    	}
    	
    	LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.interstitial, null);
        mDialog = new CustomAlertDialog( mContext);
        mDialog.setView(view);
        
        TextView titleText = (TextView) view.findViewById(R.id.in_title);
        ImageView bannerImage = (ImageView) view.findViewById(R.id.in_image);
        TextView mainText = (TextView) view.findViewById(R.id.in_text);
        Button okButton = (Button) view.findViewById(R.id.in_ok);
        Button cancelButton = (Button) view.findViewById(R.id.in_cancel);
        
        titleText.setText(mData.getTitle());
        if(mData.getType().equals("image")){
        	bannerImage.setVisibility(View.VISIBLE);
            mainText.setVisibility(View.GONE);
        	bannerImage.setImageBitmap(mData.getBitmap());
        }
        else{
        	bannerImage.setVisibility(View.GONE);
            mainText.setVisibility(View.VISIBLE);
            mainText.setText(mData.getText());
        }
        okButton.setText(mData.getButton());
        
        // Opens the ad URI with whatever activity handles ACTION_VIEW for it, then closes the
        // dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(mData.getUri());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            	mDialog.dismiss();
            }
        });
        
        // The cancel label follows the same language choice made in init, so it matches the lang
        // parameter sent to the server.
        if(mLang.equals("ja")){
        	cancelButton.setText(CANCEL_JA);
        }
        else{
        	cancelButton.setText(CANCEL_EN);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	mDialog.dismiss();
			}
		});
        mDialog.show();
    }
    
}
