/*
 * Builds paths to a user's uploaded cover and profile images on the staging or live image host,
 * chosen by Const.DEBUG. Each path is tagged with an rt query value taken once per instance from
 * the boot clock.
 */
package net.velridor.decoblend.setting;

import android.content.Context;
import android.os.SystemClock;

import net.velridor.decoblend.config.Const;

/**
 * 画像パスを作成する
 *
 */
public class ImageUri {
	
	private static final String HOST_TEST = "staging.example";
	private static final String HOST_LIVE = "img.service.example";
	
	private String mHost;
	private String mBaseUri;
	/**
	 * Milliseconds since boot at construction time, so the same instance always adds the same rt
	 * value and a new instance usually adds a different one.
	 */
	private String mRealTime;
	
	/**
	 * コンストラクタ
	 * @param context
	 */
	public ImageUri(Context context) {
		//test setting
		if(Const.DEBUG(context)){
			mHost = HOST_TEST;
			mBaseUri = "http://"+HOST_TEST;
		}else{
			mHost = HOST_LIVE;
			mBaseUri = "http://"+HOST_LIVE;
		}
		mRealTime = String.valueOf(SystemClock.elapsedRealtime());
	}
	/**
	 * 画像のベースディレクトリのURIを取得する
	 * @return
	 */
	public String getBaseUri(){
		return mBaseUri;
	}
	
	/**
	 * カバー画像のPATHを取得する
	 * @param userName
	 * @param fullPath
	 * @return
	 */
	public String getCover(String userName, boolean fullPath){
		// The first character of userName forms a directory level, so "alice" gives
		// /upload/a/alice/cover.png followed by ?rt= and mRealTime. An empty name throws
		// StringIndexOutOfBoundsException.
		String path = "/upload/"+userName.substring(0,1)+"/"+userName+"/cover.png";
		if(fullPath){
			path = mBaseUri+path;
		}
		path += "?rt="+mRealTime;
		return path;
	}
	/**
	 * ホスト名を取得する
	 * @return
	 */
	public String getHost(){
		return mHost;
	}
	/**
	 * プロフィール画像のPATHを取得する
	 * @param userName
	 * @param fullPath
	 * @return
	 */
	public String getProfile(String userName, boolean fullPath){
		String path = "/upload/"+userName.substring(0,1)+"/"+userName+"/profile.png";
		if(fullPath){
			path = mBaseUri+path;
		}
		path += "?rt="+mRealTime;
		return path;
	}
}
