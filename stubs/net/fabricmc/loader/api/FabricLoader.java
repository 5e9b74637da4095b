// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public EnvType environmentType = EnvType.SERVER;

    public static FabricLoader getInstance() { return INSTANCE; }

    public EnvType getEnvironmentType() { return this.environmentType; }
}
