/*
 * A gamerule whose value is an entry of a game registry, stored as the entry itself, with a
 * registry key and entry id kept in ProviderEntry. A rule can be built with its registry or with
 * only a key and id. In the second case, the registry is attached later by provide, or on the
 * client by validate. Until then, serialize and deserialize work only on the stored id. Values
 * pass a validator, and failing ones are offered to an adapter whose result must also validate.
 * The Builder chooses between the two construction modes, and the command argument is either a
 * registry entry reference or a registry predicate.
 */
package mc.recraftors.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import mc.recraftors.unruled_api.UnruledApi;
import mc.recraftors.unruled_api.impl.FullRegistryWrapperLookup;
import mc.recraftors.unruled_api.utils.ClientUtils;
import mc.recraftors.unruled_api.utils.GameruleAccessor;
import mc.recraftors.unruled_api.utils.IGameRulesVisitor;
import mc.recraftors.unruled_api.utils.IGameruleAdapter;
import mc.recraftors.unruled_api.utils.IGameruleValidator;
import mc.recraftors.unruled_api.utils.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.command.argument.RegistryEntryReferenceArgumentType;
import net.minecraft.command.argument.RegistryPredicateArgumentType;
import net.minecraft.registry.DynamicRegistryManager;
import net.minecraft.registry.Registry;
import net.minecraft.registry.RegistryKey;
import net.minecraft.registry.entry.RegistryEntry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;
import net.minecraft.world.GameRules;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gamerule representing an entry from a registry
 * @param <T> type of the registry entries
 */
public class RegistryEntryRule<T> extends GameRules.Rule<RegistryEntryRule<T>> implements GameruleAccessor<T> {
    /**
     * Error for predicate arguments that name no entry; the fallback text shows the offending
     * input.
     */
    private static final DynamicCommandExceptionType UNKNOWN_REGISTRY_ENTRY = new DynamicCommandExceptionType(o -> Text.translatableWithFallback("unruled.commands.unknown_registry_entry",
            "Unknown entry %s in registry", o));

    /**
     * Registry key and current entry id. It is the only source of the value while registry is
     * unresolved.
     */
    private ProviderEntry<T> provider;
    /**
     * Null until resolved when the rule was built from a key and id.
     */
    private Registry<T> registry;
    private T value;
    private IGameruleValidator<T> validator;
    private IGameruleAdapter<T> adapter;

    public RegistryEntryRule(GameRules.Type<RegistryEntryRule<T>> type, Registry<T> registry, T initialValue, IGameruleValidator<T> validator, IGameruleAdapter<T> adapter) throws UnsupportedOperationException {
        super(type);
        // getId returns null for objects that are not in the registry, so non-members are rejected
        // before any field is set.
        if (registry.getId(initialValue) == null) throw new UnsupportedOperationException("initial value must be a registry member");
        this.registry = Objects.requireNonNull(registry);
        this.provider = new ProviderEntry<>(registry.getKey(), Objects.requireNonNull(registry.getId(initialValue)));
        this.value = Objects.requireNonNull(initialValue);
        this.validator = Objects.requireNonNull(validator);
        this.adapter = Objects.requireNonNull(adapter);
    }

    public RegistryEntryRule(GameRules.Type<RegistryEntryRule<T>> type, RegistryKey<? extends Registry<T>> registryKey, Identifier valueKey, IGameruleValidator<T> validator, IGameruleAdapter<T> adapter) {
        super(type);
        // value stays null until provide, validate or deserialize resolves an entry.
        this.registry = null;
        this.provider = new ProviderEntry<>(Objects.requireNonNull(registryKey), Objects.requireNonNull(valueKey));
        this.validator = Objects.requireNonNull(validator);
        this.adapter = Objects.requireNonNull(adapter);
    }

    public RegistryEntryRule(GameRules.Type<RegistryEntryRule<T>> type, Registry<T> registry, T initial) {
        this(type, registry, initial, IGameruleValidator::alwaysTrue, Optional::of);
    }

    /**
     * Defers building the argument type until it is needed. It tries an entry reference over all
     * registries, based on the thread-local command registry access. If that throws, it falls back
     * to a predicate argument for the same key.
     */
    private static<V> Supplier<ArgumentType<?>> argSupplierBuilder(RegistryKey<? extends Registry<V>> registryKey) {
        return () -> {
            try {
                return RegistryEntryReferenceArgumentType.registryEntry(new FullRegistryWrapperLookup(Utils.registryAccessThreadLocal.get()).toCommandRegAccessAccess(), registryKey);
            } catch (Exception ignored) {
                // fall back to a predicate argument below
            }
            return RegistryPredicateArgumentType.registryPredicate(registryKey);
        };
    }

    /**
     * Populates the registry if needed and the value from the given registry manager.
     *
     * @param registryManager dynamic manager providing registries
     */
    public void provide(DynamicRegistryManager registryManager) {
        Objects.requireNonNull(registryManager);
        // Resolves the registry only once. It fails if the manager has no registry for the stored
        // key.
        if (this.registry == null) this.registry = Objects.requireNonNull(registryManager.get(this.provider.regKey()));
        T result = this.registry.get(this.provider.entryId());
        // A missing entry leaves the current value. The private set is used here, so no change
        // notification fires and provider is not touched.
        if (result != null) this.set(result);
    }

    public T get() {
        return this.value;
    }

    public void set(T value, @Nullable MinecraftServer server) {
        this.bump(value, server);
    }

    /**
     * Tries the value, and if it fails, tries the adapter's result, which must also pass. On
     * success, it stores the value, takes the entry's id into provider and notifies through
     * changed. The registry must already be resolved and must hold an id for the value, or
     * requireNonNull throws.
     */
    private void bump(T value, MinecraftServer server) {
        boolean valid = this.validator.validate(value);
        if (!valid) {
            Optional<T> optional = this.adapter.adapt(value);
            valid = optional.isPresent() && this.validator.validate(value = optional.get());
        }
        if (valid) {
            this.value = value;
            this.provider = Objects.requireNonNull(this.provider.withId(this.registry.getId(value)));
            this.changed(server);
        }
    }

    /**
     * Same validate-then-adapt rule as bump, but it only replaces the value: provider and
     * listeners are left alone. An input that fails both checks is ignored.
     */
    private void set(T value) {
        if (this.validator.validate(value)) {
            this.value = value;
            return;
        }
        Optional<T> optional = this.adapter.adapt(value);
        if (optional.isEmpty() || !this.validator.validate(optional.get())) return;
        this.value = optional.get();
    }

    /**
     * Mechanic to handle deferred runtime registry acquisition and parsing
     * @param string serialized representation of the value
     */
    public boolean validate(String string) {
        // On the client, an unresolved registry is fetched from the client world before parsing.
        if (this.registry == null && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            this.registry = ClientUtils.getClientWorldRegistryOrThrow(this.provider.regKey());
        }
        if (this.registry == null) return false;
        Optional<T> optional = RegistryEntryRule.parseInput(string, this.registry);
        // Only the validator is applied here, not the adapter. The value is stored without a
        // change notification.
        if (optional.isPresent() && this.validator.validate(optional.get())) {
            this.value = optional.get();
            return true;
        }
        return false;
    }

    private static<U> Optional<U> parseInput(String string, Registry<U> registry) {
        // tryParse gives null for malformed text. Then, and when the id is absent from the
        // registry, the result is empty.
        Identifier id = Identifier.tryParse(string);
        if (id != null && registry.containsId(id)) {
            return Optional.ofNullable(registry.get(id));
        }
        return Optional.empty();
    }

    @Override
    protected void setFromArgument(CommandContext<ServerCommandSource> context, String name) {
        try {
            // Matches the reference argument from argSupplierBuilder. If the argument was built as
            // a predicate instead, this call throws IllegalArgumentException, which leads to the
            // fallback below.
            RegistryEntry.Reference<T> reference = RegistryEntryReferenceArgumentType.getRegistryEntry(context, name, this.registry.getKey());
            T t = this.registry.get(reference.registryKey().getValue());
            this.set(Objects.requireNonNull(t));
        } catch (IllegalArgumentException e) {
            try {
                RegistryPredicateArgumentType.RegistryPredicate<T> predicate = RegistryPredicateArgumentType.getPredicate(context, name, this.registry.getKey(), UNKNOWN_REGISTRY_ENTRY);
                // A predicate such as a tag can match several entries, and the first one streamed
                // is taken. When none match, the IllegalArgumentException thrown here leaves the
                // method unwrapped.
                RegistryEntry.Reference<T> reference = this.registry.streamEntries().filter(predicate).findFirst().orElseThrow(() -> new IllegalArgumentException("No entry found"));
                this.set(reference.value());
            } catch (CommandSyntaxException ce) {
                throw new IllegalArgumentException(e);
            }
        } catch (CommandSyntaxException | NullPointerException | IllegalStateException e) {
            // Syntax errors, missing entries and state errors are all reported as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * With a registry, a matching id sets the value, and otherwise a warning is logged and the
     * value is kept. Without one, the text is stored only as the provider's entry id, for provide
     * to resolve later.
     */
    @Override
    protected void deserialize(String value) {
        (this.registry == null ? Optional.<T>empty() : RegistryEntryRule.parseInput(value, this.registry)).ifPresentOrElse(this::set, () -> {
            if (this.registry != null) {
                UnruledApi.LOGGER.warn("Unable to find an entry of {} matching '{}'", this.registry.getKey(), value);
            } else {
                this.provider = this.provider.withId(Identifier.tryParse(value));
            }
        });
    }

    @Override
    public String serialize() {
        // Before resolution, the stored id is written back, so a save and load round trip keeps
        // the entry id unchanged.
        if (this.registry == null) return this.provider.entryId.toString();
        return Objects.requireNonNull(this.registry.getId(this.value)).toString();
    }

    @Override
    public int getCommandResult() {
        // The command result is the entry's numeric raw id in the registry.
        return this.registry.getRawId(this.value);
    }

    @Override
    protected RegistryEntryRule<T> getThis() {
        return this;
    }

    @Override
    public RegistryEntryRule<T> copy() {
        // An unresolved rule copies key and id. A resolved one copies registry and value, and its
        // provider is rebuilt from the value's id.
        if (this.registry == null) return new RegistryEntryRule<>(this.type, this.provider.regKey, this.provider.entryId, this.validator, this.adapter);
        return new RegistryEntryRule<>(this.type, this.registry, this.value, this.validator, this.adapter);
    }

    @Override
    public void setValue(RegistryEntryRule<T> rule, @Nullable MinecraftServer server) {
        // Goes through bump, so the copied value is checked again by this rule's validator and
        // adapter, and listeners are notified.
        this.bump(rule.value, server);
    }

    @Override
    public IGameruleValidator<T> unruled_getValidator() {
        return this.validator;
    }

    @Override
    public void unruled_setValidator(IGameruleValidator<T> validator) {
        this.validator = Objects.requireNonNull(validator);
    }

    @Override
    public IGameruleAdapter<T> unruled_getAdapter() {
        return this.adapter;
    }

    @Override
    public void unruled_setAdapter(IGameruleAdapter<T> adapter) {
        this.adapter = Objects.requireNonNull(adapter);
    }

    public static class Builder<V> extends RuleBuilder<RegistryEntryRule<V>, V> {
        private final Registry<V> registry;
        private final ProviderEntry<V> provider;

        public Builder(Registry<V> registry, V initial) {
            // With a live registry, the initial value is given directly, and the argument type
            // comes from the registry's key.
            super(RegistryEntryRule.argSupplierBuilder(registry.getKey()), Builder::acceptor, initial);
            this.registry = Objects.requireNonNull(registry);
            this.provider = null;
        }

        public Builder(RegistryKey<? extends Registry<V>> key, Identifier id) {
            // Key-and-id form: the initial value stays null, and the rule resolves its registry
            // later.
            super(RegistryEntryRule.argSupplierBuilder(key), Builder::acceptor, null);
            this.registry = null;
            this.provider = new ProviderEntry<>(key, id);
        }

        static<U> void acceptor(GameRules.Visitor visitor, GameRules.Key<RegistryEntryRule<U>> key, GameRules.Type<RegistryEntryRule<U>> type) {
            ((IGameRulesVisitor) visitor).unruled_visitRegistryEntry(key, type);
        }

        @NotNull
        @Override
        protected RegistryEntryRule<V> ruleBuilder(GameRules.Type<RegistryEntryRule<V>> type) {
            // Builds the rule in the same mode as the builder was created, using its validator and
            // adapter.
            if (this.registry == null) return new RegistryEntryRule<>(type, this.provider.regKey, this.provider.entryId, this.validator, this.adapter);
            return new RegistryEntryRule<>(type, this.registry, this.initialValue, this.validator, this.adapter);
        }
    }

    /**
     * Registry key and entry id, which let a rule describe its value before the registry exists.
     * withId keeps the key and replaces only the id.
     */
    private record ProviderEntry<T>(RegistryKey<? extends Registry<T>> regKey, Identifier entryId) {
        ProviderEntry<T> withId(Identifier id) {
            return new ProviderEntry<>(this.regKey, id);
        }
    }
}
