/*
 * Resets the AdControl singleton between tests and runs the Robolectric main looper while waiting
 * for asynchronous ad work. freshStart stops the old control's timers and releases its ads. It
 * then copies every instance field of a newly built AdControl onto the singleton, so getInstance
 * returns the same object in its initial state. Only after that does it build the activity.
 */
package com.calberex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calberex.guohui.GuohuiTask;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Gives each test a new AdControl and a started activity. */
public final class AdTestSupport {
	public static TestActivity freshStart() throws Exception {
		return freshStart(TestActivity.class);
	}

	/** a new AdControl, and a started activity of the given class (its package's onlineconfig.properties are the app's parameters) */
	public static <T extends Activity> T freshStart(Class<T> activityClass) throws Exception {
		// the last test's ads and timers must not call into the new state
		AdControl last = AdControl.getInstance();
		// Cancelling the banner timers first keeps a pending task from acting on fields that are
		// about to be replaced.
		for (java.util.Timer timer : new java.util.Timer[] {last.bannerTimer, last.bannerRetryTimer}) {
			if (timer != null) {
				timer.cancel();
			}
		}
		Field task = AdControl.class.getDeclaredField("guohuiTask");
		task.setAccessible(true);
		GuohuiTask lastTask = (GuohuiTask) task.get(last);
		// Each release runs in its own try block. A null ad, which throws a NullPointerException,
		// or an ad already released therefore cannot stop the rest.
		for (Runnable release : new Runnable[] {() -> last.splashAd.release(), () -> last.interstitialAd.release(),
				() -> last.nativeAd.release(), () -> last.bannerAd.release(), () -> lastTask.release()}) {
			try {
				release.run();
			} catch (RuntimeException alreadyGone) {
				// none, or released already
			}
		}
		// The constructor is private, so reflection is used to build the object whose field values
		// seed the singleton.
		Constructor<AdControl> constructor = AdControl.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		AdControl fresh = constructor.newInstance();
		for (Field field : AdControl.class.getDeclaredFields()) {
			// Static fields are skipped, so the singleton reference itself stays the same and only
			// per-instance state is reset.
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(AdControl.getInstance(), field.get(fresh));
			}
		}
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	/** runs the main looper until the condition holds or the time is up */
	public static boolean await(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Runs the looper, checks the condition, then sleeps 20 ms so work posted from other
		// threads can arrive. Returns false once millis have passed.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** a listener that ignores everything */
	public static ADEventListener quietListener() {
		return new ADEventListener() {
			public void onADLoading() {
			}

			public void onADReady() {
			}

			public void onADShow() {
			}

			public void onADClose() {
			}

			public void onADLoadFailed() {
			}

			public void onADExposure(boolean click) {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}
		};
	}
}
