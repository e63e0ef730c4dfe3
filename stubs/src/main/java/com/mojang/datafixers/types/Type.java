// Stand-in for DataFixerUpper's Type: only named by BlockEntityType.Builder.build, where the stand-in ignores it.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
