package mc.recraftors.unruled_api.utils;

@FunctionalInterface
public interface IGameruleValidator<T> {
    boolean validate(T value);

    static <T> boolean alwaysTrue(T value) {
        return true;
    }
}
