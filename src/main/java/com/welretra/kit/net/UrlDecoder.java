package com.welretra.kit.net;

public class UrlDecoder {
	
	 /**
	     * Returns the URL decoding of the string. Accepts "%XY" and "%uXYZW" format sequences.
	     * 
	     * @param input URL string to be decoded.
	     * @return the decoded string
	     */
	public static String decode(String input) {
		// Appends decoded chars and literal runs in turn until input is consumed.
		StringBuffer buffer = new StringBuffer();
		buffer.ensureCapacity(input.length());
		int idx1 = 0, idx2 = 0;
		
		while (idx1 < input.length()) {
			idx2 = input.indexOf("%", idx1);
			if (idx2 == idx1) {
				// A trailing "%" or a short escape throws StringIndexOutOfBounds, and bad hex
				// throws NumberFormatException.
				char tmpChar = input.charAt(idx2 + 1);
				if (tmpChar == 'u') {
					// "%u4E2D" reads four hex digits as one UTF-16 char.
					buffer.append((char) Integer.parseInt(input.substring(idx2 + 2, idx2 + 6), 16));
					idx1 = idx2 + 6;
				} else {
					// "%41" gives 'A'; each byte becomes its own char, with no UTF-8 joining.
					buffer.append((char) Integer.parseInt(input.substring(idx2 + 1, idx2 + 3), 16));
					idx1 = idx2 + 3;
				}
			} else if (idx2 == -1) {
				buffer.append(input.substring(idx1));
				idx1 = input.length();
			} else {
				// Copies the literal text up to the next "%" and then loops back to decode it.
				buffer.append(input.substring(idx1, idx2));
				idx1 = idx2;
			}
		}
		
		return buffer.toString();
	}
}
