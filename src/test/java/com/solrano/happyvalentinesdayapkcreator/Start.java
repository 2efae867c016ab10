/*
 * Launches the app the way the launcher would and prints its visible view tree, so a screen can be
 * looked at without a device. The launch intent from the package manager names the class, which is
 * loaded by name and built with that same intent. After the splash runs out, print walks the
 * content view depth first, indenting two spaces per level.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity from the
 * manifest, its 3-second splash run out, then what the screen shows. Not part of the test run:
 * mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Gives null when the manifest declares no launcher activity, and the next line then
		// throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ScreenTest.idle(3000);
		System.out.println(activity.getTitle() + ": " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped along with its whole subtree, so the splash's gone views do not
		// print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id print no name; otherwise the id's entry name, such as name1, comes
		// first.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + id + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
