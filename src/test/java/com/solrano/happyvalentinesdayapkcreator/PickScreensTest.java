/*
 * Drives all eight pick screens through a chooser round trip and checks the bytes that land in
 * each slot file, then feeds a content Uri to one screen. Each result goes back through
 * receiveResult on the intent the screen itself started, so it carries the request code that
 * screen used.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solrano.happyvalentinesday.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickScreensTest extends ScreenTest {

	@Test
	public void chosenPictureIsCopiedToTheSlotFile() throws Exception {
		File picture = data("picked.png");
		data(".img").mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 4x4 PNG is enough: the copy is byte for byte, and decoding only feeds the preview.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		byte[] bytes = Files.readAllBytes(picture.toPath());
		for (int i = 0; i < PICK_SCREENS.length; i++) {
			Activity pick = Robolectric.buildActivity(PICK_SCREENS[i].asSubclass(Activity.class)).setup().get();
			pick.findViewById(R.id.img1).performClick();
			shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(picture)));
			// Slot i maps to the letter 'a'+i, so index 4 (img5) checks e.jpg. awaitBytes polls
			// because the copy ends on its own time.
			awaitBytes(data(".img/" + (char) ('a' + i) + ".jpg"), bytes);
			pick.findViewById(R.id.btn1).performClick();
			assertTrue(pick.isFinishing());
		}
	}

	@Test
	public void pickWithNoLocalPathLeavesTheScreenOpen() {
		Activity pick = Robolectric.buildActivity(thirdjava.class).setup().get();
		pick.findViewById(R.id.img1).performClick();
		// A content Uri takes the resolver query in getPath instead of the file branch. Whatever
		// that yields, the screen must stay open.
		shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertFalse(pick.isFinishing());
	}
}
