package mc.recraftors.unruled_api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnruledApi {
    public static final String MOD_ID = "unruled_api";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
