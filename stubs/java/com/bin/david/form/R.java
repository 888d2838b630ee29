// Stand-in for SmartTable (not served by any registry here): the library's resource ids, taken from the app's own mipmaps of the same names.
package com.bin.david.form;

/** Same form as the R classes build-tools/aapt.sh writes for other library packages. */
public final class R {

    public static final class mipmap extends com.zalvivan.doubleDefense.R.mipmap {
    }
}
