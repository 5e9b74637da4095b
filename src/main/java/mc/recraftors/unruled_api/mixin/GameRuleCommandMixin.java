/*
 * Extends the vanilla gamerule command registration with a "gamerule-override" command that lists
 * a world's rule overrides. At the head of register, it creates the literal node and passes it
 * through a shared local and a thread-local. The tail injection registers that node and clears the
 * thread-local, so the two injections must run as a pair. It also wraps rule setting so that an
 * EncapsulatedException thrown inside a rule is rethrown as the exception it carries.
 */
package mc.recraftors.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Set;

import mc.recraftors.unruled_api.rules.OverridesManager;
import mc.recraftors.unruled_api.utils.EncapsulatedException;
import mc.recraftors.unruled_api.utils.IGameruleOverridesProvider;
import mc.recraftors.unruled_api.utils.LangFallbacks;
import mc.recraftors.unruled_api.utils.Utils;

import net.minecraft.command.argument.DimensionArgumentType;
import net.minecraft.server.command.CommandManager;
import net.minecraft.server.command.GameRuleCommand;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.text.Text;
import net.minecraft.world.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRuleCommand.class)
public abstract class GameRuleCommandMixin {
    /**
     * Runs before vanilla registration, so the node exists while the rest of register executes.
     * Only sources with permission level 2 or higher can use it.
     */
    @Inject(method = "register", at = @At("HEAD"))
    private static void setupOverridesCommand(CommandDispatcher<ServerCommandSource> dispatcher, CallbackInfo ci, @Share("gamerule-overrides") LocalRef<LiteralArgumentBuilder<ServerCommandSource>> lvArgBuilder) {
        LiteralArgumentBuilder<ServerCommandSource> literalArgumentBuilder = CommandManager.literal("gamerule-override")
                .requires((serverCommandSource) -> serverCommandSource.hasPermissionLevel(2));
        lvArgBuilder.set(literalArgumentBuilder);
        // Published for the length of registration, which lets other code reach the builder
        // without the shared local.
        Utils.argumentBuilderThreadLocal.set(literalArgumentBuilder);

        literalArgumentBuilder.executes(GameRuleCommandMixin::unruled_listOverridesSimple);
        // With no argument, the command lists overrides for the source's own world. With a
        // dimension argument, it lists them for that dimension.
        literalArgumentBuilder.then(CommandManager.argument("dimension", DimensionArgumentType.dimension())
                .executes(GameRuleCommandMixin::unruled_listOverridesInWorld)
        );
    }

    @Inject(method = "register", at = @At("TAIL"))
    private static void finallizeOverridesCommand(CommandDispatcher<ServerCommandSource> dispatcher, CallbackInfo ci, @Share("gamerule-overrides") LocalRef<LiteralArgumentBuilder<ServerCommandSource>> lvArgBuilder) {
        // Registration happens only here, after register has finished, so anything attached to the
        // builder during register is included. Removing the thread-local keeps the builder from
        // leaking into later work on this thread.
        dispatcher.register(lvArgBuilder.get());
        Utils.argumentBuilderThreadLocal.remove();
    }

    @WrapOperation(method = "executeSet", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/GameRules$Rule;set(Lcom/mojang/brigadier/context/CommandContext;Ljava/lang/String;)V"))
    private static void executeSetGameRuleSetWrapper(GameRules.Rule<?> instance, CommandContext<ServerCommandSource> context, String argName, Operation<Void> original) throws Exception {
        // Rules can signal failures by throwing EncapsulatedException. Unwrapping it here lets the
        // command see the underlying exception instead of the wrapper.
        try {
            original.call(instance, context, argName);
        } catch (EncapsulatedException ex) {
            throw ex.exception;
        }
    }

    @Unique
    private static int unruled_listOverridesSimple(CommandContext<ServerCommandSource> context) {
        return unruled_listOverrides(context, context.getSource().getWorld());
    }
    @Unique
    private static int unruled_listOverridesInWorld(CommandContext<ServerCommandSource> context) throws CommandSyntaxException {
        return unruled_listOverrides(context, DimensionArgumentType.getDimensionArgument(context, "dimension"));
    }

    /**
     * Reads the override manager that the world exposes through IGameruleOverridesProvider. It
     * builds one line per overridden rule, sends the list as feedback that is not broadcast to
     * other operators, and returns the number of overrides as the command result.
     */
    @Unique
    private static int unruled_listOverrides(CommandContext<ServerCommandSource> context, ServerWorld world) {
        OverridesManager overrides = ((IGameruleOverridesProvider) world).unruled_getOverridesManager();
        Set<GameRules.Key<?>> set = overrides.getOverrides().getOverrides();
        StringBuilder sb = new StringBuilder();
        // For example, one override of doDaylightCycle set to false appends "\n - doDaylightCycle:
        // false", and the method returns 1.
        set.forEach(x -> sb.append("\n - ").append(x.getName()).append(": ").append(overrides.get(x).serialize()));
        context.getSource().sendFeedback(() -> Text.translatableWithFallback("commands.gamerule_override.list",
                LangFallbacks.OVERRIDE_LIST.format(world.getRegistryKey().getValue(), set.size(), sb.toString()),
                world.getRegistryKey(), set.size(), sb.toString()
        ), false);
        return set.size();
    }
}
