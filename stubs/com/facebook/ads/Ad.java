// Stand-in for the Audience Network SDK's ad type, which its listener callbacks receive.
package com.facebook.ads;

/**
 * Empty here, whereas the SDK's Ad declares methods such as destroy() and getPlacementId().
 */
public interface Ad {
}
