package app.config;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "zdyl.cust.android";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "zdyl";
    public final static int VERSION_CODE = 66;
    public final static String VERSION_NAME = "20.03.26";
    public final static boolean LOG_ENABLED = false;
    public final static boolean CRASH_REPORT_ENABLED = true;
}
