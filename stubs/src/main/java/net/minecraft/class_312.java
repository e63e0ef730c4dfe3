// Stand-in for Minecraft's net.minecraft.client.Mouse: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_312 {

}
