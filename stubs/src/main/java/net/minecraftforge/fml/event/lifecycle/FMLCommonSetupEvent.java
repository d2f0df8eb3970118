// Stand-in for Forge 47's FMLCommonSetupEvent (not the real class).
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(List<Runnable> mainThreadWork) {
        super(mainThreadWork);
    }
}
