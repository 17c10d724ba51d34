// Stand-in for Minecraft's MatrixStack (renderer, not rebuilt): the screens only hand it on.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
