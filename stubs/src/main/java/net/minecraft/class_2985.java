// Stand-in for Minecraft's net.minecraft.advancement.PlayerAdvancementTracker: the criteria a player was granted, recorded in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final class_3222 owner;
    private final Map<class_2960, Set<String>> granted = new HashMap<>();
    /** Every criterion newly granted, as "namespace:path#criterion", in order. */
    public final List<String> grantedLog = new ArrayList<>();

    public class_2985(class_3222 owner) {
        this.owner = owner;
    }

    /** grantCriterion: true when the advancement has that criterion and it was not granted yet. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        if (!advancement.criteria().contains(criterion)) return false;
        Set<String> done = granted.computeIfAbsent(advancement.id(), id -> new LinkedHashSet<>());
        if (!done.add(criterion)) return false;
        grantedLog.add(advancement.id() + "#" + criterion);
        return true;
    }

    /** Whether every criterion of the advancement was granted. */
    public boolean isDone(class_8779 advancement) {
        Set<String> done = granted.get(advancement.id());
        return done != null && done.containsAll(advancement.criteria());
    }

    public class_3222 owner() { return owner; }
}
