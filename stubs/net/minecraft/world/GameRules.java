// Stand-in for Minecraft.
package net.minecraft.world;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.command.*;

public class GameRules {
    /**
     * A HashMap here, so visiting order is unspecified; Minecraft keeps rule types sorted by name.
     */
    private static final Map<Key<?>, Type<?>> RULE_TYPES = new HashMap<>();
    private final Map<Key<?>, Rule<?>> rules = new HashMap<>();

    public GameRules() { RULE_TYPES.forEach((key, type) -> this.rules.put(key, type.createRule())); }

    /**
     * A repeated name replaces the earlier type here; Minecraft throws on a duplicate game rule
     * registration.
     */
    public static <T extends Rule<T>> Key<T> register(String name, Type<T> type) {
        Key<T> key = new Key<>(name);
        RULE_TYPES.put(key, type);
        return key;
    }

    public static void accept(Visitor visitor) { RULE_TYPES.forEach((key, type) -> ((Type) type).accept(visitor, key)); }

    public <T extends Rule<T>> T get(Key<T> key) { return (T) this.rules.get(key); }

    public record Key<T extends Rule<T>>(String name) {
        public String getName() { return this.name; }
    }

    public record Type<T extends Rule<T>>(Supplier<ArgumentType<?>> argumentType, Function<Type<T>, T> ruleFactory, Acceptor<T> acceptor) {
        public RequiredArgumentBuilder<ServerCommandSource, ?> argument(String name) { return CommandManager.argument(name, this.argumentType.get()); }
        public T createRule() { return this.ruleFactory.apply(this); }

        public void accept(Visitor visitor, Key<T> key) {
            visitor.visit(key, this);
            this.acceptor.call(visitor, key, this);
        }
    }

    public interface Acceptor<T extends Rule<T>> {
        void call(Visitor visitor, Key<T> key, Type<T> type);
    }

    public interface Visitor {
        <T extends Rule<T>> void visit(Key<T> key, Type<T> type);
    }

    public abstract static class Rule<T extends Rule<T>> {
        protected final Type<T> type;

        public Rule(Type<T> type) { this.type = type; }
        /**
         * Unlike Minecraft, set does not call changed afterwards, so change callbacks never run
         * when a command sets a rule.
         */
        public void set(CommandContext<ServerCommandSource> context, String name) { this.setFromArgument(context, name); }

        protected void changed(MinecraftServer server) {}

        protected abstract void setFromArgument(CommandContext<ServerCommandSource> context, String name);
        protected abstract void deserialize(String value);
        public abstract String serialize();
        public abstract int getCommandResult();
        protected abstract T getThis();
        public abstract T copy();
        public abstract void setValue(T rule, MinecraftServer server);
    }
}
