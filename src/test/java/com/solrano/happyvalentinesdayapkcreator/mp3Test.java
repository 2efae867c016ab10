/*
 * Runs the song screen end to end: pick a file, see its path, wait for the copy, then press Next.
 */
package com.solrano.happyvalentinesdayapkcreator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.solrano.happyvalentinesday.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class mp3Test extends ScreenTest {

	@Test
	public void chosenSongIsCopiedThenNextStartsFinalstep() throws Exception {
		// The folder is made first because the screen copies into it without creating it.
		data(".song").mkdirs();
		File song = data("picked.mp3");
		// A few arbitrary bytes are enough, since the copy is compared byte for byte and the
		// screen never parses the file.
		Files.write(song.toPath(), new byte[] { 'I', 'D', '3', 4, 0 });
		mp3 m = Robolectric.buildActivity(mp3.class).setup().get();
		m.findViewById(R.id.imgplay).performClick();
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
		assertEquals(song.getPath(), ((TextView) m.findViewById(R.id.textView3)).getText().toString());
		awaitBytes(data(".song/a.mp3"), Files.readAllBytes(song.toPath()));

		m.findViewById(R.id.btn1).performClick();
		assertEquals(finalstep.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
