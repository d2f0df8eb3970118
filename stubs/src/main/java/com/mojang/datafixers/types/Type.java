// Stand-in for DataFixerUpper's Type (not the real class): only named as the data fixer type a block entity type is built with.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
