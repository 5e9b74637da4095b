package mc.recraftors.unruled_api.utils;

import mc.recraftors.unruled_api.rules.RegistryEntryRule;

import net.minecraft.world.GameRules;

public interface IGameRulesVisitor {
    default <T> void unruled_visitRegistryEntry(GameRules.Key<RegistryEntryRule<T>> key, GameRules.Type<RegistryEntryRule<T>> type) {}
}
