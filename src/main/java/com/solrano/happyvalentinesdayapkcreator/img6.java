/*
 * Sets f.jpg and 6000 before img5.onCreate reads them.
 */
package com.solrano.happyvalentinesdayapkcreator;

/**
 * Pick screen for slot 6: the img5 screen over f.jpg.
 */
public class img6 extends img5 {

	public img6() {
		slot = "f.jpg";
		REQUEST_CHOOSER = 6000;
	}
}
