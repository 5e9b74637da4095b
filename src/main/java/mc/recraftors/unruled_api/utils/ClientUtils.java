package mc.recraftors.unruled_api.utils;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.registry.Registry;
import net.minecraft.registry.RegistryKey;

public final class ClientUtils {
    public static <T> Registry<T> getClientWorldRegistryOrThrow(RegistryKey<? extends Registry<T>> key) {
        ClientWorld world = MinecraftClient.getInstance().world;
        if (world == null) throw new IllegalStateException("No client world");
        return world.getRegistryManager().get(key);
    }
}
