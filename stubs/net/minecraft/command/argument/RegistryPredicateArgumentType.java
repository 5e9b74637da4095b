// Stand-in for Minecraft.
package net.minecraft.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import java.util.function.Predicate;
import net.minecraft.registry.*;
import net.minecraft.registry.entry.RegistryEntry;
import net.minecraft.util.Identifier;

public class RegistryPredicateArgumentType {
    public static <T> ArgumentType<RegistryPredicate<T>> registryPredicate(RegistryKey<? extends Registry<T>> registryRef) {
        return word -> entry -> entry.registryKey().getValue().equals(Identifier.tryParse(word));
    }

    /**
     * Ignores registryRef and invalidException; Minecraft throws invalidException when the
     * predicate's registry differs.
     */
    public static <T> RegistryPredicate<T> getPredicate(CommandContext<?> context, String name, RegistryKey<? extends Registry<T>> registryRef, DynamicCommandExceptionType invalidException) throws CommandSyntaxException {
        return context.getArgument(name, RegistryPredicate.class);
    }

    public interface RegistryPredicate<T> extends Predicate<RegistryEntry.Reference<T>> {}
}
