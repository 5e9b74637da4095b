package mc.recraftors.unruled_api.mixin;

import mc.recraftors.unruled_api.UnruledApi;
import mc.recraftors.unruled_api.rules.OverridesManager;
import mc.recraftors.unruled_api.utils.IGameruleOverridesProvider;

import net.minecraft.server.world.ServerWorld;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ServerWorld.class)
public abstract class ServerWorldMixin implements IGameruleOverridesProvider {
    @Override
    public OverridesManager unruled_getOverridesManager() {
        ServerWorld world = (ServerWorld) (Object) this;
        return world.getPersistentStateManager().getOrCreate(OverridesManager.getPersistentStateType(world.getServer().getGameRules()), UnruledApi.MOD_ID + "_overrides");
    }
}
