/*
 * Shows an image kept at a fixed path on external storage and lets the user replace it. Tapping
 * the image opens a content chooser. The result is resolved to a file path, decoded and displayed,
 * and then copied over the stored file by running dd. The back icon finishes the activity, while
 * the hardware back key must be pressed twice within two seconds to end the process.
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

public class thirdjava extends Activity {
	
	Bitmap savedBitmap;
	
	File selectedFile;
	
	/**
	 * Static, so the last resolved pick outlives this activity instance; it stays empty until a
	 * pick returns.
	 */
	public static String path	=	"";
	
	File savedImageFile;
	String savedImagePath;
	ImageView imageView;
	
	Bitmap selectedBitmap;
	
	ImageView backButton;

    private static final int REQUEST_CHOOSER = 2000;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img3);
        
        AdView adview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adview.loadAd(adRequest);
        
        // The same target that dd writes to, so a copied image shows here the next time the
        // activity is created.
        savedImagePath = Environment.getExternalStorageDirectory() +  "/HappyValentinesDay/.img/b.jpg";
        
        imageView = (ImageView)findViewById(R.id.img1);
        backButton = (ImageView)findViewById(R.id.btn1);
        
        savedImageFile = new File(savedImagePath);
        // decodeFile returns null for a missing or undecodable file, and the view then keeps its
        // layout image.
        savedBitmap = BitmapFactory.decodeFile(savedImagePath); 
        if (savedBitmap != null) {
        	imageView.setImageBitmap(savedBitmap);	
        }
        
        imageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
	    		
				// A placeholder drawable is shown while the chooser is open.
				imageView.setImageResource(R.drawable.sar);
				
	    		Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(), "Select an Image");
	            startActivityForResult(intent, REQUEST_CHOOSER);
				
			}
			
		});
        
        backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
			
		});
        
    }
   
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	        case REQUEST_CHOOSER:
	            if (resultCode == RESULT_OK) {
	                final Uri uri = data.getData();
	                // getPath can yield null for a Uri it cannot map to a file, and the checks
	                // below handle that case.
	                path = FileUtils.getPath(this, uri);
	                
	                File pickedFile = path != null ? new File(path) : null;
	                
	                if(pickedFile != null && pickedFile.exists()) {
	        			selectedBitmap = BitmapFactory.decodeFile(pickedFile.getAbsolutePath());
	        		}
	                
	                Toast.makeText(getApplicationContext(), "Copying Image ! Please Wait ... ", Toast.LENGTH_LONG).show();
	                
	                if ((path != null) && FileUtils.isLocal(path)) {
	                	selectedFile = new File(path);
	                }
	                imageView.setImageBitmap(selectedBitmap);
	                try {
	                	
						// Copy the picked image over the saved one with dd
						if (path == null) throw new IOException("No local path");
						// exec starts dd as a separate process and returns without waiting, so
						// only a failure to start it reaches the catch.
						String[] cmd = {"dd", "if=" + path, "of=" + Environment.getExternalStorageDirectory() + "/HappyValentinesDay/.img/b.jpg"};
						Runtime.getRuntime().exec(cmd);
					
	                } catch (IOException e) {
	                	e.printStackTrace();
	                	Toast.makeText(getApplicationContext(), "Failed to copy File ... ", Toast.LENGTH_LONG).show();
	                }
	            }
	            break;
	    }
	}
   
   /**
    * Set by the first back press and cleared by the delayed runnable 2000 ms later.
    */
   private boolean doubleBackToExitPressedOnce;
   
	public void onBackPressed() {
	      if (doubleBackToExitPressedOnce) {
	    	  
	          System.exit(0);
	          super.onBackPressed();
	          
	      }else{
		      
	    	  this.doubleBackToExitPressedOnce = true;
	          Toast.makeText(this, "Press BACK again to exit !", Toast.LENGTH_SHORT).show();

	          // The Handler is created on the UI thread, so the reset runs on that thread's
	          // looper.
	          new Handler().postDelayed(new Runnable() {

	              @Override
	              public void run() {
	                	doubleBackToExitPressedOnce = false;                       
	              }
	          }, 2000);
		         
	      }

	   }
   
}
