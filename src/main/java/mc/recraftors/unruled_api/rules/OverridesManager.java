/*
 * Persistent per-world storage of gamerule overrides, saved as string tags keyed by rule name.
 * rawMap holds each rule name and its serialized value. The same map instance is given to
 * GameRulesOverrides at construction. cache() copies current override values into rawMap before
 * every dirty check and save, so what gets written reflects in-place changes too.
 */
package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.datafixer.DataFixTypes;
import net.minecraft.nbt.NbtCompound;
import net.minecraft.nbt.NbtElement;
import net.minecraft.nbt.NbtString;
import net.minecraft.registry.RegistryWrapper;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.world.GameRules;
import net.minecraft.world.PersistentState;

/**
 * Manages overrides for a specific world.
 * @see GameRulesOverrides
 */
@SuppressWarnings("unused")
public class OverridesManager extends PersistentState {
    private final GameRulesOverrides overrides;
    /**
     * Rule name to serialized value. It is passed to GameRulesOverrides, and its entries are what
     * writeNbt saves.
     */
    private final Map<String, String> rawMap;

    public static PersistentState.Type<OverridesManager> getPersistentStateType(GameRules base) {
        // A new world gets an empty manager, while a saved one is rebuilt from NBT. Both are bound
        // to the given base rules.
        return new PersistentState.Type<>(() -> new OverridesManager(base), (nbt, registryLookup) -> OverridesManager.fromNbt(nbt, base), DataFixTypes.valueOf("GAMERULES"));
    }

    private OverridesManager(GameRules base, Map<String, String> map) {
        this.overrides = new GameRulesOverrides(base, map);
        this.rawMap = map;
    }

    private OverridesManager(GameRules base) {
        this(base, new HashMap<>());
    }

    @Override
    public NbtCompound writeNbt(NbtCompound nbt, RegistryWrapper.WrapperLookup registryLookup) {
        // Refreshes rawMap first so values changed since the last save are written out.
        this.cache();
        this.rawMap.forEach(nbt::putString);
        return nbt;
    }

    private static OverridesManager fromNbt(NbtCompound nbt, GameRules base) {
        Map<String, String> map = new HashMap<>();
        nbt.getKeys().forEach(key -> {
            NbtElement element = nbt.get(key);
            // Only string tags are kept; tags of any other type are dropped silently.
            if (element instanceof NbtString x) map.put(key, x.asString());
        });
        return new OverridesManager(base, map);
    }

    @Override
    public boolean isDirty() {
        // The dirty check is where cache runs periodically, so rawMap is kept in step even when no
        // save follows.
        this.cache();
        return super.isDirty();
    }

    /**
     * Determine whether rule has an override.
     * When overrides are set through {@link #override}, the manager is automatically marked dirty.
     * Directly accessing {@link #overrides} does not mark {@code this} dirty, so it must be done manually.
     * @param key rule to check for
     * @return true if overridden.
     */
    public <T extends GameRules.Rule<T>> boolean hasOverride(GameRules.Key<T> key) {
        return this.overrides.hasOverride(key);
    }

    public <T extends GameRules.Rule<T>> void override(GameRules.Key<T> key, CommandContext<ServerCommandSource> context) {
        this.overrides.override(key, context);
        this.markDirty();
    }

    public <T extends GameRules.Rule<T>> boolean removeOverride(GameRules.Key<T> key) {
        if (this.overrides.removeOverride(key)) {
            this.markDirty();
            // Must be removed from rawMap as well, because cache only adds or updates entries and
            // the removed rule would otherwise still be saved.
            this.rawMap.remove(key.getName());
            return true;
        }
        return false;
    }

    public <T extends GameRules.Rule<T>> T get(GameRules.Key<T> key) {
        return this.overrides.get(key);
    }

    private void cache() {
        this.overrides.getOverrides().forEach(x -> {
            String key = x.getName();
            String value = this.overrides.get(x).serialize();
            // Writes only entries whose serialized value differs, leaving unchanged entries alone.
            if (!this.rawMap.getOrDefault(key, "").equals(value)) {
                this.rawMap.put(key, value);
            }
        });
    }

    public boolean isEmpty() {
        // Treats a missing overrides object as empty.
        return this.overrides == null || this.overrides.isEmpty();
    }

    public GameRulesOverrides getOverrides() {
        return this.overrides;
    }
}
