/*
 * Makes the beetle hop toward a random heading, but only after a cooldown and a random chance, and
 * only where a ray ahead is unobstructed and a dry floor lies within five blocks below its end.
 * method_6264 picks and stores the heading and yaw. method_6269 launches with a fixed push,
 * method_6268 keeps the horizontal push while the vertical motion evolves on its own, and
 * method_6270 sets a fresh cooldown.
 */
package dev.selredex.entity.goal;

import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Roams in hops instead of strolls: now and then the beetle picks a heading
 * with a clear, dry landing and hops that way, with a wing-flutter sound on
 * the push. Tamed beetles hop less often.
 */
public class BeetleHopGoal extends class_1352 {
    /**
     * Horizontal velocity applied along the heading on every tick of the hop.
     */
    private static final double SPEED = 0.26;
    /**
     * Length of the landing ray cast along the heading.
     */
    private static final double DISTANCE = 3.5;

    private final SparkBeetleEntity beetle;
    private class_243 direction = class_243.field_1353;
    private float yaw;
    private int ticks;
    /**
     * Counted down once per method_6264 call, so the first hop waits at least 200 checks.
     */
    private int cooldown = 200;

    public BeetleHopGoal(SparkBeetleEntity beetle) {
        this.beetle = beetle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407,
                class_1352.class_4134.field_18406));
    }

    public boolean method_6264() {
        if (cooldown > 0) { cooldown--; return false; }
        if (!beetle.method_24828() || beetle.method_6172() || beetle.method_5799() || beetle.isBusy() || beetle.method_60953()) return false;
        // Odds per check are 1 in 500 when method_6181 is true, otherwise 1 in 250.
        if (beetle.method_59922().method_43048(beetle.method_6181() ? 500 : 250) != 0) return false;
        // Try a few headings and take the first one with a clear, safe landing.
        for (int i = 0; i < 6; i++) {
            // A random yaw from 0 to 360 degrees, with at most six tries before giving up this
            // check.
            float cand = beetle.method_59922().method_43057() * 360.0F;
            class_243 dir = class_243.method_1030(0.0F, cand);
            if (landingClear(dir)) {
                direction = dir;
                yaw = cand;
                return true;
            }
        }
        return false;
    }

    private boolean landingClear(class_243 dir) {
        class_1937 world = beetle.method_37908();
        class_243 from = beetle.method_19538().method_1031(0, 0.5, 0);
        // The ray starts 0.5 above the feet and ends DISTANCE ahead and 0.6 higher still.
        class_243 to = from.method_1019(dir.method_1021(DISTANCE)).method_1031(0, 0.6, 0);
        class_3965 hit = world.method_17742(new class_3959(from, to,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1347, beetle));
        // Any block hit along the ray rejects the heading.
        if (hit.method_17783() != class_239.class_240.field_1333) return false;
        class_2338.class_2339 p = class_2338.method_49638(to).method_25503();
        // Steps down at most five blocks from the ray's end. Any fluid rejects the heading, the
        // first solid-topped block accepts it, and five empty steps count as too deep a drop.
        for (int i = 0; i < 5; i++) {
            p.method_10100(0, -1, 0);
            if (!world.method_8316(p).method_15769()) return false;
            if (world.method_8320(p).method_26206(world, p, class_2350.field_11036)) return true;
        }
        return false;
    }

    public void method_6269() {
        ticks = 0;
        beetle.method_5942().method_6340();
        face();
        // A forward lunge plus a hop.
        beetle.method_18800(direction.field_1352 * SPEED, 0.55, direction.field_1350 * SPEED);
        beetle.field_6037 = true;
        beetle.method_5783(ModSounds.BEETLE_FLY, 0.6F, 0.9F + beetle.method_59922().method_43057() * 0.2F);
    }

    public boolean method_6266() {
        // Ends after 50 ticks, on touching ground after the first four ticks (the grace lets the
        // hop leave the ground), or once method_5799 is true.
        return ticks < 50 && !(ticks > 4 && beetle.method_24828()) && !beetle.method_5799();
    }

    public void method_6268() {
        ticks++;
        face();
        class_243 v = beetle.method_18798();
        // Only the vertical component is carried over, so the arc comes from that while the
        // forward push stays constant.
        beetle.method_18800(direction.field_1352 * SPEED, v.field_1351, direction.field_1350 * SPEED);
    }

    private void face() {
        beetle.method_36456(yaw);
        beetle.method_5636(yaw);
        beetle.method_5847(yaw);
    }

    public void method_6270() {
        // The next cooldown falls between 200 and 599 checks.
        cooldown = 200 + beetle.method_59922().method_43048(400);
    }
}
