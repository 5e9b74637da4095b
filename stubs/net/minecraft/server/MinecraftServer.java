// Stand-in for Minecraft: a console server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.registry.*;
import net.minecraft.server.command.*;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.world.*;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final DynamicRegistryManager registryManager = new DynamicRegistryManager();
    private final CommandManager commandManager = new CommandManager(this.registryManager);
    private final Map<RegistryKey<World>, ServerWorld> worlds = new HashMap<>();
    private final Path folder;

    public MinecraftServer(Path folder) {
        this.folder = folder;
        this.loadWorld();
    }

    protected void loadWorld() {
        // Only two dimensions load; Minecraft also loads the End.
        for (RegistryKey<World> key : List.of(World.OVERWORLD, World.NETHER)) this.worlds.put(key, new ServerWorld(this, key, this.folder.resolve(key.getValue().path())));
    }

    public GameRules getGameRules() { return this.gameRules; }
    public DynamicRegistryManager getRegistryManager() { return this.registryManager; }
    public CommandManager getCommandManager() { return this.commandManager; }
    public ServerWorld getWorld(RegistryKey<World> key) { return this.worlds.get(key); }
    public ServerCommandSource getCommandSource(Consumer<String> output) { return new ServerCommandSource(this, this.getWorld(World.OVERWORLD), 4, output); }
    public void save() { this.worlds.values().forEach(world -> world.getPersistentStateManager().save()); }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerCommandSource console = server.getCommandSource(System.out::println);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) server.getCommandManager().execute(console, line);
        server.save();
    }
}
