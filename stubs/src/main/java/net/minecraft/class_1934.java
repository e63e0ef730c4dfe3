// Stand-in for Minecraft's net.minecraft.world.GameMode: survival, creative, adventure, spectator.
package net.minecraft;

public enum class_1934 {
    field_9215, // SURVIVAL
    field_9220, // CREATIVE
    field_9216, // ADVENTURE
    field_9219; // SPECTATOR

    // isBlockBreakingRestricted
    public boolean method_8388() { return this == field_9216 || this == field_9219; }

    // isCreative
    public boolean method_8386() { return this == field_9220; }

    // setAbilities: what the mode allows
    public void method_8382(class_1656 abilities) {
        abilities.field_7478 = this == field_9220 || this == field_9219;
        abilities.field_7480 = this == field_9220 || this == field_9219;
        abilities.field_7477 = this == field_9220;
        abilities.field_7476 = !method_8388();
        if (!abilities.field_7478) abilities.field_7479 = false;
        if (this == field_9219) abilities.field_7479 = true;
    }
}
