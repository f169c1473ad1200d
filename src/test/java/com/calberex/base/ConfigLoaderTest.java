package com.calberex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;
import com.calberex.mobile.AdControl;
import com.calberex.mobile.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
	@Test
	public void parametersAreParsedCachedAndDefaulted() throws Exception {
		ReviewActivity activity = AdTestSupport.freshStart(ReviewActivity.class);
		AdControl.getInstance().init(activity);
		ConfigLoader online = new ConfigLoader(true);
		online.a(activity, AdTestSupport.quietListener());
		assertEquals(Arrays.asList(ADPLATFORM.GDT, ADPLATFORM.DODING), online.a(ADTYPE.SPLASH));
		assertTrue(online.a(ADTYPE.BANNER).isEmpty());
		assertEquals("9.9", online.a("versions"));

		ConfigLoader offline = new ConfigLoader(true);
		offline.b(activity, AdTestSupport.quietListener());
		assertEquals("cached by the online read", "9.9", offline.a("versions"));
		assertEquals("", offline.a("never_read"));

	}
}
