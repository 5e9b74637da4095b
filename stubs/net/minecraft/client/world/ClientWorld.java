// Stand-in for Minecraft.
package net.minecraft.client.world;

import net.minecraft.registry.*;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public ClientWorld(RegistryKey<World> registryKey, DynamicRegistryManager registryManager) { super(registryKey, registryManager); }
}
