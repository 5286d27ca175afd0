package com.obsavo.doctor;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric (robolectric.properties): Fresco's native loader
 * (SoLoader) finds no native library folder here, so it is put in test mode before the app
 * initialises Fresco.
 */
public class TestDDXLApplication extends DDXLApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
