// Stand-in for DataFixerUpper's Type (host library, not served): the tile entity builder takes one.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
