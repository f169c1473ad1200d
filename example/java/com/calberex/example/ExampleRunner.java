/*
 * Drives ExampleActivity through each kind of ad in a fixed order and prints the view trees, the
 * SDK log and the server's request list. The server starts before the activity is built, because
 * onCreate already runs init and the splash. It is stopped in finally, so the port is freed even
 * when a step throws. idle advances real time and the main looper together: work such as
 * AdFetchThread runs on real threads, while posted UI work only runs when the looper is idled.
 */
package com.calberex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberex.guohui.MyGuohuiService;
import com.guohui.stub.GuohuiAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the example app under Robolectric, with the stand-in ad server on 127.0.0.1:18940, and
 * goes through it as a person would; it prints the SDK's log and what each step put on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
	private ExampleActivity activity;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		GuohuiAdServer server = new GuohuiAdServer(18940);
		try {
			// The first step must pass null text, because activity is still unset here and a text
			// would make step search a null activity.
			step("start: init, then the splash (BAIDU)", 0, null);
			activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
			screen();
			// Waits 5500 ms, half a second past the splash's 5 s, before tapping Banner.
			step("the splash closes itself after 5 s; the Banner button (GUOHUIAPI)", 5500, "Banner");
			step("the Interstitial button (GDT)", 0, "Interstitial");
			step("its Close", 0, "Close");
			step("the Native button: showExitAt, in its rectangle (DODING)", 0, "Native");
			step("its Close", 0, "Close");
			step("back: showExitSimple, the exit dialog with its ad (DODING)", 0, null);
			// Back is not a view, so it is called directly instead of through step, then idled so
			// the dialog gets shown.
			activity.onBackPressed();
			idle(1000);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("--- dialog: " + shadowOf(dialog).getMessage());
			// The dialog has its own window, so its decor view is printed rather than the
			// activity's content.
			print(dialog.getWindow().getDecorView(), "  ");
			step("its 取消", 0, null);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			screen();
			step("the Download button: openWebAd, the game's APK through DownloadManager", 0, "Download");
			// Robolectric only records a started service and does not run it. The runner takes the
			// recorded intent and builds and starts the service with it (flags 0, start id 1), so
			// the download gets queued.
			Intent service = shadowOf(activity.getApplication()).getNextStartedService();
			MyGuohuiService downloader = Robolectric.buildService(MyGuohuiService.class, service).create()
					.startCommand(0, 1).get();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			DownloadManager downloads = (DownloadManager) downloader.getSystemService(Context.DOWNLOAD_SERVICE);
			try (Cursor queued = downloads.query(new DownloadManager.Query())) {
				while (queued.moveToNext()) {
					System.out.println("download: " + queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
				}
			}
			System.out.println("ad server requests: " + server.requests());
		} finally {
			server.stop();
		}
	}

	/** waits, then taps what shows the text, and shows the screen */
	private void step(String title, long wait, String text) throws InterruptedException {
		idle(wait);
		System.out.println("\n=== " + title);
		if (text != null) {
			find(activity.getWindow().getDecorView(), text).performClick();
			screen();
		}
	}

	private void screen() throws InterruptedException {
		idle(1000);
		System.out.println("--- screen:");
		print(activity.findViewById(android.R.id.content), "  ");
	}

	/** lets the app run for the time given, its clock with it */
	private static void idle(long millis) throws InterruptedException {
		// Each pass idles the looper 50 ms and sleeps 50 ms, until the real clock reaches end.
		// idle(1000) thus makes about 20 passes, fewer if the idled work is slow, and idle(0)
		// makes none.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static View find(View view, String text) {
		// Depth-first search for the first shown TextView, buttons included, whose text equals
		// text exactly. It returns null when none matches, and step would then fail on
		// performClick.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** the shown views: kind, place and size, text, colour, image */
	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + " at " + at[0] + "," + at[1]
				+ " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.getBackground() instanceof ColorDrawable) {
			// Prints the colour as eight hex digits of ARGB, so Color.argb(120, 0, 0, 0) prints as
			// #78000000.
			line.append(String.format(" colour #%08x", ((ColorDrawable) view.getBackground()).getColor()));
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line.append(" image ").append(((ImageView) view).getDrawable().getIntrinsicWidth()).append('x')
					.append(((ImageView) view).getDrawable().getIntrinsicHeight());
		}
		System.out.println(line);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
