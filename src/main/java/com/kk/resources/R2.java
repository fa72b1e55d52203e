/*
 * Integer constants grouped under the nested Strings class for code that names string resources as
 * R2.Strings fields. Because they are literals, their values stay fixed however the resources are
 * rebuilt.
 */
package com.kk.resources;

/**
 * String resource ids used by this module.
 */
public final class R2 {
    public static final class Strings {
        public static final int string_email_content=2131690093;
        public static final int string_email_title=2131690094;
        public static final int string_email_type=2131690095;
        public static final int err404 = 2131689738;
        public static final int err500 = 2131689739;
        public static final int err502 = 2131689740;
        public static final int errDefault = 2131689741;
        public static final int errTimeout = 2131689742;
    }
}
