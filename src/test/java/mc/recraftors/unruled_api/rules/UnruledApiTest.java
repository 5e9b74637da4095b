package mc.recraftors.unruled_api.rules;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import mc.recraftors.unruled_api.impl.FullRegistryWrapperLookup;
import mc.recraftors.unruled_api.utils.*;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.*;
import net.minecraft.registry.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnruledApiTest {
    static final GameRules.Key<RegistryEntryRule<Item>> FAVOURITE = example.ExampleMod.FAVOURITE_ITEM, DEFERRED = example.ExampleMod.DEFERRED_ITEM;

    static {
        GameRules.register("failing", new RegistryEntryRule.Builder<>(Registries.ITEM, Items.STONE).setValidator(Items.STONE::equals).setAdapter(item -> {
            throw new EncapsulatedException(new CommandSyntaxException(() -> "carried"));
        }).build());
    }

    @TempDir
    Path folder;

    static String run(MinecraftServer server, String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) server.getCommandManager().execute(server.getCommandSource(line -> out.append(line).append('\n')), command);
        return out.toString();
    }

    @Test
    void overrideIsSetInTheSourceWorldAndListed() {
        assertEquals("Overrode favouriteItem in minecraft:overworld: minecraft:diamond\nOverrides in minecraft:overworld (1):\n - favouriteItem: minecraft:diamond\nOverrides in minecraft:the_nether (0):\nError: Unknown dimension: minecraft:end\n",
                run(new MinecraftServer(this.folder), "gamerule-override favouriteItem diamond", "gamerule-override", "gamerule-override the_nether", "gamerule-override end"));
    }

    @Test
    void overridesSurviveARestartUntilRemoved() {
        MinecraftServer server = new MinecraftServer(this.folder);
        run(server, "gamerule-override favouriteItem diamond");
        server.save();
        server = new MinecraftServer(this.folder);
        var overrides = ((IGameruleOverridesProvider) server.getWorld(World.OVERWORLD)).unruled_getOverridesManager();
        assertEquals(Items.DIAMOND, overrides.get(FAVOURITE).get());
        assertTrue(overrides.removeOverride(FAVOURITE));
        server.save();
        assertEquals("Overrides in minecraft:overworld (0):\n", run(new MinecraftServer(this.folder), "gamerule-override"));
    }

    @Test
    void gameruleSetsAnEntryThroughTheValidatorAndAdapter() {
        assertEquals("Gamerule favouriteItem is minecraft:diamond\nError: Unknown registry entry: none\nGamerule favouriteItem is minecraft:diamond\nGamerule favouriteItem is minecraft:stone\nError: carried\n",
                run(new MinecraftServer(this.folder), "gamerule favouriteItem diamond", "gamerule favouriteItem none", "gamerule favouriteItem air", "gamerule favouriteItem bedrock", "gamerule failing air"));
    }

    @Test
    void deferredRuleIsResolvedAtServerStartOrFromTheClientWorld() {
        assertEquals(Items.DIAMOND, new MinecraftServer(this.folder).getGameRules().get(DEFERRED).get());
        var rule = new GameRules().get(DEFERRED);
        assertFalse(rule.validate("stone"));
        FabricLoader.getInstance().environmentType = EnvType.CLIENT;
        MinecraftClient.getInstance().world = new ClientWorld(World.OVERWORLD, new DynamicRegistryManager());
        assertTrue(rule.validate("stone"));
        FabricLoader.getInstance().environmentType = EnvType.SERVER;
        assertEquals(Items.STONE, rule.get());
    }

    @Test
    void fullLookupSeesEveryStaticRegistryAndPrefersTheCommandAccess() {
        var lookup = new FullRegistryWrapperLookup().toCommandRegAccessAccess();
        assertEquals(Set.of(Registries.ITEM.getKey(), Registries.REGISTRIES.getKey()), lookup.streamAllRegistryKeys().collect(Collectors.toSet()));
        assertTrue(lookup.getOptionalWrapper(World.DIMENSION).isEmpty());
        var wrapper = (SimpleRegistryWrapperImpl<?>) new FullRegistryWrapperLookup(lookup).getWrapperOrThrow(Registries.ITEM.getKey());
        assertInstanceOf(SimpleRegistryWrapperImpl.class, wrapper.wrapper());
        assertThrows(IllegalStateException.class, () -> new FullRegistryWrapperLookup(new DynamicRegistryManager() {
            public <E> Registry<E> get(RegistryKey<? extends Registry<? extends E>> key) {
                return null;
            }
        }));
    }

    @Test
    void registryEntryRuleValidatesAdaptsAndDefers() {
        RegistryEntryRule<Item> rule = new GameRules().get(FAVOURITE), other = rule.copy();
        other.unruled_setValidator(item -> true);
        other.set(Items.AIR, null);
        rule.set(Items.DIAMOND, null);
        rule.setValue(other, null);
        assertEquals(Items.DIAMOND, rule.get());
        other.set(Items.BEDROCK, null);
        rule.setValue(other, null);
        assertEquals(1, rule.getCommandResult());
        rule.deserialize("none");
        assertEquals("minecraft:stone", rule.serialize());
        var deferred = new GameRules().get(DEFERRED).copy();
        assertEquals("minecraft:diamond", deferred.serialize());
        assertNull(deferred.get());
        deferred.deserialize("stone");
        deferred.provide(new DynamicRegistryManager());
        assertEquals(Items.STONE, deferred.get());
    }
}
