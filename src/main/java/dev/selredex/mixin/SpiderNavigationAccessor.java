/*
 * Mixin interface that reads and writes class_1410's field_6687 through a cast; both the getter
 * and the setter allow null.
 */
package dev.selredex.mixin;

import net.minecraft.class_1410;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1410.class)
public interface SpiderNavigationAccessor {
    @Accessor("field_6687")
    @Nullable class_2338 selredex$getTargetPos();

    @Accessor("field_6687")
    void selredex$setTargetPos(@Nullable class_2338 pos);
}
