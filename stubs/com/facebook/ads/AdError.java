// Stand-in for the ad SDK, which no registry serves: the error an ad listener is told of.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
