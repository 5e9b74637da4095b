package mc.recraftors.unruled_api.mixin;

import net.minecraft.world.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRules.Rule.class)
public interface GameRuleInvoker {
    @Invoker("deserialize")
    void unruled_deserialize(String value);
}
