package mc.recraftors.unruled_api.mixin;

import mc.recraftors.unruled_api.utils.Utils;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    @Inject(method = "loadWorld", at = @At("HEAD"))
    private void provideRegistryEntryRules(CallbackInfo ci) {
        Utils.provideRegistryEntryRules((MinecraftServer) (Object) this);
    }
}
