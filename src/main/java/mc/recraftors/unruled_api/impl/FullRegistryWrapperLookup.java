/*
 * Builds a read-only registry lookup that covers every registry listed in the game's root
 * registry, plus the root registry itself. Both constructors collect key-to-wrapper pairs into one
 * map once. The map then serves the two lookup methods, and the anonymous adapter returned by
 * toCommandRegAccessAccess delegates to them. Where the same key appears twice, the later pair in
 * the stream wins.
 */
package mc.recraftors.unruled_api.impl;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.objects.ObjectObjectImmutablePair;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mc.recraftors.unruled_api.utils.SimpleRegistryWrapperImpl;

import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.registry.Registries;
import net.minecraft.registry.Registry;
import net.minecraft.registry.RegistryKey;
import net.minecraft.registry.RegistryWrapper;

/**
 * RegistryWrapper.WrapperLookup implementation capable of accessing any registry of the game.
 */
public final class FullRegistryWrapperLookup implements RegistryWrapper.WrapperLookup {
    /**
     * Registry key to wrapper, filled once in the constructor; it is the only source for both
     * lookup methods.
     */
    private final Map<RegistryKey<? extends Registry<?>>, RegistryWrapper<?>> map;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public FullRegistryWrapperLookup() {
        // One pair per registry maps its key to its read-only wrapper, and the root registry comes
        // last under its own key. The merge function keeps the later value, so the root registry's
        // own pair overrides any earlier one with that key.
        this.map = (Map) Stream.concat(Registries.REGISTRIES.getEntrySet().stream()
                .map(e -> new ObjectObjectImmutablePair((RegistryKey) e.getKey(), ((Registry) e.getValue()).getReadOnlyWrapper())),
                Stream.of(new ObjectObjectImmutablePair(Registries.REGISTRIES.getKey(), Registries.REGISTRIES.getReadOnlyWrapper())))
                .collect(Collectors.toMap(Pair::left, Pair::right, (a, b) -> b)
        );
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public FullRegistryWrapperLookup(CommandRegistryAccess registryAccess) {
        // Each registry yields two pairs with the same key, and the merge keeps the second, so the
        // wrapper from registryAccess replaces the static one. getWrapperOrThrow makes
        // construction fail if registryAccess lacks any registry key.
        this.map = (Map) Stream.concat(Registries.REGISTRIES.getEntrySet().stream()
                .flatMap(e -> Stream.of(
                    new ObjectObjectImmutablePair((RegistryKey) e.getKey(), ((Registry) e.getValue()).getReadOnlyWrapper()),
                    new ObjectObjectImmutablePair((RegistryKey) e.getKey(), registryAccess.getWrapperOrThrow(e.getKey()))
                )),
                Stream.of(new ObjectObjectImmutablePair(Registries.REGISTRIES.getKey(), Registries.REGISTRIES.getReadOnlyWrapper())))
                .collect(Collectors.toMap(Pair::left, Pair::right, (a, b) -> b)
        );
    }

    @Override
    public Stream<RegistryKey<? extends Registry<?>>> streamAllRegistryKeys() {
        return this.map.keySet().stream();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T> Optional<RegistryWrapper.Impl<T>> getOptionalWrapper(RegistryKey<? extends Registry<? extends T>> registryRef) {
        // An unknown key gives an empty Optional. A known one is wrapped together with the
        // requested key.
        return Optional.ofNullable((RegistryWrapper<T>) this.map.get(registryRef))
                .map(rw -> new SimpleRegistryWrapperImpl<>(rw, registryRef));
    }

    /**
     * Presents this lookup as a CommandRegistryAccess so it can be given to command argument
     * types, and forwards both methods here.
     */
    public CommandRegistryAccess toCommandRegAccessAccess() {
        return new CommandRegistryAccess() {
            @Override
            public Stream<RegistryKey<? extends Registry<?>>> streamAllRegistryKeys() {
                return FullRegistryWrapperLookup.this.streamAllRegistryKeys();
            }

            @Override
            public <T> Optional<RegistryWrapper.Impl<T>> getOptionalWrapper(RegistryKey<? extends Registry<? extends T>> registryRef) {
                return FullRegistryWrapperLookup.this.getOptionalWrapper(registryRef);
            }
        };
    }
    
}
