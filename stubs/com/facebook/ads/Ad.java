// Stand-in for the ad SDK, which no registry serves: an ad that its listener's callbacks name.
package com.facebook.ads;

public interface Ad {
}
