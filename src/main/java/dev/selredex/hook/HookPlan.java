/*
 * Carries one targeting result from HookTargeting to CoilhookActions: kind, charge cost, entities
 * to tether, seed block, further vein blocks and the point arcs aim at.
 */
package dev.selredex.hook;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/** Everything known about a target at fire time. */
public record HookPlan(
        Kind kind,
        int cost,
        List<class_1297> entities,
        @Nullable class_2338 block,
        List<class_2338> vein,
        class_243 point
) {
    public enum Kind { NONE, MOB, LOOT, VEIN, GRAPPLE }

    /**
     * Costs nothing and carries no targets; only point is set, for the fizzle arc.
     */
    public static HookPlan none(class_243 point) {
        return new HookPlan(Kind.NONE, 0, List.of(), null, List.of(), point);
    }

    /**
     * Non-null only for VEIN and GRAPPLE plans.
     */
    @Nullable
    public class_2338 block() {
        return block;
    }
}
