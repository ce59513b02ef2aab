/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): the members the app
 * calls, no network. Every load is answered on the main thread as loaded.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
