/*
 * Sets g.jpg and 7000 before img5.onCreate reads them.
 */
package com.solrano.happyvalentinesdayapkcreator;

/**
 * Pick screen for slot 7: the img5 screen over g.jpg.
 */
public class img7 extends img5 {

	public img7() {
		slot = "g.jpg";
		REQUEST_CHOOSER = 7000;
	}
}
