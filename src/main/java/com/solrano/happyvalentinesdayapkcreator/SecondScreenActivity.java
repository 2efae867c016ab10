/*
 * Runs the screen where the user fills eight image slots before moving on. Each slot is a fixed
 * file, a.jpg to h.jpg, under HappyValentinesDay/.img on external storage. Tapping a slot's view
 * opens a separate pick activity; for slots 1, 3 and 4, the img1, img3 and img4 activities copy
 * the chosen picture to a.jpg, c.jpg and d.jpg. checkSlots turns file presence into the filled1 to
 * filled8 flags and the slot icons, and it runs in onCreate and in every onResume, so returning
 * from a pick screen refreshes them. The btn1 handler reads those flags to decide whether to go
 * on.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrano.happyvalentinesday.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;

public class SecondScreenActivity extends Activity {

	
	/**
	 * Static, so every instance of this class shares one value. onActivityResult overwrites it
	 * with whatever path FileUtils.getPath resolves, which can be null.
	 */
	public static String path = "" ;
	File file,file2,file3,file4,file5,file6,file7,file8;

	ImageView	img1,img2,img3,img4,img5,img6,img7,img8,btn1;
	File imgFile1,imgFile2,imgFile3,imgFile4,imgFile5,imgFile6,imgFile7,imgFile8;
	/**
	 * Absolute paths of the eight slot files, where slot N takes the Nth letter, so path3 ends in
	 * c.jpg. checkSlots and showSlotImages both read them.
	 */
	String path1,path2,path3,path4,path5,path6,path7,path8;
	/**
	 * Each of filled1 to filled8 is 1 when its slot file exists and 0 otherwise. Only checkSlots()
	 * sets them, and the btn1 check reads them.
	 */
	int filled1,filled2,filled3,filled4,filled5,filled6,filled7,filled8;
	
Bitmap myBitmap1,myBitmap2,myBitmap3,myBitmap4,myBitmap5,myBitmap6,myBitmap7,myBitmap8;  
	Bitmap myBitmap;
	CountDownTimer waitTimer1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step3);

		
		
	      // Create an ad.
	      AdView adview = (AdView)this.findViewById(R.id.adView);
	      
	      
	        AdRequest re = new AdRequest();
	        
	      
	        adview.loadAd(re);
	      
        // The paths are built before checkSlots runs below, because new File(null) throws
        // NullPointerException.
        path1 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/a.jpg";
        path2 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/b.jpg";
        path3 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/c.jpg";
        path4 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/d.jpg";
        path5 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/e.jpg";
        path6 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/f.jpg";
        path7 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/g.jpg";
        path8 =Environment.getExternalStorageDirectory()+"/HappyValentinesDay/.img/h.jpg";
		
		
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);
        img8 = (ImageView) findViewById(R.id.img8);
        btn1 = (ImageView) findViewById(R.id.btn1);
        // This calls setOnClickListener on img1 to img8 and btn1, so it must come after the
        // findViewById calls above.
        setClickListeners();
        
        // Sets the flags and icons for the first display. onResume, which also follows onCreate,
        // repeats the same check.
        checkSlots();
		
	}//onCreate
	
/**
 * Wires up the nine views. btn1 goes on to the mp3 activity only when all eight slots are filled,
 * and each slot view shows the sar drawable and then starts its own pick activity. The btn1
 * listener reads the flags at click time, so it acts on whatever the latest checkSlots set.
 */
public void setClickListeners(){
	
btn1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Any slot still at 0 blocks moving on.
			if((filled1== 0)||(filled2==0)||(filled3==0)||(filled4==0)||(filled5==0)||(filled6==0)||(filled7==0)||(filled8==0)){
				Toast.makeText(getApplicationContext(), "Please choose all Images ... ", Toast.LENGTH_SHORT).show(); 
			}else{

				Intent nextScreen = new Intent(getApplicationContext(), mp3.class);
				
	            startActivity(nextScreen);
	            System.exit(0);
			}
       }
});	
	
img1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // The sar drawable shows while the pick screen opens. On return, onResume runs
			 // checkSlots(), which replaces it with imag or chooseimg.
			 img1.setImageResource(R.drawable.sar);
		
		Intent nextScreen = new Intent(getApplicationContext(), img1.class);
        
        startActivity(nextScreen);
		}
	});

img2.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
	        img2.setImageResource(R.drawable.sar);
    	
		  	Intent nextScreen = new Intent(getApplicationContext(), thirdjava.class);
	        
	        startActivity(nextScreen);
		
	}
});

img3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
        img3.setImageResource(R.drawable.sar);

		Intent nextScreen = new Intent(getApplicationContext(), img3.class);
        
        startActivity(nextScreen);

	}
});

img4.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		img4.setImageResource(R.drawable.sar);

	Intent nextScreen = new Intent(getApplicationContext(), img4.class);
	        
	        startActivity(nextScreen);

	}
});

img5.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		img5.setImageResource(R.drawable.sar);
		
		Intent nextScreen = new Intent(getApplicationContext(), img5.class);
	        
	        startActivity(nextScreen);

	}
});

img6.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		img6.setImageResource(R.drawable.sar);

		Intent nextScreen = new Intent(getApplicationContext(), img6.class);
	        
	        startActivity(nextScreen);
		

	}
});

img7.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		img7.setImageResource(R.drawable.sar);

		Intent nextScreen = new Intent(getApplicationContext(), img7.class);
	        
	        startActivity(nextScreen);

	}
});

img8.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		img8.setImageResource(R.drawable.sar);

		Intent nextScreen = new Intent(getApplicationContext(), img8.class);
	        
	        startActivity(nextScreen);

	}
});
	
}//setClickListeners

/**
 * Decodes each slot file into its bitmap field and shows it in the matching view. For slots 1 to
 * 5, a null result from decodeFile, which means the file is missing or not decodable, leaves the
 * view as it was. Slots 6 to 8 pass the result straight to setImageBitmap, so a missing g.jpg
 * makes img7 show no image.
 */
private void showSlotImages(){

    imgFile1 = new  File(path1);

		myBitmap1 = BitmapFactory.decodeFile(path1);
       if (myBitmap1!=null) {
           img1.setImageBitmap(myBitmap1);
}
       
       imgFile2 = new  File(path2);

  		myBitmap2 = BitmapFactory.decodeFile(path2);
         if (myBitmap2!=null) {
             img2.setImageBitmap(myBitmap2);
}  
         imgFile3 = new  File(path3);

    		myBitmap3 = BitmapFactory.decodeFile(path3);
           if (myBitmap3!=null) {
               img3.setImageBitmap(myBitmap3);
}
           
           imgFile4 = new  File(path4);

     		myBitmap4 = BitmapFactory.decodeFile(path4);
            if (myBitmap4!=null) {
                img4.setImageBitmap(myBitmap4);
}
            
            imgFile5 = new  File(path5);

     		myBitmap5 = BitmapFactory.decodeFile(path5);
            if (myBitmap5!=null) {
                img5.setImageBitmap(myBitmap5);
}
            
            
            imgFile6 = new  File(path6);

	 		myBitmap6 = BitmapFactory.decodeFile(imgFile6.getAbsolutePath());
	        img6.setImageBitmap(myBitmap6);
	        
	        imgFile7 = new  File(path7);

	        myBitmap7 = BitmapFactory.decodeFile(imgFile7.getAbsolutePath());
		        img7.setImageBitmap(myBitmap7);
		        
		        imgFile8 = new  File(path8);

		        myBitmap8 = BitmapFactory.decodeFile(imgFile8.getAbsolutePath());
			        img8.setImageBitmap(myBitmap8);

        
	
}//showSlotImages

/**
 * Recomputes every slot flag from the file system. For each path, File.isFile() being true sets
 * the icon to imag and the flag to 1; otherwise the icon is chooseimg and the flag is 0. Only
 * presence as a regular file is tested, not content, so a zero-byte b.jpg still counts as filled.
 * Example: with only a.jpg and c.jpg present, filled1 and filled3 are 1 and the other six are 0,
 * so btn1 shows the toast.
 */
public void checkSlots(){
    
	   imgFile1 = new  File(path1);
	   
		if(imgFile1.isFile()){
			
			img1.setImageResource(R.drawable.imag);
			filled1 =1;
			}else {
				 img1.setImageResource(R.drawable.chooseimg);
				 filled1=0;
				}
		imgFile2 = new  File(path2);
		if(imgFile2.isFile()){
			
			img2.setImageResource(R.drawable.imag);
			filled2 =1;
			}else {
				 img2.setImageResource(R.drawable.chooseimg);
				 filled2=0;
				}
		
		
		imgFile3 = new  File(path3);
		if(imgFile3.isFile()){
			
			img3.setImageResource(R.drawable.imag);
			filled3 =1;
			}else {
				 img3.setImageResource(R.drawable.chooseimg);
				 filled3=0;
				}
		
		imgFile4 = new  File(path4);
		if(imgFile4.isFile()){
			
			img4.setImageResource(R.drawable.imag);
			filled4 =1;
			}else {
				 img4.setImageResource(R.drawable.chooseimg);
				 filled4=0;
				}
		
		
		imgFile5 = new  File(path5);
		if(imgFile5.isFile()){
			
			img5.setImageResource(R.drawable.imag);
			filled5 =1;
			}else {
				 img5.setImageResource(R.drawable.chooseimg);
				 filled5=0;
				}
		
		imgFile6 = new  File(path6);
		if(imgFile6.isFile()){
			
			img6.setImageResource(R.drawable.imag);
			filled6 =1;
			}else {
				 img6.setImageResource(R.drawable.chooseimg);
				 filled6=0;
				}
		
		imgFile7 = new  File(path7);
		if(imgFile7.isFile()){
			
			img7.setImageResource(R.drawable.imag);
			filled7 =1;
			}else {
				 img7.setImageResource(R.drawable.chooseimg);
				 filled7=0;
				}
		
		
		imgFile8 = new  File(path8);
		if(imgFile8.isFile()){
			
			img8.setImageResource(R.drawable.imag);
			filled8 =1;
			}else {
				 img8.setImageResource(R.drawable.chooseimg);
				 filled8=0;
				}
		
		
}//checkSlots

/**
 * Request code matched in onActivityResult. A result under any other code falls through the switch
 * with no effect.
 */
private static final int REQUEST_CHOOSER = 9999;

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSER:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK reply reaches this line. file is set only when the resolved
                    // path is non-null and local; otherwise file keeps its earlier value.
                    final Uri uri = data.getData();
                    // Get the File path from the Uri
                    path = FileUtils.getPath(this, uri);

                    if (path != null && FileUtils.isLocal(path)) {
                        file = new File(path);
                    }
                }
                break;
             
        }
          
        }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back starts the AungLay activity and finishes this one. For every key, Back included, the
    // method returns false and does not call super.onKeyDown.
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        Intent nextScreen = new Intent(getApplicationContext(), AungLay.class);
			
        startActivity(nextScreen);
        finish(); 
        
    }
      return false;
}

@Override
public void onResume() {
    super.onResume();
    
  // Runs each time the activity comes to the front, including after onCreate and after a pick
  // activity finishes, so the flags and icons match the files present at that moment.
  checkSlots();
    
  }
}
