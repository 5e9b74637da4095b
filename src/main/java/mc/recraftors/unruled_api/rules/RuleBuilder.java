package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Optional;
import java.util.function.Supplier;

import mc.recraftors.unruled_api.utils.IGameruleAdapter;
import mc.recraftors.unruled_api.utils.IGameruleValidator;

import net.minecraft.world.GameRules;

public abstract class RuleBuilder<R extends GameRules.Rule<R>, V> {
    private final Supplier<ArgumentType<?>> argumentType;
    private final GameRules.Acceptor<R> acceptor;
    protected final V initialValue;
    protected IGameruleValidator<V> validator = IGameruleValidator::alwaysTrue;
    protected IGameruleAdapter<V> adapter = Optional::of;

    protected RuleBuilder(Supplier<ArgumentType<?>> argumentType, GameRules.Acceptor<R> acceptor, V initialValue) {
        this.argumentType = argumentType;
        this.acceptor = acceptor;
        this.initialValue = initialValue;
    }

    protected abstract R ruleBuilder(GameRules.Type<R> type);

    public GameRules.Type<R> build() {
        return new GameRules.Type<>(this.argumentType, this::ruleBuilder, this.acceptor);
    }

    public RuleBuilder<R, V> setValidator(IGameruleValidator<V> validator) {
        this.validator = validator;
        return this;
    }

    public RuleBuilder<R, V> setAdapter(IGameruleAdapter<V> adapter) {
        this.adapter = adapter;
        return this;
    }
}
