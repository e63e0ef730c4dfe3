// Stand-in for Minecraft's net.minecraft.client.render.model.BakedModel: the quads of a model JSON and its item overrides.
package net.minecraft;

import java.util.List;
import java.util.Map;

public interface class_1087 {
    // hasDepth
    boolean method_4712();

    /** Host side: the quads, each four corners x, y, z (block units) then the tint index (-1: none). */
    default List<float[]> quads() { return List.of(); }

    /** Host side: the model's id, or null. */
    default class_2960 id() { return null; }

    /** Host side: item overrides in file order: predicate minimums and the model they pick. */
    default List<Override> overrides() { return List.of(); }

    record Override(Map<class_2960, Float> predicate, class_2960 model) { }

    record Json(class_2960 id, boolean method_4712, List<float[]> quads, List<Override> overrides) implements class_1087 { }
}
