// Stand-in for libGDX's BufferUtils: direct buffers in native order.
package com.badlogic.gdx.utils;

public class BufferUtils {
	public static java.nio.IntBuffer newIntBuffer(int count) {
		return java.nio.ByteBuffer.allocateDirect(count * 4).order(java.nio.ByteOrder.nativeOrder()).asIntBuffer();
	}
}
