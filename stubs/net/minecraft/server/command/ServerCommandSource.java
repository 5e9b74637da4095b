// Stand-in for Minecraft.
package net.minecraft.server.command;

import java.util.function.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.text.Text;

public record ServerCommandSource(MinecraftServer server, ServerWorld world, int level, Consumer<String> output) {
    public boolean hasPermissionLevel(int level) { return this.level >= level; }
    public ServerWorld getWorld() { return this.world; }
    public MinecraftServer getServer() { return this.server; }
    /**
     * Ignores broadcastToOps, which in Minecraft also relays feedback to operators.
     */
    public void sendFeedback(Supplier<Text> feedback, boolean broadcastToOps) { this.output.accept(feedback.get().getString()); }
    public void sendError(Text message) { this.output.accept("Error: " + message.getString()); }
}
