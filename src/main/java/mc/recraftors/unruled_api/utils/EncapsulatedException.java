package mc.recraftors.unruled_api.utils;

public class EncapsulatedException extends RuntimeException {
    public final Exception exception;

    public EncapsulatedException(Exception exception) {
        super(exception);
        this.exception = exception;
    }
}
