/*
 * Shows the closing screen. The done button shows an Exiting toast and then ends the process with
 * System.exit(0), while Back must be pressed twice within 2000 ms to do the same.
 */
package com.solrano.happyvalentinesdayapkcreator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solrano.happyvalentinesday.R;

public class finalstep extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalstep);
		
		 Button btndone = (Button) findViewById(R.id.button1);
			 
		 // Button1 Click Event
			    
		        btndone.setOnClickListener(new View.OnClickListener() {
		             
		            @Override
		            public void onClick(View v) {
		            	Toast.makeText(getApplicationContext(), "Exiting ... ",
		            			Toast.LENGTH_LONG).show();
	               System.exit(0);
		            }
		        });
		
	}
	
	/**
	 * Set by the first Back press and cleared by a Handler 2000 ms later. Example: presses at 0 s
	 * and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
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
