package mc.recraftors.unruled_api.mixin;

import mc.recraftors.unruled_api.rules.OverridesManager;
import mc.recraftors.unruled_api.utils.IGameruleOverridesProvider;
import mc.recraftors.unruled_api.utils.LangFallbacks;
import mc.recraftors.unruled_api.utils.Utils;

import net.minecraft.server.command.CommandManager;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.text.Text;
import net.minecraft.world.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.server.command.GameRuleCommand$1")
public abstract class GameRuleCommandVisitorMixin {
    @Inject(method = "visit", at = @At("TAIL"))
    private <T extends GameRules.Rule<T>> void addOverrideCommand(GameRules.Key<T> key, GameRules.Type<T> type, CallbackInfo ci) {
        Utils.argumentBuilderThreadLocal.get().then(CommandManager.literal(key.getName()).then(type.argument("value").executes(context -> {
            ServerWorld world = context.getSource().getWorld();
            OverridesManager overrides = ((IGameruleOverridesProvider) world).unruled_getOverridesManager();
            overrides.override(key, context);
            T rule = overrides.get(key);
            context.getSource().sendFeedback(() -> Text.translatableWithFallback("commands.gamerule_override.set",
                    LangFallbacks.OVERRIDE_SET.format(key.getName(), world.getRegistryKey().getValue(), rule.serialize()),
                    key.getName(), world.getRegistryKey(), rule.serialize()), true);
            return rule.getCommandResult();
        })));
    }
}
