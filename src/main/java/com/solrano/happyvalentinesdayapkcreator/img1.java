/*
 * Runs the pick screen for slot 1, whose file is a.jpg under HappyValentinesDay/.img on external
 * storage. onCreate shows any saved a.jpg, and a tap on the image opens a content chooser.
 * onActivityResult then previews the picked file and starts dd to copy it over a.jpg. btn1
 * finishes the activity, and when SecondScreenActivity started it, that screen's onResume then
 * rechecks a.jpg. Pressing Back twice within 2000 ms ends the process instead.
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

public class img1 extends Activity {

	
	/**
	 * Static, so all img1 instances share the last resolved pick path. It is reassigned on each
	 * RESULT_OK and is null when FileUtils.getPath returns null.
	 */
	public static String path = "" ;
	File file;

	ImageView	img1_2,btn1;
	File savedImageFile;

/**
 * Target path for this slot. The same string is rebuilt as the dd of= operand in onActivityResult.
 */
String	savedImagePath;
Bitmap savedBitmap,selectedBitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img3);
		
      // Create an ad.
      AdView adview = (AdView)this.findViewById(R.id.adView);
      
      
        AdRequest re = new AdRequest();
        
      
        adview.loadAd(re);
		
        savedImagePath =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/a.jpg";
        img1_2 = (ImageView) findViewById(R.id.img1);
      
          btn1 = (ImageView) findViewById(R.id.btn1);
    
          savedImageFile = new  File(savedImagePath);

      		// decodeFile returns null when a.jpg is missing or is not an image; in that case the
      		// view keeps what the layout gave it.
      		savedBitmap = BitmapFactory.decodeFile(savedImagePath);
             if (savedBitmap!=null) {
                 img1_2.setImageBitmap(savedBitmap);
       }
        
            
            img1_2.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			img1_2.setImageResource(R.drawable.sar);

   	  
        		  	final Intent chooserIntent = Intent.createChooser(
        		                FileUtils.createGetContentIntent(), "Select an Image");
        		    	// The result arrives in onActivityResult under REQUEST_CHOOSER. A
        		    	// cancelled pick never reaches the RESULT_OK branch, so the sar drawable
        		    	// set above stays.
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
	
	/**
	 * Request code shared by startActivityForResult and the switch below. Other codes are ignored.
	 */
	private static final int REQUEST_CHOOSER = 1000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        switch (requestCode) {
	            case REQUEST_CHOOSER:
	                if (resultCode == RESULT_OK) {
	                    final Uri uri = data.getData();
	                    // Get the File path from the Uri
	                    path = FileUtils.getPath(this, uri);
	                    
	                    File imgFile = path != null ? new  File(path) : null;

			    		// If the path is null or the file is missing, selectedBitmap keeps its
			    		// earlier value. The view then shows the previous pick, or nothing on the
			    		// first pick.
			    		if(imgFile != null && imgFile.exists()){

			    		        selectedBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			    		      
			    		}
			    		 // Shown for every OK result, even when path is null. In that case the
			    		 // catch below adds the failure toast as well.
			    		 Toast.makeText(getApplicationContext(), "Copying Image ! Please Wait ... ",Toast.LENGTH_LONG).show();


	                    if (path != null && FileUtils.isLocal(path)) {
	                        file = new File(path);
	                    }
	                    img1_2.setImageBitmap(selectedBitmap);
	                    
	    				// exec starts dd and returns without waiting, so the copy can still be
	    				// running after this block. The Process result is never read, so only a
	    				// missing path or a failure to start dd reaches the catch.
	    				try {
	    				// Arguments are passed separately so a path with spaces stays one operand
	    				if (path == null) throw new IOException("No local path");
	    				// The of= target is the a.jpg that SecondScreenActivity.checkSlots tests,
	    				// so slot 1 counts as filled once dd has created the file.
	    				Runtime.getRuntime().exec(new String[] {"dd", "if="+path, "of="+Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/a.jpg"});
	    				
	    			        }catch (IOException e)
	    			            {
	    			            e.printStackTrace();
	    			          	 Toast.makeText(getApplicationContext(), "Failed to copy File ... ",Toast.LENGTH_LONG).show();

	    			        }  
	                    
	                }
	                break;
	             
	        }
	          
	        }
	  /**
	   * Armed by the first Back press and reset by a Handler after 2000 ms. Only a second press
	   * inside that window reaches System.exit(0).
	   */
	  private boolean doubleBackToExitPressedOnce = false;

	    @Override
	    public void onBackPressed() {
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
