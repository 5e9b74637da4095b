// Stand-in for Minecraft.
package net.minecraft.datafixer;

public enum DataFixTypes { GAMERULES }
