/* Stand-in for the Google User Messaging Platform SDK, which no registry here serves (see
 * README): only the members this app calls. */
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
