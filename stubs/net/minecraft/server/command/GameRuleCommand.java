// Stand-in for Minecraft.
package net.minecraft.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.text.Text;
import net.minecraft.world.GameRules;

public class GameRuleCommand {
    public static void register(CommandDispatcher<ServerCommandSource> dispatcher) {
        LiteralArgumentBuilder<ServerCommandSource> command = CommandManager.literal("gamerule").requires(source -> source.hasPermissionLevel(2));
        GameRules.accept(new GameRules.Visitor() {
            public <T extends GameRules.Rule<T>> void visit(GameRules.Key<T> key, GameRules.Type<T> type) {
                command.then(CommandManager.literal(key.getName()).executes(context -> executeSet(context, key, false))
                        .then(type.argument("value").executes(context -> executeSet(context, key, true))));
            }
        });
        dispatcher.register(command);
    }

    static <T extends GameRules.Rule<T>> int executeSet(CommandContext<ServerCommandSource> context, GameRules.Key<T> key, boolean set) {
        T rule = context.getSource().getServer().getGameRules().get(key);
        if (set) rule.set(context, "value");
        // Plain English feedback; Minecraft uses translatable commands.gamerule messages.
        context.getSource().sendFeedback(() -> Text.literal("Gamerule " + key.getName() + " is " + rule.serialize()), set);
        return rule.getCommandResult();
    }
}
