package work;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.WorkSpec;

/**
 * Hands work items to a {@link Scheduler} once they are due, using a {@link RunnableScheduler}
 * to wait until then.
 */
public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final Scheduler scheduler;
    private final RunnableScheduler handler;
    /**
     * Holds at most one pending runnable per work id.
     */
    private final Map<String, Runnable> runnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler handler) {
        this.scheduler = scheduler;
        this.handler = handler;
        this.runnables = new HashMap<>();
    }

    /**
     * Schedules the work to be handed to the scheduler once it is due, replacing any pending run
     * for the same work.
     *
     * @param workSpec The {@link WorkSpec} that needs to be scheduled.
     */
    public void schedule(final WorkSpec workSpec) {
        // Runnables are kept by work id so that they can be cancelled later.
        Runnable previous = runnables.remove(workSpec.id);
        // Cancels the earlier run so the same work is not handed to the scheduler twice.
        if (previous != null) {
            handler.cancel(previous);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + workSpec.id);
                scheduler.schedule(workSpec);
            }
        };
        // The entry stays in the map after the runnable has run, until unschedule or the next
        // schedule for that id.
        runnables.put(workSpec.id, runnable);
        long now = System.currentTimeMillis();
        // For example, nextRunTime 1500 and now 1000 give a 500 ms delay. Work that is already due
        // gives zero or a negative delay.
        long delay = workSpec.calculateNextRunTime() - now;
        handler.scheduleWithDelay(delay, runnable);
    }

    /**
     * Stops tracking an already scheduled {@link Runnable}.
     *
     * @param workSpecId The {@link WorkSpec} id to stop tracking
     */
    public void unschedule(String workSpecId) {
        // An unknown id is a no-op.
        Runnable removed = runnables.remove(workSpecId);
        if (removed != null) {
            handler.cancel(removed);
        }
    }
}
