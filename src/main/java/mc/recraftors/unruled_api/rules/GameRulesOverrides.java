package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import mc.recraftors.unruled_api.mixin.GameRuleInvoker;

import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.world.GameRules;

public class GameRulesOverrides {
    private final GameRules base;
    private final Map<GameRules.Key<?>, GameRules.Rule<?>> overrides = new HashMap<>();

    public GameRulesOverrides(GameRules base, Map<String, String> map) {
        this.base = base;
        GameRules.accept(new GameRules.Visitor() {
            @Override
            public <T extends GameRules.Rule<T>> void visit(GameRules.Key<T> key, GameRules.Type<T> type) {
                if (!map.containsKey(key.getName())) return;
                T rule = base.get(key).copy();
                ((GameRuleInvoker) rule).unruled_deserialize(map.get(key.getName()));
                GameRulesOverrides.this.overrides.put(key, rule);
            }
        });
    }

    public boolean hasOverride(GameRules.Key<?> key) {
        return this.overrides.containsKey(key);
    }

    public <T extends GameRules.Rule<T>> void override(GameRules.Key<T> key, CommandContext<ServerCommandSource> context) {
        T rule = this.base.get(key).copy();
        rule.set(context, "value");
        this.overrides.put(key, rule);
    }

    public boolean removeOverride(GameRules.Key<?> key) {
        return this.overrides.remove(key) != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends GameRules.Rule<T>> T get(GameRules.Key<T> key) {
        return this.hasOverride(key) ? (T) this.overrides.get(key) : this.base.get(key);
    }

    public Set<GameRules.Key<?>> getOverrides() {
        return this.overrides.keySet();
    }

    public boolean isEmpty() {
        return this.overrides.isEmpty();
    }
}
