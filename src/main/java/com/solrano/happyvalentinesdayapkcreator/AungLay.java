/*
 * Shows a timed splash progress bar, then fades in a form for two names with save and reset
 * controls. Before the splash, saved names are loaded into the fields from name1.txt and name2.txt
 * under the HappyValentinesDay folder on external storage. When the splash ends, the code creates
 * that folder with .img, .song and .txt subfolders if it is absent and copies a bundled APK asset
 * into it. Saving writes each name to its own text file, then after a short delay opens
 * SecondScreenActivity if both fields are filled. Reset removes the folder and relaunches the
 * app's launch activity, and back must be pressed twice within two seconds to exit.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.happyvalentinesday.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class AungLay extends Activity {

	/**
	 * Set by the first back press and cleared two seconds later by a posted Runnable; a back press
	 * while it is true exits.
	 */
	private boolean doubleBackToExitPressedOnce = false;

	/**
	 * Kept as fields because textcheck() and the save and check listeners read them outside
	 * onCreate.
	 */
	EditText name1,name2;
	int count;
	/**
	 * Request code that onActivityResult matches to recognise the file chooser's result.
	 */
	private static final int REQUEST_CHOOSER = 1211;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aung_lay);
		final AdView adview;
		adview = (AdView) findViewById(R.id.adView);
		final AdRequest re = new AdRequest();
		
	    final  File externalDirectory = Environment.getExternalStorageDirectory();
	    final ProgressBar p1 = (ProgressBar) findViewById(R.id.progressBar1);
		final ImageView imgstart = (ImageView) findViewById(R.id.start);
		final TextView txvstep = (TextView) findViewById(R.id.step);
		final TextView txvdesc = (TextView) findViewById(R.id.description);
		final TextView txvand = (TextView) findViewById(R.id.and);
		 name1 = (EditText) findViewById(R.id.name1);
		 name2 = (EditText) findViewById(R.id.name2);
		final ImageView imgsave = (ImageView) findViewById(R.id.btn1);
		final Button  btnreset = (Button) findViewById(R.id.button1);
		

        // Hides the form so that only the splash image and progress bar show until the timer
        // finishes.
        txvstep.setVisibility(View.GONE);
        txvdesc.setVisibility(View.GONE);
        name1.setVisibility(View.GONE);
        txvand.setVisibility(View.GONE);
        name2.setVisibility(View.GONE);
        imgsave.setVisibility(View.GONE);
        btnreset.setVisibility(View.GONE);
        
        // Runs before the timer starts, so saved names are already in the hidden fields when the
        // form appears.
        textcheck();
        
        // Splash progress, then reveal the name form
        new CountDownTimer(3000, 10) {

			@Override
			public void onTick(long millisUntilFinished) {
				// With a 3000 ms timer ticking every 10 ms this runs about 300 times, and each
				// tick advances the bar by one.
				count ++;
				p1.setProgress(count);
				
			}

			@Override
			public void onFinish() {
				// The splash view is swapped for the form here, and the ad is requested only at
				// this point.
				imgstart.setVisibility(View.GONE);
				p1.setVisibility(View.GONE);
				adview.loadAd(re);
				txvstep.setVisibility(View.VISIBLE);
		        txvdesc.setVisibility(View.VISIBLE);
		        name1.setVisibility(View.VISIBLE);
		        txvand.setVisibility(View.VISIBLE);
		        name2.setVisibility(View.VISIBLE);
		        imgsave.setVisibility(View.VISIBLE);
		        btnreset.setVisibility(View.VISIBLE);
		    	// A single animation instance is shared by all seven views, so they fade in
		    	// together over 500 ms.
		    	AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f) ;
				anim.setDuration(500); 
				txvstep.startAnimation(anim);
				txvdesc.startAnimation(anim);
				name1.startAnimation(anim);
				txvand.startAnimation(anim);
				name2.startAnimation(anim);
				imgsave.startAnimation(anim);
				btnreset.startAnimation(anim);
				btnreset.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Shows the pressed drawable for two seconds, after which the timer
						// restores the normal one.
						btnreset.setBackgroundResource(R.drawable.reseta);
						new CountDownTimer(2000,300){

							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								btnreset.setBackgroundResource(R.drawable.reset);
							}
							
						}.start();
						// Returning false leaves the touch unconsumed, so the click listener below
						// still receives the click.
						return false;
					}
				});
				btnreset.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View btnview) {
						// Reset acts only when the folder exists as a directory; otherwise it
						// shows an error toast.
						File dir = new File(Environment.getExternalStorageDirectory() + "/HappyValentinesDay");
		    	        if (dir.isDirectory())
		    	        {
		    	        	 try {
									String cmd = "rm -r " + Environment.getExternalStorageDirectory() + "/HappyValentinesDay";
									// exec starts a separate process and returns without waiting
									// for it to finish.
									Runtime.getRuntime().exec(cmd + "\n");
									
								} catch (IOException e) {
									e.printStackTrace();
								}
		    	    			Toast.makeText(getApplicationContext(), "Deleting User Data !", Toast.LENGTH_LONG).show();
		    	    			// After three seconds it reports the deletion and restarts through
		    	    			// the package's launch intent; FLAG_ACTIVITY_CLEAR_TOP removes
		    	    			// activities above an existing instance of that activity in the
		    	    			// task.
		    	    			new CountDownTimer(3000,300){

									@Override
									public void onTick(long millisUntilFinished) {
									}

									@Override
									public void onFinish() {
										Toast.makeText(getApplicationContext(), "Deleted User Data !", Toast.LENGTH_LONG).show();
					    	    		Intent i = getBaseContext().getPackageManager()
					    	    	    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
					    	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	    	startActivity(i);
				
									}        	        	
		    	        }.start();
						}else{
		    	        	  Toast.makeText(getApplicationContext(), "Error .. No Such File to delete !", Toast.LENGTH_LONG).show();
		    	          }
		    	        
					}
				});
				
				 	// First-run setup also runs when the splash ends; if the folder already
				 	// exists, it only shows a toast.
				 	File f = new File(Environment.getExternalStorageDirectory() + "/HappyValentinesDay");
			        if (f.isDirectory())
			        {
			        	Toast.makeText(getApplicationContext(), "User Data Found ! ", Toast.LENGTH_SHORT).show();
			        }else{
			        	File folder = new File(Environment.getExternalStorageDirectory() + "/HappyValentinesDay");
			    	    boolean success = true;
			    	    // success stays true when the path already exists, so the error branch is
			    	    // reached only when mkdir fails.
			    	    if (!folder.exists()) {
			    	        success = folder.mkdir();
			    	        }if(success)
			    	        {
			    	        	Toast.makeText(getApplicationContext(), "Creating folder for 1st Use !", Toast.LENGTH_SHORT).show();
			    	            // The three subfolders are created with mkdir, and their return
			    	            // values are not checked.
			    	            String newFolder = "/HappyValentinesDay/.img";
			    	            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			    	            File myNewFolder = new File(extStorageDirectory + newFolder);
			    	            myNewFolder.mkdir();	
			    	            
			    	       	    String newFolder2 = "/HappyValentinesDay/.song";
			    	            File myNewFolder2 = new File(extStorageDirectory + newFolder2);
			    	            myNewFolder2.mkdir();
			    	            
			    	       	    String newFolder3 = "/HappyValentinesDay/.txt";
			    	            File myNewFolder3 = new File(extStorageDirectory + newFolder3);
			    	            myNewFolder3.mkdir();
			    	            // Copies the bundled APK into the newly created folder.
			    	            copyFileAssets();
			    	        	
			    	        	} else {
			    	        		Toast.makeText(getApplicationContext(), "Error While Creating Folder !", Toast.LENGTH_SHORT).show();
			    	        		}			
						
					}
					
				}
				}.start();

				imgsave.setOnClickListener(new View.OnClickListener(){
				
					
			public void onClick(View saveview) {
					
				String aname = name1.getText().toString();
				String bname = name2.getText().toString();
				// matches("") is true only for an empty string, so names made only of spaces pass
				// this check.
				if (aname.matches("") || bname.matches("")){
					
						Toast.makeText(getApplicationContext(), "Please Write your Names !", Toast.LENGTH_SHORT).show();
						
					}else{
				    try {
					        // FileOutputStream opens without append, so each save overwrites the
					        // previous name; createNewFile does nothing if the file already
					        // exists.
					        File myFile = new File(Environment.getExternalStorageDirectory() + "/HappyValentinesDay/.txt/" + "name1" + ".txt");
					        myFile.createNewFile();
					        FileOutputStream fOut = new FileOutputStream(myFile);
					        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
					        myOutWriter.append(name1.getText());
					        myOutWriter.close();
					        fOut.close();
					        Toast.makeText(getBaseContext(), "Names Successfully Saved ! ", Toast.LENGTH_SHORT).show();
					    } catch (Exception e) {
					    	 Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					    }
				    // This block is separate from the first, so a failure writing name1 does not
				    // stop name2 from being saved; each successful write shows its own toast.
				    try {
				        File myFile = new File(Environment.getExternalStorageDirectory() + "/HappyValentinesDay/.txt/" + "name2" + ".txt");
				        myFile.createNewFile();
				        FileOutputStream fOut = new FileOutputStream(myFile);
				        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				        myOutWriter.append(name2.getText());
				        myOutWriter.close();
				        fOut.close();
				        Toast.makeText(getBaseContext(), "Names Successfully Saved ! ", Toast.LENGTH_SHORT).show();
				    } catch (Exception e) {
				    	 Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				    }
					
				}
				// Called even when a name is missing; in that case check() only copies the asset.
				check();
				}
			// Moves on to the next screen shortly after both names are present
			private void check() {
				// The fields are read again after 500 ms instead of using the values captured at
				// the click, so edits made in that window count.
				new CountDownTimer(500, 300) {
					
					@Override
					public void onTick(long millisUntilFinished) {
					}
					
					@Override
					public void onFinish() {
						String aname = name1.getText().toString();
						String bname = name2.getText().toString();
						if(aname.matches("") || bname.matches("")){
							}
							else{
							Intent nextScreen = new Intent(getApplicationContext(), SecondScreenActivity.class);
							startActivity(nextScreen);
							finish();			
							}
					}
				}.start();
				// Runs right away, before the timer fires, so every save click copies the APK
				// again and overwrites the earlier copy.
				copyFileAssets();
			}});

	}
	/**
	 * Lines are joined with no separator, so a file holding "Ann" and "Lee" on two lines fills the
	 * field with "AnnLee".
	 */
	private void textcheck() {
	    String f1 = Environment.getExternalStorageDirectory() + "/HappyValentinesDay/.txt/name1.txt";
	    File file = new File(f1);
	    StringBuilder text = new StringBuilder();
            BufferedReader br;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                        text.append(line);
                }
                br.close();
        } catch (IOException e) {}
    // setText runs even after a failed read, so the field is set to an empty string in that case.
    name1.setText(text);
    String  f2 = Environment.getExternalStorageDirectory() + "/HappyValentinesDay/.txt/name2.txt";
    File file2 = new File(f2);
    StringBuilder text2 = new StringBuilder();
    BufferedReader br2;
    try {
            br2 = new BufferedReader(new FileReader(file2));
            String line2;

            while ((line2 = br2.readLine()) != null) {
                    text2.append(line2);
            }
            br2.close();
    }
    catch (IOException e) {
    }
    name2.setText(text2);
	
}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the chooser's request code is handled, and only a RESULT_OK result is acted on.
		switch (requestCode) {
		case REQUEST_CHOOSER:
			if (resultCode == RESULT_OK) {

				final Uri uri = data.getData();

				// Get the File path from the Uri
				final String path = FileUtils.getPath(this, uri);

				Toast.makeText(getApplicationContext(), "File Selected: " + path, Toast.LENGTH_SHORT)
				.show();

				// A File is constructed only for a non-null path that FileUtils.isLocal accepts.
				if (path != null && FileUtils.isLocal(path)) {
					final File file = new File(path);
					
					}		
			}
			break;
		}
	}

	/**
	 * Any IOException is swallowed, so a missing asset or missing folder leaves no copy and shows
	 * no message.
	 */
	private void copyFileAssets() {
	    AssetManager assets = getAssets();
	    
	    InputStream in;
	    OutputStream out;
	    try {
	        in = assets.open("HappyValentinesDay.apk");
	        out = new FileOutputStream(Environment.getExternalStorageDirectory()
					+ "/HappyValentinesDay/HappyValentinesDay.apk");
	        copyFile(in, out);
	        in.close();
	        out.flush();
	        out.close();
	    } catch (IOException e) {
	    }     
	}

	/**
	 * Copies in 1 KiB chunks until read returns -1, writing only the bytes actually read; for
	 * example, 2500 bytes go out as 1024, 1024 and 452. The streams are left open, and the caller
	 * closes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while ((read = in.read(buffer)) != -1) {
	        out.write(buffer, 0, read);
	    }
	}
	
	@Override
	public void onBackPressed() {
		// This is reached only on a second press made within two seconds of the first.
		if (doubleBackToExitPressedOnce) {
			 System.exit(0);
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Press BACK again to exit !", Toast.LENGTH_SHORT).show();

		// The delayed Runnable clears the flag after 2000 ms, so a later back press starts the
		// countdown again.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}	
}
