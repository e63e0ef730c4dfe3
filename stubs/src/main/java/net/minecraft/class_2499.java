// Stand-in for Minecraft's net.minecraft.nbt.NbtList: a list of NBT elements (compounds here).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** The element type id: 10 for compounds, 0 when empty or unknown. */
    public byte method_10601() {
        return (byte) (isEmpty() ? 0 : get(0) instanceof class_2487 ? 10 : 0);
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : this) copy.add(e.method_10707());
        return copy;
    }
}
