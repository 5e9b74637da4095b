// Stand-in for Minecraft.
package net.minecraft.registry;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.command.CommandRegistryAccess;

public class DynamicRegistryManager implements CommandRegistryAccess {
    public <E> Registry<E> get(RegistryKey<? extends Registry<? extends E>> key) { return (Registry<E>) Registries.REGISTRIES.get(key.getValue()); }
    public Stream<RegistryKey<? extends Registry<?>>> streamAllRegistryKeys() { return Registries.REGISTRIES.streamEntries().map(e -> e.value().getKey()); }
    public <T> Optional<RegistryWrapper.Impl<T>> getOptionalWrapper(RegistryKey<? extends Registry<? extends T>> key) { return Optional.ofNullable(this.get(key)); }
}
