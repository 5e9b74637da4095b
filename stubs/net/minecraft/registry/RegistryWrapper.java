// Stand-in for Minecraft.
package net.minecraft.registry;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.registry.entry.RegistryEntry;

public interface RegistryWrapper<T> {
    Optional<RegistryEntry.Reference<T>> getOptional(RegistryKey<T> key);

    interface Impl<T> extends RegistryWrapper<T> {}

    interface WrapperLookup {
        Stream<RegistryKey<? extends Registry<?>>> streamAllRegistryKeys();

        <T> Optional<Impl<T>> getOptionalWrapper(RegistryKey<? extends Registry<? extends T>> registryRef);

        default <T> Impl<T> getWrapperOrThrow(RegistryKey<? extends Registry<? extends T>> registryRef) {
            return this.<T>getOptionalWrapper(registryRef).orElseThrow(() -> new IllegalStateException("Missing " + registryRef));
        }
    }
}
