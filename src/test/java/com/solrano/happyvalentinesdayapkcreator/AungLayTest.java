/*
 * Checks AungLay through Robolectric: the 3-second splash, the data folder it makes and fills on
 * first use, saved names, saving, reset, the double Back exit and the chooser result. Each test
 * launches a fresh activity and moves the main looper's clock with idle. Files are seeded and read
 * through data(), in the same folder the app uses.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.solrano.happyvalentinesday.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AungLayTest extends ScreenTest {

	/**
	 * setup runs create, start and resume, so the splash timer is already posted when this
	 * returns.
	 */
	private static AungLay launch() {
		return Robolectric.buildActivity(AungLay.class).setup().get();
	}

	@Test
	public void splashThenFormAndFirstUseFolder() throws Exception {
		AungLay a = launch();
		assertEquals(View.GONE, a.findViewById(R.id.name1).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.start).getVisibility());
		// Runs out the splash delay; the checks before and after show the switch from the start
		// view to the form.
		idle(3000);
		assertEquals(View.VISIBLE, a.findViewById(R.id.name1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.start).getVisibility());
		assertTrue(data(".img").isDirectory() && data(".song").isDirectory() && data(".txt").isDirectory());
		// On first use the bundled apk asset must land in the data folder byte for byte.
		try (InputStream asset = a.getAssets().open("HappyValentinesDay.apk")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(data("HappyValentinesDay.apk").toPath()));
		}

		// A second launch finds the folder made above and toasts that user data was found.
		launch();
		idle(3000);
		assertEquals("User Data Found ! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedNamesFillTheForm() throws Exception {
		// The files are written before launch, and no idle follows, because the form is filled in
		// onCreate without waiting for the splash.
		data(".txt").mkdirs();
		Files.writeString(data(".txt/name1.txt").toPath(), "Romeo");
		Files.writeString(data(".txt/name2.txt").toPath(), "Juliet");
		AungLay a = launch();
		assertEquals("Romeo", ((EditText) a.findViewById(R.id.name1)).getText().toString());
		assertEquals("Juliet", ((EditText) a.findViewById(R.id.name2)).getText().toString());
	}

	@Test
	public void saveNeedsBothNamesThenStartsImageScreen() throws Exception {
		AungLay a = launch();
		idle(3000);
		((EditText) a.findViewById(R.id.name1)).setText("Romeo");
		a.findViewById(R.id.btn1).performClick();
		assertEquals("Please Write your Names !", ShadowToast.getTextOfLatestToast());
		// Idling afterwards shows that no activity is started later either, for example by a
		// delayed post.
		idle(500);
		assertNull(shadowOf(a).getNextStartedActivity());

		((EditText) a.findViewById(R.id.name2)).setText("Juliet");
		a.findViewById(R.id.btn1).performClick();
		idle(500);
		assertEquals("Romeo", Files.readString(data(".txt/name1.txt").toPath()));
		assertEquals("Juliet", Files.readString(data(".txt/name2.txt").toPath()));
		assertEquals(SecondScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void resetDeletesFolderAndRestarts() throws Exception {
		AungLay a = launch();
		idle(3000);
		a.findViewById(R.id.button1).performClick();
		assertEquals("Deleting User Data !", ShadowToast.getTextOfLatestToast());
		// Deletion finishes on its own time, so the test polls every 100 ms for at most 100 tries,
		// about 10 s.
		for (int i = 0; i < 100 && data("").exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse(data("").exists());
		// The restart comes only after a delay, and it must carry FLAG_ACTIVITY_CLEAR_TOP.
		idle(3000);
		Intent restart = shadowOf(a).getNextStartedActivity();
		assertEquals(AungLay.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// With the folder gone, a second reset finds nothing to delete.
		a.findViewById(R.id.button1).performClick();
		assertEquals("Error .. No Such File to delete !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		final AungLay a = launch();
		a.onBackPressed();
		assertEquals("Press BACK again to exit !", ShadowToast.getTextOfLatestToast());
		// Waiting the full 2000 ms clears the flag, so the next press counts as a first press
		// again; only the one after it exits.
		idle(2000);
		a.onBackPressed();
		assertExits(new Runnable() {
			public void run() {
				a.onBackPressed();
			}
		});
	}

	@Test
	public void chooserResultToastsThePath() {
		AungLay a = launch();
		File picked = data("song.mp3");
		// 1211 is the request code AungLay answers to. The file is never created, since only its
		// path goes into the toast.
		a.onActivityResult(1211, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals("File Selected: " + picked.getPath(), ShadowToast.getTextOfLatestToast());
	}
}
