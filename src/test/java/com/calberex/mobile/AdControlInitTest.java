package com.calberex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdControlInitTest {
	@Test
	public void initLoadsParametersAndSplash() throws Exception {
		TestActivity activity = AdTestSupport.freshStart();
		AdControl control = AdControl.getInstance();
		control.init(activity);
		assertNotNull(control.bannerContainer);
		assertEquals(ADData.ADPLATFORM.BAIDU, control.splashPlatform);
		assertEquals(ADData.ADPLATFORM.DODING, control.nativePlatform);
		assertNotNull(control.splashAd);
	}
}
