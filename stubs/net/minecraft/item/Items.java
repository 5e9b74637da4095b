// Stand-in for Minecraft.
package net.minecraft.item;

import net.minecraft.registry.*;
import net.minecraft.util.Identifier;

public class Items {
    public static final Item AIR = register("air"), STONE = register("stone"), DIAMOND = register("diamond"), BEDROCK = register("bedrock");

    private static Item register(String id) { return Registry.register(Registries.ITEM, Identifier.ofVanilla(id), new Item()); }
}
