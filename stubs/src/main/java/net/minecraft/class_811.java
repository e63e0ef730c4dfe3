// Stand-in for Minecraft's net.minecraft.client.render.model.json.ModelTransformationMode: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_811 {
    field_4317, field_4319, field_4322; // GUI, FIXED, FIRST_PERSON_RIGHT_HAND
    // isFirstPerson
    public boolean method_29998() { return this == field_4322; }
}
