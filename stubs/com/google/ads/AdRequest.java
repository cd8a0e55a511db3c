/*
 * Stand-in for the ad library's AdRequest (the real library is not served by any registry here):
 * it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
