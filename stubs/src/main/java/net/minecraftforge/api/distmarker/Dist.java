// Stand-in for Forge 47's Dist (not the real class): the physical side the game runs as.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
