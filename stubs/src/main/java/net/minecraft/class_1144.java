// Stand-in for Minecraft's net.minecraft.client.sound.SoundManager: sounds played are recorded and told to the listeners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();
    private final List<class_1145> listeners = new ArrayList<>();

    // play
    public void method_4873(class_1113 sound) {
        played.add(sound);
        for (class_1145 l : listeners) l.method_4884(sound, null, 16f);
    }
    // registerListener
    public void method_4878(class_1145 listener) { listeners.add(listener); }
}
