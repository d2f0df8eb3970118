// Stand-in for Minecraft 1.20.1's CollisionContext (not the real class): who a shape is asked for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
