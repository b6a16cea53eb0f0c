/* Stand-in for the Google User Messaging Platform SDK, which no registry here serves (see
 * README): only the members this app calls. */
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    /** The answer for a user who needs no consent form: ads may be requested. */
    public static ConsentInformation getConsentInformation(Context context) {
        // Fixed at true; the context is ignored.
        return () -> true;
    }
}
