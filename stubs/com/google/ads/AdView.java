/*
 * Stand-in for the ad library's banner view (the real library is not served by any registry here):
 * a plain placeholder of the banner's size with the word "Ad". It fetches and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Extends TextView so that it can show its label, whereas the ad library's AdView is a
 * RelativeLayout.
 */
public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	public void loadAd(AdRequest request) { // No ad service here: nothing is fetched
	}

	public void destroy() { // Nothing was fetched, so there is nothing to stop
	}
}
