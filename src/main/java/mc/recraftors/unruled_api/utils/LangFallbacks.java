package mc.recraftors.unruled_api.utils;

public enum LangFallbacks {
    OVERRIDE_LIST("Overrides in %s (%d):%s"),
    OVERRIDE_SET("Overrode %s in %s: %s");

    private final String fallback;

    LangFallbacks(String fallback) {
        this.fallback = fallback;
    }

    public String format(Object... args) {
        return String.format(this.fallback, args);
    }
}
