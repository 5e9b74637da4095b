// Stand-in for Minecraft.
package net.minecraft.registry;

import java.util.*;
import java.util.stream.*;
import net.minecraft.registry.entry.RegistryEntry;
import net.minecraft.util.Identifier;

public class Registry<T> implements RegistryWrapper.Impl<T> {
    private final RegistryKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public Registry(RegistryKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * A duplicate id silently replaces the earlier entry here; Minecraft's registries reject
     * duplicate keys with an exception.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T entry) {
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public RegistryKey<? extends Registry<T>> getKey() { return this.key; }
    public Identifier getId(T entry) { return this.ids.get(entry); }
    public T get(Identifier id) { return this.entries.get(id); }
    public boolean containsId(Identifier id) { return this.entries.containsKey(id); }
    public int getRawId(T entry) { return new ArrayList<>(this.entries.values()).indexOf(entry); }
    public RegistryWrapper.Impl<T> getReadOnlyWrapper() { return this; }

    public Stream<RegistryEntry.Reference<T>> streamEntries() {
        return this.entries.entrySet().stream().map(e -> new RegistryEntry.Reference<>(RegistryKey.of(this.key, e.getKey()), e.getValue()));
    }

    public Set<Map.Entry<RegistryKey<T>, T>> getEntrySet() {
        return this.streamEntries().map(e -> Map.entry(e.registryKey(), e.value())).collect(Collectors.toSet());
    }

    public Optional<RegistryEntry.Reference<T>> getOptional(RegistryKey<T> key) {
        return Optional.ofNullable(this.get(key.getValue())).map(value -> new RegistryEntry.Reference<>(key, value));
    }
}
