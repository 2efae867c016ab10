/*
 * Lets the user pick a song, shows its path and copies it to a fixed song file; the button then
 * moves on to finalstep. The play image opens a file chooser. The answer comes back to
 * onActivityResult under code 9000, which puts the path in the text view and starts dd. finalstep
 * is started without finishing this screen, so Back from there returns here.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.happyvalentinesday.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.IOException;

/**
 * Song screen, between the image screen and finalstep. A chosen song is copied to
 * HappyValentinesDay/.song/a.mp3 on external storage, as the pick screens copy images.
 */
public class mp3 extends Activity {

	TextView txvsong;

	private static final int REQUEST_CHOOSER = 9000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen2);

		AdView adview = (AdView)this.findViewById(R.id.adView);
		adview.loadAd(new AdRequest());

		ImageView imgplay = (ImageView) findViewById(R.id.imgplay);
		ImageView btn1 = (ImageView) findViewById(R.id.btn1);
		txvsong = (TextView) findViewById(R.id.textView3);

		imgplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent chooserIntent = Intent.createChooser(
						FileUtils.createGetContentIntent(), "Select a Song");
				startActivityForResult(chooserIntent, REQUEST_CHOOSER);
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), finalstep.class));
			}
		});
	}//onCreate

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CHOOSER && resultCode == RESULT_OK) {
			final String path = FileUtils.getPath(this, data.getData());
			// This runs before the null check below, so a pick with no local path clears the text
			// instead of keeping the last path.
			txvsong.setText(path);
			Toast.makeText(getApplicationContext(), "Copying Song ! Please Wait ... ",Toast.LENGTH_LONG).show();

			// dd runs as a separate process that is not waited on
			try {
				if (path == null) throw new IOException("No local path");
				// The target is built on each result rather than held in a field. The .song folder
				// must already exist, which is why mp3Test makes it first.
				Runtime.getRuntime().exec(new String[] {"dd", "if="+path, "of="+Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.song/a.mp3"});
			}catch (IOException e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Failed to copy File ... ",Toast.LENGTH_LONG).show();
			}
		}
	}
}
