/*
 * Checks ChunkBuffer against a GlApi that records calls instead of making them. It checks the GL
 * data size for plain and layered cells, the context number kept as the buffer's mode, and that
 * the handle is deleted only once.
 */
package app.gl;

import static org.junit.Assert.assertEquals;

import java.nio.Buffer;

import org.junit.Test;

public class ChunkBufferTest {
	/** Writes down the GL calls that buffers make. */
	static final class RecordingGl extends GlApi {
		int made, deleted, bound, size;

		int genBuffer() {
			// Handles start at 41, and made counts live buffers, so a second delete would push it
			// below zero.
			return ++made + 40;
		}

		void deleteBuffer(int handle) {
			deleted = handle;
			made--;
		}

		void bindBuffer(int target, int handle) {
			bound = handle;
		}

		void bufferData(int target, int size, Buffer data, int usage) {
			this.size = size;
		}
	}

	static RecordingGl gl(GlEngine engine) {
		RecordingGl gl = new RecordingGl();
		gl.context = 3;
		engine.gl = gl;
		return gl;
	}

	@Test
	public void bufferSizeForPlainAndLayeredCells() {
		GlEngine engine = new GlEngine();
		RecordingGl gl = gl(engine);
		ChunkBuffer plain = new ChunkBuffer(engine, 0x8892, 16, 8);
		// 16 x 8 cells at 256 each gives 32768. The layered form doubles the per-cell size to 512,
		// giving 65536.
		assertEquals(16 * 8 * 256, gl.size);
		assertEquals(plain.handle, gl.bound);
		// The recording API's context is set to 3, so mode shows the context number at creation.
		assertEquals(3, plain.mode);
		new ChunkBuffer(engine, 0x8892, 16, 8, true);
		assertEquals(16 * 8 * 512, gl.size);
	}

	@Test
	public void releaseFreesTheHandleOnce() {
		GlEngine engine = new GlEngine();
		RecordingGl gl = gl(engine);
		ChunkBuffer buffer = new ChunkBuffer(engine, 0x8892, 4, 4);
		int handle = buffer.handle;
		buffer.release();
		buffer.release();
		assertEquals(handle, gl.deleted);
		// made returning to 0, not -1, proves that the second release deleted nothing.
		assertEquals(0, gl.made);
		assertEquals(0, buffer.handle);
	}
}
