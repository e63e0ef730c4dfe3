// Stand-in for Minecraft's net.minecraft.client.util.math.MatrixStack: a stack of JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f())); }

    // push
    public void method_22903() { stack.addLast(new class_4665(new Matrix4f(method_23760().position))); }
    // translate
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    // scale
    public void method_22905(float x, float y, float z) { method_23760().position.scale(x, y, z); }
    // multiply
    public void method_22907(Quaternionf q) { method_23760().position.rotate(q); }
    // pop
    public void method_22909() { stack.removeLast(); }
    // peek
    public class_4665 method_23760() { return stack.getLast(); }
    // translate
    public void method_46416(float x, float y, float z) { method_23760().position.translate(x, y, z); }
    /** Host side: the depth of the stack (1 when balanced). */
    public int depth() { return stack.size(); }

    /**
     * Holds only the position matrix, unlike the game's entry, which also keeps a normal matrix
     * that scaling and rotation update.
     */
    public static class class_4665 {
        final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        // getPositionMatrix
        public Matrix4f method_23761() { return position; }
    }
}
