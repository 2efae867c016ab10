/*
 * Sets h.jpg and 8000 before img5.onCreate reads them.
 */
package com.solrano.happyvalentinesdayapkcreator;

/**
 * Pick screen for slot 8: the img5 screen over h.jpg.
 */
public class img8 extends img5 {

	public img8() {
		slot = "h.jpg";
		REQUEST_CHOOSER = 8000;
	}
}
