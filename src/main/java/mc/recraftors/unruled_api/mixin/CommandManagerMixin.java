package mc.recraftors.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.CommandDispatcher;

import mc.recraftors.unruled_api.utils.Utils;

import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.server.command.CommandManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(CommandManager.class)
public abstract class CommandManagerMixin {
    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/command/GameRuleCommand;register(Lcom/mojang/brigadier/CommandDispatcher;)V"))
    private void registerGameRuleCommandWrapper(CommandDispatcher<?> dispatcher, Operation<Void> original, @Local(argsOnly = true) CommandRegistryAccess registryAccess) {
        Utils.registryAccessThreadLocal.set(registryAccess);
        original.call(dispatcher);
        Utils.registryAccessThreadLocal.remove();
    }
}
