package mc.recraftors.unruled_api.utils;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import mc.recraftors.unruled_api.rules.RegistryEntryRule;

import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.world.GameRules;

public final class Utils {
    public static final ThreadLocal<LiteralArgumentBuilder<ServerCommandSource>> argumentBuilderThreadLocal = new ThreadLocal<>();
    public static final ThreadLocal<CommandRegistryAccess> registryAccessThreadLocal = new ThreadLocal<>();

    public static void provideRegistryEntryRules(MinecraftServer server) {
        GameRules.accept(new GameRules.Visitor() {
            @Override
            public <T extends GameRules.Rule<T>> void visit(GameRules.Key<T> key, GameRules.Type<T> type) {
                if (server.getGameRules().get(key) instanceof RegistryEntryRule<?> rule) rule.provide(server.getRegistryManager());
            }
        });
    }
}
