// Stand-in for the StartApp ad base class: an ad that is loaded or not.
package com.startapp.sdk.adsbase;

public class Ad {
    public boolean loaded;
}
