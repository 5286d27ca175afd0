package com.obsavo.doctor;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric (found by its name, "Test" + the manifest's application class):
 * Fresco's SoLoader finds no native library folder there, so it is put in test mode before
 * the application (BaseApplication.onCreate) initialises Fresco.
 */
public class TestDoctorApplication extends DoctorApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
