/*
 * Stand-in for the legacy ad SDK's AdRequest, which no registry serves. It carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
