// Stand-in for Minecraft's net.minecraft.entity.passive.PassiveEntity: a mob with a breeding age (grown-ups only here).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1296 extends class_1314 {
    protected int field_5951; // breedingAge

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    // createChild
    @Nullable
    public abstract class_1296 method_5613(class_3218 world, class_1296 entity);

    // isBaby
    public boolean method_6109() { return field_5951 < 0; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Age", field_5951);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_5951 = nbt.method_10550("Age");
    }
}
