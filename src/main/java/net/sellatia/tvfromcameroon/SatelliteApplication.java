/*
 * Application base class built on MultiDexApplication; onCreate adds nothing beyond the
 * superclass.
 */
package net.sellatia.tvfromcameroon;

import android.support.multidex.MultiDexApplication;

public class SatelliteApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
