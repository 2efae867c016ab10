/*
 * Runs the pick screen for slot 4, whose file is d.jpg under HappyValentinesDay/.img on external
 * storage. On start it shows any saved d.jpg in the img3 layout, and tapping the image opens a
 * content chooser. The picked file is previewed and handed to dd to overwrite d.jpg. btn1 finishes
 * the activity so the slot screen's onResume can recheck the file, and a double Back within 2000
 * ms ends the process.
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

public class img4 extends Activity {

	
	/**
	 * Static, so all img4 instances share one value. It holds the latest resolved pick path and
	 * can be null after a result.
	 */
	public static String path = "" ;
	File file;

	ImageView	img1,btn1;
	File savedImageFile;

/**
 * Path of this slot's file. The of= operand of the dd call uses the same path.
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
		
        savedImagePath =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/d.jpg";
        img1 = (ImageView) findViewById(R.id.img1);
      
          btn1 = (ImageView) findViewById(R.id.btn1);
    
          savedImageFile = new  File(savedImagePath);

      		// When d.jpg is missing or undecodable, decodeFile gives null and the view is left as
      		// the layout set it.
      		savedBitmap = BitmapFactory.decodeFile(savedImagePath);
             if (savedBitmap!=null) {
                 img1.setImageBitmap(savedBitmap);
       }
        
            
            img1.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			img1.setImageResource(R.drawable.sar);

   	  
        		  	final Intent chooserIntent = Intent.createChooser(
        		                FileUtils.createGetContentIntent(), "Select an Image");
        		    	// The chosen content returns in onActivityResult under REQUEST_CHOOSER. A
        		    	// cancel leaves the sar drawable in place.
        		    	startActivityForResult(chooserIntent, REQUEST_CHOOSER);

        		}
        	});
            	
            	btn1.setOnClickListener(new View.OnClickListener() {
            		
            		@Override
            		public void onClick(View v) {
            				// Ends this screen. Any copy was already started when the pick result
            				// came in.
            				finish();
            			
            	       }
            });	

		
		
		}//onCreate
	
	/**
	 * Request code matched by the switch in onActivityResult. Results with other codes do nothing.
	 */
	private static final int REQUEST_CHOOSER = 4000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        switch (requestCode) {
	            case REQUEST_CHOOSER:
	                if (resultCode == RESULT_OK) {
	                    final Uri uri = data.getData();
	                    // Get the File path from the Uri
	                    path = FileUtils.getPath(this, uri);
	                    
	                    File imgFile = path != null ? new  File(path) : null;

			    		// A null or missing path leaves selectedBitmap unchanged, so the view shows
			    		// the previous pick or nothing.
			    		if(imgFile != null && imgFile.exists()){

			    		        selectedBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			    		      
			    		}
			    		 // Shown for each OK result. If path is null, the catch below shows the
			    		 // failure toast right after.
			    		 Toast.makeText(getApplicationContext(), "Copying Image ! Please Wait ... ",Toast.LENGTH_LONG).show();


	                    if (path != null && FileUtils.isLocal(path)) {
	                        file = new File(path);
	                    }
	                    img1.setImageBitmap(selectedBitmap);
	                    
	    				// exec returns as soon as dd starts, so the copy may finish later. Only a
	    				// missing path or a failure to start dd reaches the catch.
	    				try {
	    				// Arguments are passed separately so a path with spaces stays one operand
	    				if (path == null) throw new IOException("No local path");
	    				// The target is d.jpg, which SecondScreenActivity.checkSlots tests for
	    				// slot 4.
	    				Runtime.getRuntime().exec(new String[] {"dd", "if="+path, "of="+Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/d.jpg"});
	    				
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
	   * Set on the first Back press and cleared after 2000 ms by the posted Runnable. A second
	   * press before then calls System.exit(0).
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
