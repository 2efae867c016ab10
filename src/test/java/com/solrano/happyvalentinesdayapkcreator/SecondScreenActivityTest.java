/*
 * Checks the image grid screen: the eight slot images and the pick screen each one starts, the
 * rule that Next needs every slot file, and Back. Slot files are made before the second launch
 * because the screen looks at them in onCreate. One byte each is enough, since the screen then
 * shows the imag drawable rather than the files.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.solrano.happyvalentinesday.R;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenActivityTest extends ScreenTest {

	/**
	 * The order matches PICK_SCREENS, so SLOTS[i] must start PICK_SCREENS[i].
	 */
	static final int[] SLOTS = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8 };

	private static void assertSlots(SecondScreenActivity s, int drawable) {
		for (int slot : SLOTS) {
			// getCreatedFromResId gives the resource the drawable was loaded from, so this checks
			// which placeholder the screen chose.
			assertEquals(drawable, shadowOf(((ImageView) s.findViewById(slot)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void nextNeedsAllEightImages() throws Exception {
		SecondScreenActivity empty = Robolectric.buildActivity(SecondScreenActivity.class).setup().get();
		assertSlots(empty, R.drawable.chooseimg);
		empty.findViewById(R.id.btn1).performClick();
		assertEquals("Please choose all Images ... ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(empty).getNextStartedActivity());

		data(".img").mkdirs();
		for (char c = 'a'; c <= 'h'; c++) {
			Files.write(data(".img/" + c + ".jpg").toPath(), new byte[] { 1 });
		}
		final SecondScreenActivity full = Robolectric.buildActivity(SecondScreenActivity.class).setup().get();
		assertSlots(full, R.drawable.imag);
		// With all eight files present, Next starts mp3 and then calls System.exit. The start is
		// recorded before the exit, so it can be checked afterwards.
		assertExits(new Runnable() {
			public void run() {
				full.findViewById(R.id.btn1).performClick();
			}
		});
		assertEquals(mp3.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachSlotStartsItsPickScreen() {
		SecondScreenActivity s = Robolectric.buildActivity(SecondScreenActivity.class).setup().get();
		for (int i = 0; i < SLOTS.length; i++) {
			s.findViewById(SLOTS[i]).performClick();
			assertEquals(PICK_SCREENS[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backReturnsToAungLay() {
		SecondScreenActivity s = Robolectric.buildActivity(SecondScreenActivity.class).setup().get();
		// Back is delivered as a key event to onKeyDown directly, where the screen handles it.
		s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(AungLay.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertTrue(s.isFinishing());
	}
}
