// Stand-in for Fabric's io.fabric.sdk.android.Kit: the Fabric SDK is not served here and cannot be had.
// Base class of the kits handed to Fabric.with (the app hands it Crashlytics).
package io.fabric.sdk.android;

/**
 * It has no abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
