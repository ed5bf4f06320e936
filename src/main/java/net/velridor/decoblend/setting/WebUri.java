package net.velridor.decoblend.setting;

import android.content.Context;

import java.util.Locale;

import net.velridor.decoblend.config.Const;

public class WebUri {
	private static final String HOST_TEST = "staging.example";
	private static final String HOST_LIVE = "service.example";
	private String mHost;
	private String mBaseUri;
	public WebUri(Context context) {
		//test setting
		if(Const.DEBUG(context)){
			mHost = HOST_TEST;
			mBaseUri = "http://"+HOST_TEST;
		}else{
			mHost = HOST_LIVE;
			mBaseUri = "http://"+HOST_LIVE;
		}
	}
	/**
	 * WebサービスのURIルートを取得する
	 * ex.) http://www.example.com
	 * @return uri
	 */
	public String getBaseUri(){
		return mBaseUri;
	}
	/**
	 * ホスト名を取得する
	 * ex.) www.example.com
	 * @return hostname
	 */
	public String getHost(){
		return mHost;
	}
	/**
	 * EULAのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getEula(boolean fullPath){
		String enPath = "/index/eula-en";
		// Only an exact match with Locale.JAPAN (ja_JP) gets the Japanese page. Plain "ja" or any
		// other region falls back to the English page.
		if(Locale.getDefault().equals(Locale.JAPAN)){
			enPath = "/index/eula-jp";
		}
		if(fullPath){
			return mBaseUri+enPath;
		}else{
			return enPath;
		}
	}
	/**
	 * お知らせのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getInformation(boolean fullPath){
		String path = "/index/information";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 招待ページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getInvite(boolean fullPath, String userName){
		// userName becomes the first path segment unchanged, with no encoding. A null userName
		// yields "/null/invitation".
		String path = "/"+userName+"/invitation";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 招待ページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getInviteLink(boolean fullPath, String userName, String displayName){
		// fullPath is passed through, so href can be relative or absolute. displayName and path
		// are placed into the markup verbatim. Example outside ja_JP: user "ken" and display "Ken"
		// give <a href="/ken/invitation">Invite from Ken</a>.
		String path = getInvite(fullPath, userName);
		String foot = Locale.getDefault().equals(Locale.JAPAN) ? displayName + "の招待ページ" : "Invite from " + displayName;
		return "<a href=\"" + path + "\">"+foot+"</a>";
	}
	/**
	 * ログインページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getLogin(boolean fullPath){
		String path = "/index/login";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * ログアウトページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getLogout(boolean fullPath){
		String path = "/index/logout";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 個人アクティビティページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalActivity(boolean fullPath, String userName){
		String path = "/"+userName+"/activity";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * フィードページへのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalFeed(boolean fullPath, String userName){
		// The trailing slash is part of the feed path, and getPersonalLink inherits it.
		String path = "/"+userName+"/";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * フォロワーページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalFollower(boolean fullPath, String userName){
		String path = "/"+userName+"/follower";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * フォロー中ページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalFollowing(boolean fullPath, String userName){
		String path = "/"+userName+"/following";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 個人ページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalLink(boolean fullPath, String userName, String displayName){
		String path = getPersonalFeed(fullPath, userName);
		// Uses the same exact ja_JP test as the other links. Any other locale shows only the
		// display name as the link text.
		String foot = Locale.getDefault().equals(Locale.JAPAN) ? displayName + "のページ" : displayName;
		return "<a href=\"" + path + "\">"+foot+"</a>";
	}
	/**
	 * 個人プロフィールページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalProfile(boolean fullPath, String userName){
		String path = "/"+userName+"/index";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * フレンドタイムラインページのリンクを取得する
	 * @param fullPath
	 * @param userName
	 * @return
	 */
	public String getPersonalTimelineFriend(boolean fullPath, String userName){
		String path = "/"+userName+"/timeline-friends";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * ポスト完了ページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getPostComplete(boolean fullPath){
		String path = "/timeline/post-complete";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 新着ページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getTimelineNew(boolean fullPath){
		String path = "/timeline/new";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * ランキングページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getTimelineRanking(boolean fullPath){
		String path = "/timeline/ranking";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
	/**
	 * 検索ページのリンクを取得する
	 * @param fullPath
	 * @return
	 */
	public String getTimelineSearch(boolean fullPath){
		String path = "/timeline/search";
		if(fullPath){
			return mBaseUri+path;
		}else{
			return path;
		}
	}
}
