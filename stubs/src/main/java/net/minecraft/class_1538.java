// Stand-in for Minecraft's net.minecraft.entity.LightningEntity: a bolt that powers the lightning rod it hits and strikes the living entities around it for a few ticks, then goes.
package net.minecraft;

import java.util.List;

public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private int remainingActions;
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        remainingActions = field_5974.method_43048(3) + 1;
    }

    // setCosmetic: a cosmetic bolt strikes nothing
    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    /**
     * tick: while its flash lasts it strikes every living entity from 3 blocks around to 6 above
     * (onStruckByLightning), then flickers out after one to three flashes.
     */
    @Override
    public void method_5773() {
        method_5670();
        if (ambientTick == 2 && !cosmetic && method_37908() instanceof class_3218 world) {
            // powerLightningRod: the rod just under the bolt is powered
            class_2338 below = class_2338.method_49637(method_23317(), method_23318() - 1.0E-6, method_23321());
            class_2680 state = world.method_8320(below);
            if (state.method_26204() instanceof class_5554 rod) rod.method_31648(state, world, below);
        }
        ambientTick--;
        if (ambientTick < 0) {
            if (remainingActions == 0) {
                method_31472();
            } else if (ambientTick < -field_5974.method_43048(10)) {
                remainingActions--;
                ambientTick = 1;
            }
        }
        if (ambientTick >= 0 && method_37908() instanceof class_3218 world && !cosmetic) {
            class_238 box = new class_238(method_23317() - 3.0, method_23318() - 3.0, method_23321() - 3.0,
                    method_23317() + 3.0, method_23318() + 6.0 + 3.0, method_23321() + 3.0);
            List<class_1297> hit = world.method_8333(this, box, class_1297::method_5805);
            for (class_1297 entity : hit) entity.method_5800(world, this);
        }
    }
}
