// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.Path: a straight path to a target block, reaching it when the spot is free.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_2338> nodes;
    private final class_2338 target;
    private final boolean reachesTarget;
    private int currentNodeIndex;

    public class_11(List<class_2338> nodes, class_2338 target, boolean reachesTarget) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
        this.reachesTarget = reachesTarget;
    }

    // reachesTarget
    public boolean method_21655() { return reachesTarget; }

    // next
    public void method_44() { currentNodeIndex++; }

    // isFinished
    public boolean method_46() { return currentNodeIndex >= nodes.size(); }

    // getCurrentNodePos
    public class_2338 method_31032() { return nodes.get(Math.min(currentNodeIndex, nodes.size() - 1)); }
}
