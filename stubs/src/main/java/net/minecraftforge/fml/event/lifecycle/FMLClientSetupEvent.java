// Stand-in for Forge 47's FMLClientSetupEvent (not the real class).
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(List<Runnable> mainThreadWork) {
        super(mainThreadWork);
    }
}
