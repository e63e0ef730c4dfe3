// Stand-in for Minecraft's net.minecraft.item.tooltip.TooltipType: basic or advanced tooltips.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;

    boolean method_8035();
}
