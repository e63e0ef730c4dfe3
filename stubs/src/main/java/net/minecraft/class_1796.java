// Stand-in for Minecraft's net.minecraft.entity.player.ItemCooldownManager: per-item cooldowns counted in the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Entry> entries = new HashMap<>();
    private int tick;

    // isCoolingDown
    public boolean method_7904(class_1792 item) { return method_7905(item, 0.0F) > 0.0F; }

    // getCooldownProgress: the share of the cooldown still left, 1 just after it was set
    public float method_7905(class_1792 item, float tickDelta) {
        Entry e = entries.get(item);
        if (e == null) return 0.0F;
        float total = e.endTick - e.startTick;
        float left = e.endTick - (tick + tickDelta);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    // update: one tick passes; finished cooldowns go
    public void method_7903() {
        tick++;
        Iterator<Map.Entry<class_1792, Entry>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_1792, Entry> e = it.next();
            if (e.getValue().endTick <= tick) {
                it.remove();
                method_7901(e.getKey());
            }
        }
    }

    // set
    public void method_7906(class_1792 item, int duration) {
        if (duration <= 0) {
            method_7900(item);
            return;
        }
        entries.put(item, new Entry(tick, tick + duration));
    }

    // remove
    public void method_7900(class_1792 item) {
        if (entries.remove(item) != null) method_7901(item);
    }

    // onCooldownUpdate(item): a cooldown ended
    protected void method_7901(class_1792 item) { }

    private record Entry(int startTick, int endTick) { }
}
