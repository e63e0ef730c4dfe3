// Stand-in for Minecraft's net.minecraft.client.model.ModelPart: a posed tree of cuboids; rendering emits each cuboid's quads.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix4f;

public class class_630 {
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.method_32090(0, 0, 0);
    public float field_3654; // pitch
    public float field_3655; // pivotZ
    public float field_3656; // pivotY
    public float field_3657; // pivotX
    public boolean field_3665 = true; // visible
    public float field_3674; // roll
    public float field_3675; // yaw
    public float field_37938 = 1; // xScale
    public float field_37939 = 1; // yScale
    public float field_37940 = 1; // zScale

    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    // setTransform + setDefaultTransform
    void method_33425(class_5603 t) {
        defaultTransform = t;
        method_41923();
    }

    // render
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.method_22903();
        method_22703(matrices);
        Matrix4f m = matrices.method_23760().method_23761();
        for (float[] c : cuboids) {
            for (int i = 0; i < 24; i++) {
                int corner = CORNERS[i];
                // Only positions are written; light, overlay, colour, UV and normals are dropped,
                // unlike the game's vertices.
                vertices.method_22918(m, (c[0] + ((corner & 1) == 0 ? 0 : c[3])) / 16f,
                        (c[1] + ((corner & 2) == 0 ? 0 : c[4])) / 16f, (c[2] + ((corner & 4) == 0 ? 0 : c[5])) / 16f);
            }
        }
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }

    private static final int[] CORNERS = {0, 1, 3, 2, 4, 6, 7, 5, 0, 4, 5, 1, 2, 3, 7, 6, 0, 2, 6, 4, 1, 5, 7, 3};

    // rotate
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1) matrices.method_22905(field_37938, field_37939, field_37940);
    }

    // getChild
    public class_630 method_32086(String name) {
        class_630 part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** Host side: whether a child of that name exists. */
    public boolean hasChild(String name) { return children.containsKey(name); }

    // traverse
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    // resetTransform
    public void method_41923() {
        field_3657 = defaultTransform.pivotX();
        field_3656 = defaultTransform.pivotY();
        field_3655 = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch();
        field_3675 = defaultTransform.yaw();
        field_3674 = defaultTransform.roll();
        field_37938 = field_37939 = field_37940 = 1;
    }
}
