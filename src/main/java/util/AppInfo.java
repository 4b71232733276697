package util;

/**
 * The installed app's version code, as the manifest gives it.
 */
public final class AppInfo {
    public static int versionCode = 1;
}
