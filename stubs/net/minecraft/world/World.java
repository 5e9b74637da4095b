// Stand-in for Minecraft.
package net.minecraft.world;

import net.minecraft.registry.*;
import net.minecraft.util.Identifier;

public class World {
    public static final RegistryKey<Registry<World>> DIMENSION = RegistryKey.ofRegistry(Identifier.ofVanilla("dimension"));
    public static final RegistryKey<World> OVERWORLD = RegistryKey.of(DIMENSION, Identifier.ofVanilla("overworld")), NETHER = RegistryKey.of(DIMENSION, Identifier.ofVanilla("the_nether"));
    private final RegistryKey<World> registryKey;
    private final DynamicRegistryManager registryManager;

    public World(RegistryKey<World> registryKey, DynamicRegistryManager registryManager) {
        this.registryKey = registryKey;
        this.registryManager = registryManager;
    }

    public RegistryKey<World> getRegistryKey() { return this.registryKey; }
    public DynamicRegistryManager getRegistryManager() { return this.registryManager; }
}
