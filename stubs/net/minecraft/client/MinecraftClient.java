// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.world.ClientWorld;

public class MinecraftClient {
    private static final MinecraftClient INSTANCE = new MinecraftClient();
    public ClientWorld world;

    public static MinecraftClient getInstance() { return INSTANCE; }
}
