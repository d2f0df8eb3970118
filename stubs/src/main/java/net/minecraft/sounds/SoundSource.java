// Stand-in for Minecraft 1.20.1's SoundSource (not the real class): the sound categories the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
