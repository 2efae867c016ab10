/*
 * Subclasses reach files through the same external-storage folder the app builds, so a test can
 * seed data before a launch and read what the app wrote after. Timing is handled two ways. Work
 * posted on the main looper runs when its clock is advanced. Work done in outside processes is
 * polled for up to about 10 s.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

/**
 * What the screen tests share: the app's data folder, the main looper's clock, the System.exit
 * that the app calls, and the dd and rm processes that finish on their own time.
 */
abstract class ScreenTest {

	/** The pick screen of each image slot, 1 to 8, whose files are a.jpg to h.jpg. */
	static final Class<?>[] PICK_SCREENS = { img1.class, thirdjava.class, img3.class, img4.class, img5.class, img6.class, img7.class, img8.class };

	static File data(String name) {
		// data("") is the folder itself, which the reset test checks for.
		return new File(Environment.getExternalStorageDirectory(), "HappyValentinesDay/" + name);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the action and fails unless it calls System.exit, which is kept from ending the JVM. */
	static void assertExits(Runnable action) {
		// checkPermission is overridden empty so that installing this manager blocks nothing else;
		// only checkExit throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
			// fail throws AssertionError, not SecurityException, so the catch below does not
			// swallow it.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			// exited
		} finally {
			// Removing the manager in finally keeps later tests and the JVM able to exit normally.
			System.setSecurityManager(null);
		}
	}

	static void awaitBytes(File file, byte[] expected) throws Exception {
		// Polls at most 100 times at 100 ms each, about 10 s. The final assert then reports any
		// difference, or the read throws if the file never appeared.
		for (int i = 0; i < 100 && !(file.isFile() && Arrays.equals(expected, Files.readAllBytes(file.toPath()))); i++) {
			Thread.sleep(100);
		}
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
	}
}
