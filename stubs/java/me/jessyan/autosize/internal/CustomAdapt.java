// Stand-in for AndroidAutoSize (not served by any registry here): per-Activity design size (not applied here).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
