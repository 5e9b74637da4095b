// Stand-in for Minecraft.
package net.minecraft.registry.entry;

import net.minecraft.registry.RegistryKey;

public interface RegistryEntry<T> {
    record Reference<T>(RegistryKey<T> registryKey, T value) implements RegistryEntry<T> {}
}
