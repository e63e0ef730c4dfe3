// Stand-in for Minecraft's net.minecraft.entity.ai.goal.GoalSelector: runs goals by priority, each control held by one goal at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<class_4135> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, class_4135> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    // add: lower numbers come first
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /**
     * tick: stops running goals that should not continue, then
     * starts, in priority order, each goal whose controls are free or held by lower-priority goals
     * that may stop, and whose canStart holds; then ticks the running goals.
     */
    public void method_6275() {
        for (class_4135 g : goals) {
            if (g.running && !g.goal.method_6266()) g.stop();
        }
        goalsByControl.entrySet().removeIf(e -> !e.getValue().running);
        for (class_4135 g : goals) {
            if (g.running || !canReplaceAll(g) || !g.goal.method_6264()) continue;
            for (class_1352.class_4134 control : g.goal.method_6271()) {
                class_4135 old = goalsByControl.get(control);
                if (old != null && old.running) old.stop();
                goalsByControl.put(control, g);
            }
            g.start();
        }
        method_19048(true);
    }

    // tickGoals: every running goal, or only those that run every tick
    public void method_19048(boolean tickAll) {
        for (class_4135 g : goals) {
            if (g.running && (tickAll || g.goal.method_38846())) g.goal.method_6268();
        }
    }

    private boolean canReplaceAll(class_4135 g) {
        for (class_1352.class_4134 control : g.goal.method_6271()) {
            class_4135 holder = goalsByControl.get(control);
            if (holder != null && holder.running && !(holder.goal.method_6267() && g.priority < holder.priority)) return false;
        }
        return true;
    }

    /** Stand-in for PrioritizedGoal: a goal with its priority and whether it runs. */
    public static class class_4135 {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        class_4135(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void start() {
            running = true;
            goal.method_6269();
        }

        void stop() {
            running = false;
            goal.method_6270();
        }
    }
}
