// Stand-in for Minecraft.
package net.minecraft.registry;

import net.minecraft.item.Item;
import net.minecraft.util.Identifier;

public final class Registries {
    public static final Registry<Registry<?>> REGISTRIES = new Registry<>(RegistryKey.ofRegistry(Identifier.ofVanilla("root")));
    public static final Registry<Item> ITEM = Registry.register(REGISTRIES, Identifier.ofVanilla("item"), new Registry<>(RegistryKey.ofRegistry(Identifier.ofVanilla("item"))));
}
