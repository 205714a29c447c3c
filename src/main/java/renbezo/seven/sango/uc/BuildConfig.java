package renbezo.seven.sango.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
