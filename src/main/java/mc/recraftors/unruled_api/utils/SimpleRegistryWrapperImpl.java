package mc.recraftors.unruled_api.utils;

import java.util.Optional;

import net.minecraft.registry.Registry;
import net.minecraft.registry.RegistryKey;
import net.minecraft.registry.RegistryWrapper;
import net.minecraft.registry.entry.RegistryEntry;

public record SimpleRegistryWrapperImpl<T>(RegistryWrapper<T> wrapper, RegistryKey<? extends Registry<? extends T>> registryKey) implements RegistryWrapper.Impl<T> {
    @Override
    public Optional<RegistryEntry.Reference<T>> getOptional(RegistryKey<T> key) {
        return this.wrapper.getOptional(key);
    }
}
