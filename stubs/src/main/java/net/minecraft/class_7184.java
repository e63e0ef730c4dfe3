// Stand-in for Minecraft's net.minecraft.client.render.entity.animation.Animation: keyframed transformations per part name.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record class_7184(float lengthInSeconds, boolean looping, Map<String, List<class_7179>> boneAnimations) {
    public static class class_7185 {
        private final float length;
        /**
         * Nothing here sets this, so built animations never loop; the game's builder can mark them
         * looping.
         */
        private boolean looping;
        private final Map<String, List<class_7179>> bones = new LinkedHashMap<>();

        private class_7185(float length) { this.length = length; }

        // create
        public static class_7185 method_41818(float lengthInSeconds) { return new class_7185(lengthInSeconds); }
        // addBoneAnimation
        public class_7185 method_41820(String bone, class_7179 transformation) {
            bones.computeIfAbsent(bone, b -> new ArrayList<>()).add(transformation);
            return this;
        }
        // build
        public class_7184 method_41821() { return new class_7184(length, looping, bones); }
    }
}
