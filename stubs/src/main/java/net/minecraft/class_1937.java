// Stand-in for Minecraft's net.minecraft.world.World: chunks of block states and block entities, entities, time, weather and light.
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1937 implements class_1936 {
    // OVERWORLD
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    /** A sound played in the world (kept so a test can see it). */
    public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }

    /** A particle added or spawned in the world (kept so a test can see it). */
    public record AddedParticle(class_2394 parameters, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }

    /** A block event that its block accepted (for the client mirror). */
    public record BlockEvent(class_2338 pos, class_2248 block, int type, int data) { }

    /** An entity status sent to clients (for the client mirror). */
    public record EntityStatus(class_1297 entity, byte status) { }

    private static final int RECORD_LIMIT = 4096;

    public boolean field_9236; // isClient
    public class_5819 field_9229 = class_5819.method_43047(); // random
    protected class_5321<class_1937> registryKey = field_25179;

    private final Map<Long, class_2818> chunks = new LinkedHashMap<>();
    /** Light-giving block states by packed position, for block light. */
    private final Map<Long, Integer> lightSources = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    protected boolean thundering;
    protected class_1863 recipeManager = new class_1863();

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<BlockEvent> blockEvents = new ArrayList<>();
    public final List<EntityStatus> entityStatuses = new ArrayList<>();

    public class_1937() {
        this(false);
    }

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    private static <T> void record(List<T> list, T value) {
        if (list.size() >= RECORD_LIMIT) list.remove(0);
        list.add(value);
    }

    // ---- chunks -------------------------------------------------------------------------------

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX & 0xFFFFFFFFL) | ((long) chunkZ & 0xFFFFFFFFL) << 32;
    }

    /** A loaded chunk, or null. */
    public class_2818 getLoadedChunk(int chunkX, int chunkZ) {
        return chunks.get(chunkKey(chunkX, chunkZ));
    }

    private class_2818 loadedChunk(class_2338 pos) { return getLoadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    // getChunk: the chunk, loading (creating) it when needed.
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new class_2818(this, chunkX, chunkZ));
    }

    // getWorldChunk of a position (loads it)
    public class_2818 method_8500(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** Unloads a chunk: its block entities are marked removed and it is forgotten. */
    public void unloadChunk(int chunkX, int chunkZ) {
        class_2818 chunk = chunks.remove(chunkKey(chunkX, chunkZ));
        if (chunk != null) {
            for (class_2586 blockEntity : chunk.method_12214().values()) blockEntity.method_11012();
        }
    }

    /** Every loaded chunk, in load order. */
    public Collection<class_2818> loadedChunks() { return Collections.unmodifiableCollection(chunks.values()); }

    // ---- blocks -------------------------------------------------------------------------------

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (method_31606(pos)) return class_2246.field_10124.method_9564();
        class_2818 chunk = loadedChunk(pos);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        if (method_31606(pos)) return null;
        class_2818 chunk = loadedChunk(pos);
        if (chunk == null) return null;
        class_2586 blockEntity = chunk.method_8321(pos);
        return blockEntity == null || blockEntity.method_11015() ? null : blockEntity;
    }

    // setBlockState: flags 1 tells neighbours, 2 is a client update; the chunk handles the block entity.
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        class_2818 chunk = method_8500(pos);
        class_2680 old = chunk.method_12010(pos, state, (flags & 64) != 0);
        if (old == null) return false;
        class_2680 now = method_8320(pos);
        int light = now.method_26213();
        if (light > 0) lightSources.put(pos.method_10063(), light); else lightSources.remove(pos.method_10063());
        if ((flags & 1) != 0 && now == state) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                method_8320(neighbor).method_26181(this, neighbor, state.method_26204(), pos, false);
            }
        }
        return true;
    }

    // removeBlock
    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    // breakBlock: drops what the block drops (with its block entity), then sets air.
    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) {
            class_2586 blockEntity = state.method_31709() ? method_8321(pos) : null;
            class_2248.method_9511(state, this, pos, blockEntity, breakingEntity, class_1799.field_8037);
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    // removeBlockEntity
    public void method_8544(class_2338 pos) {
        class_2818 chunk = loadedChunk(pos);
        if (chunk != null) chunk.method_12041(pos);
    }

    // addSyncedBlockEvent: the block handles it at once; accepted events are kept for clients.
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        class_2680 state = method_8320(pos);
        if (state.method_27852(block) && state.method_26177(this, pos, type, data) && !field_9236) {
            record(blockEvents, new BlockEvent(pos.method_10062(), block, type, data));
        }
    }

    // getTopY for a heightmap: one above the highest block that blocks motion in the column.
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        class_2818 chunk = getLoadedChunk(x >> 4, z >> 4);
        if (chunk == null || chunk.topY() == Integer.MIN_VALUE) return method_31607();
        for (int y = chunk.topY(); y >= method_31607(); y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (heightmap.blocks(chunk.method_8320(pos), this, pos)) return y + 1;
        }
        return method_31607();
    }

    /** Ticks every block entity through its block's ticker, asked for with the block's current state. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        List<class_2586> all = new ArrayList<>();
        for (class_2818 chunk : new ArrayList<>(chunks.values())) all.addAll(chunk.method_12214().values());
        for (class_2586 blockEntity : all) {
            if (blockEntity.method_11015() || blockEntity.method_10997() != this) continue;
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = method_8320(pos);
            if (!(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.method_11017());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }

    // ---- light, time and weather --------------------------------------------------------------

    // getLightLevel: sky light is 15 under open sky (no opaque full cube above, nor here) and 0
    // otherwise; block light is the strongest light source less its distance in blocks.
    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) {
            if (method_8320(pos).method_26216(this, pos)) return 0;
            class_2818 chunk = loadedChunk(pos);
            if (chunk == null) return 15;
            for (int y = chunk.topY(); y > pos.method_10264(); y--) {
                class_2338 above = new class_2338(pos.method_10263(), y, pos.method_10260());
                if (chunk.method_8320(above).method_26216(this, above)) return 0;
            }
            return 15;
        }
        int best = 0;
        for (Map.Entry<Long, Integer> source : lightSources.entrySet()) {
            class_2338 at = class_2338.method_10092(source.getKey());
            int distance = Math.abs(at.method_10263() - pos.method_10263()) + Math.abs(at.method_10264() - pos.method_10264())
                    + Math.abs(at.method_10260() - pos.method_10260());
            best = Math.max(best, source.getValue() - distance);
        }
        return Math.max(0, Math.min(15, best));
    }

    // getSkyAngle: 0 at noon, 0.5 at midnight.
    public float method_30274(float tickDelta) {
        double d = timeOfDay / 24000.0 - 0.25;
        d -= Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0f;
    }

    // getAmbientDarkness: 0 by day, up to 11 at night, more in rain and thunder.
    @Override
    public int method_8594() {
        double rain = 1.0 - (raining ? 1.0 : 0.0) * 5.0 / 16.0;
        double thunder = 1.0 - (thundering ? 1.0 : 0.0) * 5.0 / 16.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(method_30274(1.0f) * (Math.PI * 2))));
        return (int) ((1.0 - light * rain * thunder) * 11.0);
    }

    // isDay
    public boolean method_8530() { return method_8594() < 4; }

    // isNight
    public boolean method_23886() { return !method_8530(); }

    // getTime
    @Override
    public long method_8510() { return time; }

    // getTimeOfDay
    public long method_8532() { return timeOfDay; }

    /** Sets the game time (what getTime reads). */
    public void setTime(long time) { this.time = time; }

    /** Sets the time of day (what light and night read). */
    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }

    /** Advances game time and time of day by one tick. */
    public void tickTime() {
        time++;
        timeOfDay++;
    }

    // isRaining
    public boolean method_8419() { return raining; }

    // isThundering: thunder only counts while it rains.
    public boolean method_8546() { return raining && thundering; }

    public void setRaining(boolean raining) { this.raining = raining; }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
        if (thundering) this.raining = true;
    }

    // hasRain: raining, open sky, and nothing that blocks motion above.
    public boolean method_8520(class_2338 pos) {
        return method_8419() && method_8311(pos)
                && method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) <= pos.method_10264();
    }

    // ---- entities -----------------------------------------------------------------------------

    @Override
    public List<? extends class_1297> entityList() { return entities; }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        if (entity.method_37908() != this) entity.method_51502(this);
        entities.add(entity);
        return true;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_31481()) players.add(player);
        }
        return players;
    }

    // getEntityById
    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id && !entity.method_31481()) return entity;
        }
        return null;
    }

    /** Ticks every entity not riding another, then forgets removed ones. */
    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481() && !entity.method_5765()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    // sendEntityStatus: kept for clients, who hand it to the entity's handleStatus.
    public void method_8421(class_1297 entity, byte status) {
        record(entityStatuses, new EntityStatus(entity, status));
    }

    // ---- sounds, particles and the rest -------------------------------------------------------

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    // playSound at a point, for everyone but `except`
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        record(sounds, new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }

    // playSound at a point (client side)
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        record(sounds, new PlayedSound(null, x, y, z, sound, category, volume, pitch));
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        record(particles, new AddedParticle(parameters, x, y, z, 1, velocityX, velocityY, velocityZ, 0));
    }

    @Override
    public class_5819 method_8409() { return field_9229; }

    // getRecipeManager
    public class_1863 method_8433() { return recipeManager; }

    // canPlayerModifyAt
    public boolean method_8505(class_1657 player, class_2338 pos) { return !method_31606(pos); }

    // getRegistryKey
    public class_5321<class_1937> method_27983() { return registryKey; }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + registryKey.method_29177() + "]"; }
}
