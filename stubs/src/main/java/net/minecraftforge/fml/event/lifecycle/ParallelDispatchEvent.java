// Stand-in for Forge 47's ParallelDispatchEvent (not the real class): a setup event whose enqueued work
// the loader runs afterwards on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> mainThreadWork;

    protected ParallelDispatchEvent(List<Runnable> mainThreadWork) {
        this.mainThreadWork = mainThreadWork;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return CompletableFuture.runAsync(work, mainThreadWork::add);
    }
}
