package com.obsavo.doctor;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric (found by its name, "Test" + the manifest's application class):
 * Fresco's SoLoader finds no native library folder there, so it is put in test mode before
 * DDXLApplication.onCreate initialises Fresco.
 */
public class TestDDXLApplication extends DDXLApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
