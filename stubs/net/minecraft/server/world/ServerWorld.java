// Stand-in for Minecraft.
package net.minecraft.server.world;

import java.nio.file.Path;
import net.minecraft.registry.RegistryKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;

public class ServerWorld extends World {
    private final MinecraftServer server;
    private final PersistentStateManager persistentStateManager;

    public ServerWorld(MinecraftServer server, RegistryKey<World> registryKey, Path directory) {
        super(registryKey, server.getRegistryManager());
        this.server = server;
        this.persistentStateManager = new PersistentStateManager(directory, server.getRegistryManager());
    }

    public MinecraftServer getServer() { return this.server; }
    public PersistentStateManager getPersistentStateManager() { return this.persistentStateManager; }
}
