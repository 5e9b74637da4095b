package mc.recraftors.unruled_api.utils;

public interface GameruleAccessor<T> {
    IGameruleValidator<T> unruled_getValidator();

    void unruled_setValidator(IGameruleValidator<T> validator);

    IGameruleAdapter<T> unruled_getAdapter();

    void unruled_setAdapter(IGameruleAdapter<T> adapter);
}
