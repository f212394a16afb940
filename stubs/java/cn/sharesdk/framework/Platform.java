package cn.sharesdk.framework;

/**
 * Stand-in for a ShareSDK share platform; the share chooser picks the app, so no platform is named.
 */
public class Platform {
}
