// Stand-in for Minecraft's net.minecraft.server.world.ServerWorld: the server's world, with scheduled block ticks and its chunk manager.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private record ScheduledTick(class_2338 pos, class_2248 block, long dueTime, long order) { }

    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long scheduleOrder;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
        this.chunkManager = new class_3215(this);
    }

    // getChunkManager
    public class_3215 method_14178() { return chunkManager; }

    // getRecipeManager: the server's, when there is a server.
    @Override
    public class_1863 method_8433() { return server != null ? server.method_3772() : super.method_8433(); }

    // getPlayers
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player && !player.method_31481()) players.add(player);
        }
        return players;
    }

    // getPlayers matching a predicate
    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : method_18456()) {
            if (predicate.test(player)) players.add(player);
        }
        return players;
    }

    // spawnEntity: an added entity fires Fabric's ENTITY_LOAD
    @Override
    public boolean method_8649(class_1297 entity) {
        if (!super.method_8649(entity)) return false;
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    // tryLoadEntity
    public boolean method_18768(class_1297 entity) { return method_8649(entity); }

    // spawnParticles: kept for clients; returns how many players it would be sent to.
    public <T extends class_2394> int method_14199(T parameters, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        if (particles.size() >= 4096) particles.remove(0);
        particles.add(new AddedParticle(parameters, x, y, z, count, deltaX, deltaY, deltaZ, speed));
        return method_18456().size();
    }

    // scheduleBlockTick: the block's scheduledTick runs after `delay` world ticks if it is still there.
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, method_8510() + Math.max(1, delay), scheduleOrder++));
    }

    /** Runs the scheduled block ticks that are due, in the order they were scheduled. */
    public void tickScheduledBlocks() {
        long now = method_8510();
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick tick = it.next();
            if (tick.dueTime() <= now) {
                due.add(tick);
                it.remove();
            }
        }
        due.sort(Comparator.comparingLong(ScheduledTick::dueTime).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (state.method_27852(tick.block())) state.method_26199(this, tick.pos(), field_9229);
        }
    }

    /** Scheduled block ticks first, then every block entity's ticker. */
    @Override
    public void tickBlockEntities() {
        tickScheduledBlocks();
        super.tickBlockEntities();
    }

    // setWeather: durations are ignored; the flags are kept until changed.
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        setRaining(raining);
        setThundering(thundering);
        if (!raining) this.thundering = false;
    }
}
