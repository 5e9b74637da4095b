// Stand-in for Minecraft.
package net.minecraft.command;

import net.minecraft.registry.RegistryWrapper;

public interface CommandRegistryAccess extends RegistryWrapper.WrapperLookup {}
