package example;

import java.util.Optional;

import mc.recraftors.unruled_api.rules.RegistryEntryRule;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.registry.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Identifier;
import net.minecraft.world.GameRules;

public class ExampleMod {
    public static final GameRules.Key<RegistryEntryRule<Item>> FAVOURITE_ITEM = GameRules.register("favouriteItem",
            new RegistryEntryRule.Builder<>(Registries.ITEM, Items.STONE).setValidator(item -> item != Items.AIR && item != Items.BEDROCK)
                    .setAdapter(item -> item == Items.BEDROCK ? Optional.of(Items.STONE) : Optional.empty()).build());
    public static final GameRules.Key<RegistryEntryRule<Item>> DEFERRED_ITEM = GameRules.register("deferredItem",
            new RegistryEntryRule.Builder<>(Registries.ITEM.getKey(), Identifier.ofVanilla("diamond")).build());

    public static void main(String[] args) {
        MinecraftServer.main(args);
    }
}
