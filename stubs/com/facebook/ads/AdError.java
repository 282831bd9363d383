// Stand-in for the Audience Network SDK's load error, handed to InterstitialAdListener.onError.
package com.facebook.ads;

/**
 * Holds only a message in a public field, whereas the SDK's AdError also carries an error code,
 * read through getErrorCode() and getErrorMessage().
 */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
