// Stand-in for Minecraft.
package net.minecraft.registry;

import net.minecraft.util.Identifier;

public record RegistryKey<T>(Identifier registry, Identifier value) {
    public static <T> RegistryKey<T> of(RegistryKey<? extends Registry<T>> registry, Identifier value) { return new RegistryKey<>(registry.value, value); }
    public static <T> RegistryKey<Registry<T>> ofRegistry(Identifier registry) { return new RegistryKey<>(Identifier.ofVanilla("root"), registry); }
    public Identifier getValue() { return this.value; }
}
