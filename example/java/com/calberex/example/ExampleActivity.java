/*
 * Builds a vertical column of four buttons, each running one AdControl call when tapped, and sets
 * it as the content. Only after that does it start the SDK and ask for the splash, handing
 * showSplash the call that puts up the default banner. The results of the two isReady calls are
 * ignored. Back is routed to the exit ad.
 */
package com.calberex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calberex.mobile.ADData;
import com.calberex.mobile.AdControl;

/**
 * An app using the SDK: it ships its ad parameters (onlineconfig.properties in this package),
 * starts the SDK and shows the splash when created, and has a button for each other kind of ad.
 */
public class ExampleActivity extends Activity {
	/** an app this app advertises, on the stand-in ad server */
	static final String GAME_URL = "http://127.0.0.1:18940/app.apk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		addButton(buttons, "Banner", () -> AdControl.getInstance().showBannerDefault(this));
		addButton(buttons, "Interstitial", () -> AdControl.getInstance().showInterstitialFull(this, false));
		addButton(buttons, "Native", () -> AdControl.getInstance().showExitAt(this, false, 20, 200, 280, 120));
		addButton(buttons, "Download", () -> AdControl.openWebAd(this, GAME_URL, "com.example.game", "Game",
				ADData.ADTYPE.BANNER));
		setContentView(buttons);

		AdControl.getInstance().init(this);
		AdControl.getInstance().showSplash(() -> AdControl.getInstance().showBannerDefault(this));
		// start loading the ads shown later
		AdControl.getInstance().isInterstitialReady(this);
		AdControl.getInstance().isNativeReady(this);
	}

	/**
	 * Each button runs its Runnable on the UI thread when tapped. The label is also the text
	 * ExampleRunner's find looks for, so renaming a label breaks the runner's steps.
	 */
	private void addButton(LinearLayout buttons, String text, Runnable action) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(view -> action.run());
		buttons.addView(button);
	}

	@Override
	public void onBackPressed() {
		AdControl.getInstance().showExitSimple(this, true);
	}
}
