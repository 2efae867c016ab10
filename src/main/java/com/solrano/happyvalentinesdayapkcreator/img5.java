/*
 * Lets the user pick an image for one numbered slot and copies it over that slot's file under
 * HappyValentinesDay/.img on external storage. onCreate builds the file path from slot, shows the
 * saved picture if one decodes, and wires img1 to a file chooser and btn1 to finish. The chooser's
 * answer returns to onActivityResult, which previews the picked image and starts dd to write the
 * slot file. img6 to img8 set slot and REQUEST_CHOOSER in their constructors, which run before
 * onCreate, so the path and the code are theirs.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrano.happyvalentinesday.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Pick screen for slot 5, in the form of img3 and img4. It shows e.jpg if that file exists and
 * copies a chosen image over it. img6, img7 and img8 are the same screen for slots 6 to 8.
 */
public class img5 extends Activity {

	ImageView	img1,btn1;

	String	savedImagePath;
	Bitmap savedBitmap,selectedBitmap;

	/**
	 * The slot's file, the one SecondScreenActivity checks, and the chooser's request code.
	 */
	String slot = "e.jpg";
	/**
	 * onActivityResult acts only on this code together with RESULT_OK; the subclasses use 6000,
	 * 7000 and 8000.
	 */
	int REQUEST_CHOOSER = 5000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img3);

		AdView adview = (AdView)this.findViewById(R.id.adView);
		adview.loadAd(new AdRequest());

		// For img6 this gives <external storage>/HappyValentinesDay/.img/f.jpg. slot is read only
		// here, so changing it after onCreate does not move the file.
		savedImagePath =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/"+slot;
		img1 = (ImageView) findViewById(R.id.img1);
		btn1 = (ImageView) findViewById(R.id.btn1);

		// decodeFile gives null for a missing or unreadable file, so a slot with nothing saved
		// keeps the picture the layout gives it.
		savedBitmap = BitmapFactory.decodeFile(savedImagePath);
		if (savedBitmap!=null) {
			img1.setImageBitmap(savedBitmap);
		}

		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sar picture stays if the chooser is cancelled.
				img1.setImageResource(R.drawable.sar);
				final Intent chooserIntent = Intent.createChooser(
						FileUtils.createGetContentIntent(), "Select an Image");
				startActivityForResult(chooserIntent, REQUEST_CHOOSER);
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}//onCreate

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CHOOSER && resultCode == RESULT_OK) {
			final Uri uri = data.getData();
			// Get the File path from the Uri
			final String path = FileUtils.getPath(this, uri);
			if (path != null && new File(path).exists()) {
				selectedBitmap = BitmapFactory.decodeFile(path);
			}
			Toast.makeText(getApplicationContext(), "Copying Image ! Please Wait ... ",Toast.LENGTH_LONG).show();
			img1.setImageBitmap(selectedBitmap);

			// dd runs as a separate process that is not waited on
			try {
				// A null path, as from a Uri with no file behind it, ends in the same failure
				// toast as a failed exec.
				if (path == null) throw new IOException("No local path");
				// dd copies byte for byte, so the slot file keeps the picked file's format under
				// its .jpg name.
				Runtime.getRuntime().exec(new String[] {"dd", "if="+path, "of="+savedImagePath});
			}catch (IOException e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Failed to copy File ... ",Toast.LENGTH_LONG).show();
			}
		}
	}

	private boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {
		// A second press within 2000 ms of the first exits
		if (doubleBackToExitPressedOnce) {
			System.exit(0);
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Press BACK again to exit !", Toast.LENGTH_SHORT).show();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;
			}
		}, 2000);
	}
}
