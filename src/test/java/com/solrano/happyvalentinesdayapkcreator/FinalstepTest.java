/*
 * Checks that finalstep's button1 calls System.exit and shows the exiting toast. assertExits turns
 * the exit into an exception, so the toast can still be read afterwards.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertEquals;

import com.solrano.happyvalentinesday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinalstepTest extends ScreenTest {

	@Test
	public void buttonExits() {
		final finalstep f = Robolectric.buildActivity(finalstep.class).setup().get();
		assertExits(new Runnable() {
			public void run() {
				f.findViewById(R.id.button1).performClick();
			}
		});
		assertEquals("Exiting ... ", ShadowToast.getTextOfLatestToast());
	}
}
