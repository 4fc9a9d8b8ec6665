// Stand-in for Google Tag Manager's container (not served).
package com.google.android.gms.tagmanager;

public class Container {
}
