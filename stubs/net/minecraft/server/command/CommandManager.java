// Stand-in for Minecraft.
package net.minecraft.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.text.Text;

public class CommandManager {
    private final CommandDispatcher<ServerCommandSource> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only the gamerule command and ignores commandRegistryAccess; Minecraft registers
     * every vanilla command.
     */
    public CommandManager(CommandRegistryAccess commandRegistryAccess) { GameRuleCommand.register(this.dispatcher); }
    public static LiteralArgumentBuilder<ServerCommandSource> literal(String literal) { return new LiteralArgumentBuilder<>(literal); }
    public static <T> RequiredArgumentBuilder<ServerCommandSource, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(name, type); }

    public void execute(ServerCommandSource source, String command) {
        try {
            this.dispatcher.execute(command, source);
        } catch (Exception e) {
            source.sendError(Text.literal(e.getMessage()));
        }
    }
}
