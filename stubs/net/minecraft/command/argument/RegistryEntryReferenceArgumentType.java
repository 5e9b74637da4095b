// Stand-in for Minecraft.
package net.minecraft.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import java.util.Optional;
import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.registry.*;
import net.minecraft.registry.entry.RegistryEntry;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;

public class RegistryEntryReferenceArgumentType {
    private static final DynamicCommandExceptionType NOT_FOUND = new DynamicCommandExceptionType(id -> Text.literal("Unknown registry entry: " + id));

    public static <T> ArgumentType<RegistryEntry.Reference<T>> registryEntry(CommandRegistryAccess registryAccess, RegistryKey<? extends Registry<T>> registryRef) {
        RegistryWrapper<T> wrapper = registryAccess.getWrapperOrThrow(registryRef);
        return word -> Optional.ofNullable(Identifier.tryParse(word)).flatMap(id -> wrapper.getOptional(RegistryKey.of(registryRef, id))).orElseThrow(() -> NOT_FOUND.create(word));
    }

    public static <T> RegistryEntry.Reference<T> getRegistryEntry(CommandContext<?> context, String name, RegistryKey<? extends Registry<T>> registryRef) throws CommandSyntaxException {
        return context.getArgument(name, RegistryEntry.Reference.class);
    }
}
