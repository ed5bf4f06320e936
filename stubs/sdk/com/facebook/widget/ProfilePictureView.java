package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Facebook SDK 3.x profile picture: there are no Facebook pictures to fetch here,
 * so it shows the profile id it is given.
 */
public class ProfilePictureView extends TextView {

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProfileId(String profileId) {
		setText(profileId);
	}
}
