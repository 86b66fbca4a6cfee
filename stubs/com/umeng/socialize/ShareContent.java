// Stand-in for the Umeng SDK (com.umeng.socialize.ShareContent), which no registry serves.
package com.umeng.socialize;

/**
 * The Umeng share content type; the app only passes it around.
 */
public class ShareContent {
}
