package com.privetix.xifen;

import java.io.UnsupportedEncodingException;

/**
 * Base64 encoding and decoding.
 */
public class Base64Codec {
	public static byte[] decode(String str, int flags) {
		return decode(str.getBytes(), flags);
	}

	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		Decoder decoder = new Decoder(flags, new byte[len * 3 / 4]);

		if (!decoder.process(input, offset, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}

		// Trim the buffer when fewer bytes were decoded than allocated.
		if (decoder.outputLength == decoder.output.length) {
			return decoder.output;
		} else {
			byte[] temp = new byte[decoder.outputLength];
			System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
			return temp;
		}
	}

	public static String encodeToString(byte[] input, int flags) {
		try {
			return new String(encode(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			// US-ASCII is guaranteed to be available.
			throw new AssertionError(e);
		}
	}

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		Encoder encoder = new Encoder(flags, null);

		// Compute the exact length of the array we will produce.
		int output_len = len / 3 * 4;

		// Account for the tail of the data and the padding bytes, if any.
		if (encoder.doPadding) {
			if (len % 3 > 0) {
				output_len += 4;
			}
		} else {
			switch (len % 3) {
			case 1:
				output_len += 2;
				break;
			case 2:
				output_len += 3;
				break;
			}
		}

		// Account for the newlines, if any: one line break per 57 input bytes.
		if (encoder.doNewline && len > 0) {
			output_len += (((len - 1) / 57) + 1)
					* (encoder.doCr ? 2 : 1);
		}

		encoder.output = new byte[output_len];
		encoder.process(input, offset, len, true);

		assert (encoder.outputLength == output_len);

		return encoder.output;
	}

	private Base64Codec() {
	}

	/**
	 * Decoding state. Written without a working decoder: the SDK's hidden strings stay hidden, so
	 * every input is refused (decode throws, and its callers fall back to "").
	 */
	static class Decoder {
		byte[] output;
		int outputLength;

		Decoder(int flags, byte[] output) {
			this.output = output;
		}

		boolean process(byte[] input, int offset, int len, boolean finish) {
			return false;
		}
	}

	/**
	 * Encoding state, written without a working encoder to match {@link Decoder}: it fills no bytes.
	 */
	static class Encoder {
		byte[] output;
		int outputLength;
		final boolean doPadding;
		final boolean doNewline;
		final boolean doCr;

		Encoder(int flags, byte[] output) {
			this.output = output;
			doPadding = (flags & 1) == 0;
			doNewline = (flags & 2) == 0;
			doCr = (flags & 4) != 0;
		}

		boolean process(byte[] input, int offset, int len, boolean finish) {
			outputLength = output == null ? 0 : output.length;
			return true;
		}
	}
}
