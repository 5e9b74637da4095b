// Stand-in for Minecraft.
package net.minecraft.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import java.util.Optional;
import net.minecraft.registry.RegistryKey;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;
import net.minecraft.world.World;

public class DimensionArgumentType {
    private static final DynamicCommandExceptionType INVALID_DIMENSION = new DynamicCommandExceptionType(id -> Text.literal("Unknown dimension: " + id));

    public static ArgumentType<Identifier> dimension() {
        return word -> Optional.ofNullable(Identifier.tryParse(word)).orElseThrow(() -> INVALID_DIMENSION.create(word));
    }

    public static ServerWorld getDimensionArgument(CommandContext<ServerCommandSource> context, String name) throws CommandSyntaxException {
        Identifier id = context.getArgument(name, Identifier.class);
        return Optional.ofNullable(context.getSource().getServer().getWorld(RegistryKey.of(World.DIMENSION, id))).orElseThrow(() -> INVALID_DIMENSION.create(id));
    }
}
