/*
 * Serves unrelated roles chosen by the constructor, with sink cast to match. With a BitStream sink
 * it reads variable-length integers and adds the bytes used to track. As a FrameConsumer over a
 * MultiSource, track is a source index: each reported timeline clears that source, and the
 * listener fires once none are pending. parse builds a list of start-code-prefixed units plus a
 * length size. Calling a method on an instance built for another role throws ClassCastException.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class FrameExtractor implements FrameConsumer {

	public final Object sink;
	public int track;

	public FrameExtractor(Object sink, int track) {
		this.sink = sink;
		this.track = track;
	}

	// Reads a variable-length integer whose first byte's leading zeros give the number of extra bytes
	public long readVarint(BufferedStreamReader input) throws IOException, InterruptedException {
		byte[] data = ((BitStream) this.sink).data;
		int index = 0;
		input.peekFully(data, 0, 1);
		int firstByte = ((BitStream) this.sink).data[0] & 255;
		// A zero first byte has no marker bit, so Long.MIN_VALUE is returned and track is left
		// alone. Example: 0x41 has one leading zero, so one extra byte follows, and the value is
		// (0x01 << 8) plus that byte.
		if (firstByte != 0) {
			int mask = 128;
			int extraBytes = 0;
			while ((firstByte & mask) == 0) {
				mask >>= 1;
				extraBytes++;
			}
			int value = firstByte & (~mask);
			input.peekFully(((BitStream) this.sink).data, 1, extraBytes);
			while (index < extraBytes) {
				index++;
				value = (((BitStream) this.sink).data[index] & 255) + (value << 8);
			}
			// Adds the bytes this value used, 1 + extraBytes, to the running count.
			track = extraBytes + 1 + track;
			return value;
		}
		return Long.MIN_VALUE;
	}


	@Override
	public void consume(Timeline timeline) {
		MultiSource multiSource = (MultiSource) sink;
		int i = track;
		// selectedIndex is set to 1 on the first report, and later reports keep it. Any other
		// preset value records an AdRequestException, which stops all further handling.
		if (multiSource.error == null) {
			// The loop body runs once, filling window 0 through the shared allocator.
			for (int i2 = 0; i2 <= 0; i2++) {
				timeline.populateWindow(i2, multiSource.allocator);
			}
			if (multiSource.selectedIndex == -1) {
				multiSource.selectedIndex = 1;
			} else if (multiSource.selectedIndex != 1) {
				multiSource.error = new AdRequestException();
			}
		}
		if (multiSource.error != null) {
			return;
		}
		// The timeline from source 0 becomes the output. When the last pending source reports, the
		// listener receives that output.
		multiSource.pendingBySource.remove(multiSource.sources[i]);
		if (i == 0) {
			multiSource.outputSink = timeline;
		}
		if (multiSource.pendingBySource.isEmpty()) {
			multiSource.listener.onTimelineReady(multiSource.outputSink);
		}
	}

	public FrameExtractor() {
		sink = new BitStream(8);
	}

	public static FrameExtractor parse(BitStream buffer) throws ParserException {
		try {
			buffer.skipBits(21);
			// The low two bits give the unit length size minus one, so 0x03 yields 4.
			int lengthSize = (buffer.readUnsignedByte() & 3) + 1;
			int arrayCount = buffer.readUnsignedByte();
			int position = buffer.position;
			// The first pass only measures: each unit adds its length plus 4 for the start code,
			// so units of 10 and 20 bytes total 38.
			int totalLength = 0;
			for (int i = 0; i < arrayCount; i++) {
				buffer.skipBits(1);
				int unitCount = buffer.readUnsignedExpGolomb();
				for (int i2 = 0; i2 < unitCount; i2++) {
					int unitLength = buffer.readUnsignedExpGolomb();
					totalLength += unitLength + 4;
					buffer.skipBits(unitLength);
				}
			}
			// Rewinds so the second pass walks the same arrays and copies each unit after a 4-byte
			// StartCode.
			buffer.setPosition(position);
			byte[] bArr = new byte[totalLength];
			int offset = 0;
			for (int i3 = 0; i3 < arrayCount; i3++) {
				buffer.skipBits(1);
				int unitCount = buffer.readUnsignedExpGolomb();
				for (int i4 = 0; i4 < unitCount; i4++) {
					int unitLength = buffer.readUnsignedExpGolomb();
					System.arraycopy(StartCode.BYTES, 0, bArr, offset, 4);
					offset += 4;
					System.arraycopy(buffer.data, buffer.position, bArr, offset, unitLength);
					offset += unitLength;
					buffer.skipBits(unitLength);
				}
			}
			// With no units the list is null rather than empty. A truncated buffer surfaces as a
			// ParserException.
			List<byte[]> singletonList = totalLength == 0 ? null : Collections.singletonList(bArr);
			return new FrameExtractor(singletonList, lengthSize);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new ParserException(DebugLog.decodeString(""), e);
		}
	}

	public FrameExtractor(int track, AdSettings2 settings) {
		this.track = track;
		this.sink = settings;
	}
}
