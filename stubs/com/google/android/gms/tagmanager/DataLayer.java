// Stand-in for Google Tag Manager's data layer (not served).
package com.google.android.gms.tagmanager;

public class DataLayer {
}
